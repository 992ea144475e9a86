/*
 * Stores users and the BlockUsers, Friends, RecentUsers and RandomChatUsers lists with Room.
 * Writes go through replacing insertion adapters or reusable delete statements, each in its own
 * transaction that commits only when the statement finishes. One DateTimeConverter turns list
 * timestamps into text on the way in and back on the way out. Reads join a list to Users on uid,
 * building the user half with the row mapper at the end and the list half from uid and the
 * timestamp. LiveData reads re-run whenever a table they name changes, while the other reads
 * return one snapshot.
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
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.talrolio.nicto.common.time.DateTimeConverter;
import org.talrolio.nicto.repository.local.entity.BlockEntity;
import org.talrolio.nicto.repository.local.entity.BlockUser;
import org.talrolio.nicto.repository.local.entity.FriendEntity;
import org.talrolio.nicto.repository.local.entity.FriendUser;
import org.talrolio.nicto.repository.local.entity.RChatUser;
import org.talrolio.nicto.repository.local.entity.RChatUserEntity;
import org.talrolio.nicto.repository.local.entity.RecentEntity;
import org.talrolio.nicto.repository.local.entity.RecentUser;
import org.talrolio.nicto.repository.local.entity.UserEntity;

public final class UserDaoImpl implements UserDao {
  /**
   * Owns the transactions, the open helper and the invalidation tracker that every method here
   * goes through.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * One converter is shared by all four list adapters and all list reads, so stored and read
   * timestamps use the same text form.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  private final EntityInsertionAdapter<FriendEntity> __insertionAdapterOfFriendEntity;

  private final EntityInsertionAdapter<BlockEntity> __insertionAdapterOfBlockEntity;

  private final EntityInsertionAdapter<RecentEntity> __insertionAdapterOfRecentEntity;

  private final EntityInsertionAdapter<RChatUserEntity> __insertionAdapterOfRChatUserEntity;

  /**
   * Each shared statement compiles its SQL once and is reused; acquire and release must be paired
   * on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlockUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFollowing;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecentUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBlockWithId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFollowingWithId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRChatUserWithId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentWithId;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indices below, id at 1 through online at 9; a row
        // conflicting on a key is replaced by the new one.
        return "INSERT OR REPLACE INTO `Users` (`id`,`nickname`,`photo`,`avatar`,`sex`,`latitude`,`longitude`,`nation`,`online`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getUID());
        // Nullable strings go in as SQL NULL rather than being passed to bindString; nickname,
        // photo and nation all follow this.
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoto());
        }
        stmt.bindLong(4, value.getAvatar());
        stmt.bindLong(5, value.getSex());
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        if (value.getNation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNation());
        }
        // online is kept as 1 or 0; the row mapper reads any nonzero value back as true.
        final int _tmp = value.getOnline() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__insertionAdapterOfFriendEntity = new EntityInsertionAdapter<FriendEntity>(__db) {
      @Override
      public String createQuery() {
        // Friends, BlockUsers and RecentUsers share this shape: created_at as text from the
        // converter, then the user id as uid.
        return "INSERT OR REPLACE INTO `Friends` (`created_at`,`uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendEntity value) {
        // A timestamp that the converter turns into null is stored as NULL in created_at.
        final String _tmp = __dateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // uid is the link to Users.id that every list read joins on.
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__insertionAdapterOfBlockEntity = new EntityInsertionAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BlockUsers` (`created_at`,`uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        final String _tmp = __dateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__insertionAdapterOfRecentEntity = new EntityInsertionAdapter<RecentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentUsers` (`created_at`,`uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentEntity value) {
        final String _tmp = __dateTimeConverter.serialize(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__insertionAdapterOfRChatUserEntity = new EntityInsertionAdapter<RChatUserEntity>(__db) {
      @Override
      public String createQuery() {
        // This list keeps update_at instead of created_at, and getAllRChatUsersLive orders by it.
        return "INSERT OR REPLACE INTO `RandomChatUsers` (`update_at`,`uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RChatUserEntity value) {
        final String _tmp = __dateTimeConverter.serialize(value.getUpdateAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAllBlockUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BlockUsers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFollowing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Friends";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecentUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentUsers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBlockWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting by uid removes every row in this list for that user, and does nothing when none
        // match.
        final String _query = "DELETE FROM BlockUsers WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFollowingWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Friends WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRChatUserWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RandomChatUsers WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecentWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentUsers WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final UserEntity user) {
    // Room's check runs before the transaction opens, so a call it rejects never starts one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the row back.
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFollowing(final FriendEntity friend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the Friends adapter, so a row conflicting on a unique or primary key replaces
      // the stored one instead of failing.
      __insertionAdapterOfFriendEntity.insert(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBlock(final BlockEntity block) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockEntity.insert(block);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecent(final RecentEntity recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentEntity.insert(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRChatUser(final RChatUserEntity rChatUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRChatUserEntity.insert(rChatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUsers(final List<UserEntity> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All users are written in one transaction, so a failure part way rolls back the whole list;
      // an empty list writes nothing.
      __insertionAdapterOfUserEntity.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBlockUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and released in finally after it ends,
    // so a failed delete still returns it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlockUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBlockUsers.release(_stmt);
    }
  }

  @Override
  public void deleteAllFollowing() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFollowing.acquire();
    __db.beginTransaction();
    try {
      // Clears only the Friends list; the Users rows it pointed at stay, so getUser still finds
      // them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFollowing.release(_stmt);
    }
  }

  @Override
  public void deleteAllRecentUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecentUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecentUsers.release(_stmt);
    }
  }

  @Override
  public void deleteBlockWithId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlockWithId.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; binding overwrites whatever value the reused
    // statement held from its previous call.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlockWithId.release(_stmt);
    }
  }

  @Override
  public void deleteFollowingWithId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFollowingWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFollowingWithId.release(_stmt);
    }
  }

  @Override
  public void deleteRChatUserWithId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRChatUserWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRChatUserWithId.release(_stmt);
    }
  }

  @Override
  public void deleteRecentWithId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecentWithId.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The deletes go straight to the writable database with execSQL instead of through shared
    // statements, all inside the one transaction opened below.
    final SupportSQLiteDatabase _db = __db.getOpenHelper().getWritableDatabase();
    __db.beginTransaction();
    try {
      // The four list tables are emptied before Users, and all five deletes commit together or are
      // rolled back together if any one throws.
      _db.execSQL("DELETE FROM `BlockUsers`");
      _db.execSQL("DELETE FROM `Friends`");
      _db.execSQL("DELETE FROM `RecentUsers`");
      _db.execSQL("DELETE FROM `RandomChatUsers`");
      // Users goes last; after the commit every list read comes back empty and getUser emits null.
      _db.execSQL("DELETE FROM `Users`");
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isBlockUserWithId(final int id) {
    // EXISTS yields exactly one row holding 1 or 0, so for uid 7 with a block row the cursor gives
    // 1 and the method returns true.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM BlockUsers WHERE uid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread with no cancellation signal, and both the cursor and
    // the pooled statement are closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // With a 0 from EXISTS this returns false, the same value as the fallback branch.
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

  @Override
  public boolean isFollowingWithId(final int id) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Friends WHERE uid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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

  @Override
  public LiveData<Boolean> isFollowingWithIdToLive(final int id) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM Friends WHERE uid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The callable re-runs whenever Friends changes; no other table is watched, since this query
    // reads only Friends.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Friends"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // The LiveData runs this callable on Room's query executor, not on the observer's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final int _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          // Only the cursor closes here; the statement must stay alive for later runs.
          _cursor.close();
        }
      }

      // The pooled statement lives as long as the callable, because the LiveData may run the query
      // many times; it is released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<UserEntity> getUser(final int id) {
    final String _sql = "SELECT * FROM Users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only Users is watched, so the value is recomputed on any Users write, not just writes to
    // this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Users"}, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserEntity _result;
          if(_cursor.moveToFirst()) {
            // No matching row yields null, which observers receive as the value.
            _result = __entityCursorConverter_UserEntity(_cursor);
          } else {
            _result = null;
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
  public LiveData<List<BlockUser>> getAllBlockUsersLive() {
    // The inner join drops block rows whose uid has no Users row. The newest-first order compares
    // the serialized created_at text, so it follows time only as far as that text sorts in time
    // order.
    final String _sql = "SELECT BlockUsers.*, Users.* FROM BlockUsers INNER JOIN Users ON Users.id = BlockUsers.uid ORDER BY BlockUsers.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are watched, so a profile change in Users also re-emits the block list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BlockUsers", "Users"}, false, new Callable<List<BlockUser>>() {
      @Override
      public List<BlockUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; an empty table gives an empty list, never null.
          final List<BlockUser> _result = new ArrayList<BlockUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _tmpUserEntity = __entityCursorConverter_UserEntity(_cursor);
            // The list half is rebuilt from the uid and created_at columns of the same row that
            // the user half was read from.
            final BlockEntity _tmpBlockEntity = new BlockEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
            // The created_at text goes back through the same converter that wrote it.
            _tmpBlockEntity.setCreatedAt(__dateTimeConverter.deserialize(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "created_at"))));
            _result.add(new BlockUser(_tmpBlockEntity, _tmpUserEntity));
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
  public List<FriendUser> getAllFollowingUsers() {
    // Same join as getAllFollowingUsersLive, but read once on the calling thread, so the result
    // does not follow later changes.
    final String _sql = "SELECT Friends.*, Users.* FROM Friends INNER JOIN Users ON Users.id = Friends.uid ORDER BY Friends.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FriendUser> _result = new ArrayList<FriendUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _tmpUserEntity = __entityCursorConverter_UserEntity(_cursor);
        final FriendEntity _tmpFriendEntity = new FriendEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
        _tmpFriendEntity.setCreatedAt(__dateTimeConverter.deserialize(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "created_at"))));
        _result.add(new FriendUser(_tmpFriendEntity, _tmpUserEntity));
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in the LiveData reads, the pooled statement is released right after this single
      // use.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FriendUser>> getAllFollowingUsersLive() {
    final String _sql = "SELECT Friends.*, Users.* FROM Friends INNER JOIN Users ON Users.id = Friends.uid ORDER BY Friends.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Friends", "Users"}, false, new Callable<List<FriendUser>>() {
      @Override
      public List<FriendUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FriendUser> _result = new ArrayList<FriendUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _tmpUserEntity = __entityCursorConverter_UserEntity(_cursor);
            final FriendEntity _tmpFriendEntity = new FriendEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
            _tmpFriendEntity.setCreatedAt(__dateTimeConverter.deserialize(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "created_at"))));
            _result.add(new FriendUser(_tmpFriendEntity, _tmpUserEntity));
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
  public LiveData<List<RecentUser>> getAllRecentUsersLive() {
    // is_friend is 1 when the recent user's uid also has a Friends row and 0 otherwise; the EXISTS
    // subquery computes it per row.
    final String _sql = "SELECT RecentUsers.*, Users.*, EXISTS (SELECT 1 FROM Friends WHERE Friends.uid = RecentUsers.uid) AS is_friend FROM RecentUsers INNER JOIN Users ON Users.id = RecentUsers.uid ORDER BY RecentUsers.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Friends is watched as well because is_friend reads it, so following or unfollowing someone
    // refreshes this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecentUsers", "Users", "Friends"}, false, new Callable<List<RecentUser>>() {
      @Override
      public List<RecentUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The is_friend index is looked up once before the loop, while the other columns are
          // looked up by name for each row.
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final List<RecentUser> _result = new ArrayList<RecentUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _tmpUserEntity = __entityCursorConverter_UserEntity(_cursor);
            final RecentEntity _tmpRecentEntity = new RecentEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
            _tmpRecentEntity.setCreatedAt(__dateTimeConverter.deserialize(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "created_at"))));
            // is_friend is passed on as the raw int 0 or 1.
            _result.add(new RecentUser(_tmpRecentEntity, _tmpUserEntity, _cursor.getInt(_cursorIndexOfIsFriend)));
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
  public LiveData<List<RChatUser>> getAllRChatUsersLive() {
    // Ordered by the update_at text, newest first; as in the recent list, is_friend comes from a
    // per-row Friends subquery.
    final String _sql = "SELECT RandomChatUsers.*, Users.*, EXISTS (SELECT 1 FROM Friends WHERE Friends.uid = RandomChatUsers.uid) AS is_friend FROM RandomChatUsers INNER JOIN Users ON Users.id = RandomChatUsers.uid ORDER BY RandomChatUsers.update_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RandomChatUsers", "Users", "Friends"}, false, new Callable<List<RChatUser>>() {
      @Override
      public List<RChatUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
          final List<RChatUser> _result = new ArrayList<RChatUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _tmpUserEntity = __entityCursorConverter_UserEntity(_cursor);
            final RChatUserEntity _tmpRChatUserEntity = new RChatUserEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")));
            // update_at is read back through the converter into the RChatUserEntity before it is
            // paired with the user.
            _tmpRChatUserEntity.setUpdateAt(__dateTimeConverter.deserialize(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "update_at"))));
            _result.add(new RChatUser(_tmpRChatUserEntity, _tmpUserEntity, _cursor.getInt(_cursorIndexOfIsFriend)));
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

  /**
   * Reads the Users columns of the cursor's current row by name, so it serves plain Users queries
   * and joins that add other columns alike. A column missing from the cursor throws rather than
   * reading a wrong index. Indices are looked up again on every call, once per row in the list
   * loops.
   */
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
    // online comes back true for any nonzero stored value, matching the 1 or 0 the adapter writes.
    return new UserEntity(cursor.getInt(_cursorIndexOfUID), cursor.getString(_cursorIndexOfNickname),
        cursor.getString(_cursorIndexOfPhoto), cursor.getInt(_cursorIndexOfAvatar), cursor.getInt(_cursorIndexOfSex),
        cursor.getDouble(_cursorIndexOfLatitude), cursor.getDouble(_cursorIndexOfLongitude),
        cursor.getString(_cursorIndexOfNation), cursor.getInt(_cursorIndexOfOnline) != 0);
  }
}
