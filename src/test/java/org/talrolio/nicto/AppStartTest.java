/*
 * Checks what MyApplication.onCreate leaves behind. Robolectric has already run onCreate before
 * the test body, so the notification channel and the global context are checked first. Then the
 * stored user is written to preferences, the logged-in flag is set, and onCreate is run again.
 * This shows it reads the stored user back while clearing the flag.
 */
package org.talrolio.nicto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talrolio.nicto.model.CurrentUser;

/** The app starts as Android starts it: MyApplication.onCreate, run by the host. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithChannelAndStoredUserLoggedOut() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("org.talrolio.nicto1"));
        assertEquals(app, MyApplication.Companion.getGlobalApplicationContext());

        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putInt("UserId", 7).putString("Nickname", "stored").putInt("point", 120).commit();
        CurrentUser.INSTANCE.setLoggedIn(true);
        app.onCreate();

        assertEquals(7, CurrentUser.INSTANCE.getUid());
        assertEquals("stored", CurrentUser.INSTANCE.getNickname());
        assertEquals(120, CurrentUser.INSTANCE.getPoint());
        // The flag was set to true before onCreate, so false here shows startup resets it rather
        // than keeping it.
        assertFalse(CurrentUser.INSTANCE.isLoggedIn());
    }
}
