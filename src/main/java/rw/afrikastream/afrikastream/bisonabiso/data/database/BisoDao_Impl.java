/*
 * Maps the `User` and `TableCache` tables of a Room database to `UserEntity` and `TableCache`
 * objects, on behalf of the `BisoDao` interface. Writes go through pooled statements: two insert
 * adapters that use INSERT OR REPLACE, and a shared DELETE statement. Each write runs inside a
 * database transaction, so a failure leaves nothing half written. Reads either return LiveData,
 * which Room re-queries whenever the `User` table changes, or run once through
 * `CoroutinesRoom.execute` and resume the caller's continuation. One `SyncStateTypeConverter`
 * instance turns `SyncState` into an int on write and back on read, so both directions use the
 * same mapping.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import rw.afrikastream.afrikastream.bisonabiso.data.database.converters.SyncStateTypeConverter;
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState;
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache;
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity;

/**
 * Suppresses the unchecked warnings raised by the anonymous generic adapters and callables below.
 * All state is set in the constructor and never reassigned, so one instance can serve many calls
 * on the same database.
 */
@SuppressWarnings("unchecked")
public final class BisoDao_Impl implements BisoDao {
  /**
   * Database that every statement, transaction and invalidation observer in this class runs
   * against; the constructor takes it from the caller.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement for `TableCache`. It compiles the SQL from `createQuery` and binds
   * one object per execution.
   */
  private final EntityInsertionAdapter<TableCache> __insertionAdapterOfTableCache;

  /**
   * Reusable insert statement for `UserEntity`. The single and list insert methods both use it, so
   * they share one column order and one set of binding rules.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Pooled DELETE statement used only by `deleteAll`. It is acquired before each use and released
   * after.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Both `bind` and the read callables use this one converter, so a `SyncState` written as some
   * int reads back as the same `SyncState`.
   */
  private final SyncStateTypeConverter __syncStateTypeConverter = new SyncStateTypeConverter();

