/*
 * Keeps notice read flags in the Notices table through Room. The boolean is written as the SQLite
 * integer 1 or 0, and any nonzero value is read back as read. Each write runs in its own
 * transaction, which commits only if the statement finishes without throwing. The finally blocks
 * end that transaction and hand back the reused statements. The insert replaces any row that
 * conflicts on a key, while the update only touches an existing row, so setting the flag of a
 * notice never inserted leaves getNoticeReadById returning false.
 */
package org.talrolio.nicto.repository.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.talrolio.nicto.repository.local.entity.NoticeEntity;

public final class NoticeDaoImpl implements NoticeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoticeEntity> __insertionAdapterOfNoticeEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoticeRead;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public NoticeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeEntity = new EntityInsertionAdapter<NoticeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert that conflicts on a key overwrite the first instead of
        // failing; the columns bind in order, entryid then read.
        return "INSERT OR REPLACE INTO `Notices` (`entryid`,`read`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeEntity value) {
        stmt.bindLong(1, value.getId());
        // true binds 1 and false binds 0; getNoticeReadById turns these back with a nonzero test.
        final int _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfUpdateNoticeRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Notices SET `read` = ? WHERE entryid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notices";
        return _query;
      }
    };
  }

  @Override
  public void insertNotice(final NoticeEntity notice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeEntity.insert(notice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNoticeRead(final int id, final boolean read) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it must be released in the finally below
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoticeRead.acquire();
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNoticeRead.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public boolean getNoticeReadById(final int id) {
    final String _sql = "SELECT `read` FROM Notices WHERE entryid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // No row gives false, the same as a stored 0, so callers cannot tell an unseen notice from
      // one marked unread.
      if(_cursor.moveToFirst()) {
        final int _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
