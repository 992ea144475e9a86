/*
 * Implements the Room database declared in MainDatabase for seven tables at schema version 4.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables
 * and forwards lifecycle events to registered callbacks, then hands it to the configured SQLite
 * open helper factory. createInvalidationTracker names the same seven tables so change observers
 * can watch them. clearAllTables empties all seven in one transaction. Each of the three DAO
 * getters builds its DAO lazily, once per database instance, and reuses it afterwards.
 */
package org.talrolio.nicto.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.talrolio.nicto.repository.local.dao.NoteDao;
import org.talrolio.nicto.repository.local.dao.NoteDaoImpl;
import org.talrolio.nicto.repository.local.dao.NoticeDao;
import org.talrolio.nicto.repository.local.dao.NoticeDaoImpl;
import org.talrolio.nicto.repository.local.dao.UserDao;
import org.talrolio.nicto.repository.local.dao.UserDaoImpl;

public final class MainDatabase_Impl extends MainDatabase {

    /**
     * This field and the two below cache the DAOs and are null until first requested; volatile
     * means a thread that reads a non-null value outside the lock also sees the fully built
     * object.
     */
    private volatile NoticeDao noticeDaoImpl;

    private volatile  UserDao userDaoImpl;

    private volatile  NoteDao noteDaoImpl;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 is the schema version RoomOpenHelper compares with the stored version to choose
        // between creating, migrating or just opening. The two strings after the delegate are the
        // identity hash, the same one written into room_master_table, and the legacy hash; both
        // are checked against the stored value.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Each statement uses IF NOT EXISTS, so running this on a database that already
                // holds some of these tables leaves them and their rows alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notices` (`entryid` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`entryid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `photo` TEXT NOT NULL, `avatar` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `nation` TEXT NOT NULL, `online` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BlockUsers` (`created_at` TEXT NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Friends` (`created_at` TEXT NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // Only Notes declares AUTOINCREMENT, on note_id; the other tables key on entryid,
                // id or uid without it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notes` (`note_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `msg` TEXT NOT NULL, `date` TEXT NOT NULL, `type` INTEGER NOT NULL, `read` INTEGER NOT NULL, `send` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentUsers` (`created_at` TEXT NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RandomChatUsers` (`update_at` TEXT NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // room_master_table keeps one row holding the identity hash, so later opens can
                // check that the on-disk schema matches this code; INSERT OR REPLACE overwrites
                // that row instead of failing when it already exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb9a92f4ffce142e9cd38b529a6e94de')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Drops the seven data tables but leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `Notices`");
                _db.execSQL("DROP TABLE IF EXISTS `Users`");
                _db.execSQL("DROP TABLE IF EXISTS `BlockUsers`");
                _db.execSQL("DROP TABLE IF EXISTS `Friends`");
                _db.execSQL("DROP TABLE IF EXISTS `Notes`");
                _db.execSQL("DROP TABLE IF EXISTS `RecentUsers`");
                _db.execSQL("DROP TABLE IF EXISTS `RandomChatUsers`");
                // Callbacks hear of the destructive migration only after every drop has run, and
                // in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new database file; here it only forwards the
                // event to each registered callback in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the open database first, then sets up invalidation tracking on it, and
                // only then lets callbacks run, so a callback that queries through this database
                // finds both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers from the database before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of each table, reads the actual shape with TableInfo.read,
            // and compares them one table at a time. The first mismatch returns false with an
            // Expected/Found message naming the table and its entity, and tables after it are not
            // checked.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsNotices = new HashMap<String, TableInfo.Column>(2);
                // Column arguments are name, declared type, NOT NULL flag, position in the primary
                // key and default value. entryid has position 1, so it is the key; read has 0, so
                // it is not part of it, and null means neither has a default.
                _columnsNotices.put("entryid", new TableInfo.Column("entryid", "INTEGER", true, 1, null, 1));
                _columnsNotices.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                // Empty sets mean the expected schema has no foreign keys or indices for this
                // table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotices = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotices = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotices = new TableInfo("Notices", _columnsNotices, _foreignKeysNotices, _indicesNotices);
                final TableInfo _existingNotices = TableInfo.read(_db, "Notices");
                // For example, if the stored Notices table lacked the read column, TableInfo.read
                // would return one column, equals would fail, and the message would show both
                // shapes.
                if (!_infoNotices.equals(_existingNotices)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notices(org.talrolio.nicto.repository.local.entities.NoticeEntity).\n"
                            + " Expected:\n" + _infoNotices + "\n"
                            + " Found:\n" + _existingNotices);
                }
                // Nine columns, all NOT NULL, with id as the only key column; latitude and
                // longitude are REAL, and the rest are INTEGER or TEXT.
                final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(9);
                _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
                _columnsUsers.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
                _columnsUsers.put("avatar", new TableInfo.Column("avatar", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsUsers.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsUsers.put("nation", new TableInfo.Column("nation", "TEXT", true, 0, null, 1));
                _columnsUsers.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUsers = new TableInfo("Users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final TableInfo _existingUsers = TableInfo.read(_db, "Users");
                if (!_infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "Users(org.talrolio.nicto.repository.local.entities.UserEntity).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // The BlockUsers, Friends and RecentUsers checks share one shape: a TEXT
                // created_at and the uid key.
                final HashMap<String, TableInfo.Column> _columnsBlockUsers = new HashMap<String, TableInfo.Column>(2);
                _columnsBlockUsers.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
                _columnsBlockUsers.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlockUsers = new TableInfo("BlockUsers", _columnsBlockUsers, _foreignKeysBlockUsers, _indicesBlockUsers);
                final TableInfo _existingBlockUsers = TableInfo.read(_db, "BlockUsers");
                if (!_infoBlockUsers.equals(_existingBlockUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "BlockUsers(org.talrolio.nicto.repository.local.entities.BlockEntity).\n"
                            + " Expected:\n" + _infoBlockUsers + "\n"
                            + " Found:\n" + _existingBlockUsers);
                }
                final HashMap<String, TableInfo.Column> _columnsFriends = new HashMap<String, TableInfo.Column>(2);
                _columnsFriends.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
                _columnsFriends.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFriends = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFriends = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFriends = new TableInfo("Friends", _columnsFriends, _foreignKeysFriends, _indicesFriends);
                final TableInfo _existingFriends = TableInfo.read(_db, "Friends");
                if (!_infoFriends.equals(_existingFriends)) {
                    return new RoomOpenHelper.ValidationResult(false, "Friends(org.talrolio.nicto.repository.local.entities.FriendEntity).\n"
                            + " Expected:\n" + _infoFriends + "\n"
                            + " Found:\n" + _existingFriends);
                }
                final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(7);
                // note_id carries primary key position 1, matching the AUTOINCREMENT key created
                // in createAllTables.
                _columnsNotes.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 1, null, 1));
                _columnsNotes.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                _columnsNotes.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
                _columnsNotes.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsNotes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNotes.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsNotes.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotes = new TableInfo("Notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
                final TableInfo _existingNotes = TableInfo.read(_db, "Notes");
                if (!_infoNotes.equals(_existingNotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notes(org.talrolio.nicto.repository.local.entities.NoteEntity).\n"
                            + " Expected:\n" + _infoNotes + "\n"
                            + " Found:\n" + _existingNotes);
                }
                final HashMap<String, TableInfo.Column> _columnsRecentUsers = new HashMap<String, TableInfo.Column>(2);
                _columnsRecentUsers.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
                _columnsRecentUsers.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentUsers = new TableInfo("RecentUsers", _columnsRecentUsers, _foreignKeysRecentUsers, _indicesRecentUsers);
                final TableInfo _existingRecentUsers = TableInfo.read(_db, "RecentUsers");
                if (!_infoRecentUsers.equals(_existingRecentUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentUsers(org.talrolio.nicto.repository.local.entities.RecentEntity).\n"
                            + " Expected:\n" + _infoRecentUsers + "\n"
                            + " Found:\n" + _existingRecentUsers);
                }
                final HashMap<String, TableInfo.Column> _columnsRandomChatUsers = new HashMap<String, TableInfo.Column>(2);
                // RandomChatUsers names its timestamp update_at rather than created_at, so its
                // expected columns differ from the other uid tables.
                _columnsRandomChatUsers.put("update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1));
                _columnsRandomChatUsers.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRandomChatUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRandomChatUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRandomChatUsers = new TableInfo("RandomChatUsers", _columnsRandomChatUsers, _foreignKeysRandomChatUsers, _indicesRandomChatUsers);
                final TableInfo _existingRandomChatUsers = TableInfo.read(_db, "RandomChatUsers");
                if (!_infoRandomChatUsers.equals(_existingRandomChatUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "RandomChatUsers(org.talrolio.nicto.repository.local.entities.RChatUserEntity).\n"
                            + " Expected:\n" + _infoRandomChatUsers + "\n"
                            + " Found:\n" + _existingRandomChatUsers);
                }
                // Reached only when all seven tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bb9a92f4ffce142e9cd38b529a6e94de", "7d9b4d62e5cf24e4ea739b5f6f53df03");
        // The open helper is registered as the SQLite callback, so the create, upgrade and open
        // events reach the delegate above; the file name comes from the same configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // Returns whatever helper the configured factory creates from that setup.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }


    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps stay empty and the tracker
        // observes only the seven base tables listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notices", "Users","BlockUsers","Friends","Notes","RecentUsers","RandomChatUsers");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Notices`");
            _db.execSQL("DELETE FROM `Users`");
            _db.execSQL("DELETE FROM `BlockUsers`");
            _db.execSQL("DELETE FROM `Friends`");
            _db.execSQL("DELETE FROM `Notes`");
            _db.execSQL("DELETE FROM `RecentUsers`");
            _db.execSQL("DELETE FROM `RandomChatUsers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure: a full WAL checkpoint writes pending pages into the main
            // database file before the space is reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped when the caller
            // already had an outer transaction open and this one was nested in it.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NoteDao noteDao() {
        // The volatile read returns the cached DAO without locking. The second check under the
        // lock stops two threads that both saw null from each building one.
        if (noteDaoImpl != null) {
            return noteDaoImpl;
        } else {
            synchronized(this) {
                if(noteDaoImpl == null) {
                    noteDaoImpl = new NoteDaoImpl(this);
                }
                return noteDaoImpl;
            }
        }
    }

    @Override
    public NoticeDao noticeDao() {
        // Same lazy pattern as noteDao, locking on this database object, which all three getters
        // share.
        if (noticeDaoImpl != null) {
            return noticeDaoImpl;
        } else {
            synchronized(this) {
                if(noticeDaoImpl == null) {
                    noticeDaoImpl = new NoticeDaoImpl(this);
                }
                return noticeDaoImpl;
            }
        }
    }

    @Override
    public UserDao userDao() {
        // Same as above: the UserDaoImpl is built with this database and reused for its lifetime.
        if (userDaoImpl != null) {
            return userDaoImpl;
        } else {
            synchronized(this) {
                if(userDaoImpl == null) {
                    userDaoImpl = new UserDaoImpl(this);
                }
                return userDaoImpl;
            }
        }
    }
}
