/*
 * Drives MyFirebaseMessagingService under Robolectric with push payloads built as bundles, and
 * checks three kinds of effect: the one notification left active, the local broadcasts caught by
 * the receiver that setUp registers, and the note rows that reach the test through a LiveData
 * observer on the note list. setUp makes the current user uid 41 with 5 points, so pushes naming
 * uid 41 must apply and those naming 99 must not. push() cancels every notification first, which
 * lets shown() insist on exactly one active notification, the latest push's. Notes are written off
 * the test thread, so note checks poll with Accounts.until, and checks for absence wait with
 * settle().
 */
package org.talrolio.nicto.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.repository.local.MainDatabase;
import org.talrolio.nicto.repository.local.entity.NoteEntity;
import org.talrolio.nicto.service.fcm.MyFirebaseMessagingService;
import org.talrolio.nicto.ui.splash.SplashActivity;

/** Push messages handed to the FCM service as Firebase hands them: a RemoteMessage over the message's bundle. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;
    /**
     * Every intent the receiver caught, in arrival order; tests index into it, so the order in
     * which the service broadcasts matters.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * Latest list the observer delivered; it stays null until the first emission, and noteWith
     * treats null as no match.
     */
    private List<NoteEntity> notes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Built and created through Robolectric's controller so the service's onCreate has run
        // before the tests call onMessageReceived directly.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The point and support pushes below name uid 41 to hit this member and uid 99 to miss it.
        CurrentUser.INSTANCE.setUid(41);
        // Starting points of 5 let the point tests show that a push overwrites the value, not that
        // it was already 605 or 705.
        CurrentUser.INSTANCE.setPoint(5);
        IntentFilter filter = new IntentFilter();
        // Only these four actions are captured, so broadcast counts and broadcasts.isEmpty()
        // ignore any other local broadcast the service sends.
        for (String action : new String[] {"point_update", "FreePurchaseSuccessNotify", "force_quit_command", "update_me"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { broadcasts.add(intent); }
        }, filter);
        // Observed forever so the LiveData stays active and keeps refreshing notes as rows are
        // written; an inactive LiveData would not re-query.
        LiveData<List<NoteEntity>> live = MainDatabase.Companion.getInstance(app).noteDao().getNoteList(0);
        live.observeForever(list -> notes = list);
    }

    @Test
    public void noticesShowNotificationsThatOpenTheirTarget() throws Exception {
        // Type 0 is expected to use ticker as the title, message as the text, and a content intent
        // that views url.
        push("type", "0", "ticker", "Weekend", "message", "Double points", "url", "https://event.example/w");
        Notification shown = shown();
        assertEquals("Weekend", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double points", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the Intent held inside the notification's PendingIntent.
        Intent target = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://event.example/w", target.getDataString());

        // An event-heart notice becomes a note from the system user and opens the messages.
        push("type", "1", "ticker", "이벤트 하트 100", "message", "x", "url", "https://event.example/h");
        shown = shown();
        // For type 1 the title comes from the message_12 resource rather than the ticker, and the
        // tap goes to SplashActivity with Notification set to NewMessage.
        assertEquals(app.getString(R.string.message_12), shown.extras.getString(Notification.EXTRA_TITLE));
        target = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("NewMessage", target.getStringExtra("Notification"));
        // The note is stored asynchronously, so the test polls before checking that it arrives
        // unread.
        Accounts.until(() -> noteWith(app.getString(R.string.message_17)) != null);
        assertFalse(noteWith(app.getString(R.string.message_17)).getIsRead());

        // auto_title/auto_body add their own notification whatever the type.
        push("type", "3", "auto_title", "Come back", "auto_body", "We miss you");
        assertEquals("Come back", shown().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void systemPushesStoreNotesForTheSystemUser() throws Exception {
        // A type 2 answer for uid 41 is expected to show message_16 and store two notes: the
        // question, sent and read, and the answer, unread.
        push("type", "2", "custom_data", "{\"uid\":41,\"question\":\"Where are my points?\",\"question_date\":\"2024-03-01 10:00:00\","
                + "\"answer\":\"Added again.\",\"answer_date\":\"2024-03-02 11:00:00\"}");
        assertEquals(app.getString(R.string.message_16), shown().extras.getString(Notification.EXTRA_TEXT));
        Accounts.until(() -> noteWith("Added again.") != null && noteWith("Where are my points?") != null);
        assertTrue(noteWith("Where are my points?").getIsSent());
        assertTrue(noteWith("Where are my points?").getIsRead());
        assertFalse(noteWith("Added again.").getIsRead());
        // The answer's date is parsed from answer_date, whose day is 2, while question_date's is
        // 1; a day of 2 shows the note took the answer's date.
        assertEquals(2, noteWith("Added again.").getDate().getDayOfMonth());

        // An allow result is expected to set the profile image from img, show notification_6, and
        // send update_me as the last broadcast.
        push("type", "7", "custom_data", "{\"type\":\"allow\",\"img\":\"http://img.example/p41.jpg\"}");
        assertEquals("http://img.example/p41.jpg", CurrentUser.INSTANCE.getProfileImage());
        assertEquals(app.getString(R.string.notification_6), shown().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("update_me", broadcasts.get(broadcasts.size() - 1).getAction());
        // A deny result clears the profile image to an empty string and stores notification_7 as a
        // note.
        push("type", "7", "custom_data", "{\"type\":\"deny\",\"img\":\"http://img.example/p41.jpg\"}");
        assertEquals("", CurrentUser.INSTANCE.getProfileImage());
        Accounts.until(() -> noteWith(app.getString(R.string.notification_7)) != null);

        // The message key is ignored here: the stored note's text is notification_4 whatever the
        // push carries.
        push("type", "6", "message", "ignored");
        Accounts.until(() -> noteWith(app.getString(R.string.notification_4)) != null);

        // A support answer for another member is dropped.
        push("type", "2", "custom_data", "{\"uid\":99,\"question\":\"Other question\",\"question_date\":\"2024-03-01 10:00:00\","
                + "\"answer\":\"Other answer\",\"answer_date\":\"2024-03-02 11:00:00\"}");
        // push() cancelled everything, so zero active notifications means this push showed none.
        assertEquals(0, notifications.getActiveNotifications().length);
        // A missing row cannot be polled for, so the test waits a fixed time before checking that
        // no note was written.
        settle();
        assertNull(noteWith("Other answer"));
    }

    @Test
    public void pointPushesSetThePointsOfTheirMemberOnly() throws Exception {
        // Type 10 sets the points to current_point (605, not 5 + 600) and formats notification_11
        // with purchase_point 600.
        push("type", "10", "custom_data", "{\"uid\":41,\"purchase_point\":600,\"current_point\":605}");
        assertEquals(605, CurrentUser.INSTANCE.getPoint());
        Notification shown = shown();
        assertEquals(String.format(app.getString(R.string.notification_11), 600), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("PointPurchased", Shadows.shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("Notification"));

        // Type 4 carries its JSON in message rather than custom_data; it is expected to set the
        // points to 705 and send point_update and then FreePurchaseSuccessNotify carrying the
        // payload's values.
        push("type", "4", "message", "{\"buyer_user_id\":41,\"point\":705,\"purchased_point\":100,\"type\":\"Tapjoy\"}");
        assertEquals(705, CurrentUser.INSTANCE.getPoint());
        assertTrue(shown().extras.getString(Notification.EXTRA_TEXT).contains("100"));
        assertEquals("point_update", broadcasts.get(0).getAction());
        Intent credited = broadcasts.get(1);
        assertEquals("FreePurchaseSuccessNotify", credited.getAction());
        assertEquals(705, credited.getIntExtra("point", 0));
        assertEquals(100, credited.getIntExtra("purchased_point", 0));
        assertEquals("Tapjoy", credited.getStringExtra("type"));

        // Both pushes name uid 99, so the points stay 705, nothing is shown and the broadcast
        // count stays at the two from uid 41.
        push("type", "10", "custom_data", "{\"uid\":99,\"purchase_point\":600,\"current_point\":9999}");
        push("type", "4", "message", "{\"buyer_user_id\":99,\"point\":9999,\"purchased_point\":100,\"type\":\"Tapjoy\"}");
        assertEquals(705, CurrentUser.INSTANCE.getPoint());
        assertEquals(0, notifications.getActiveNotifications().length);
        assertEquals(2, broadcasts.size());
    }

    @Test
    public void forceQuitPushBroadcastsAndNotifies() throws Exception {
        // Type 5 is expected to broadcast force_quit_command and show notification_8.
        push("type", "5", "message", "bye");
        assertEquals("force_quit_command", broadcasts.get(0).getAction());
        assertEquals(app.getString(R.string.notification_8), shown().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void unknownTypeIsIgnoredAndNotificationsOffStillStore() throws Exception {
        // Waits for the first emission so that before is a real row count rather than a null list.
        Accounts.until(() -> notes != null);
        int before = notes.size();
        push("type", "3", "ticker", "Unknown", "message", "Unknown body");
        // A push with no type key at all must be ignored like type 3.
        push("ticker", "No type", "message", "No type body");
        settle();
        assertEquals(0, notifications.getActiveNotifications().length);
        assertEquals(before, notes.size());
        assertTrue(broadcasts.isEmpty());

        // With notifications off, a system note is still stored, but nothing is shown.
        AppPreferences.Companion.setNotification(app, false);
        push("type", "6");
        Accounts.until(() -> notes.size() == before + 1);
        assertEquals(0, notifications.getActiveNotifications().length);
        AppPreferences.Companion.setNotification(app, true);
    }

    /** Hands the message to the service as Firebase does: a RemoteMessage over the delivered bundle. */
    private void push(String... keyValues) {
        // Clears earlier notifications so that shown() and the zero-count checks see only this
        // push's effect.
        notifications.cancelAll();
        Bundle bundle = new Bundle();
        // Gives the bundle a from entry, as Firebase's delivered bundles carry one.
        bundle.putString("from", "1234567890");
        // keyValues must hold key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        // Runs work the service posted to the main looper, such as notifications and broadcasts,
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private Notification shown() {
        // Fails unless exactly one notification is active, so a push that shows two or none is
        // caught here.
        assertEquals(1, notifications.getActiveNotifications().length);
        return notifications.getActiveNotifications()[0].getNotification();
    }

    /**
     * Linear search by exact message text; it returns the first match, or null when no list has
     * arrived yet.
     */
    private NoteEntity noteWith(String msg) {
        if (notes == null) return null;
        for (NoteEntity note : notes) {
            if (note.getMsg().equals(msg)) return note;
        }
        return null;
    }

    /**
     * Five rounds of a 100 ms sleep followed by a main-looper idle, about half a second, give
     * background writes and their posted results time to land.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
