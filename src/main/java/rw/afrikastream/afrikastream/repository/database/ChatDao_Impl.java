/*
 * Gives Room access to the chat tables: users, rooms, room members, messages and attachments in
 * SQLite. The single-table writes are suspend calls that CoroutinesRoom runs on Room's transaction
 * dispatcher, each wrapped in its own begin, commit and end. The multi-step writes instead run
 * ChatDao's own default bodies inside withTransaction. Reads come as suspend calls, blocking
 * calls, a LiveData and paged DataSource factories. The room reads attach each room's members, and
 * each member's user, through two extra IN queries split into batches under the bind-parameter
 * limit. syncState values pass through MessageSyncStateTypeConverter, and screenshot lists through
 * StringListTypeConverter.
 */
package rw.afrikastream.afrikastream.repository.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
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
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity;
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageEntity;
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity;
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberEntity;
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberWithUser;
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers;
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // Every insertion adapter, shared statement and query in this class runs against this database.
  // Its invalidation tracker also drives the LiveData and the paged sources.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final EntityInsertionAdapter<RoomEntity> __insertionAdapterOfRoomEntity;

  private final EntityInsertionAdapter<RoomMemberEntity> __insertionAdapterOfRoomMemberEntity;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // One converter instance serves both directions. syncStateToInt is used when binding Message and
  // Attachments rows, and intToSyncState when turning a cursor's int back into the enum.
  private final MessageSyncStateTypeConverter __messageSyncStateTypeConverter = new MessageSyncStateTypeConverter();

  private final EntityInsertionAdapter<AttachmentEntity> __insertionAdapterOfAttachmentEntity;

  // Turns the screenshots list into a single text column and back. The bind code writes NULL
  // whenever fromList returns null, and the read code passes NULL through to fromString unchanged.
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  // Each SharedSQLiteStatement compiles its SQL once and lends the compiled statement out through
  // acquire; it must be handed back with release. A call that arrives while the statement is lent
  // out gets a freshly compiled one, so concurrent writers do not share bindings.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomBlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageSyncState;

  private final SharedSQLiteStatement __preparedStmtOfRemoveLocalMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttachment;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentSyncState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentSyncState_1;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a user whose key already exists is removed and written again with the new
    // values. A field passed as null therefore overwrites a stored photo or name with NULL, rather
    // than keeping it.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`id`,`fullName`,`photo`,`photoThumb`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Placeholders are 1-based and follow the column order of createQuery. Each nullable
        // string is checked first, so NULL is bound explicitly and bindString is never handed a
        // null.
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoto());
        }
        if (value.getPhotoThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoThumb());
        }
      }
    };
    // INSERT OR IGNORE, unlike the other tables here: a room whose key already exists keeps its
    // stored row and the new values are dropped. Stored rooms change only through the UPDATE
    // statements and the deletes below.
    this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Room` (`id`,`title`,`createdAt`,`isGroup`,`isBlocked`,`cntNewMessages`,`lastMessageId`,`lastMessageTempId`,`lastMessageText`,`lastMessageCreatedAt`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getCreatedAt());
        // SQLite has no boolean type, so isGroup and isBlocked are stored as 1 or 0. The reads
        // below turn any nonzero value back into true.
        final int _tmp = value.isGroup() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getCntNewMessages());
        stmt.bindLong(7, value.getLastMessageId());
        if (value.getLastMessageTempId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageTempId());
        }
        if (value.getLastMessageText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMessageText());
        }
        stmt.bindLong(10, value.getLastMessageCreatedAt());
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
      }
    };
    // Memberships replace on conflict, so a conflicting row is rewritten with the incoming
    // cntNewMessages and isStaff instead of keeping the stored ones.
    this.__insertionAdapterOfRoomMemberEntity = new EntityInsertionAdapter<RoomMemberEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RoomMembers` (`roomId`,`userId`,`cntNewMessages`,`isStaff`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomMemberEntity value) {
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCntNewMessages());
        final int _tmp = value.isStaff() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Messages replace on conflict. sended is stored as 1 or 0, and syncState as whatever int the
    // converter gives for the enum, which is the number the raw-int queries below compare against.
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Message` (`id`,`tempId`,`roomId`,`userId`,`message`,`type`,`createdAt`,`sended`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTempId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTempId());
        }
        stmt.bindLong(3, value.getRoomId());
        stmt.bindLong(4, value.getUserId());
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        stmt.bindLong(7, value.getCreatedAt());
        final int _tmp = value.getSended() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = __messageSyncStateTypeConverter.syncStateToInt(value.getSyncState());
        stmt.bindLong(9, _tmp_1);
      }
    };
    // Attachments replace on conflict and bind 17 columns. Adding a column means matching a
    // placeholder, a bind call, and a cursor read in every attachment query below; otherwise
    // positions shift and values land in the wrong columns.
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Attachments` (`id`,`localId`,`messageId`,`messageTempId`,`mime`,`size`,`url`,`width`,`height`,`duration`,`screenshots`,`audioCodec`,`videoCodec`,`pictureSize`,`createdAt`,`syncState`,`progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalId());
        }
        stmt.bindLong(3, value.getMessageId());
        if (value.getMessageTempId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessageTempId());
        }
        if (value.getMime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMime());
        }
        stmt.bindLong(6, value.getSize());
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeight());
        }
        // duration is the only REAL column in these tables, so it is bound with bindDouble and
        // read back with getDouble.
        stmt.bindDouble(10, value.getDuration());
        // The screenshots list is stored as a single string made by the converter, and a null
        // result is stored as NULL.
        final String _tmp = __stringListTypeConverter.fromList(value.getScreenshots());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getAudioCodec() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAudioCodec());
        }
        if (value.getVideoCodec() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoCodec());
        }
        if (value.getPictureSize() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPictureSize());
        }
        stmt.bindLong(15, value.getCreatedAt());
        final int _tmp_1 = __messageSyncStateTypeConverter.syncStateToInt(value.getSyncState());
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.getProgress());
      }
    };
    // Rewrites every room column except id and avatar, so an update keeps the stored avatar. There
    // are ten placeholders, and id fills the last one, in the WHERE clause.
    this.__preparedStmtOfUpdateRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Room \n"
                + "        SET title = ?, \n"
                + "        createdAt = ?, \n"
                + "        isGroup = ?, \n"
                + "        isBlocked = ?,\n"
                + "        cntNewMessages = ?,\n"
                + "        lastMessageId = ?,\n"
                + "        lastMessageTempId = ?,\n"
                + "        lastMessageText = ?,\n"
                + "        lastMessageCreatedAt = ?\n"
                + "        WHERE id = ?\n"
                + "        ";
        return _query;
      }
    };
    // Removes one room by id. Because the row count is not checked, a missing id changes nothing
    // and still completes normally.
    this.__preparedStmtOfDeleteRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Room WHERE id = ?";
        return _query;
      }
    };
    // Changes only the blocked flag of one room; the id is bound second because its placeholder
    // follows the SET clause.
    this.__preparedStmtOfUpdateRoomBlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Room SET isBlocked = ? WHERE id = ?";
        return _query;
      }
    };
    // Both id and tempId must match. In SQL, equality with NULL is never true, so a null tempId
    // updates no row.
    this.__preparedStmtOfUpdateMessageSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Message SET syncState = ? WHERE id = ? AND tempId = ?";
        return _query;
      }
    };
    // Uses the same two-key match as the sync-state update: a row with the same id but another
    // tempId stays, and a null tempId deletes nothing.
    this.__preparedStmtOfRemoveLocalMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Message WHERE id = ? AND tempId = ?";
        return _query;
      }
    };
    // Attachments are matched here by id together with localId, so a null localId matches no row
    // and nothing is deleted.
    this.__preparedStmtOfDeleteAttachment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Attachments WHERE id = ? AND localId = ?";
        return _query;
      }
    };
    // Changes only syncState and leaves the stored progress as it was; the id and localId pair
    // must both match.
    this.__preparedStmtOfUpdateAttachmentState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Attachments\n"
                + "        SET syncState = ?\n"
                + "        WHERE id = ? AND localId = ?\n"
                + "    ";
        return _query;
      }
    };
    // Matches by url instead of by key, so every attachment row sharing that url changes at once,
    // while progress is left as stored.
    this.__preparedStmtOfUpdateAttachmentSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Attachments SET syncState = ? WHERE url = ?";
        return _query;
      }
    };
    // Uses the same url match but also writes progress. The DAO exposes both url statements under
    // the overloaded name updateAttachmentSyncState, and the extra progress argument chooses
    // between them.
    this.__preparedStmtOfUpdateAttachmentSyncState_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Attachments SET syncState = ?, progress = ? WHERE url = ?";
        return _query;
      }
    };
  }

  // All the insert methods share one pattern. CoroutinesRoom.execute, with inTransaction true,
  // runs the Callable on Room's transaction dispatcher rather than the caller's thread, then
  // resumes the continuation with Unit once the block commits.
  @Override
  public Object insertUsers(final List<UserEntity> users,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after every row is inserted. If any row throws,
        // endTransaction in finally rolls back the whole batch, and the exception reaches the
        // suspended caller.
        __db.beginTransaction();
        try {
          // insert(list) binds and runs the cached statement once per element, all inside this one
          // transaction. An empty list just opens and commits an empty transaction.
          __insertionAdapterOfUserEntity.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Uses the same batch pattern, but under OR IGNORE rooms already stored are skipped silently.
  // For example, a list of ids 1, 2 and 3 where 2 exists inserts only 1 and 3, and leaves room 2
  // as it was.
  @Override
  public Object insertRooms(final List<RoomEntity> rooms,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomEntity.insert(rooms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list of memberships in one transaction, replacing conflicting rows; a
  // failure on any element rolls back the earlier ones.
  @Override
  public Object insertRoomMembers(final List<RoomMemberEntity> roomMembers,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomMemberEntity.insert(roomMembers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The single-message form: one row, one transaction, replacing any stored message with the same
  // key.
  @Override
  public Object insertMessage(final MessageEntity message,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts all messages under one commit, so a reader on another connection sees either none of
  // the list or all of it.
  @Override
  public Object insertMessages(final List<MessageEntity> messages,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The single-attachment form of the insert, replacing any conflicting row.
  @Override
  public Object insertAttachment(final AttachmentEntity attachment,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttachmentEntity.insert(attachment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts all attachments in one transaction; if one element fails, the attachments inserted
  // before it are rolled back too.
  @Override
  public Object insertAttachments(final List<AttachmentEntity> attachments,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttachmentEntity.insert(attachments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The multi-table operations have their bodies in ChatDao's default implementation, and this
  // class only runs them inside RoomDatabaseKt.withTransaction. Every DAO call such a body makes
  // therefore joins one suspending transaction, and they commit or roll back together.
  @Override
  public Object upsertRooms(final List<RoomEntity> rooms, final List<Integer> roomIds,
      final List<RoomMemberEntity> roomMembers, final List<UserEntity> users,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao.DefaultImpls.upsertRooms(ChatDao_Impl.this, rooms, roomIds, roomMembers, users, __cont), continuation);
  }

  // Wraps updateLocalMessage the same way, so its message and attachment writes commit together or
  // not at all.
  @Override
  public Object updateLocalMessage(final int id, final String localId,
      final MessageEntity messageEntity, final List<AttachmentEntity> attachments,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao.DefaultImpls.updateLocalMessage(ChatDao_Impl.this, id, localId, messageEntity, attachments, __cont), continuation);
  }

  // Writes the messages and their attachments in one suspending transaction, so a reader never
  // observes a message whose attachments are not yet stored.
  @Override
  public Object insertMessagesWithAttachments(final List<MessageEntity> messages,
      final List<AttachmentEntity> attachments, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao.DefaultImpls.insertMessagesWithAttachments(ChatDao_Impl.this, messages, attachments, __cont), continuation);
  }

  // Runs the membership updates for several rooms as one transaction through ChatDao's default
  // body.
  @Override
  public Object updateRoomMembers(final List<Integer> roomIds,
      final List<RoomMemberEntity> roomMembers, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChatDao.DefaultImpls.updateRoomMembers(ChatDao_Impl.this, roomIds, roomMembers, __cont), continuation);
  }

  // Binds the ten arguments in the order of the UPDATE text. Swapping two arguments of the same
  // type, such as createdAt and lastMessageCreatedAt, would still compile and would write the
  // values into the wrong columns.
  @Override
  public Object updateRoom(final int id, final String title, final long createdAt,
      final boolean isGroup, final boolean isBlocked, final int cntNewMessages,
      final int lastMessageId, final String lastMessageTempId, final String lastMessageText,
      final long lastMessageCreatedAt, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoom.acquire();
        int _argIndex = 1;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, createdAt);
        _argIndex = 3;
        final int _tmp = isGroup ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        final int _tmp_1 = isBlocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, cntNewMessages);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, lastMessageId);
        _argIndex = 7;
        if (lastMessageTempId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessageTempId);
        }
        _argIndex = 8;
        if (lastMessageText == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessageText);
        }
        _argIndex = 9;
        _stmt.bindLong(_argIndex, lastMessageCreatedAt);
        _argIndex = 10;
        // id goes last because its placeholder sits in the WHERE clause, after the nine SET
        // columns.
        _stmt.bindLong(_argIndex, id);
        // The statement is bound before the transaction opens. Only the execution runs between
        // beginTransaction and endTransaction.
        __db.beginTransaction();
        try {
          // The count of changed rows is dropped, so updating a room id that does not exist
          // finishes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is handed back in finally after the transaction ends, so a failing
          // update does not leave it lent out for later callers.
          __preparedStmtOfUpdateRoom.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes one room row by id. Like the other shared statements, it binds, runs in its own
  // transaction and releases the statement in finally.
  @Override
  public Object deleteRoom(final int roomId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoom.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, roomId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRoom.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRoomBlock(final int roomId, final boolean isBlocked,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomBlock.acquire();
        int _argIndex = 1;
        // Converts the Boolean to 1 or 0 to match how the insert adapter stores isBlocked.
        final int _tmp = isBlocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, roomId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRoomBlock.release(_stmt);
        }
      }
    }, continuation);
  }

  // syncState arrives as a raw int, not the enum, so the caller must pass the same number
  // syncStateToInt stores, or the row would stop matching the state queries.
  @Override
  public Object updateMessageSyncState(final int id, final String tempId, final int syncState,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageSyncState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 3;
        if (tempId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tempId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageSyncState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes by the id and tempId pair, so a row with the same id but another tempId stays.
  @Override
  public Object removeLocalMessage(final int id, final String tempId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLocalMessage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        if (tempId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tempId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveLocalMessage.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes one attachment matched on both id and localId, in its own transaction, and ignores how
  // many rows went.
  @Override
  public Object deleteAttachment(final int id, final String localId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttachment.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        if (localId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttachment.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets a raw int syncState on the attachment matched by id and localId. The number must be one
  // syncStateToInt produces, or the state queries below will not find the row.
  @Override
  public Object updateAttachmentState(final int id, final String localId, final int syncState,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 3;
        if (localId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAttachmentState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Applies a raw syncState to every attachment with this url. A null url binds NULL and matches
  // nothing.
  @Override
  public Object updateAttachmentSyncState(final String url, final int syncState,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentSyncState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 2;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAttachmentSyncState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes state and progress in one statement, so a reader never sees the new state paired with
  // the old progress.
  @Override
  public Object updateAttachmentSyncState(final String url, final int syncState, final int progress,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentSyncState_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 3;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAttachmentSyncState_1.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds the paged chat list: rooms that have a last message or are groups, newest createdAt
  // first, with the larger id first when createdAt is equal. Each room comes paired with its
  // members and their users.
  @Override
  public DataSource.Factory<Integer, RoomWithMembers> getPagedChats() {
    // A room passes when lastMessageId is nonzero, when lastMessageTempId differs from the empty
    // string, or when isGroup is set. A NULL lastMessageTempId makes only that middle test
    // unknown, so such a room then depends on the other two.
    final String _sql = "SELECT * FROM Room WHERE (lastMessageId != 0 OR lastMessageTempId != '' OR isGroup) ORDER BY createdAt DESC, id DESC";
    // Acquired once per factory, so every DataSource the factory creates after an invalidation
    // reuses this same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, RoomWithMembers>() {
      @Override
      public LimitOffsetDataSource<RoomWithMembers> create() {
        // Watches User, RoomMembers and Room, so a change in any of the three invalidates the
        // loaded pages. The page is read outside a transaction, and the observer is registered at
        // once.
        return new LimitOffsetDataSource<RoomWithMembers>(__db, _statement, false, true , "User", "RoomMembers", "Room") {
          @Override
          protected List<RoomWithMembers> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page, so the order of the SELECT *
            // columns does not matter, while a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isGroup");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final int _cursorIndexOfCntNewMessages = CursorUtil.getColumnIndexOrThrow(cursor, "cntNewMessages");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageId");
            final int _cursorIndexOfLastMessageTempId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageTempId");
            final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageText");
            final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageCreatedAt");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            // Maps each room id, as a Long, to the member list its RoomWithMembers will hold. A
            // room id repeated within the page shares one list.
            final HashMap<Long, ArrayList<RoomMemberWithUser>> _collectionMembers = new HashMap<Long, ArrayList<RoomMemberWithUser>>();
            // The first pass only collects keys, so members are fetched with one batched query per
            // page instead of one query per room.
            while (cursor.moveToNext()) {
              final Long _tmpKey = cursor.getLong(_cursorIndexOfId);
              ArrayList<RoomMemberWithUser> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
              if (_tmpMembersCollection == null) {
                _tmpMembersCollection = new ArrayList<RoomMemberWithUser>();
                _collectionMembers.put(_tmpKey, _tmpMembersCollection);
              }
            }
            // Rewinds to before the first row. Without it the second moveToNext loop would start
            // past the end and the page would come back empty.
            cursor.moveToPosition(-1);
            // Fills the lists in place, with one IN query over RoomMembers and then one over User
            // for every member id found.
            __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(_collectionMembers);
            // Sized to the cursor's row count, which LimitOffsetDataSource has already cut to the
            // requested page.
            final List<RoomWithMembers> _res = new ArrayList<RoomWithMembers>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RoomWithMembers _item;
              final RoomEntity _tmpRoomEntity;
              // A room object is built unless every column of the row is NULL; in that case the
              // item carries a null room next to its member list.
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfIsGroup) && cursor.isNull(_cursorIndexOfIsBlocked) && cursor.isNull(_cursorIndexOfCntNewMessages) && cursor.isNull(_cursorIndexOfLastMessageId) && cursor.isNull(_cursorIndexOfLastMessageTempId) && cursor.isNull(_cursorIndexOfLastMessageText) && cursor.isNull(_cursorIndexOfLastMessageCreatedAt) && cursor.isNull(_cursorIndexOfAvatar))) {
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                final boolean _tmpIsGroup;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsGroup);
                _tmpIsGroup = _tmp != 0;
                final boolean _tmpIsBlocked;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsBlocked);
                _tmpIsBlocked = _tmp_1 != 0;
                final int _tmpCntNewMessages;
                _tmpCntNewMessages = cursor.getInt(_cursorIndexOfCntNewMessages);
                final int _tmpLastMessageId;
                _tmpLastMessageId = cursor.getInt(_cursorIndexOfLastMessageId);
                final String _tmpLastMessageTempId;
                if (cursor.isNull(_cursorIndexOfLastMessageTempId)) {
                  _tmpLastMessageTempId = null;
                } else {
                  _tmpLastMessageTempId = cursor.getString(_cursorIndexOfLastMessageTempId);
                }
                final String _tmpLastMessageText;
                if (cursor.isNull(_cursorIndexOfLastMessageText)) {
                  _tmpLastMessageText = null;
                } else {
                  _tmpLastMessageText = cursor.getString(_cursorIndexOfLastMessageText);
                }
                final long _tmpLastMessageCreatedAt;
                _tmpLastMessageCreatedAt = cursor.getLong(_cursorIndexOfLastMessageCreatedAt);
                final String _tmpAvatar;
                if (cursor.isNull(_cursorIndexOfAvatar)) {
                  _tmpAvatar = null;
                } else {
                  _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
                }
                _tmpRoomEntity = new RoomEntity(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpIsGroup,_tmpIsBlocked,_tmpCntNewMessages,_tmpLastMessageId,_tmpLastMessageTempId,_tmpLastMessageText,_tmpLastMessageCreatedAt,_tmpAvatar);
              }  else  {
                _tmpRoomEntity = null;
              }
              ArrayList<RoomMemberWithUser> _tmpMembersCollection_1 = null;
              // The id is read again as the map key. A key missing from the map falls back to a
              // fresh empty list, so the item never holds a null member list.
              final Long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
              _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
              if (_tmpMembersCollection_1 == null) {
                _tmpMembersCollection_1 = new ArrayList<RoomMemberWithUser>();
              }
              _item = new RoomWithMembers(_tmpRoomEntity,_tmpMembersCollection_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // Gives the same list, narrowed by search, which is bound unchanged to both LIKE placeholders.
  // The caller supplies any % wildcards: "abc" matches only a title or last text equal to it,
  // ignoring ASCII case, while "%abc%" matches any that contain it. A null search matches no room.
  @Override
  public DataSource.Factory<Integer, RoomWithMembers> getPagedChats(final String search) {
    final String _sql = "SELECT * FROM Room WHERE (lastMessageId != 0 OR lastMessageTempId != '' OR isGroup) AND (title LIKE ? OR lastMessageText LIKE ?) ORDER BY createdAt DESC, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value is bound twice, once for title and once for lastMessageText, because the SQL
    // has two separate placeholders.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    return new DataSource.Factory<Integer, RoomWithMembers>() {
      @Override
      public LimitOffsetDataSource<RoomWithMembers> create() {
        // The search results watch the same three tables, so a renamed member or a changed user
        // photo also reloads them.
        return new LimitOffsetDataSource<RoomWithMembers>(__db, _statement, false, true , "User", "RoomMembers", "Room") {
          @Override
          protected List<RoomWithMembers> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isGroup");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            final int _cursorIndexOfCntNewMessages = CursorUtil.getColumnIndexOrThrow(cursor, "cntNewMessages");
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageId");
            final int _cursorIndexOfLastMessageTempId = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageTempId");
            final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageText");
            final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageCreatedAt");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            final HashMap<Long, ArrayList<RoomMemberWithUser>> _collectionMembers = new HashMap<Long, ArrayList<RoomMemberWithUser>>();
            while (cursor.moveToNext()) {
              final Long _tmpKey = cursor.getLong(_cursorIndexOfId);
              ArrayList<RoomMemberWithUser> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
              if (_tmpMembersCollection == null) {
                _tmpMembersCollection = new ArrayList<RoomMemberWithUser>();
                _collectionMembers.put(_tmpKey, _tmpMembersCollection);
              }
            }
            cursor.moveToPosition(-1);
            __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(_collectionMembers);
            final List<RoomWithMembers> _res = new ArrayList<RoomWithMembers>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RoomWithMembers _item;
              final RoomEntity _tmpRoomEntity;
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfIsGroup) && cursor.isNull(_cursorIndexOfIsBlocked) && cursor.isNull(_cursorIndexOfCntNewMessages) && cursor.isNull(_cursorIndexOfLastMessageId) && cursor.isNull(_cursorIndexOfLastMessageTempId) && cursor.isNull(_cursorIndexOfLastMessageText) && cursor.isNull(_cursorIndexOfLastMessageCreatedAt) && cursor.isNull(_cursorIndexOfAvatar))) {
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                final boolean _tmpIsGroup;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsGroup);
                _tmpIsGroup = _tmp != 0;
                final boolean _tmpIsBlocked;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsBlocked);
                _tmpIsBlocked = _tmp_1 != 0;
                final int _tmpCntNewMessages;
                _tmpCntNewMessages = cursor.getInt(_cursorIndexOfCntNewMessages);
                final int _tmpLastMessageId;
                _tmpLastMessageId = cursor.getInt(_cursorIndexOfLastMessageId);
                final String _tmpLastMessageTempId;
                if (cursor.isNull(_cursorIndexOfLastMessageTempId)) {
                  _tmpLastMessageTempId = null;
                } else {
                  _tmpLastMessageTempId = cursor.getString(_cursorIndexOfLastMessageTempId);
                }
                final String _tmpLastMessageText;
                if (cursor.isNull(_cursorIndexOfLastMessageText)) {
                  _tmpLastMessageText = null;
                } else {
                  _tmpLastMessageText = cursor.getString(_cursorIndexOfLastMessageText);
                }
                final long _tmpLastMessageCreatedAt;
                _tmpLastMessageCreatedAt = cursor.getLong(_cursorIndexOfLastMessageCreatedAt);
                final String _tmpAvatar;
                if (cursor.isNull(_cursorIndexOfAvatar)) {
                  _tmpAvatar = null;
                } else {
                  _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
                }
                _tmpRoomEntity = new RoomEntity(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpIsGroup,_tmpIsBlocked,_tmpCntNewMessages,_tmpLastMessageId,_tmpLastMessageTempId,_tmpLastMessageText,_tmpLastMessageCreatedAt,_tmpAvatar);
              }  else  {
                _tmpRoomEntity = null;
              }
              ArrayList<RoomMemberWithUser> _tmpMembersCollection_1 = null;
              final Long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
              _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
              if (_tmpMembersCollection_1 == null) {
                _tmpMembersCollection_1 = new ArrayList<RoomMemberWithUser>();
              }
              _item = new RoomWithMembers(_tmpRoomEntity,_tmpMembersCollection_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // Blocking single-room read on the caller's thread. It returns the room with its members and
  // their users, or null when no row has that id.
  @Override
  public RoomWithMembers getRoomSync(final int roomId) {
    final String _sql = "SELECT * FROM Room WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    // Throws if called from a thread that is inside a suspending transaction's context, where a
    // blocking query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final int _cursorIndexOfCntNewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "cntNewMessages");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfLastMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTempId");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageCreatedAt");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final HashMap<Long, ArrayList<RoomMemberWithUser>> _collectionMembers = new HashMap<Long, ArrayList<RoomMemberWithUser>>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<RoomMemberWithUser> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
        if (_tmpMembersCollection == null) {
          _tmpMembersCollection = new ArrayList<RoomMemberWithUser>();
          _collectionMembers.put(_tmpKey, _tmpMembersCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Members are loaded before the result row is read. With no matching room the map is empty,
      // and the fetch returns at once without querying.
      __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(_collectionMembers);
      final RoomWithMembers _result;
      // Only the first row is used, and an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final RoomEntity _tmpRoomEntity;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfCntNewMessages) && _cursor.isNull(_cursorIndexOfLastMessageId) && _cursor.isNull(_cursorIndexOfLastMessageTempId) && _cursor.isNull(_cursorIndexOfLastMessageText) && _cursor.isNull(_cursorIndexOfLastMessageCreatedAt) && _cursor.isNull(_cursorIndexOfAvatar))) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final boolean _tmpIsGroup;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
          _tmpIsGroup = _tmp != 0;
          final boolean _tmpIsBlocked;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
          _tmpIsBlocked = _tmp_1 != 0;
          final int _tmpCntNewMessages;
          _tmpCntNewMessages = _cursor.getInt(_cursorIndexOfCntNewMessages);
          final int _tmpLastMessageId;
          _tmpLastMessageId = _cursor.getInt(_cursorIndexOfLastMessageId);
          final String _tmpLastMessageTempId;
          if (_cursor.isNull(_cursorIndexOfLastMessageTempId)) {
            _tmpLastMessageTempId = null;
          } else {
            _tmpLastMessageTempId = _cursor.getString(_cursorIndexOfLastMessageTempId);
          }
          final String _tmpLastMessageText;
          if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
            _tmpLastMessageText = null;
          } else {
            _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
          }
          final long _tmpLastMessageCreatedAt;
          _tmpLastMessageCreatedAt = _cursor.getLong(_cursorIndexOfLastMessageCreatedAt);
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          _tmpRoomEntity = new RoomEntity(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpIsGroup,_tmpIsBlocked,_tmpCntNewMessages,_tmpLastMessageId,_tmpLastMessageTempId,_tmpLastMessageText,_tmpLastMessageCreatedAt,_tmpAvatar);
        }  else  {
          _tmpRoomEntity = null;
        }
        ArrayList<RoomMemberWithUser> _tmpMembersCollection_1 = null;
        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
        if (_tmpMembersCollection_1 == null) {
          _tmpMembersCollection_1 = new ArrayList<RoomMemberWithUser>();
        }
        _result = new RoomWithMembers(_tmpRoomEntity,_tmpMembersCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are both released in finally, so a failing column lookup
      // leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of the single-room read. While the LiveData is active, the query reruns on
  // Room's background executor whenever User, RoomMembers or Room changes, and it emits null once
  // the room is gone.
  @Override
  public LiveData<RoomWithMembers> getRoom(final int roomId) {
    final String _sql = "SELECT * FROM Room WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    // inTransaction is false, so the room row, its members and their users come from separate
    // queries and are not read under one snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User","RoomMembers","Room"}, false, new Callable<RoomWithMembers>() {
      @Override
      public RoomWithMembers call() throws Exception {
        // Unlike getRoomSync, the statement is not released after each run, because every
        // invalidation reruns this Callable with the same statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfCntNewMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "cntNewMessages");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfLastMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTempId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageCreatedAt");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final HashMap<Long, ArrayList<RoomMemberWithUser>> _collectionMembers = new HashMap<Long, ArrayList<RoomMemberWithUser>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<RoomMemberWithUser> _tmpMembersCollection = _collectionMembers.get(_tmpKey);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<RoomMemberWithUser>();
              _collectionMembers.put(_tmpKey, _tmpMembersCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(_collectionMembers);
          final RoomWithMembers _result;
          if(_cursor.moveToFirst()) {
            final RoomEntity _tmpRoomEntity;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfCntNewMessages) && _cursor.isNull(_cursorIndexOfLastMessageId) && _cursor.isNull(_cursorIndexOfLastMessageTempId) && _cursor.isNull(_cursorIndexOfLastMessageText) && _cursor.isNull(_cursorIndexOfLastMessageCreatedAt) && _cursor.isNull(_cursorIndexOfAvatar))) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final boolean _tmpIsGroup;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIsGroup = _tmp != 0;
              final boolean _tmpIsBlocked;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
              _tmpIsBlocked = _tmp_1 != 0;
              final int _tmpCntNewMessages;
              _tmpCntNewMessages = _cursor.getInt(_cursorIndexOfCntNewMessages);
              final int _tmpLastMessageId;
              _tmpLastMessageId = _cursor.getInt(_cursorIndexOfLastMessageId);
              final String _tmpLastMessageTempId;
              if (_cursor.isNull(_cursorIndexOfLastMessageTempId)) {
                _tmpLastMessageTempId = null;
              } else {
                _tmpLastMessageTempId = _cursor.getString(_cursorIndexOfLastMessageTempId);
              }
              final String _tmpLastMessageText;
              if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
                _tmpLastMessageText = null;
              } else {
                _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
              }
              final long _tmpLastMessageCreatedAt;
              _tmpLastMessageCreatedAt = _cursor.getLong(_cursorIndexOfLastMessageCreatedAt);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              _tmpRoomEntity = new RoomEntity(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpIsGroup,_tmpIsBlocked,_tmpCntNewMessages,_tmpLastMessageId,_tmpLastMessageTempId,_tmpLastMessageText,_tmpLastMessageCreatedAt,_tmpAvatar);
            }  else  {
              _tmpRoomEntity = null;
            }
            ArrayList<RoomMemberWithUser> _tmpMembersCollection_1 = null;
            final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_1);
            if (_tmpMembersCollection_1 == null) {
              _tmpMembersCollection_1 = new ArrayList<RoomMemberWithUser>();
            }
            _result = new RoomWithMembers(_tmpRoomEntity,_tmpMembersCollection_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is handed back only when the Callable is garbage collected, because the
      // LiveData may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the paged messages of one room, newest first, with the larger id first when createdAt
  // is equal. Only Message is watched, so attachment changes do not reload these pages.
  @Override
  public DataSource.Factory<Integer, MessageEntity> getPagedMessages(final int chatId) {
    final String _sql = "SELECT * FROM Message WHERE roomId = ? ORDER BY createdAt DESC, id DESC";
    // Acquired and bound to chatId once. Every DataSource the factory builds after an invalidation
    // runs this same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return new DataSource.Factory<Integer, MessageEntity>() {
      @Override
      public LimitOffsetDataSource<MessageEntity> create() {
        return new LimitOffsetDataSource<MessageEntity>(__db, _statement, false, true , "Message") {
          @Override
          protected List<MessageEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(cursor, "tempId");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(cursor, "sended");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
            // Each row becomes a MessageEntity. sended reads as true for any nonzero value, and
            // the converter turns the stored int back into the enum.
            final List<MessageEntity> _res = new ArrayList<MessageEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MessageEntity _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpTempId;
              if (cursor.isNull(_cursorIndexOfTempId)) {
                _tmpTempId = null;
              } else {
                _tmpTempId = cursor.getString(_cursorIndexOfTempId);
              }
              final int _tmpRoomId;
              _tmpRoomId = cursor.getInt(_cursorIndexOfRoomId);
              final int _tmpUserId;
              _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
              final String _tmpMessage;
              if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              }
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              final boolean _tmpSended;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfSended);
              _tmpSended = _tmp != 0;
              final MessageSyncState _tmpSyncState;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfSyncState);
              _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
              _item = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // Suspend lookup of messages by id and tempId, returned as a list that is empty when nothing
  // matches. A null tempId always gives an empty list, because tempId = NULL never holds.
  @Override
  public Object getMessage(final int id, final String tempId,
      final Continuation<? super List<MessageEntity>> continuation) {
    final String _sql = "SELECT * FROM Message WHERE id = ? AND tempId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (tempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tempId);
    }
    // The signal lets cancelling the calling coroutine cancel the query that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so this read runs on Room's query dispatcher, not the transaction
    // dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(_cursor, "sended");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
            }
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpSended;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSended);
            _tmpSended = _tmp != 0;
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            _item = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the newest message of the room, at or before createdAt, among rows whose syncState is
  // 1, or null. For example, with such messages at createdAt 100, 200 and 300, passing 250 returns
  // the one at 200 and passing 50 returns null; equal createdAt values go to the larger id.
  @Override
  public Object getFirstRemoteMessage(final int roomId, final long createdAt,
      final Continuation<? super MessageEntity> continuation) {
    final String _sql = " \n"
            + "        SELECT * \n"
            + "        FROM Message\n"
            + "        WHERE createdAt <= ?\n"
            + "        AND roomId = ?\n"
            + "        AND syncState = 1\n"
            + "        ORDER BY createdAt DESC, id DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // createdAt binds first and roomId second, following the placeholder order in the SQL rather
    // than the order of the method's parameters.
    _statement.bindLong(_argIndex, createdAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roomId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(_cursor, "sended");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final MessageEntity _result;
          // LIMIT 1 leaves at most one row, so only the first is read, and an empty result gives
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
            }
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpSended;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSended);
            _tmpSended = _tmp != 0;
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            _result = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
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

  // Without a time bound: returns the newest syncState 1 message of the room, or null when the
  // room has none in that state.
  @Override
  public Object getFirstRemoteMessage(final int roomId,
      final Continuation<? super MessageEntity> continuation) {
    final String _sql = " \n"
            + "        SELECT * \n"
            + "        FROM Message\n"
            + "        WHERE roomId = ?\n"
            + "        AND syncState = 1\n"
            + "        ORDER BY createdAt DESC, id DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(_cursor, "sended");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
            }
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpSended;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSended);
            _tmpSended = _tmp != 0;
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            _result = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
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

  // Mirror of getFirstRemoteMessage: returns the oldest syncState 1 message at or after createdAt,
  // with ties going to the smaller id. For example, with such messages at 100, 200 and 300,
  // passing 250 returns the one at 300 and passing 350 returns null.
  @Override
  public Object getLastRemoteMessage(final int roomId, final long createdAt,
      final Continuation<? super MessageEntity> continuation) {
    final String _sql = " \n"
            + "        SELECT * \n"
            + "        FROM Message\n"
            + "        WHERE createdAt >= ?\n"
            + "        AND roomId = ?\n"
            + "        AND syncState = 1\n"
            + "        ORDER BY createdAt ASC, id ASC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roomId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(_cursor, "sended");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final MessageEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
            }
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpSended;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSended);
            _tmpSended = _tmp != 0;
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            _result = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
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

  // Blocking read, on the calling thread, of the room's newest message in any syncState, or null
  // for a room without messages.
  @Override
  public MessageEntity getLastMessageForRoom(final int roomId) {
    // Ordered only by createdAt, so when two messages share the newest createdAt, SQLite decides
    // which one comes back.
    final String _sql = "SELECT * FROM Message WHERE roomId = ? ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(_cursor, "sended");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final MessageEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
        }
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final boolean _tmpSended;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSended);
        _tmpSended = _tmp != 0;
        final MessageSyncState _tmpSyncState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
        _result = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every attachment of one message, matched on both messageId and messageTempId.
  // The list is empty when nothing matches, and always empty for a null messageTempId.
  @Override
  public List<AttachmentEntity> getMessageAttachments(final int messageId,
      final String messageTempId) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM Attachments\n"
            + "        WHERE messageId = ? AND messageTempId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    if (messageTempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageTempId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTempId");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfScreenshots = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshots");
      final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCodec");
      final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCodec");
      final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSize");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // Each row fills all 17 constructor arguments in column order. Text columns are null-checked
      // first, while numeric columns are read directly.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final String _tmpMessageTempId;
        if (_cursor.isNull(_cursorIndexOfMessageTempId)) {
          _tmpMessageTempId = null;
        } else {
          _tmpMessageTempId = _cursor.getString(_cursorIndexOfMessageTempId);
        }
        final String _tmpMime;
        if (_cursor.isNull(_cursorIndexOfMime)) {
          _tmpMime = null;
        } else {
          _tmpMime = _cursor.getString(_cursorIndexOfMime);
        }
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final double _tmpDuration;
        // duration is read as a double, and size and progress as ints, matching the bind calls of
        // the insert adapter.
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final List<String> _tmpScreenshots;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfScreenshots)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfScreenshots);
        }
        // The screenshots text, or null, goes back through the converter to rebuild the list.
        _tmpScreenshots = __stringListTypeConverter.fromString(_tmp);
        final String _tmpAudioCodec;
        if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
          _tmpAudioCodec = null;
        } else {
          _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
        }
        final String _tmpVideoCodec;
        if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
          _tmpVideoCodec = null;
        } else {
          _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
        }
        final String _tmpPictureSize;
        if (_cursor.isNull(_cursorIndexOfPictureSize)) {
          _tmpPictureSize = null;
        } else {
          _tmpPictureSize = _cursor.getString(_cursorIndexOfPictureSize);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final MessageSyncState _tmpSyncState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
        _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item = new AttachmentEntity(_tmpId,_tmpLocalId,_tmpMessageId,_tmpMessageTempId,_tmpMime,_tmpSize,_tmpUrl,_tmpWidth,_tmpHeight,_tmpDuration,_tmpScreenshots,_tmpAudioCodec,_tmpVideoCodec,_tmpPictureSize,_tmpCreatedAt,_tmpSyncState,_tmpProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the oldest attachment, by createdAt, whose syncState equals the given int, or null
  // when there is none. Attachments sharing that createdAt have no further ordering.
  @Override
  public Object getAttachmentsSyncState(final int syncState,
      final Continuation<? super AttachmentEntity> continuation) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM Attachments\n"
            + "        WHERE syncState = ?\n"
            + "        ORDER BY createdAt ASC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AttachmentEntity>() {
      @Override
      public AttachmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTempId");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScreenshots = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshots");
          final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCodec");
          final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCodec");
          final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final AttachmentEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpMessageTempId;
            if (_cursor.isNull(_cursorIndexOfMessageTempId)) {
              _tmpMessageTempId = null;
            } else {
              _tmpMessageTempId = _cursor.getString(_cursorIndexOfMessageTempId);
            }
            final String _tmpMime;
            if (_cursor.isNull(_cursorIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final double _tmpDuration;
            _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            final List<String> _tmpScreenshots;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScreenshots)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScreenshots);
            }
            _tmpScreenshots = __stringListTypeConverter.fromString(_tmp);
            final String _tmpAudioCodec;
            if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
              _tmpAudioCodec = null;
            } else {
              _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
            }
            final String _tmpVideoCodec;
            if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
              _tmpVideoCodec = null;
            } else {
              _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
            }
            final String _tmpPictureSize;
            if (_cursor.isNull(_cursorIndexOfPictureSize)) {
              _tmpPictureSize = null;
            } else {
              _tmpPictureSize = _cursor.getString(_cursorIndexOfPictureSize);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _result = new AttachmentEntity(_tmpId,_tmpLocalId,_tmpMessageId,_tmpMessageTempId,_tmpMime,_tmpSize,_tmpUrl,_tmpWidth,_tmpHeight,_tmpDuration,_tmpScreenshots,_tmpAudioCodec,_tmpVideoCodec,_tmpPictureSize,_tmpCreatedAt,_tmpSyncState,_tmpProgress);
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

  // Returns the attachments of one message whose syncState differs from the given int. The match
  // still needs both messageId and messageTempId, so a null messageTempId yields an empty list.
  @Override
  public Object getMessageAttachmentsSyncStateNot(final int messageId, final String messageTempId,
      final int syncState, final Continuation<? super List<AttachmentEntity>> continuation) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM Attachments\n"
            + "        WHERE messageId = ? AND messageTempId = ? AND syncState != ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    if (messageTempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageTempId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, syncState);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AttachmentEntity>>() {
      @Override
      public List<AttachmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTempId");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScreenshots = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshots");
          final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCodec");
          final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCodec");
          final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttachmentEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpMessageTempId;
            if (_cursor.isNull(_cursorIndexOfMessageTempId)) {
              _tmpMessageTempId = null;
            } else {
              _tmpMessageTempId = _cursor.getString(_cursorIndexOfMessageTempId);
            }
            final String _tmpMime;
            if (_cursor.isNull(_cursorIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final double _tmpDuration;
            _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            final List<String> _tmpScreenshots;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScreenshots)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScreenshots);
            }
            _tmpScreenshots = __stringListTypeConverter.fromString(_tmp);
            final String _tmpAudioCodec;
            if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
              _tmpAudioCodec = null;
            } else {
              _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
            }
            final String _tmpVideoCodec;
            if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
              _tmpVideoCodec = null;
            } else {
              _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
            }
            final String _tmpPictureSize;
            if (_cursor.isNull(_cursorIndexOfPictureSize)) {
              _tmpPictureSize = null;
            } else {
              _tmpPictureSize = _cursor.getString(_cursorIndexOfPictureSize);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new AttachmentEntity(_tmpId,_tmpLocalId,_tmpMessageId,_tmpMessageTempId,_tmpMime,_tmpSize,_tmpUrl,_tmpWidth,_tmpHeight,_tmpDuration,_tmpScreenshots,_tmpAudioCodec,_tmpVideoCodec,_tmpPictureSize,_tmpCreatedAt,_tmpSyncState,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Complement of the query above: returns the attachments of the same message whose syncState
  // equals the given int.
  @Override
  public Object getMessageAttachmentsSyncState(final int messageId, final String messageTempId,
      final int syncState, final Continuation<? super List<AttachmentEntity>> continuation) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM Attachments\n"
            + "        WHERE messageId = ? AND messageTempId = ? AND syncState = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    if (messageTempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageTempId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, syncState);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AttachmentEntity>>() {
      @Override
      public List<AttachmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTempId");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScreenshots = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshots");
          final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCodec");
          final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCodec");
          final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttachmentEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpMessageTempId;
            if (_cursor.isNull(_cursorIndexOfMessageTempId)) {
              _tmpMessageTempId = null;
            } else {
              _tmpMessageTempId = _cursor.getString(_cursorIndexOfMessageTempId);
            }
            final String _tmpMime;
            if (_cursor.isNull(_cursorIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final double _tmpDuration;
            _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            final List<String> _tmpScreenshots;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScreenshots)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScreenshots);
            }
            _tmpScreenshots = __stringListTypeConverter.fromString(_tmp);
            final String _tmpAudioCodec;
            if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
              _tmpAudioCodec = null;
            } else {
              _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
            }
            final String _tmpVideoCodec;
            if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
              _tmpVideoCodec = null;
            } else {
              _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
            }
            final String _tmpPictureSize;
            if (_cursor.isNull(_cursorIndexOfPictureSize)) {
              _tmpPictureSize = null;
            } else {
              _tmpPictureSize = _cursor.getString(_cursorIndexOfPictureSize);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new AttachmentEntity(_tmpId,_tmpLocalId,_tmpMessageId,_tmpMessageTempId,_tmpMime,_tmpSize,_tmpUrl,_tmpWidth,_tmpHeight,_tmpDuration,_tmpScreenshots,_tmpAudioCodec,_tmpVideoCodec,_tmpPictureSize,_tmpCreatedAt,_tmpSyncState,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every message in the given syncState across all rooms, oldest first with the smaller
  // id first on ties, so a caller walking the list handles them in creation order.
  @Override
  public Object getMessagesSyncState(final int syncState,
      final Continuation<? super List<MessageEntity>> continuation) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM Message\n"
            + "        WHERE syncState = ?\n"
            + "        ORDER BY createdAt ASC, id ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSended = CursorUtil.getColumnIndexOrThrow(_cursor, "sended");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
            }
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpSended;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSended);
            _tmpSended = _tmp != 0;
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            _item = new MessageEntity(_tmpId,_tmpTempId,_tmpRoomId,_tmpUserId,_tmpMessage,_tmpType,_tmpCreatedAt,_tmpSended,_tmpSyncState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one attachment by id and localId, or null. LIMIT 1 keeps only the first match, and a
  // null localId matches nothing.
  @Override
  public Object getAttachment(final int id, final String localId,
      final Continuation<? super AttachmentEntity> continuation) {
    final String _sql = "SELECT * FROM Attachments WHERE id = ? AND localId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (localId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AttachmentEntity>() {
      @Override
      public AttachmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessageTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTempId");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfScreenshots = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshots");
          final int _cursorIndexOfAudioCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCodec");
          final int _cursorIndexOfVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCodec");
          final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSize");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final AttachmentEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpMessageTempId;
            if (_cursor.isNull(_cursorIndexOfMessageTempId)) {
              _tmpMessageTempId = null;
            } else {
              _tmpMessageTempId = _cursor.getString(_cursorIndexOfMessageTempId);
            }
            final String _tmpMime;
            if (_cursor.isNull(_cursorIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final double _tmpDuration;
            _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            final List<String> _tmpScreenshots;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScreenshots)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScreenshots);
            }
            _tmpScreenshots = __stringListTypeConverter.fromString(_tmp);
            final String _tmpAudioCodec;
            if (_cursor.isNull(_cursorIndexOfAudioCodec)) {
              _tmpAudioCodec = null;
            } else {
              _tmpAudioCodec = _cursor.getString(_cursorIndexOfAudioCodec);
            }
            final String _tmpVideoCodec;
            if (_cursor.isNull(_cursorIndexOfVideoCodec)) {
              _tmpVideoCodec = null;
            } else {
              _tmpVideoCodec = _cursor.getString(_cursorIndexOfVideoCodec);
            }
            final String _tmpPictureSize;
            if (_cursor.isNull(_cursorIndexOfPictureSize)) {
              _tmpPictureSize = null;
            } else {
              _tmpPictureSize = _cursor.getString(_cursorIndexOfPictureSize);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final MessageSyncState _tmpSyncState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncState);
            _tmpSyncState = __messageSyncStateTypeConverter.intToSyncState(_tmp_1);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _result = new AttachmentEntity(_tmpId,_tmpLocalId,_tmpMessageId,_tmpMessageTempId,_tmpMime,_tmpSize,_tmpUrl,_tmpWidth,_tmpHeight,_tmpDuration,_tmpScreenshots,_tmpAudioCodec,_tmpVideoCodec,_tmpPictureSize,_tmpCreatedAt,_tmpSyncState,_tmpProgress);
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

  // Deletes every room whose id is not in roomIds. An empty list gives NOT IN (), which SQLite
  // accepts and treats as true for every row, so all rooms are deleted. Each id takes one
  // placeholder, so the list must fit within SQLite's bind-parameter limit.
  @Override
  public Object deleteOldRooms(final List<Integer> roomIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call, because the number of placeholders follows the list size
        // and so cannot live in a shared statement.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Room WHERE id NOT IN (");
        final int _inputSize = roomIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly from the database for this call only, instead of being lent out by a
        // SharedSQLiteStatement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : roomIds) {
          // A null element binds NULL. In NOT IN, a NULL makes the test unknown for every id that
          // is not in the list, so no room is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The transaction opens only after all ids are bound, and it covers just the single
        // DELETE.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the membership rows of the listed rooms only. An empty list gives IN (), which is true
  // for no row, so nothing is deleted; a null element matches nothing.
  @Override
  public Object clearRoomMembers(final List<Integer> roomIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM RoomMembers WHERE roomId IN (");
        final int _inputSize = roomIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : roomIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No converter has to be supplied from outside, because both converters used here are created as
  // fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills a map from user id to UserEntity. Keys come in with null values and leave holding the
  // user found for them; an id with no User row keeps null.
  private void __fetchRelationshipUserAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatUserEntity(
      final HashMap<Long, UserEntity> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // An empty key set returns at once, without building or running a query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Above Room's limit of 999 bind parameters, the keys are split into batches; 2500 ids, for
      // example, go as 999, 999 and 502, each filled by a recursive call on a fresh map.
      HashMap<Long, UserEntity> _tmpInnerMap = new HashMap<Long, UserEntity>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for(Long _mapKey : __mapKeySet) {
        // Keys enter the batch map with null values, the same shape the caller passes in.
        _tmpInnerMap.put(_mapKey, null);
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipUserAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatUserEntity(_tmpInnerMap);
          // Copies the users found back into _map. Every key written already exists there, so the
          // map's structure does not change and the key-set loop in progress keeps running.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, UserEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last, partial batch is fetched after the loop, unless the key count was an exact
      // multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipUserAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatUserEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One IN clause with one placeholder per key. There are at most 999 keys here, thanks to the
    // split above.
    _stringBuilder.append("SELECT `id`,`fullName`,`photo`,`photoThumb` FROM `User` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
      // Without an id column in the cursor there is nothing to key rows on, so the map is left as
      // it came in.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the explicit column list of the SELECT, so no name lookup is needed.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfFullName = 1;
      final int _cursorIndexOfPhoto = 2;
      final int _cursorIndexOfPhotoThumb = 3;
      while(_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Users are stored only under keys the map already holds, so the map never grows here.
        if (_map.containsKey(_tmpKey)) {
          final UserEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpFullName;
          if (_cursor.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null;
          } else {
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          }
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          final String _tmpPhotoThumb;
          if (_cursor.isNull(_cursorIndexOfPhotoThumb)) {
            _tmpPhotoThumb = null;
          } else {
            _tmpPhotoThumb = _cursor.getString(_cursorIndexOfPhotoThumb);
          }
          _item_1 = new UserEntity(_tmpId,_tmpFullName,_tmpPhoto,_tmpPhotoThumb);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each room's member list in place. It reads the RoomMembers rows of every keyed room,
  // loads their users through the user fetch, and appends one RoomMemberWithUser per membership
  // row.
  private void __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(
      final HashMap<Long, ArrayList<RoomMemberWithUser>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<RoomMemberWithUser>> _tmpInnerMap = new HashMap<Long, ArrayList<RoomMemberWithUser>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for(Long _mapKey : __mapKeySet) {
        // Each batch map holds the caller's own list objects, so the recursive call fills them
        // directly and, unlike the user fetch, nothing needs copying back.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<RoomMemberWithUser>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipRoomMembersAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatRoomMemberWithUser(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so they are read below at fixed positions 0 to 3.
    _stringBuilder.append("SELECT `roomId`,`userId`,`cntNewMessages`,`isStaff` FROM `RoomMembers` WHERE `roomId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The cursor is walked twice, first for user ids and then for the members themselves.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roomId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRoomId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfCntNewMessages = 2;
      final int _cursorIndexOfIsStaff = 3;
      // The first pass collects each member's user id. The map keeps one key per distinct user,
      // even when a user sits in several rooms.
      final HashMap<Long, UserEntity> _collectionUser = new HashMap<Long, UserEntity>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
        _collectionUser.put(_tmpKey, null);
      }
      // Rewinds so that the second pass starts again at the first membership row.
      _cursor.moveToPosition(-1);
      // One batched User query covers all members of all keyed rooms.
      __fetchRelationshipUserAsrwAfrikastreamAfrikastreamRepositoryDatabaseModelChatUserEntity(_collectionUser);
      while(_cursor.moveToNext()) {
        final Long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // The member goes into the list held under its roomId, and a roomId with no list in this
        // map is skipped.
        ArrayList<RoomMemberWithUser> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final RoomMemberWithUser _item_1;
          final RoomMemberEntity _tmpRoomMember;
          // A RoomMemberEntity is built unless all four columns of the row are NULL.
          if (! (_cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCntNewMessages) && _cursor.isNull(_cursorIndexOfIsStaff))) {
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpCntNewMessages;
            _tmpCntNewMessages = _cursor.getInt(_cursorIndexOfCntNewMessages);
            final boolean _tmpIsStaff;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStaff);
            _tmpIsStaff = _tmp != 0;
            _tmpRoomMember = new RoomMemberEntity(_tmpRoomId,_tmpUserId,_tmpCntNewMessages,_tmpIsStaff);
          }  else  {
            _tmpRoomMember = null;
          }
          UserEntity _tmpUser = null;
          final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUserId);
          // A member whose User row is absent keeps a null user rather than being dropped from the
          // list.
          _tmpUser = _collectionUser.get(_tmpKey_2);
          _item_1 = new RoomMemberWithUser(_tmpRoomMember,_tmpUser);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
