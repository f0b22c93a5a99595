/*
 * Room data-access interface for two tables: cache records keyed by table name, and user profile
 * rows. Suspend methods run as coroutines, while LiveData methods re-emit whenever the User table
 * changes. REPLACE inserts overwrite any existing row that has the same primary key.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity

@Dao
interface BisoDao {

    /**
     * Returns an empty list when no row matches, and at most one row because tableName is the
     * primary key.
     */
    @Query("SELECT * FROM TableCache WHERE tableName = :tableName")
    suspend fun getTableCacheDataAsync(tableName: String): List<TableCache>

    /**
     * Non-suspending variant that blocks its caller; the builder shown does not allow main-thread
     * queries, so it must be called off the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTableCacheDataSync(data: TableCache)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTableCacheDataAsync(data: TableCache)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserProfileAsync(userEntity: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserProfilesAsync(userEntities: List<UserEntity>)

    @Query("SELECT * From User WHERE userId = :userId")
    fun getUserProfile(userId: Int): LiveData<UserEntity>

    @Query("SELECT * From User WHERE userId = :userId")
    suspend fun getUserProfileAsync(userId: Int): UserEntity?

    @Query("SELECT * From User WHERE myProfile = 1")
    suspend fun getMyUserProfileAsync(): UserEntity?

    @Query("SELECT * From User WHERE myProfile = 1")
    fun getMyUserProfileLiveData(): LiveData<UserEntity?>

    /**
     * 0 is STATE_PENDING's id as stored by the converter, so this emits the own profile only while
     * it is still waiting to be sent.
     */
    @Query("SELECT * From User WHERE myProfile = 1 AND syncState = 0")
    fun getMyUnsentUserProfileLiveData(): LiveData<UserEntity?>

    /**
     * Clears only User rows and leaves TableCache entries untouched.
     */
    @Query("DELETE FROM User")
    suspend fun deleteAll()
}
