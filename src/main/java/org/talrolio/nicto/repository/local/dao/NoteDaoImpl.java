/*
 * Implements NoteDao on a RoomDatabase. Each write binds its arguments into a reusable statement
 * and runs it inside a transaction; each read wraps a pooled query in LiveData through the
 * invalidation tracker, which reruns the SQL whenever a listed table changes. Rows become
 * NoteEntity and UserEntity through two converters that look columns up by name, and one
 * DateTimeConverter turns dates into strings and back. getNoteInfoList puts both converters and
 * two computed columns together to give one summary per partner.
 */
package org.talrolio.nicto.repository.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import org.joda.time.DateTime;
import org.talrolio.nicto.common.time.DateTimeConverter;
import org.talrolio.nicto.repository.local.entity.NoteEntity;
import org.talrolio.nicto.repository.local.entity.NoteInfoEntity;
import org.talrolio.nicto.repository.local.entity.UserEntity;

public final class NoteDaoImpl implements NoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoteEntity> __insertionAdapterOfNoteEntity;

  /**
   * The same converter writes dates in the insert and reads them back in the cursor converter.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  /**
   * Each shared statement is compiled on first acquire and handed back by release in a finally
   * block, so a failed write still returns it for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveNoteList;

  private final SharedSQLiteStatement __preparedStmtOfSetReadState;

  private final SharedSQLiteStatement __preparedStmtOfSetReadStateAll;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public NoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteEntity = new EntityInsertionAdapter<NoteEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, so SQLite assigns the next note_id; a nonzero
        // id is kept, and OR ABORT makes an id already present fail with an exception. Example: id
        // 0 becomes a new row, while id 5 on a table holding note 5 throws.
        return "INSERT OR ABORT INTO `Notes` (`note_id`,`uid`,`msg`,`date`,`type`,`read`,`send`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getMsg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsg());
        }
        // When the converter yields null, the column is stored as NULL.
        final String _tmp = __dateTimeConverter.serialize(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getType());
        // Booleans go in as 1 or 0, which the `read` = 0 test in getNoteInfoList and the != 0
        // reads depend on.
        final int _tmp_1 = value.getIsRead() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.getIsSent() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfRemoveNoteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notes WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetReadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notes SET `read` = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetReadStateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notes SET `read` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notes";
        return _query;
      }
    };
  }

  @Override
  public void insertNote(final NoteEntity note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back before the exception propagates.
      __insertionAdapterOfNoteEntity.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeNoteList(final int uid) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the statement goes back to the pool only
    // after endTransaction, in every case.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNoteList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // Removes every note with this partner, whatever the count; a uid with no notes changes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveNoteList.release(_stmt);
    }
  }

  @Override
  public void setReadState(final boolean isRead, final int uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadState.acquire();
    int _argIndex = 1;
    // isRead takes the first placeholder and uid the second, in the order the UPDATE names them.
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReadState.release(_stmt);
    }
  }

  @Override
  public void setReadStateAll(final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadStateAll.acquire();
    int _argIndex = 1;
    // Without a WHERE clause this flag applies to every note of every partner.
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReadStateAll.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes all notes; Users and Friends are untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NoteEntity>> getNoteList(final int uid) {
    // Notes sharing the same stored date come back in note_id order.
    final String _sql = "SELECT * FROM Notes WHERE uid = ? ORDER BY `date` ASC, note_id ASC";
    // Taken from Room's pool with one argument slot and bound once; every rerun of the LiveData
    // uses this same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // Only Notes is watched; false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notes"}, false, new Callable<List<NoteEntity>>() {
      @Override
      public List<NoteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor count; no rows give an empty list, never null.
          final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_NoteEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is collected, since the LiveData may
        // rerun it any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<NoteInfoEntity>> getNoteInfoList() {
    // For each partner only the row with the highest note_id passes the WHERE, so a partner with
    // notes 3, 7 and 9 shows note 9; unread_count counts that partner's rows with read 0,
    // is_friend is 1 when any Friends row has the uid, else 0, and the inner join drops partners
    // with no Users row.
    final String _sql = "SELECT Notes.*, Users.*, "
        + "(SELECT COUNT(*) FROM Notes AS unread WHERE unread.uid = Notes.uid AND unread.`read` = 0) AS unread_count, "
        + "EXISTS (SELECT 1 FROM Friends WHERE Friends.uid = Notes.uid) AS is_friend "
        + "FROM Notes INNER JOIN Users ON Users.id = Notes.uid "
        + "WHERE Notes.note_id = (SELECT MAX(latest.note_id) FROM Notes AS latest WHERE latest.uid = Notes.uid) "
        + "ORDER BY Notes.`date` DESC, Notes.note_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables are watched because a new note, an edited user or a follow each changes the
    // summary.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notes", "Users", "Friends"}, false, new Callable<List<NoteInfoEntity>>() {
      @Override
      public List<NoteInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The computed columns are looked up once per run, before the loop; a missing alias
          // throws and fails the query.
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final List<NoteInfoEntity> _result = new ArrayList<NoteInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Both converters read the same joined row by column name, each looking up only its
            // own entity's columns.
            final NoteEntity _tmpNoteEntity = __entityCursorConverter_NoteEntity(_cursor);
            final UserEntity _tmpUserEntity = __entityCursorConverter_UserEntity(_cursor);
            final int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final int _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend);
            _result.add(new NoteInfoEntity(_tmpNoteEntity, _tmpUserEntity, _tmpUnreadCount, _tmpIsFriend));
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

  @Override
  public LiveData<Integer> getCount(final boolean read) {
    final String _sql = "SELECT COUNT(*) FROM Notes WHERE `read` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notes"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the else branch covers only an empty cursor.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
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

  private NoteEntity __entityCursorConverter_NoteEntity(Cursor cursor) {
    // Columns are found by name on every call, so the converter works for SELECT * and for the
    // join, whatever the column order.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "note_id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
    final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(cursor, "msg");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
    final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(cursor, "send");
    final long _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
    final String _tmpMsg = cursor.getString(_cursorIndexOfMsg);
    final DateTime _tmpDate = __dateTimeConverter.deserialize(cursor.getString(_cursorIndexOfDate));
    final int _tmpType = cursor.getInt(_cursorIndexOfType);
    final boolean _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead) != 0;
    final boolean _tmpIsSent = cursor.getInt(_cursorIndexOfIsSent) != 0;
    // The constructor takes no id, so note_id is set afterwards.
    final NoteEntity _entity = new NoteEntity(_tmpUserId, _tmpMsg, _tmpDate, _tmpType, _tmpIsRead, _tmpIsSent);
    _entity.setId(cursor.getInt(_cursorIndexOfId));
    return _entity;
  }

  private UserEntity __entityCursorConverter_UserEntity(Cursor cursor) {
    final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final int _cursorIndexOfNation = CursorUtil.getColumnIndexOrThrow(cursor, "nation");
    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
    // online is true for any nonzero value; the position columns are read as doubles.
    return new UserEntity(cursor.getInt(_cursorIndexOfUID), cursor.getString(_cursorIndexOfNickname),
        cursor.getString(_cursorIndexOfPhoto), cursor.getInt(_cursorIndexOfAvatar), cursor.getInt(_cursorIndexOfSex),
        cursor.getDouble(_cursorIndexOfLatitude), cursor.getDouble(_cursorIndexOfLongitude),
        cursor.getString(_cursorIndexOfNation), cursor.getInt(_cursorIndexOfOnline) != 0);
  }
}
