/*
 * Defines the SQLite schema for five cached tables (TableCache, VideoEntity, VideoContentEntity,
 * VideoCategoryEntity, LiveStreamEntity) and plugs it into Room. createOpenHelper hands Room a
 * RoomOpenHelper whose delegate creates the tables, drops them during destructive migration, and
 * checks on open that the on-disk layout matches the expected one. The same five table names
 * appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so adding, renaming or removing a table means editing every one of those places
 * together. The single VideoSmsDao instance is created lazily and shared by all callers of this
 * database object.
 */
package rw.afrikastream.afrikastream.repository.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoSmsDatabase_Impl extends VideoSmsDatabase {
  // Cached DAO. It is volatile so that a thread reading it without the lock in videoSmsDao() sees
  // either null or a fully constructed instance.
  private volatile VideoSmsDao _videoSmsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version. Room compares it with the version stored
    // in the file to decide whether to create the tables, run migrations or drop and recreate
    // them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already holds some tables without
        // failing. Primitive-backed fields are NOT NULL and nullable fields are not, which
        // onValidateSchema must mirror exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TableCache` (`tableName` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `needUpdate` INTEGER NOT NULL, PRIMARY KEY(`tableName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoEntity` (`id` INTEGER NOT NULL, `categoryCode` TEXT, `channelLogo` TEXT, `channelName` TEXT, `contentProviderId` INTEGER NOT NULL, `dashStreaming` TEXT, `description` TEXT, `dislikes` INTEGER NOT NULL, `downloadUrl` TEXT, `duration` INTEGER NOT NULL, `hlsStreaming` TEXT, `landscapeCover` TEXT, `likes` INTEGER NOT NULL, `name` TEXT, `portraitCover` TEXT, `rawStreaming` TEXT, `remoteId` INTEGER, `size` INTEGER NOT NULL, `status` TEXT, `streamingUrl` TEXT, `tabId` INTEGER, `tags` TEXT, `testStreaming` TEXT, `thumbnail` TEXT, `uploadedAt` TEXT, `viewsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite primary key in the order (id, categoryId), so the same id may appear once per
        // category. The primary-key positions 1 and 2 in onValidateSchema encode this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoContentEntity` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `text` TEXT, `title` TEXT, `videoId` INTEGER NOT NULL, `coverImage` TEXT, `coverImageThumb` TEXT, `likesCount` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCategoryEntity` (`id` INTEGER NOT NULL, `logoFull` TEXT, `logoThumbnail` TEXT, `name` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveStreamEntity` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `portraitCover` TEXT, `landscapeCover` TEXT, `description` TEXT, `streamType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `url` TEXT, `logo` TEXT, `channelId` INTEGER NOT NULL, `categoryCode` TEXT, `channelLogo` TEXT, `likes` INTEGER NOT NULL, `dashStreaming` TEXT, `hlsStreaming` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row with a fixed key. The hash
        // written here is the same string passed as the first hash argument below, so a freshly
        // created file passes Room's identity check on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b60cb9bc75ab50a2f67a524e30bd98c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TableCache`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoContentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoCategoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LiveStreamEntity`");
        // mCallbacks may be null when no callbacks were registered, so each loop is guarded. An
        // indexed loop is used rather than an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before user
        // callbacks run. Those callbacks can then already issue queries and have their table
        // changes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes FTS sync triggers, so they do not fire while
        // migrations reshape tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The HashMap capacity only presizes the map. Each Column argument list is name, declared
        // type, NOT NULL flag, primary-key position (0 means not in the key), default value, and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsTableCache = new HashMap<String, TableInfo.Column>(3);
        // tableName is the sole primary key (position 1), matching PRIMARY KEY(`tableName`) in
        // createAllTables.
        _columnsTableCache.put("tableName", new TableInfo.Column("tableName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCache.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCache.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableCache = new TableInfo("TableCache", _columnsTableCache, _foreignKeysTableCache, _indicesTableCache);
        // TableInfo.equals compares columns, foreign keys and indices, so a missing column, a
        // changed NOT NULL flag or a reordered primary key all produce a mismatch.
        final TableInfo _existingTableCache = TableInfo.read(_db, "TableCache");
        if (! _infoTableCache.equals(_existingTableCache)) {
          // The message embeds both layouts' string forms so the difference can be read straight
          // from the error.
          return new RoomOpenHelper.ValidationResult(false, "TableCache(rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache).\n"
                  + " Expected:\n" + _infoTableCache + "\n"
                  + " Found:\n" + _existingTableCache);
        }
        // 28 entries, one per column in the VideoEntity CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVideoEntity = new HashMap<String, TableInfo.Column>(28);
        _columnsVideoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("channelLogo", new TableInfo.Column("channelLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("contentProviderId", new TableInfo.Column("contentProviderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("dashStreaming", new TableInfo.Column("dashStreaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("dislikes", new TableInfo.Column("dislikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("hlsStreaming", new TableInfo.Column("hlsStreaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("landscapeCover", new TableInfo.Column("landscapeCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("portraitCover", new TableInfo.Column("portraitCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("rawStreaming", new TableInfo.Column("rawStreaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // remoteId and tabId are INTEGER yet nullable (notNull false), matching their CREATE
        // definitions, which lack NOT NULL.
        _columnsVideoEntity.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("streamingUrl", new TableInfo.Column("streamingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("tabId", new TableInfo.Column("tabId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("testStreaming", new TableInfo.Column("testStreaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is named is_liked here, while VideoContentEntity uses isLiked. Each name must
        // match its own CREATE statement exactly, or validation fails.
        _columnsVideoEntity.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoEntity = new TableInfo("VideoEntity", _columnsVideoEntity, _foreignKeysVideoEntity, _indicesVideoEntity);
        final TableInfo _existingVideoEntity = TableInfo.read(_db, "VideoEntity");
        if (! _infoVideoEntity.equals(_existingVideoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoEntity(rw.afrikastream.afrikastream.repository.database.model.VideoEntity).\n"
                  + " Expected:\n" + _infoVideoEntity + "\n"
                  + " Found:\n" + _existingVideoEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoContentEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsVideoContentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // categoryId has primary-key position 2, after id at 1, reproducing PRIMARY KEY(`id`,
        // `categoryId`). Swapping the positions would fail validation even though the same columns
        // are in the key.
        _columnsVideoContentEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("coverImageThumb", new TableInfo.Column("coverImageThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoContentEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoContentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoContentEntity = new TableInfo("VideoContentEntity", _columnsVideoContentEntity, _foreignKeysVideoContentEntity, _indicesVideoContentEntity);
        final TableInfo _existingVideoContentEntity = TableInfo.read(_db, "VideoContentEntity");
        if (! _infoVideoContentEntity.equals(_existingVideoContentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoContentEntity(rw.afrikastream.afrikastream.repository.database.model.VideoContentEntity).\n"
                  + " Expected:\n" + _infoVideoContentEntity + "\n"
                  + " Found:\n" + _existingVideoContentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoCategoryEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoCategoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategoryEntity.put("logoFull", new TableInfo.Column("logoFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategoryEntity.put("logoThumbnail", new TableInfo.Column("logoThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategoryEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategoryEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCategoryEntity = new TableInfo("VideoCategoryEntity", _columnsVideoCategoryEntity, _foreignKeysVideoCategoryEntity, _indicesVideoCategoryEntity);
        final TableInfo _existingVideoCategoryEntity = TableInfo.read(_db, "VideoCategoryEntity");
        if (! _infoVideoCategoryEntity.equals(_existingVideoCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoCategoryEntity(rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity).\n"
                  + " Expected:\n" + _infoVideoCategoryEntity + "\n"
                  + " Found:\n" + _existingVideoCategoryEntity);
        }
        // LiveStreamEntity also uses the composite (id, categoryId) key. Here status and
        // streamType are NOT NULL INTEGER, whereas VideoEntity stores status as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLiveStreamEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsLiveStreamEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("portraitCover", new TableInfo.Column("portraitCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("landscapeCover", new TableInfo.Column("landscapeCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("streamType", new TableInfo.Column("streamType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("channelLogo", new TableInfo.Column("channelLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("dashStreaming", new TableInfo.Column("dashStreaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("hlsStreaming", new TableInfo.Column("hlsStreaming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveStreamEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveStreamEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveStreamEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveStreamEntity = new TableInfo("LiveStreamEntity", _columnsLiveStreamEntity, _foreignKeysLiveStreamEntity, _indicesLiveStreamEntity);
        final TableInfo _existingLiveStreamEntity = TableInfo.read(_db, "LiveStreamEntity");
        if (! _infoLiveStreamEntity.equals(_existingLiveStreamEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LiveStreamEntity(rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity).\n"
                  + " Expected:\n" + _infoLiveStreamEntity + "\n"
                  + " Found:\n" + _existingLiveStreamEntity);
        }
        // Reached only when all five tables matched, so the null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0b60cb9bc75ab50a2f67a524e30bd98c", "07990307572cbff8e3ae529c0f4bfb8e");
    // The open helper gets the database file name from the Room configuration and routes its
    // create, upgrade and open events through the RoomOpenHelper callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete SQLite helper comes from whatever factory the configuration supplies, so this
    // class does not fix the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views need mapping to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables listed here produce change notifications for observers. A table added to
    // createAllTables but left out here would never trigger observers when it is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TableCache","VideoEntity","VideoContentEntity","VideoCategoryEntity","LiveStreamEntity");
  }

  @Override
  public void clearAllTables() {
    // Room refuses to run this on the main thread, because the deletes and the VACUUM below block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, if any delete
      // throws, none of them are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TableCache`");
      _db.execSQL("DELETE FROM `VideoEntity`");
      _db.execSQL("DELETE FROM `VideoContentEntity`");
      _db.execSQL("DELETE FROM `VideoCategoryEntity`");
      _db.execSQL("DELETE FROM `LiveStreamEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a delete throws;
      // without setTransactionSuccessful it rolls back.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file, so the following VACUUM
      // works on the up-to-date contents.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. The check skips it when this call is nested in
      // an outer transaction still open on the same connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoSmsDao.class, VideoSmsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns a new, empty set, so Room needs no AutoMigrationSpec instances for this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty list: this database contributes no automatic migrations, so any version change relies
    // on migrations registered elsewhere or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public VideoSmsDao videoSmsDao() {
    if (_videoSmsDao != null) {
      return _videoSmsDao;
    } else {
      synchronized(this) {
        if(_videoSmsDao == null) {
          // The DAO receives this database object, so it runs its queries through this instance's
          // open helper and invalidation tracker.
          _videoSmsDao = new VideoSmsDao_Impl(this);
        }
        return _videoSmsDao;
      }
    }
  }
}
