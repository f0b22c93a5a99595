/*
 * Persists and reads the app's video catalogue in a Room database: cache bookkeeping rows, video
 * categories, per-category video content, live streams and individual videos. Every write runs
 * inside a database transaction, either on the caller's thread (the plain methods) or through
 * CoroutinesRoom for the suspending ones. The delete and update statements reuse compiled
 * statements built once in the constructor. Reads come back as a single suspending lookup or as
 * LiveData that reruns its query whenever the observed tables change. The content-with-video read
 * first loads content rows, then batch-loads the VideoEntity rows whose id matches each row's
 * videoId and attaches them to that row.
 */
package rw.afrikastream.afrikastream.repository.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache;
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity;
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity;
import rw.afrikastream.afrikastream.repository.database.model.VideoContentEntity;
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo;
import rw.afrikastream.afrikastream.repository.database.model.VideoEntity;

/**
 * All insertion adapters and shared statements are created once in the constructor and shared by
 * every call made through an instance, so calls on different threads draw on the same helpers and
 * the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoSmsDao_Impl implements VideoSmsDao {
  // Database that owns every transaction begun here; the adapters and shared statements below are
  // created against it and are only usable with it.
  private final RoomDatabase __db;

  // Writes TableCache rows with INSERT OR REPLACE, so a row that collides with an existing key
  // replaces the old row instead of raising a constraint error.
  private final EntityInsertionAdapter<TableCache> __insertionAdapterOfTableCache;

  // Writes VideoEntity rows with INSERT OR REPLACE; used for both single and list inserts, and its
  // 28-column order must match the relation loader's SELECT.
  private final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;

  // Writes VideoCategoryEntity rows with INSERT OR REPLACE; used by both the blocking and the
  // suspending category inserts.
  private final EntityInsertionAdapter<VideoCategoryEntity> __insertionAdapterOfVideoCategoryEntity;

  // Writes VideoContentEntity rows with INSERT OR REPLACE; used by both the blocking and the
  // suspending content inserts.
  private final EntityInsertionAdapter<VideoContentEntity> __insertionAdapterOfVideoContentEntity;

  // Writes LiveStreamEntity rows with INSERT OR REPLACE; used by both the blocking and the
  // suspending live stream inserts.
  private final EntityInsertionAdapter<LiveStreamEntity> __insertionAdapterOfLiveStreamEntity;

  // Reusable compiled UPDATE for one content row's comment count; each call acquires it, binds,
  // runs it and releases it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoContentCommentsCount;

  // Reusable compiled DELETE that empties the whole category table.
  private final SharedSQLiteStatement __preparedStmtOfClearVideoCategory;

  // Reusable compiled DELETE that removes the content rows of one category only.
  private final SharedSQLiteStatement __preparedStmtOfClearVideoContent;

  // Reusable compiled DELETE that removes the live stream rows of one category only.
  private final SharedSQLiteStatement __preparedStmtOfClearLiveStreams;

  // Builds every insertion adapter and shared statement up front against the given database; each
  // later call reuses them instead of building its SQL text again.
  public VideoSmsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableCache = new EntityInsertionAdapter<TableCache>(__db) {
      @Override
      public String createQuery() {
        // The three placeholders are filled by bind below in this order: tableName, lastUpdate,
        // needUpdate.
        return "INSERT OR REPLACE INTO `TableCache` (`tableName`,`lastUpdate`,`needUpdate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableCache value) {
        // A null tableName is bound as SQL NULL instead of being passed to bindString, which does
        // not take null; this null check pattern repeats for every nullable text column in the
        // adapters below.
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        stmt.bindLong(2, value.getLastUpdate());
        // SQLite has no boolean type, so needUpdate is stored as 1 for true and 0 for false;
        // getTableCacheDataAsync turns any nonzero value back into true.
        final int _tmp = value.getNeedUpdate() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the same order as the bind indexes 1 to 28 below; adding or moving
        // a column means changing this list and every index after it, and the relation loader's
        // SELECT as well.
        return "INSERT OR REPLACE INTO `VideoEntity` (`id`,`categoryCode`,`channelLogo`,`channelName`,`contentProviderId`,`dashStreaming`,`description`,`dislikes`,`downloadUrl`,`duration`,`hlsStreaming`,`landscapeCover`,`likes`,`name`,`portraitCover`,`rawStreaming`,`remoteId`,`size`,`status`,`streamingUrl`,`tabId`,`tags`,`testStreaming`,`thumbnail`,`uploadedAt`,`viewsCount`,`commentsCount`,`is_liked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // id is a primitive and is always bound as a number, so this adapter never stores NULL in
        // it; the same holds for every field bound with bindLong without a null check.
        stmt.bindLong(1, value.getId());
        if (value.getCategoryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryCode());
        }
        if (value.getChannelLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelLogo());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelName());
        }
        stmt.bindLong(5, value.getContentProviderId());
        if (value.getDashStreaming() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDashStreaming());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getDislikes());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownloadUrl());
        }
        stmt.bindLong(10, value.getDuration());
        if (value.getHlsStreaming() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHlsStreaming());
        }
        if (value.getLandscapeCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLandscapeCover());
        }
        stmt.bindLong(13, value.getLikes());
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getPortraitCover() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPortraitCover());
        }
        if (value.getRawStreaming() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRawStreaming());
        }
        // remoteId is nullable here, unlike the primitive count fields, so it gets a NULL check;
        // the relation loader reads it back as a nullable Integer.
        if (value.getRemoteId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRemoteId());
        }
        // size is bound as a long and the relation loader reads it with getLong, so values beyond
        // the int range survive a round trip.
        stmt.bindLong(18, value.getSize());
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        if (value.getStreamingUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStreamingUrl());
        }
        // tabId is nullable like remoteId and is read back as a nullable Integer, so NULL stays
        // NULL instead of becoming 0.
        if (value.getTabId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getTabId());
        }
        // tags goes in as a plain string with no type converter involved; whatever text the entity
        // holds is stored unchanged.
        if (value.getTags() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTags());
        }
        if (value.getTestStreaming() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTestStreaming());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getThumbnail());
        }
        if (value.getUploadedAt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUploadedAt());
        }
        stmt.bindLong(26, value.getViewsCount());
        stmt.bindLong(27, value.getCommentsCount());
        // is_liked is stored as 1 or 0; the relation loader reads any nonzero value back as true.
        final int _tmp = value.is_liked() ? 1 : 0;
        stmt.bindLong(28, _tmp);
      }
    };
    this.__insertionAdapterOfVideoCategoryEntity = new EntityInsertionAdapter<VideoCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders bound below as id, logoFull, logoThumbnail, name, sortOrder.
        return "INSERT OR REPLACE INTO `VideoCategoryEntity` (`id`,`logoFull`,`logoThumbnail`,`name`,`sortOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCategoryEntity value) {
        // id and sortOrder are primitives and always bound; the three text columns may be NULL.
        stmt.bindLong(1, value.getId());
        if (value.getLogoFull() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogoFull());
        }
        if (value.getLogoThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogoThumbnail());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getSortOrder());
      }
    };
    this.__insertionAdapterOfVideoContentEntity = new EntityInsertionAdapter<VideoContentEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders, bound below in this exact order; getVideoContentLiveData reads
        // the same columns back by name.
        return "INSERT OR REPLACE INTO `VideoContentEntity` (`id`,`categoryId`,`createdAt`,`updatedAt`,`text`,`title`,`videoId`,`coverImage`,`coverImageThumb`,`likesCount`,`isLiked`,`commentsCount`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoContentEntity value) {
        // id, categoryId and videoId are primitives, so each content row always has a category and
        // a video reference number, never NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getVideoId());
        if (value.getCoverImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverImage());
        }
        if (value.getCoverImageThumb() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverImageThumb());
        }
        stmt.bindLong(10, value.getLikesCount());
        // isLiked is an int on this entity, not a boolean, so it is stored as given with no 0/1
        // conversion and read back the same way.
        stmt.bindLong(11, value.isLiked());
        // commentsCount is bound as a plain number, so this adapter never writes NULL into it;
        // updateVideoContentCommentsCount is the other writer of this column.
        stmt.bindLong(12, value.getCommentsCount());
        stmt.bindLong(13, value.getSortOrder());
      }
    };
    this.__insertionAdapterOfLiveStreamEntity = new EntityInsertionAdapter<LiveStreamEntity>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders, bound below in this exact order; getLiveStreamsLiveData reads the
        // same columns back by name.
        return "INSERT OR REPLACE INTO `LiveStreamEntity` (`id`,`categoryId`,`code`,`name`,`portraitCover`,`landscapeCover`,`description`,`streamType`,`status`,`url`,`logo`,`channelId`,`categoryCode`,`channelLogo`,`likes`,`dashStreaming`,`hlsStreaming`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveStreamEntity value) {
        // id is bound as a long here and read back with getLong, so large ids keep their full
        // value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPortraitCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPortraitCover());
        }
        if (value.getLandscapeCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLandscapeCover());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // streamType and status are numeric codes for live streams, unlike VideoEntity, whose
        // status column holds text.
        stmt.bindLong(8, value.getStreamType());
        stmt.bindLong(9, value.getStatus());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogo());
        }
        stmt.bindLong(12, value.getChannelId());
        if (value.getCategoryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryCode());
        }
        if (value.getChannelLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChannelLogo());
        }
        stmt.bindLong(15, value.getLikes());
        if (value.getDashStreaming() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDashStreaming());
        }
        if (value.getHlsStreaming() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHlsStreaming());
        }
        stmt.bindLong(18, value.getSortOrder());
      }
    };
    this.__preparedStmtOfUpdateVideoContentCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new count and parameter 2 the row id, matching the bind order in
        // updateVideoContentCommentsCount.
        final String _query = "UPDATE VideoContentEntity SET commentsCount = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearVideoCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: running it removes every category row, whatever its id.
        final String _query = "DELETE FROM VideoCategoryEntity";
        return _query;
      }
    };
    this.__preparedStmtOfClearVideoContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Scoped to one category through the single parameter, so content rows of other categories
        // survive.
        final String _query = "DELETE FROM VideoContentEntity WHERE categoryId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearLiveStreams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Scoped to one category through the single parameter, so live stream rows of other
        // categories survive.
        final String _query = "DELETE FROM LiveStreamEntity WHERE categoryId = ?";
        return _query;
      }
    };
  }

  // Suspending insert: CoroutinesRoom.execute with inTransaction true runs the callable on Room's
  // transaction executor, or directly when a transaction is already open, and resumes the caller
  // with Unit once the write has committed.
  @Override
  public Object insertTableCacheDataAsync(final TableCache data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, then end in finally: if insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the write back before the exception reaches the
        // caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTableCache.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking form of insertTableCacheDataAsync; it runs on the calling thread and returns only
  // after the transaction has ended.
  @Override
  public void insertTableCacheDataSync(final TableCache data) {
    // Fails fast when called from a thread that belongs to a suspending withTransaction block,
    // where blocking DAO calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTableCache.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending insert of one video; an existing row with the same key is replaced, so calling it
  // again with changed fields updates the stored video.
  @Override
  public Object insertVideo(final VideoEntity video,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same begin, mark, end pattern as every write here: a failure before
        // setTransactionSuccessful leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoEntity.insert(video);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The whole list is written in one transaction, so if any row fails none of the list is kept; an
  // empty list commits a transaction that changes nothing.
  @Override
  public Object insertVideos(final List<VideoEntity> videos,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoEntity.insert(videos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking list insert of categories in one transaction; existing rows with the same key are
  // replaced, other rows are left in place.
  @Override
  public void insertVideoCategories(final List<VideoCategoryEntity> videoCategoryList) {
    // Same guard as insertTableCacheDataSync: this blocking call may not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoCategoryEntity.insert(videoCategoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending counterpart of insertVideoCategories; same all-or-nothing behaviour for the list.
  @Override
  public Object insertVideoCategoriesAsync(final List<VideoCategoryEntity> videoCategoryList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoCategoryEntity.insert(videoCategoryList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking list insert of content rows in one transaction; rows are not removed first, so stale
  // rows of the same category stay unless cleared separately.
  @Override
  public void insertVideoContentList(final List<VideoContentEntity> videoContentList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoContentEntity.insert(videoContentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending counterpart of insertVideoContentList; same all-or-nothing behaviour for the list.
  @Override
  public Object insertVideoContentListAsync(final List<VideoContentEntity> videoContentList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoContentEntity.insert(videoContentList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking list insert of live streams in one transaction; existing rows of the category are
  // kept unless cleared separately.
  @Override
  public void insertLiveStreamsList(final List<LiveStreamEntity> liveStreamsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveStreamEntity.insert(liveStreamsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending counterpart of insertLiveStreamsList; same all-or-nothing behaviour for the list.
  @Override
  public Object insertLiveStreamsListAsync(final List<LiveStreamEntity> liveStreamsList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveStreamEntity.insert(liveStreamsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default updateVideoCategories body inside withTransaction, so all DAO
  // calls that body makes commit together or roll back together if it throws.
  @Override
  public Object updateVideoCategories(final List<VideoCategoryEntity> videoCategories,
      final Continuation<? super Unit> continuation) {
    // Passing this instance lets the default body call back into the methods of this class, and
    // those suspending calls join the surrounding transaction instead of opening their own.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VideoSmsDao.DefaultImpls.updateVideoCategories(VideoSmsDao_Impl.this, videoCategories, __cont), continuation);
  }

  // Same wrapping as updateVideoCategories, with categoryId passed through to the default body so
  // its work can be limited to one category.
  @Override
  public Object updateVideoContent(final int categoryId,
      final List<VideoContentEntity> videoContentList,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VideoSmsDao.DefaultImpls.updateVideoContent(VideoSmsDao_Impl.this, categoryId, videoContentList, __cont), continuation);
  }

  // Same wrapping as updateVideoContent, for live streams of one category.
  @Override
  public Object updateLiveStreams(final int categoryId,
      final List<LiveStreamEntity> liveStreamsList, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VideoSmsDao.DefaultImpls.updateLiveStreams(VideoSmsDao_Impl.this, categoryId, liveStreamsList, __cont), continuation);
  }

  // Sets one content row's comment count. Example: updateVideoContentCommentsCount(12, 40) sets
  // commentsCount to 12 on the row whose id is 40; if no row has id 40 nothing changes and no
  // error is raised.
  @Override
  public Object updateVideoContentCommentsCount(final int commentsCount, final int id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction begins; the statement is released in finally
        // after endTransaction, so it is returned even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoContentCommentsCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commentsCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVideoContentCommentsCount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending delete of all categories; content and live stream rows are not touched by this
  // statement.
  @Override
  public Object clearVideoCategory(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement has no parameters, so it is run straight after acquire; release in
        // finally makes it available to the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearVideoCategory.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearVideoCategory.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending delete of one category's content. Example: clearVideoContent(3) deletes only the
  // rows whose categoryId is 3.
  @Override
  public Object clearVideoContent(final int categoryId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearVideoContent.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts; a category with no rows makes the delete
        // a no-op.
        _stmt.bindLong(_argIndex, categoryId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearVideoContent.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending delete of one category's live streams, following the same acquire, bind, run,
  // release order as clearVideoContent.
  @Override
  public Object clearLiveStreams(final int categoryId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLiveStreams.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearLiveStreams.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending lookup of one cache row by table name; it returns null when no row matches.
  // inTransaction is false, so it runs on Room's query executor and the cancellation signal lets
  // coroutine cancellation stop the query.
  @Override
  public Object getTableCacheDataAsync(final String tableName,
      final Continuation<? super TableCache> continuation) {
    final String _sql = "SELECT * FROM TableCache WHERE tableName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and since tableName = NULL is never true in SQL, that lookup always
    // yields null.
    if (tableName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TableCache>() {
      @Override
      public TableCache call() throws Exception {
        // The cursor and the pooled query are both released in finally, whether a row was found or
        // the read threw.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails loudly if a column is absent instead of returning -1 and
          // reading the wrong field.
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final TableCache _result;
          // Only the first row is used; with LIMIT 1 there is at most one anyway, and no row gives
          // a null result.
          if(_cursor.moveToFirst()) {
            final String _tmpTableName;
            if (_cursor.isNull(_cursorIndexOfTableName)) {
              _tmpTableName = null;
            } else {
              _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpNeedUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNeedUpdate);
            // Any nonzero stored value reads as true, matching the 1/0 written by the TableCache
            // adapter.
            _tmpNeedUpdate = _tmp != 0;
            _result = new TableCache(_tmpTableName,_tmpLastUpdate,_tmpNeedUpdate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns LiveData that runs the query when observed and again each time the invalidation
  // tracker reports a change to VideoCategoryEntity; rows with equal sortOrder come back in no
  // defined order.
  @Override
  public LiveData<List<VideoCategoryEntity>> getVideoCategoryLiveData() {
    final String _sql = "SELECT * FROM VideoCategoryEntity ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VideoCategoryEntity"}, false, new Callable<List<VideoCategoryEntity>>() {
      @Override
      public List<VideoCategoryEntity> call() throws Exception {
        // Each refresh reopens a cursor on the same pooled query, so the statement must outlive a
        // single call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogoFull = CursorUtil.getColumnIndexOrThrow(_cursor, "logoFull");
          final int _cursorIndexOfLogoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "logoThumbnail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          // Sizing the list from getCount avoids regrowth; an empty table yields an empty list,
          // never null.
          final List<VideoCategoryEntity> _result = new ArrayList<VideoCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoCategoryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLogoFull;
            if (_cursor.isNull(_cursorIndexOfLogoFull)) {
              _tmpLogoFull = null;
            } else {
              _tmpLogoFull = _cursor.getString(_cursorIndexOfLogoFull);
            }
            final String _tmpLogoThumbnail;
            if (_cursor.isNull(_cursorIndexOfLogoThumbnail)) {
              _tmpLogoThumbnail = null;
            } else {
              _tmpLogoThumbnail = _cursor.getString(_cursorIndexOfLogoThumbnail);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new VideoCategoryEntity(_tmpId,_tmpLogoFull,_tmpLogoThumbnail,_tmpName,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is kept for the LiveData's whole lifetime, since every refresh reuses it,
      // and is only returned when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData for one category's content in sortOrder; categoryId is bound once, so a different
  // category needs a new LiveData.
  @Override
  public LiveData<List<VideoContentEntity>> getVideoContentLiveData(final int categoryId) {
    final String _sql = "SELECT * FROM VideoContentEntity WHERE categoryId = ? ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // Any change to VideoContentEntity reruns this query, even a change to another category's rows
    // that leaves this result the same.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VideoContentEntity"}, false, new Callable<List<VideoContentEntity>>() {
      @Override
      public List<VideoContentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfCoverImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageThumb");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final List<VideoContentEntity> _result = new ArrayList<VideoContentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoContentEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final String _tmpCoverImageThumb;
            if (_cursor.isNull(_cursorIndexOfCoverImageThumb)) {
              _tmpCoverImageThumb = null;
            } else {
              _tmpCoverImageThumb = _cursor.getString(_cursorIndexOfCoverImageThumb);
            }
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpIsLiked;
            // isLiked is read as a raw int, mirroring how the adapter bound it.
            _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new VideoContentEntity(_tmpId,_tmpCategoryId,_tmpCreatedAt,_tmpUpdatedAt,_tmpText,_tmpTitle,_tmpVideoId,_tmpCoverImage,_tmpCoverImageThumb,_tmpLikesCount,_tmpIsLiked,_tmpCommentsCount,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as getVideoCategoryLiveData: the bound query is released only when this
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same content query as getVideoContentLiveData, but each row also carries the list of
  // VideoEntity rows whose id equals its videoId. Both tables are observed, so a change to either
  // refreshes the list.
  @Override
  public LiveData<List<VideoContentWithVideo>> getVideoContentWithVideoLiveData(
      final int categoryId) {
    final String _sql = "SELECT * FROM VideoContentEntity WHERE categoryId = ? ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // The true flag makes the callable run inside a transaction, so the content query and the
    // video query read the same database state.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VideoEntity","VideoContentEntity"}, true, new Callable<List<VideoContentWithVideo>>() {
      @Override
      public List<VideoContentWithVideo> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is walked twice, once to collect video keys and once to build results, so
          // it must support moving back to the start.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
            final int _cursorIndexOfCoverImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageThumb");
            final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            // Maps each distinct videoId to an empty list that the relation loader fills; keys are
            // Long to match the id values the loader reads back.
            final HashMap<Long, ArrayList<VideoEntity>> _collectionVideo = new HashMap<Long, ArrayList<VideoEntity>>();
            // First pass only gathers keys. Example: content rows with videoId 5, 5 and 9 leave
            // two entries, 5 and 9, each with an empty list.
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfVideoId);
              ArrayList<VideoEntity> _tmpVideoCollection = _collectionVideo.get(_tmpKey);
              if (_tmpVideoCollection == null) {
                _tmpVideoCollection = new ArrayList<VideoEntity>();
                _collectionVideo.put(_tmpKey, _tmpVideoCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; afterwards each list holds the VideoEntity rows whose id
            // matched its key, or stays empty if none did.
            __fetchRelationshipVideoEntityAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelVideoEntity(_collectionVideo);
            // The result list is sized from the row count; no content rows yields an empty list,
            // and the loader then returns without querying.
            final List<VideoContentWithVideo> _result = new ArrayList<VideoContentWithVideo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final VideoContentWithVideo _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpCategoryId;
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final String _tmpUpdatedAt;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpVideoId;
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
              final String _tmpCoverImage;
              if (_cursor.isNull(_cursorIndexOfCoverImage)) {
                _tmpCoverImage = null;
              } else {
                _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
              }
              final String _tmpCoverImageThumb;
              if (_cursor.isNull(_cursorIndexOfCoverImageThumb)) {
                _tmpCoverImageThumb = null;
              } else {
                _tmpCoverImageThumb = _cursor.getString(_cursorIndexOfCoverImageThumb);
              }
              final int _tmpLikesCount;
              _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
              final int _tmpIsLiked;
              _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
              final Integer _tmpCommentsCount;
              // Unlike getVideoContentLiveData, commentsCount is read as a nullable Integer here,
              // so a NULL column yields null instead of 0.
              if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
                _tmpCommentsCount = null;
              } else {
                _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
              }
              final int _tmpSortOrder;
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
              // Rows sharing a videoId get the same list object from the map, so in the 5, 5, 9
              // example the first two items share one list; changing it through one item shows in
              // the other.
              ArrayList<VideoEntity> _tmpVideoCollection_1 = null;
              final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfVideoId);
              _tmpVideoCollection_1 = _collectionVideo.get(_tmpKey_1);
              // Fallback for a key absent from the map; since every key was added in the first
              // pass, this only guards against null and yields an empty list.
              if (_tmpVideoCollection_1 == null) {
                _tmpVideoCollection_1 = new ArrayList<VideoEntity>();
              }
              // Arguments follow VideoContentWithVideo's constructor order, which puts sortOrder
              // before likesCount, unlike VideoContentEntity's.
              _item = new VideoContentWithVideo(_tmpId,_tmpCategoryId,_tmpCreatedAt,_tmpUpdatedAt,_tmpText,_tmpTitle,_tmpVideoId,_tmpCoverImage,_tmpCoverImageThumb,_tmpSortOrder,_tmpLikesCount,_tmpIsLiked,_tmpCommentsCount,_tmpVideoCollection_1);
              _result.add(_item);
            }
            // Marking success commits the read transaction; the inner finally closes the cursor
            // before the outer finally ends the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query lives as long as this callable, as in the other LiveData reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData for one category's live streams in sortOrder; only changes to LiveStreamEntity
  // trigger a refresh.
  @Override
  public LiveData<List<LiveStreamEntity>> getLiveStreamsLiveData(final int categoryId) {
    final String _sql = "SELECT * FROM LiveStreamEntity WHERE categoryId = ? ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LiveStreamEntity"}, false, new Callable<List<LiveStreamEntity>>() {
      @Override
      public List<LiveStreamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPortraitCover = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitCover");
          final int _cursorIndexOfLandscapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeCover");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCode");
          final int _cursorIndexOfChannelLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "channelLogo");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfDashStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "dashStreaming");
          final int _cursorIndexOfHlsStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsStreaming");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final List<LiveStreamEntity> _result = new ArrayList<LiveStreamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveStreamEntity _item;
            final long _tmpId;
            // id is read with getLong, matching the long it was bound as; categoryId and channelId
            // are read as int.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPortraitCover;
            if (_cursor.isNull(_cursorIndexOfPortraitCover)) {
              _tmpPortraitCover = null;
            } else {
              _tmpPortraitCover = _cursor.getString(_cursorIndexOfPortraitCover);
            }
            final String _tmpLandscapeCover;
            if (_cursor.isNull(_cursorIndexOfLandscapeCover)) {
              _tmpLandscapeCover = null;
            } else {
              _tmpLandscapeCover = _cursor.getString(_cursorIndexOfLandscapeCover);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpStreamType;
            // streamType and status come back as plain ints with no mapping; their meaning is left
            // to the entity's users.
            _tmpStreamType = _cursor.getInt(_cursorIndexOfStreamType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final int _tmpChannelId;
            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            final String _tmpCategoryCode;
            if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
              _tmpCategoryCode = null;
            } else {
              _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
            }
            final String _tmpChannelLogo;
            if (_cursor.isNull(_cursorIndexOfChannelLogo)) {
              _tmpChannelLogo = null;
            } else {
              _tmpChannelLogo = _cursor.getString(_cursorIndexOfChannelLogo);
            }
            final int _tmpLikes;
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            final String _tmpDashStreaming;
            if (_cursor.isNull(_cursorIndexOfDashStreaming)) {
              _tmpDashStreaming = null;
            } else {
              _tmpDashStreaming = _cursor.getString(_cursorIndexOfDashStreaming);
            }
            final String _tmpHlsStreaming;
            if (_cursor.isNull(_cursorIndexOfHlsStreaming)) {
              _tmpHlsStreaming = null;
            } else {
              _tmpHlsStreaming = _cursor.getString(_cursorIndexOfHlsStreaming);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new LiveStreamEntity(_tmpId,_tmpCategoryId,_tmpCode,_tmpName,_tmpPortraitCover,_tmpLandscapeCover,_tmpDescription,_tmpStreamType,_tmpStatus,_tmpUrl,_tmpLogo,_tmpChannelId,_tmpCategoryCode,_tmpChannelLogo,_tmpLikes,_tmpDashStreaming,_tmpHlsStreaming,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters: every column it binds or reads is a plain
  // string, number or 0/1 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads VideoEntity rows whose id is among the map's keys and appends each row to the list
  // stored under its id. Lists are filled in place, so callers keep the same map and list objects;
  // rows whose id has no entry are skipped.
  private void __fetchRelationshipVideoEntityAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelVideoEntity(
      final HashMap<Long, ArrayList<VideoEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // No keys means nothing to look up, so no query is run and the lists stay as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one statement's bind parameters: split them into chunks of
      // MAX_BIND_PARAMETER_CNT and recurse on each. With a limit of 999, 2000 keys run as chunks
      // of 999, 999 and 2. Each chunk holds the same list objects as _map, so filling a chunk
      // fills the caller's lists.
      HashMap<Long, ArrayList<VideoEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<VideoEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for(Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        // A full chunk is queried at once and a fresh map started, so no chunk ever exceeds the
        // limit.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipVideoEntityAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelVideoEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<VideoEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the final partial chunk; when the key count is an exact multiple of the limit it
      // is empty and skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipVideoEntityAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelVideoEntity(_tmpInnerMap);
      }
      // Returning here keeps the oversized map itself from ever being bound in one query.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list, in the order the fixed indices 0 to 27 below rely on.
    _stringBuilder.append("SELECT `id`,`categoryCode`,`channelLogo`,`channelName`,`contentProviderId`,`dashStreaming`,`description`,`dislikes`,`downloadUrl`,`duration`,`hlsStreaming`,`landscapeCover`,`likes`,`name`,`portraitCover`,`rawStreaming`,`remoteId`,`size`,`status`,`streamingUrl`,`tabId`,`tags`,`testStreaming`,`thumbnail`,`uploadedAt`,`viewsCount`,`commentsCount`,`is_liked` FROM `VideoEntity` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key, separated by commas; for keys 5 and 9 the clause becomes IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and none besides, so the count always equals the placeholders just
    // appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keySet iteration order; order does not matter for IN, only that the count
    // equals _argCount.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column the lists are left empty and the method returns; the cursor
      // is still closed by finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed rather than looked up because the SELECT above names every column in
      // exactly this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCategoryCode = 1;
      final int _cursorIndexOfChannelLogo = 2;
      final int _cursorIndexOfChannelName = 3;
      final int _cursorIndexOfContentProviderId = 4;
      final int _cursorIndexOfDashStreaming = 5;
      final int _cursorIndexOfDescription = 6;
      final int _cursorIndexOfDislikes = 7;
      final int _cursorIndexOfDownloadUrl = 8;
      final int _cursorIndexOfDuration = 9;
      final int _cursorIndexOfHlsStreaming = 10;
      final int _cursorIndexOfLandscapeCover = 11;
      final int _cursorIndexOfLikes = 12;
      final int _cursorIndexOfName = 13;
      final int _cursorIndexOfPortraitCover = 14;
      final int _cursorIndexOfRawStreaming = 15;
      final int _cursorIndexOfRemoteId = 16;
      final int _cursorIndexOfSize = 17;
      final int _cursorIndexOfStatus = 18;
      final int _cursorIndexOfStreamingUrl = 19;
      final int _cursorIndexOfTabId = 20;
      final int _cursorIndexOfTags = 21;
      final int _cursorIndexOfTestStreaming = 22;
      final int _cursorIndexOfThumbnail = 23;
      final int _cursorIndexOfUploadedAt = 24;
      final int _cursorIndexOfViewsCount = 25;
      final int _cursorIndexOfCommentsCount = 26;
      final int _cursorIndexOfIsLiked = 27;
      while(_cursor.moveToNext()) {
        // Each row is matched back to its list by id; the null check below skips a row whose id is
        // not in this map.
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<VideoEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final VideoEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpCategoryCode;
          if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
            _tmpCategoryCode = null;
          } else {
            _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
          }
          final String _tmpChannelLogo;
          if (_cursor.isNull(_cursorIndexOfChannelLogo)) {
            _tmpChannelLogo = null;
          } else {
            _tmpChannelLogo = _cursor.getString(_cursorIndexOfChannelLogo);
          }
          final String _tmpChannelName;
          if (_cursor.isNull(_cursorIndexOfChannelName)) {
            _tmpChannelName = null;
          } else {
            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
          }
          final int _tmpContentProviderId;
          _tmpContentProviderId = _cursor.getInt(_cursorIndexOfContentProviderId);
          final String _tmpDashStreaming;
          if (_cursor.isNull(_cursorIndexOfDashStreaming)) {
            _tmpDashStreaming = null;
          } else {
            _tmpDashStreaming = _cursor.getString(_cursorIndexOfDashStreaming);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpDislikes;
          _tmpDislikes = _cursor.getInt(_cursorIndexOfDislikes);
          final String _tmpDownloadUrl;
          if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null;
          } else {
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
          }
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final String _tmpHlsStreaming;
          if (_cursor.isNull(_cursorIndexOfHlsStreaming)) {
            _tmpHlsStreaming = null;
          } else {
            _tmpHlsStreaming = _cursor.getString(_cursorIndexOfHlsStreaming);
          }
          final String _tmpLandscapeCover;
          if (_cursor.isNull(_cursorIndexOfLandscapeCover)) {
            _tmpLandscapeCover = null;
          } else {
            _tmpLandscapeCover = _cursor.getString(_cursorIndexOfLandscapeCover);
          }
          final int _tmpLikes;
          _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPortraitCover;
          if (_cursor.isNull(_cursorIndexOfPortraitCover)) {
            _tmpPortraitCover = null;
          } else {
            _tmpPortraitCover = _cursor.getString(_cursorIndexOfPortraitCover);
          }
          final String _tmpRawStreaming;
          if (_cursor.isNull(_cursorIndexOfRawStreaming)) {
            _tmpRawStreaming = null;
          } else {
            _tmpRawStreaming = _cursor.getString(_cursorIndexOfRawStreaming);
          }
          // remoteId and, further down, tabId are nullable Integers, so a NULL column stays null
          // instead of reading as 0.
          final Integer _tmpRemoteId;
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
          }
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final String _tmpStreamingUrl;
          if (_cursor.isNull(_cursorIndexOfStreamingUrl)) {
            _tmpStreamingUrl = null;
          } else {
            _tmpStreamingUrl = _cursor.getString(_cursorIndexOfStreamingUrl);
          }
          final Integer _tmpTabId;
          if (_cursor.isNull(_cursorIndexOfTabId)) {
            _tmpTabId = null;
          } else {
            _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
          }
          final String _tmpTags;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _cursor.getString(_cursorIndexOfTags);
          }
          final String _tmpTestStreaming;
          if (_cursor.isNull(_cursorIndexOfTestStreaming)) {
            _tmpTestStreaming = null;
          } else {
            _tmpTestStreaming = _cursor.getString(_cursorIndexOfTestStreaming);
          }
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpUploadedAt;
          if (_cursor.isNull(_cursorIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _cursor.getString(_cursorIndexOfUploadedAt);
          }
          final int _tmpViewsCount;
          _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
          final int _tmpCommentsCount;
          _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
          final boolean _tmpIs_liked;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
          // Any nonzero stored value reads as true, matching the 1/0 written by the VideoEntity
          // adapter.
          _tmpIs_liked = _tmp != 0;
          _item_1 = new VideoEntity(_tmpId,_tmpCategoryCode,_tmpChannelLogo,_tmpChannelName,_tmpContentProviderId,_tmpDashStreaming,_tmpDescription,_tmpDislikes,_tmpDownloadUrl,_tmpDuration,_tmpHlsStreaming,_tmpLandscapeCover,_tmpLikes,_tmpName,_tmpPortraitCover,_tmpRawStreaming,_tmpRemoteId,_tmpSize,_tmpStatus,_tmpStreamingUrl,_tmpTabId,_tmpTags,_tmpTestStreaming,_tmpThumbnail,_tmpUploadedAt,_tmpViewsCount,_tmpCommentsCount,_tmpIs_liked);
          // Appended, not replaced: if the query returns several rows for one id, the list holds
          // them all.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
