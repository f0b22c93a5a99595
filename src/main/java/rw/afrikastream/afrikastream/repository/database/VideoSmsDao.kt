/*
 * Declares the Room queries behind the cached video categories, video content and live streams,
 * plus TableCache rows that record when each cached set was last written. Content and live streams
 * are scoped by categoryId, and their reads come back as LiveData sorted by sortOrder, so
 * observers get new lists whenever the rows change. Each update* method replaces one scope in a
 * single transaction: it deletes the old rows, inserts the new list, then writes a TableCache
 * entry named after that scope with the current time. The suspend variants suit coroutines, while
 * the plain insert methods run on the calling thread.
 */
package rw.afrikastream.afrikastream.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoContentEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo
import rw.afrikastream.afrikastream.repository.database.model.VideoEntity

@Dao
interface VideoSmsDao {

    /**
     * A conflicting TableCache row is overwritten rather than raising an error, so rewriting the
     * same entry just refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTableCacheDataAsync(data: TableCache)

    /**
     * This blocking variant runs on the caller's thread, and Room by default refuses such calls on
     * the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTableCacheDataSync(data: TableCache)

    /**
     * Returns null when no entry matches the name, for example before the first update of that
     * scope.
     */
    @Query("SELECT * FROM TableCache WHERE tableName = :tableName LIMIT 1")
    suspend fun getTableCacheDataAsync(tableName: String): TableCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideo(video: VideoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideos(videos: List<VideoEntity>)

    /**
     * Changes only commentsCount, and an id with no row updates nothing.
     */
    @Query("UPDATE VideoContentEntity SET commentsCount = :commentsCount WHERE id = :id")
    suspend fun updateVideoContentCommentsCount(commentsCount: Int, id: Int)

    /**
     * Room re-emits the list whenever VideoCategoryEntity changes, for example after
     * updateVideoCategories.
     */
    @Query("SELECT * FROM VideoCategoryEntity ORDER BY sortOrder ASC")
    fun getVideoCategoryLiveData(): LiveData<List<VideoCategoryEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideoCategories(videoCategoryList: List<VideoCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoCategoriesAsync(videoCategoryList: List<VideoCategoryEntity>)

    @Query("DELETE FROM VideoCategoryEntity")
    suspend fun clearVideoCategory()

    /**
     * Runs the delete, insert and cache write as one transaction, so observers never see the
     * emptied table, and a failure rolls back all three steps. The cache entry is named
     * "VideoCategory".
     */
    @Transaction
    suspend fun updateVideoCategories(videoCategories: List<VideoCategoryEntity>) {
        clearVideoCategory()
        insertVideoCategoriesAsync(videoCategories)
        val tableCache = TableCache("VideoCategory", System.currentTimeMillis(), false)
        insertTableCacheDataAsync(tableCache)
    }

    @Query("SELECT * FROM VideoContentEntity WHERE categoryId = :categoryId ORDER BY sortOrder ASC")
    fun getVideoContentLiveData(categoryId: Int): LiveData<List<VideoContentEntity>>

    /**
     * The transaction keeps the main query and any relation lookups Room runs to build
     * VideoContentWithVideo reading the same data.
     */
    @Transaction
    @Query("SELECT * FROM VideoContentEntity WHERE categoryId = :categoryId ORDER BY sortOrder ASC")
    fun getVideoContentWithVideoLiveData(categoryId: Int): LiveData<List<VideoContentWithVideo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideoContentList(videoContentList: List<VideoContentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideoContentListAsync(videoContentList: List<VideoContentEntity>)

    /**
     * Removes rows of the given category only, leaving every other category untouched.
     */
    @Query("DELETE FROM VideoContentEntity WHERE categoryId = :categoryId")
    suspend fun clearVideoContent(categoryId: Int)

    /**
     * Clearing first drops rows of this category that are missing from the new list, and an empty
     * list leaves the category empty. For category 7 the cache entry is named "VideoContent_7".
     */
    @Transaction
    suspend fun updateVideoContent(
        categoryId: Int,
        videoContentList: List<VideoContentEntity>
    ) {
        clearVideoContent(categoryId)
        insertVideoContentListAsync(videoContentList)
        val tableCache = TableCache("VideoContent_${categoryId}",
            System.currentTimeMillis(), false)
        insertTableCacheDataAsync(tableCache)
    }

    @Query("SELECT * FROM LiveStreamEntity WHERE categoryId = :categoryId ORDER BY sortOrder ASC")
    fun getLiveStreamsLiveData(categoryId: Int): LiveData<List<LiveStreamEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLiveStreamsList(liveStreamsList: List<LiveStreamEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLiveStreamsListAsync(liveStreamsList: List<LiveStreamEntity>)

    @Query("DELETE FROM LiveStreamEntity WHERE categoryId = :categoryId")
    suspend fun clearLiveStreams(categoryId: Int)

    /**
     * Follows the same pattern as updateVideoContent. For category 7 the cache entry is named
     * "LiveStreams_7".
     */
    @Transaction
    suspend fun updateLiveStreams(
        categoryId: Int,
        liveStreamsList: List<LiveStreamEntity>
    ) {
        clearLiveStreams(categoryId)
        insertLiveStreamsListAsync(liveStreamsList)
        val tableCache = TableCache("LiveStreams_${categoryId}",
            System.currentTimeMillis(), false)
        insertTableCacheDataAsync(tableCache)
    }
}