  /**
   * Only builds the adapter and statement objects here. Their SQL goes through `createQuery` when
   * Room first needs the compiled statement, so constructing the DAO runs no query.
   */
  public BisoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableCache = new EntityInsertionAdapter<TableCache>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that hits a unique or primary key conflict replaces the old
        // row instead of failing. Placeholders 1 to 3 follow the listed column order, and `bind`
        // must use the same order.
        return "INSERT OR REPLACE INTO `TableCache` (`tableName`,`lastUpdate`,`needUpdate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableCache value) {
        // A null table name is bound as SQL NULL instead of calling `bindString`, which takes a
        // non-null string.
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        // `lastUpdate` is a primitive long, so it needs no null check.
        stmt.bindLong(2, value.getLastUpdate());
        final int _tmp;
        // SQLite has no boolean type, so `needUpdate` is stored as an integer: true becomes 1 and
        // false becomes 0. The readers turn it back with `!= 0`.
        _tmp = value.getNeedUpdate() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three columns and twenty-three placeholders. The index passed to each bind call
        // below is the 1-based position of its column in this list, so adding or reordering a
        // column means changing both places together.
        return "INSERT OR REPLACE INTO `User` (`userId`,`is_followed`,`created_at`,`updated_at`,`likesCnt`,`viewsCnt`,`commentCnt`,`autoRenewal`,`mobileNumber`,`fullname`,`nickname`,`photo`,`photoThumb`,`bio`,`birthDate`,`gender`,`info`,`tnnViews`,`tnnLikes`,`address`,`myProfile`,`syncState`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // `userId` is an int and `bindLong` widens it. Because it is primitive it can never be
        // bound as NULL.
        stmt.bindLong(1, value.getUserId());
        final int _tmp;
        // `is_followed` is stored as 1 or 0, the same way as `needUpdate`.
        _tmp = value.is_followed() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCreated_at() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdated_at());
        }
        stmt.bindLong(5, value.getLikesCnt());
        stmt.bindLong(6, value.getViewsCnt());
        stmt.bindLong(7, value.getCommentCnt());
        // `autoRenewal` is a nullable Boolean and keeps three states. Null is stored as SQL NULL,
        // true as 1 and false as 0, so "unknown" stays different from "off".
        final Integer _tmp_1;
        if (value.getAutoRenewal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getAutoRenewal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // Every String column follows this pattern: a null value becomes SQL NULL, anything else
        // is bound as text at that column's position.
        if (value.getMobileNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobileNumber());
        }
        if (value.getFullname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFullname());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNickname());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhoto());
        }
        if (value.getPhotoThumb() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhotoThumb());
        }
        if (value.getBio() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBio());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBirthDate());
        }
        if (value.getGender() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGender());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInfo());
        }
        // `tnnViews` and `tnnLikes` are primitive counters, bound directly like the three count
        // columns above them.
        stmt.bindLong(18, value.getTnnViews());
        stmt.bindLong(19, value.getTnnLikes());
        if (value.getAddress() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddress());
        }
        final int _tmp_2;
        // `myProfile` is stored as 1 or 0. Several queries below filter on `myProfile = 1`, so
        // this flag decides which row counts as the local user's own profile.
        _tmp_2 = value.getMyProfile() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        // `SyncState` is stored as the int the converter returns. The unsent-profile query
        // compares this column with 0, so the converter's mapping and that query must agree.
        stmt.bindLong(22, __syncStateTypeConverter.syncStateToInt(value.getSyncState()));
        // `lastUpdate` is bound as a long, and the readers read it back with `getLong`.
        stmt.bindLong(23, value.getLastUpdate());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in `User`, including the one marked
        // `myProfile`. `TableCache` is left untouched.
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  /**
   * Suspends until every `User` row is deleted, then resumes with Unit. The true flag tells
   * `CoroutinesRoom.execute` that the block runs a transaction.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the shared compiled DELETE. It must be released in the finally block whether or
        // not the update succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // Begins the transaction before the delete runs, so the removal is committed as one unit.
        // Observers of `User` are notified once the transaction ends.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marks the transaction successful only after the delete returns. If
          // `executeUpdateDelete` throws, this line is skipped and `endTransaction` rolls the
          // delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction first, then returns the statement to the shared slot, so the
          // statement is never handed out again while its transaction is still open.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData holding the own-profile row whose sync state is stored as 0, or null when
   * there is none. The query re-runs each time `User` is invalidated while the LiveData is active.
   */
  @Override
  public LiveData<UserEntity> getMyUnsentUserProfileLiveData() {
    // Differs from the other own-profile query only by the extra `syncState = 0` condition. Each
    // column is given an alias so that the column lookups below can find it by name.
    final String _sql = "SELECT `User`.`userId` AS `userId`, `User`.`is_followed` AS `is_followed`, `User`.`created_at` AS `created_at`, `User`.`updated_at` AS `updated_at`, `User`.`likesCnt` AS `likesCnt`, `User`.`viewsCnt` AS `viewsCnt`, `User`.`commentCnt` AS `commentCnt`, `User`.`autoRenewal` AS `autoRenewal`, `User`.`mobileNumber` AS `mobileNumber`, `User`.`fullname` AS `fullname`, `User`.`nickname` AS `nickname`, `User`.`photo` AS `photo`, `User`.`photoThumb` AS `photoThumb`, `User`.`bio` AS `bio`, `User`.`birthDate` AS `birthDate`, `User`.`gender` AS `gender`, `User`.`info` AS `info`, `User`.`tnnViews` AS `tnnViews`, `User`.`tnnLikes` AS `tnnLikes`, `User`.`address` AS `address`, `User`.`myProfile` AS `myProfile`, `User`.`syncState` AS `syncState`, `User`.`lastUpdate` AS `lastUpdate` From User WHERE myProfile = 1 AND syncState = 0";
    // Acquires the query from Room's pool with zero bind arguments. The LiveData re-runs it many
    // times, so it is released in `finalize` rather than after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the `User` table. The false flag means the callable is not wrapped in a
    // transaction. Changes to `TableCache` never trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // Runs the query without copying the cursor into memory and without a cancellation signal.
        // The cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Resolves each column's position once, before any row is read. `getColumnIndexOrThrow`
          // throws if an alias is missing, so a change to the SELECT list fails loudly instead of
          // reading the wrong column.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          final int _cursorIndexOfViewsCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCnt");
          final int _cursorIndexOfCommentCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCnt");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumb");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfTnnViews = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnViews");
          final int _cursorIndexOfTnnLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnLikes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMyProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "myProfile");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final UserEntity _result;
          // Reads at most the first row. If several rows match, only the first is returned. If
          // none match, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIs_followed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            // Any nonzero value reads as true, so a stored 1 or even 2 gives true and only 0 gives
            // false.
            _tmpIs_followed = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            final int _tmpViewsCnt;
            _tmpViewsCnt = _cursor.getInt(_cursorIndexOfViewsCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            final Boolean _tmpAutoRenewal;
            final Integer _tmp_1;
            // Checks for SQL NULL before calling `getInt`, so a NULL `autoRenewal` comes back as
            // null instead of false. Stored 0 gives false and 1 gives true.
            if (_cursor.isNull(_cursorIndexOfAutoRenewal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewal);
            }
            if (_tmp_1 == null) {
              _tmpAutoRenewal = null;
            } else {
              _tmpAutoRenewal = _tmp_1 != 0;
            }
            final String _tmpMobileNumber;
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final String _tmpPhotoThumb;
            _tmpPhotoThumb = _cursor.getString(_cursorIndexOfPhotoThumb);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpBirthDate;
            _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final int _tmpTnnViews;
            _tmpTnnViews = _cursor.getInt(_cursorIndexOfTnnViews);
            final int _tmpTnnLikes;
            _tmpTnnLikes = _cursor.getInt(_cursorIndexOfTnnLikes);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpMyProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMyProfile);
            _tmpMyProfile = _tmp_2 != 0;
            final SyncState _tmpSyncState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
            // Turns the stored int back into a `SyncState` using the same converter instance that
            // `bind` uses on write.
            _tmpSyncState = __syncStateTypeConverter.intToSyncState(_tmp_3);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            // The arguments are passed in the same order as the SELECT columns and the insert
            // placeholders, so the constructor parameter order has to stay aligned with both.
            _result = new UserEntity(_tmpUserId,_tmpIs_followed,_tmpCreated_at,_tmpUpdated_at,_tmpLikesCnt,_tmpViewsCnt,_tmpCommentCnt,_tmpAutoRenewal,_tmpMobileNumber,_tmpFullname,_tmpNickname,_tmpPhoto,_tmpPhotoThumb,_tmpBio,_tmpBirthDate,_tmpGender,_tmpInfo,_tmpTnnViews,_tmpTnnLikes,_tmpAddress,_tmpMyProfile,_tmpSyncState,_tmpLastUpdate);
          } else {
            // An empty result is reported as a null LiveData value, not as an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor after every run, even when mapping throws. The pooled statement
          // stays held for the next invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage collected, because the
      // LiveData keeps calling it for as long as it lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends, reads the own-profile row once whatever its sync state, and resumes with that row or
   * null. Later changes are not observed.
   */
  @Override
  public Object getMyUserProfileAsync(
      final Continuation<? super UserEntity> continuation) {
    // Matches rows with `myProfile = 1` with no `syncState` condition, so a profile that is unsent
    // is also returned.
    final String _sql = "SELECT `User`.`userId` AS `userId`, `User`.`is_followed` AS `is_followed`, `User`.`created_at` AS `created_at`, `User`.`updated_at` AS `updated_at`, `User`.`likesCnt` AS `likesCnt`, `User`.`viewsCnt` AS `viewsCnt`, `User`.`commentCnt` AS `commentCnt`, `User`.`autoRenewal` AS `autoRenewal`, `User`.`mobileNumber` AS `mobileNumber`, `User`.`fullname` AS `fullname`, `User`.`nickname` AS `nickname`, `User`.`photo` AS `photo`, `User`.`photoThumb` AS `photoThumb`, `User`.`bio` AS `bio`, `User`.`birthDate` AS `birthDate`, `User`.`gender` AS `gender`, `User`.`info` AS `info`, `User`.`tnnViews` AS `tnnViews`, `User`.`tnnLikes` AS `tnnLikes`, `User`.`address` AS `address`, `User`.`myProfile` AS `myProfile`, `User`.`syncState` AS `syncState`, `User`.`lastUpdate` AS `lastUpdate` From User WHERE myProfile = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs this one-shot read without a transaction. The callable's return value
    // resumes the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          final int _cursorIndexOfViewsCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCnt");
          final int _cursorIndexOfCommentCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCnt");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumb");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfTnnViews = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnViews");
          final int _cursorIndexOfTnnLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnLikes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMyProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "myProfile");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final UserEntity _result;
          // Only the first matching row is used. This is the same row-selection rule as in the
          // LiveData variant.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIs_followed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIs_followed = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            final int _tmpViewsCnt;
            _tmpViewsCnt = _cursor.getInt(_cursorIndexOfViewsCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            final Boolean _tmpAutoRenewal;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoRenewal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewal);
            }
            if (_tmp_1 == null) {
              _tmpAutoRenewal = null;
            } else {
              _tmpAutoRenewal = _tmp_1 != 0;
            }
            final String _tmpMobileNumber;
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final String _tmpPhotoThumb;
            _tmpPhotoThumb = _cursor.getString(_cursorIndexOfPhotoThumb);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpBirthDate;
            _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final int _tmpTnnViews;
            _tmpTnnViews = _cursor.getInt(_cursorIndexOfTnnViews);
            final int _tmpTnnLikes;
            _tmpTnnLikes = _cursor.getInt(_cursorIndexOfTnnLikes);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpMyProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMyProfile);
            _tmpMyProfile = _tmp_2 != 0;
            final SyncState _tmpSyncState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __syncStateTypeConverter.intToSyncState(_tmp_3);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result = new UserEntity(_tmpUserId,_tmpIs_followed,_tmpCreated_at,_tmpUpdated_at,_tmpLikesCnt,_tmpViewsCnt,_tmpCommentCnt,_tmpAutoRenewal,_tmpMobileNumber,_tmpFullname,_tmpNickname,_tmpPhoto,_tmpPhotoThumb,_tmpBio,_tmpBirthDate,_tmpGender,_tmpInfo,_tmpTnnViews,_tmpTnnLikes,_tmpAddress,_tmpMyProfile,_tmpSyncState,_tmpLastUpdate);
          } else {
            // Null tells the suspending caller that no own profile is stored.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the pooled statement is released right after the cursor
          // is closed, instead of in `finalize`.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Observable version of `getMyUserProfileAsync`. It emits the first `myProfile = 1` row or null,
   * and re-queries whenever `User` changes.
   */
  @Override
  public LiveData<UserEntity> getMyUserProfileLiveData() {
    // Same filter as the one-shot own-profile read. Unlike the unsent variant, it includes rows in
    // any sync state.
    final String _sql = "SELECT `User`.`userId` AS `userId`, `User`.`is_followed` AS `is_followed`, `User`.`created_at` AS `created_at`, `User`.`updated_at` AS `updated_at`, `User`.`likesCnt` AS `likesCnt`, `User`.`viewsCnt` AS `viewsCnt`, `User`.`commentCnt` AS `commentCnt`, `User`.`autoRenewal` AS `autoRenewal`, `User`.`mobileNumber` AS `mobileNumber`, `User`.`fullname` AS `fullname`, `User`.`nickname` AS `nickname`, `User`.`photo` AS `photo`, `User`.`photoThumb` AS `photoThumb`, `User`.`bio` AS `bio`, `User`.`birthDate` AS `birthDate`, `User`.`gender` AS `gender`, `User`.`info` AS `info`, `User`.`tnnViews` AS `tnnViews`, `User`.`tnnLikes` AS `tnnLikes`, `User`.`address` AS `address`, `User`.`myProfile` AS `myProfile`, `User`.`syncState` AS `syncState`, `User`.`lastUpdate` AS `lastUpdate` From User WHERE myProfile = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes `User` only. Any insert, replace or delete on that table, including `deleteAll`,
    // causes the callable to run again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          final int _cursorIndexOfViewsCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCnt");
          final int _cursorIndexOfCommentCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCnt");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumb");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfTnnViews = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnViews");
          final int _cursorIndexOfTnnLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnLikes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMyProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "myProfile");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final UserEntity _result;
          // A single-row read: when more than one row has `myProfile = 1`, every row after the
          // first is ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIs_followed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIs_followed = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            final int _tmpViewsCnt;
            _tmpViewsCnt = _cursor.getInt(_cursorIndexOfViewsCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            final Boolean _tmpAutoRenewal;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoRenewal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewal);
            }
            if (_tmp_1 == null) {
              _tmpAutoRenewal = null;
            } else {
              _tmpAutoRenewal = _tmp_1 != 0;
            }
            final String _tmpMobileNumber;
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final String _tmpPhotoThumb;
            _tmpPhotoThumb = _cursor.getString(_cursorIndexOfPhotoThumb);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpBirthDate;
            _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final int _tmpTnnViews;
            _tmpTnnViews = _cursor.getInt(_cursorIndexOfTnnViews);
            final int _tmpTnnLikes;
            _tmpTnnLikes = _cursor.getInt(_cursorIndexOfTnnLikes);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpMyProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMyProfile);
            _tmpMyProfile = _tmp_2 != 0;
            final SyncState _tmpSyncState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __syncStateTypeConverter.intToSyncState(_tmp_3);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result = new UserEntity(_tmpUserId,_tmpIs_followed,_tmpCreated_at,_tmpUpdated_at,_tmpLikesCnt,_tmpViewsCnt,_tmpCommentCnt,_tmpAutoRenewal,_tmpMobileNumber,_tmpFullname,_tmpNickname,_tmpPhoto,_tmpPhotoThumb,_tmpBio,_tmpBirthDate,_tmpGender,_tmpInfo,_tmpTnnViews,_tmpTnnLikes,_tmpAddress,_tmpMyProfile,_tmpSyncState,_tmpLastUpdate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to the pool once this LiveData's callable can no longer run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends, reads every `TableCache` row whose `tableName` equals `name`, and resumes with a
   * list that may be empty but is never null.
   */
  @Override
  public Object getTableCacheDataAsync(final String name,
      final Continuation<? super List<TableCache>> continuation) {
    // Selects by `tableName`. The result is a list, so the query does not assume a single row per
    // name.
    final String _sql = "SELECT `TableCache`.`tableName` AS `tableName`, `TableCache`.`lastUpdate` AS `lastUpdate`, `TableCache`.`needUpdate` AS `needUpdate` FROM TableCache WHERE tableName = ?";
    // Acquires a pooled query with one bind argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. In SQL `tableName = NULL` is never true, so a null name always
    // gives an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Runs without a transaction. The parameter was bound before this call, so the callable only
    // executes and maps the query.
    return CoroutinesRoom.execute(__db, false, new Callable<List<TableCache>>() {
      @Override
      public List<TableCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          // Pre-sizes the list to the cursor's row count. With zero rows the list is empty and is
          // still returned.
          final List<TableCache> _result = new ArrayList<TableCache>(_cursor.getCount());
          // Unlike the profile reads, this loop keeps every matching row, in the order the cursor
          // returns them.
          while(_cursor.moveToNext()) {
            final TableCache _item;
            final String _tmpTableName;
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final boolean _tmpNeedUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNeedUpdate);
            // A stored 1 reads back as true and 0 as false.
            _tmpNeedUpdate = _tmp != 0;
            // Arguments follow the column order `tableName`, `lastUpdate`, `needUpdate`, the same
            // order the insert adapter binds.
            _item = new TableCache(_tmpTableName,_tmpLastUpdate,_tmpNeedUpdate);
            _result.add(_item);
          }
          // The returned list belongs to the caller. Nothing in this class keeps a reference to
          // it.
          return _result;
        } finally {
          _cursor.close();
          // Released in the finally block together with the cursor, so the pooled statement
          // returns to the pool even when mapping throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData for the row whose `userId` equals the argument, or null when none exists. It
   * re-queries on every `User` change, including replacements written by the insert methods.
   */
  @Override
  public LiveData<UserEntity> getUserProfile(final int userId) {
    // Filters on `userId` only, so the row is returned whatever its `myProfile` or sync state.
    final String _sql = "SELECT `User`.`userId` AS `userId`, `User`.`is_followed` AS `is_followed`, `User`.`created_at` AS `created_at`, `User`.`updated_at` AS `updated_at`, `User`.`likesCnt` AS `likesCnt`, `User`.`viewsCnt` AS `viewsCnt`, `User`.`commentCnt` AS `commentCnt`, `User`.`autoRenewal` AS `autoRenewal`, `User`.`mobileNumber` AS `mobileNumber`, `User`.`fullname` AS `fullname`, `User`.`nickname` AS `nickname`, `User`.`photo` AS `photo`, `User`.`photoThumb` AS `photoThumb`, `User`.`bio` AS `bio`, `User`.`birthDate` AS `birthDate`, `User`.`gender` AS `gender`, `User`.`info` AS `info`, `User`.`tnnViews` AS `tnnViews`, `User`.`tnnLikes` AS `tnnLikes`, `User`.`address` AS `address`, `User`.`myProfile` AS `myProfile`, `User`.`syncState` AS `syncState`, `User`.`lastUpdate` AS `lastUpdate` From User WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the int id widened to a long. For example, a `userId` of 42 is bound as 42L to
    // placeholder 1.
    _statement.bindLong(_argIndex, userId);
    // The bound argument stays in the pooled statement and is reused unchanged on every re-query,
    // so this LiveData always tracks the same id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          final int _cursorIndexOfViewsCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCnt");
          final int _cursorIndexOfCommentCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCnt");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumb");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfTnnViews = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnViews");
          final int _cursorIndexOfTnnLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnLikes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMyProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "myProfile");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final UserEntity _result;
          // Reads the first matching row only. With at most one row per id, this is that user's
          // row.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIs_followed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIs_followed = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            final int _tmpViewsCnt;
            _tmpViewsCnt = _cursor.getInt(_cursorIndexOfViewsCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            final Boolean _tmpAutoRenewal;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoRenewal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewal);
            }
            if (_tmp_1 == null) {
              _tmpAutoRenewal = null;
            } else {
              _tmpAutoRenewal = _tmp_1 != 0;
            }
            final String _tmpMobileNumber;
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final String _tmpPhotoThumb;
            _tmpPhotoThumb = _cursor.getString(_cursorIndexOfPhotoThumb);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpBirthDate;
            _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final int _tmpTnnViews;
            _tmpTnnViews = _cursor.getInt(_cursorIndexOfTnnViews);
            final int _tmpTnnLikes;
            _tmpTnnLikes = _cursor.getInt(_cursorIndexOfTnnLikes);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpMyProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMyProfile);
            _tmpMyProfile = _tmp_2 != 0;
            final SyncState _tmpSyncState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __syncStateTypeConverter.intToSyncState(_tmp_3);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result = new UserEntity(_tmpUserId,_tmpIs_followed,_tmpCreated_at,_tmpUpdated_at,_tmpLikesCnt,_tmpViewsCnt,_tmpCommentCnt,_tmpAutoRenewal,_tmpMobileNumber,_tmpFullname,_tmpNickname,_tmpPhoto,_tmpPhotoThumb,_tmpBio,_tmpBirthDate,_tmpGender,_tmpInfo,_tmpTnnViews,_tmpTnnLikes,_tmpAddress,_tmpMyProfile,_tmpSyncState,_tmpLastUpdate);
          } else {
            // A missing id shows up as a null value. Once a row with that id is inserted, the
            // LiveData emits it on the next invalidation.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement and its bound id live as long as the callable and are released only when it
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends, reads the `User` row for `userId` once, and resumes with it or null. Unlike
   * `getUserProfile`, later changes are not delivered.
   */
  @Override
  public Object getUserProfileAsync(final int userId,
      final Continuation<? super UserEntity> continuation) {
    final String _sql = "SELECT `User`.`userId` AS `userId`, `User`.`is_followed` AS `is_followed`, `User`.`created_at` AS `created_at`, `User`.`updated_at` AS `updated_at`, `User`.`likesCnt` AS `likesCnt`, `User`.`viewsCnt` AS `viewsCnt`, `User`.`commentCnt` AS `commentCnt`, `User`.`autoRenewal` AS `autoRenewal`, `User`.`mobileNumber` AS `mobileNumber`, `User`.`fullname` AS `fullname`, `User`.`nickname` AS `nickname`, `User`.`photo` AS `photo`, `User`.`photoThumb` AS `photoThumb`, `User`.`bio` AS `bio`, `User`.`birthDate` AS `birthDate`, `User`.`gender` AS `gender`, `User`.`info` AS `info`, `User`.`tnnViews` AS `tnnViews`, `User`.`tnnLikes` AS `tnnLikes`, `User`.`address` AS `address`, `User`.`myProfile` AS `myProfile`, `User`.`syncState` AS `syncState`, `User`.`lastUpdate` AS `lastUpdate` From User WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id before handing the callable to `CoroutinesRoom.execute`, so the query is
    // complete when it runs.
    _statement.bindLong(_argIndex, userId);
    // Runs as a non-transactional single read. The row or null becomes the value of the suspended
    // call.
    return CoroutinesRoom.execute(__db, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfLikesCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCnt");
          final int _cursorIndexOfViewsCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCnt");
          final int _cursorIndexOfCommentCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCnt");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPhotoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumb");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfTnnViews = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnViews");
          final int _cursorIndexOfTnnLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "tnnLikes");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMyProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "myProfile");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final UserEntity _result;
          // Same single-row rule as `getUserProfile`: only the first matching row is mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIs_followed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIs_followed = _tmp != 0;
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final int _tmpLikesCnt;
            _tmpLikesCnt = _cursor.getInt(_cursorIndexOfLikesCnt);
            final int _tmpViewsCnt;
            _tmpViewsCnt = _cursor.getInt(_cursorIndexOfViewsCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            final Boolean _tmpAutoRenewal;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoRenewal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenewal);
            }
            if (_tmp_1 == null) {
              _tmpAutoRenewal = null;
            } else {
              _tmpAutoRenewal = _tmp_1 != 0;
            }
            final String _tmpMobileNumber;
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final String _tmpPhotoThumb;
            _tmpPhotoThumb = _cursor.getString(_cursorIndexOfPhotoThumb);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpBirthDate;
            _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final int _tmpTnnViews;
            _tmpTnnViews = _cursor.getInt(_cursorIndexOfTnnViews);
            final int _tmpTnnLikes;
            _tmpTnnLikes = _cursor.getInt(_cursorIndexOfTnnLikes);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpMyProfile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMyProfile);
            _tmpMyProfile = _tmp_2 != 0;
            final SyncState _tmpSyncState;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __syncStateTypeConverter.intToSyncState(_tmp_3);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _result = new UserEntity(_tmpUserId,_tmpIs_followed,_tmpCreated_at,_tmpUpdated_at,_tmpLikesCnt,_tmpViewsCnt,_tmpCommentCnt,_tmpAutoRenewal,_tmpMobileNumber,_tmpFullname,_tmpNickname,_tmpPhoto,_tmpPhotoThumb,_tmpBio,_tmpBirthDate,_tmpGender,_tmpInfo,_tmpTnnViews,_tmpTnnLikes,_tmpAddress,_tmpMyProfile,_tmpSyncState,_tmpLastUpdate);
          } else {
            // Null means no stored user has this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after this single use, in the finally block, so an exception during
          // mapping cannot leak the pooled statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspends while inserting or replacing one `TableCache` row inside a transaction, then resumes
   * with Unit.
   */
  @Override
  public Object insertTableCacheDataAsync(final TableCache tableCache,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction means observers see the insert only after it commits. If
        // `insert` throws, the whole write is rolled back.
        __db.beginTransaction();
        try {
          // A row with a conflicting key is replaced because of the adapter's OR REPLACE clause,
          // so calling this again with the same key updates the stored row.
          __insertionAdapterOfTableCache.insert(tableCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always closes the transaction: it commits if `setTransactionSuccessful` ran and rolls
          // back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking twin of `insertTableCacheDataAsync`. It runs on the caller's thread and returns only
   * after the transaction ends.
   */
  @Override
  public void insertTableCacheDataSync(final TableCache tableCache) {
    // Room's check throws `IllegalStateException` if this blocking call is made inside a
    // coroutine-based transaction, where blocking the thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same insert-or-replace as the async variant. A failure here propagates to the caller after
      // the rollback.
      __insertionAdapterOfTableCache.insert(tableCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspends while one `UserEntity` is inserted, replacing any row it conflicts with. LiveData
   * queries on `User` re-run once the transaction commits.
   */
  @Override
  public Object insertUserProfileAsync(final UserEntity userEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds all twenty-three columns through the adapter. The `SyncState` value goes through
          // the shared converter on the way in.
          __insertionAdapterOfUserEntity.insert(userEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends while every entity in the list is inserted in one transaction, so readers never see
   * only part of the batch.
   */
  @Override
  public Object insertUserProfilesAsync(final List<UserEntity> userEntities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement for each element in turn. If any element
          // fails, the transaction is not marked successful and none of the batch is kept. An
          // empty list writes nothing.
          __insertionAdapterOfUserEntity.insert(userEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction once for the whole list. LiveData observers of `User` are
          // notified after this single commit rather than once per row.
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
