/*
 * Declares the Room database that exposes three DAOs and keeps one process-wide instance of it.
 * Callers reach that instance through Companion.getInstance, which builds it under LOCK the first
 * time and returns the stored object on every later call.
 */
package org.talrolio.nicto.repository.local;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.talrolio.nicto.AppConstants;
import org.talrolio.nicto.repository.local.dao.NoteDao;
import org.talrolio.nicto.repository.local.dao.NoticeDao;
import org.talrolio.nicto.repository.local.dao.UserDao;

public abstract class MainDatabase extends RoomDatabase {
    /**
     * Set once inside getInstance and only read or written while LOCK is held.
     */
    private static MainDatabase instance;
    private static final Object LOCK = new Object();

    public static final Companion Companion = new Companion(null);

    public abstract NoticeDao noticeDao();

    public abstract UserDao userDao();

    public abstract NoteDao noteDao();


    /****************************************************************************************************
     * Companion
     ****************************************************************************************************/

    public static final class Companion {
        // Builds the shared database on first use and returns the same instance afterwards.
        public MainDatabase getInstance(Context context) {
            // Throws at once when context is null, before any locking.
            Intrinsics.checkParameterIsNotNull(context, "context");

            synchronized (MainDatabase.LOCK) {
                MainDatabase database;
                Object obj = MainDatabase.instance;

                if (obj == null) {
                    // The long-lived database keeps the application context rather than whatever
                    // context the caller passed.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase ret = Room.databaseBuilder(applicationContext, MainDatabase.class, AppConstants.INSTANCE.getDB_NAME()).build();

                    MainDatabase.instance = (MainDatabase) ret;
                    obj = MainDatabase.instance;
                }

                database = (MainDatabase) obj;
                if (database == null) {
                    Intrinsics.throwNpe();
                }

                return database;
            }
        }

        private Companion() {
        }

        /**
         * Ignores the marker and runs the private constructor; the static Companion field calls it
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
