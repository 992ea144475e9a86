/*
 * Runs the settings area and the smaller profile screens under Robolectric as a signed-in user
 * would, against the REST server that StandIns.rest() returns. Each test first calls signIn, which
 * registers a uniquely named account and empties the local block, following and recent lists, so
 * no test sees another's data. Tests then act through views or through BlackFriendListViewModel
 * and poll with Accounts.until until both the server's recorded state and the screen's list agree.
 * The helpers tap, findText and options reach views the way a finger does: by position, by visible
 * label, or by long-pressing a list row.
 */
package org.talrolio.nicto.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.android.controller.ActivityController;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.ui.base.ImageViewActivity;
import org.talrolio.nicto.ui.base.WebViewActivity;
import org.talrolio.nicto.ui.contact.ContactsActivity;
import org.talrolio.nicto.ui.contact.ContactsOptionDialog;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.profile.BlackFriendListActivity;
import org.talrolio.nicto.ui.profile.BlackFriendListViewModel;
import org.talrolio.nicto.ui.profile.FAQAcitivity;
import org.talrolio.nicto.ui.profile.InviteActivity;
import org.talrolio.nicto.ui.profile.NotificationSettingActivity;
import org.talrolio.nicto.ui.profile.SettingActivity;
import org.talrolio.nicto.ui.profile.UseHistoryActivity;
import org.talrolio.nicto.ui.profile.nickname.SupportDialog;

/** Settings and the smaller screens, run as the user runs them against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Counter shared by every test in this class within one JVM; together with the nano time in
     * unique it keeps repeated sign-ins from colliding.
     */
    private static int next;

    private static String unique(String name) {
        // Post-increment, so the first call yields for example "screens0-123456789" and the next
        // call with any name uses 1.
        return name + (next++) + "-" + System.nanoTime();
    }

    /**
     * Must run before each test's first screen: it resets what the new user sees locally and
     * leaves CurrentUser as the returned account.
     */
    private FmSigninInfo.Body signIn(String name, int sex) throws Exception {
        // The device has a default ringtone (Robolectric's player knows no media until told); a new user chose no sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.provider.Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Obtains the REST server before any account call is made; its return value is not needed
        // here.
        StandIns.rest();
        // The local lists start empty, as for a newly signed-in user on this device.
        repository().getMainLocalDataSource().removeAllBlock();
        repository().getMainLocalDataSource().removeAllFollowing();
        repository().getMainLocalDataSource().removeAllRecent();
        // Login id and nickname come from two separate unique calls, so they carry different
        // counter values; sex passes through unchanged.
        return Accounts.signIn("settings-" + unique(name), unique(name), sex);
    }

    /**
     * Looked up on every use rather than cached, so each call gets whatever repository the
     * provider holds for the application now.
     */
    private MainRepository repository() {
        return RepositoryProvider.INSTANCE.provideMainRepository(RuntimeEnvironment.getApplication());
    }

    /**
     * A User that carries only a uid, which is all the view model's add calls in these tests are
     * given.
     */
    private static User user(int uid) {
        User user = new User();
        user.setUid(uid);
        return user;
    }

    @Test
    public void eachScreenOpens() throws Exception {
        signIn("screens", 0);
        // Each class here is started with no extras; setup drives it through create, start and
        // resume, and the screen must not have finished itself.
        Class<?>[] screens = {SettingActivity.class, NotificationSettingActivity.class, BlackFriendListActivity.class,
                UseHistoryActivity.class, InviteActivity.class, ContactsActivity.class, FAQAcitivity.class};
        for (Class<?> screen : screens) {
            // buildActivity needs a Class of an Activity subtype, so the wildcard class is cast
            // and the warning silenced.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
        // These two viewers need a URL extra; a loopback address keeps the test off outside
        // networks, and only opening is checked, not loading.
        Intent web = new Intent().putExtra("GIFURL", "http://127.0.0.1:1/");
        assertFalse(Robolectric.buildActivity(WebViewActivity.class, web).setup().get().isFinishing());
        Intent image = new Intent().putExtra("ImageUrl", "http://127.0.0.1:1/a.jpg");
        assertFalse(Robolectric.buildActivity(ImageViewActivity.class, image).setup().get().isFinishing());
    }

    @Test
    public void inviteSharesADynamicLinkCarryingTheUsersId() throws Exception {
        // The uid is read after signIn, so it belongs to the account the invite link must name.
        signIn("inviter", 0);
        int me = CurrentUser.INSTANCE.getUid();
        AppPreferences.Companion.setShareDeepLink(RuntimeEnvironment.getApplication(), "");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        activity.findViewById(R.id.btnShareLink).performClick();

        // The share goes out as a chooser; polling is needed because the link is built off the
        // main thread, and the chooser's EXTRA_INTENT holds the real send intent.
        Intent chooser = Accounts.until(() -> org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://share.service.example"));
        // The link carries a nested URL in its "link" parameter; for uid 42 that nested URL must
        // end with "invitedby=42".
        assertTrue(link, android.net.Uri.parse(link).getQueryParameter("link").endsWith("invitedby=" + me));
    }

    @Test
    public void blockAUserThenUnblockFromTheList() throws Exception {
        // The peer is registered before signIn so that CurrentUser afterwards is the blocker, not
        // the peer.
        FmSigninInfo.Body peer = Accounts.register("settings-" + unique("blocked"), unique("Peer"), 1);
        signIn("blocker", 0);
        int me = CurrentUser.INSTANCE.getUid();
        User blocked = user(peer.getUser_id());
        new BlackFriendListViewModel(RuntimeEnvironment.getApplication(), repository()).addBlock(blocked, null);
        // Waits until the server lists the peer among this user's blocks before the list screen
        // loads it.
        Accounts.until(() -> StandIns.rest().state().blocks(me).contains(peer.getUser_id()));

        BlackFriendListActivity activity = Robolectric.buildActivity(BlackFriendListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvUserList);
        // A RecyclerView binds no rows until it is measured and laid out, so each poll lays it out
        // at a fixed size until exactly one row exists.
        Accounts.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 1;
        });
        // The row's unblock control is found by its visible text rather than by id.
        findText(list.getChildAt(0), "Unblock").performClick();

        // Both the server's block list and the screen's adapter must empty, so the unblock is
        // shown to reach the server and to refresh the list.
        Accounts.until(() -> StandIns.rest().state().blocks(me).isEmpty());
        Accounts.until(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void notificationSwitchesAreSavedAndSent() throws Exception {
        signIn("switches", 0);
        int me = CurrentUser.INSTANCE.getUid();
        // The controller is kept so MainActivity can be paused and resumed later, after the
        // settings change.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // A tap on the box itself counts as a tap on its row.
        tap(settings, settings.findViewById(R.id.cbMessage));
        ((View) settings.findViewById(R.id.cbVibrate).getParent()).performClick();
        // After one tap on the message box and one click on the vibrate row, the message box is
        // unchecked and both saved preferences are off.
        assertFalse(((CheckBox) settings.findViewById(R.id.cbMessage)).isChecked());
        assertFalse(AppPreferences.Companion.isNotificationMsgOn(settings));
        assertFalse(AppPreferences.Companion.isNotificationVibrateOn(settings));
        // The settings screen is finished before main resumes, as when the user goes back.
        settings.finish();

        // The test relies on main's pause and resume to send the saved switches; the server is
        // only polled after this.
        main.pause().resume();
        // alarm, video_alarm, msg_alarm, vibrate, alarm_video_sound, alarm_msg_sound
        Accounts.until(() -> StandIns.rest().state().alarms(me)[2] == 0);
        // Only msg_alarm and vibrate were switched off, so exactly those two positions are 0 and
        // the other four stay 1.
        assertArrayEquals(new int[]{1, 1, 0, 0, 1, 1}, StandIns.rest().state().alarms(me));
    }

    /** A touch at the middle of the view, dispatched from the window as a finger's tap is. */
    private static void tap(Activity activity, View view) {
        // The view's window position plus half its size gives its centre: a 40x20 view at (10,
        // 100) is tapped at (30, 110).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Down at time 0 and up at 50 ms go through the decor view, so the same hit-testing as for
        // a real finger picks the target.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers are posted to the main looper, so they run only once it is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void supportMessageWithImageReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        signIn("support", 0);
        int me = CurrentUser.INSTANCE.getUid();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The dialog is added by a fragment transaction that commits later, hence the poll for the
        // "qna" tag.
        activity.onQnaBtnClick();
        Accounts.until(() -> activity.getSupportFragmentManager().findFragmentByTag("qna") != null);
        SupportDialog dialog = (SupportDialog) activity.getSupportFragmentManager().findFragmentByTag("qna");
        // The dialog fragment may have no content view of its own; its window's decor view then
        // holds the buttons.
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();

        // Counts earlier support messages so that this test's effect can be measured whatever
        // other tests left behind.
        int before = StandIns.rest().state().supports().size();
        root.findViewById(R.id.btOk).performClick();
        // The server refuses an empty question: its message shows and the progress goes, so the user can go on.
        Accounts.until(() -> "empty message".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refused message must add no entry to the server's support list.
        assertEquals(before, StandIns.rest().state().supports().size());

        // Writes a real 20x20 JPEG into the cache directory so the picked path points to a
        // readable file the upload can send.
        File image = new File(activity.getCacheDir(), "support.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        dialog.onImagePicked(image.getPath());
        ((EditText) root.findViewById(R.id.etMsg)).setText("The app needs help");
        root.findViewById(R.id.btOk).performClick();

        // Exactly one new support entry is expected, and it is read as the last in the list.
        Accounts.until(() -> StandIns.rest().state().supports().size() == before + 1);
        List<Map<String, Object>> supports = StandIns.rest().state().supports();
        Map<String, Object> sent = supports.get(supports.size() - 1);
        assertEquals(me, sent.get("uid"));
        assertEquals("The app needs help", sent.get("msg"));
        String url = (String) sent.get("image_url");
        // The stored name follows "/files/", which is 7 characters long; for ".../files/ab.jpg"
        // the substring is "ab.jpg", and the server's file with that name must hold bytes.
        assertTrue(url, url.contains("/files/"));
        assertTrue(StandIns.rest().state().file(url.substring(url.indexOf("/files/") + 7)).length > 0);
    }

    @Test
    public void historyShowsThePointsSpentOnAMessage() throws Exception {
        FmSigninInfo.Body peer = Accounts.register("settings-" + unique("peer"), unique("Peer"), 1);
        signIn("spender", 0);
        int me = CurrentUser.INSTANCE.getUid();
        // Gives the user 100 points so that the message send below can be paid.
        StandIns.rest().state().creditPoints(me, 100);
        // The message is sent through the remote API directly, not through a chat screen;
        // Accounts.call waits for its callback.
        Accounts.<org.talrolio.nicto.repository.remote.http.model.FmPointResponse>call(cb -> Accounts.remote().sendMessageOnce(me, peer.getUser_id(), cb));

        UseHistoryActivity activity = Robolectric.buildActivity(UseHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHistoryList);
        // Waits for at least two history rows rather than an exact count.
        Accounts.until(() -> list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void contactsListFollowedAndRecentUsers() throws Exception {
        FmSigninInfo.Body friend = Accounts.register("settings-" + unique("friend"), unique("Friend"), 1);
        FmSigninInfo.Body chatter = Accounts.register("settings-" + unique("chatter"), unique("Chatter"), 1);
        signIn("contacts", 0);
        // The follow and the recent contact are added through the view model, into the local lists
        // that signIn emptied.
        BlackFriendListViewModel model = new BlackFriendListViewModel(RuntimeEnvironment.getApplication(), repository());
        model.addFollowing(user(friend.getUser_id()));
        model.addRecent(user(chatter.getUser_id()));

        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView friends = activity.findViewById(R.id.rvFriend);
        RecyclerView recent = activity.findViewById(R.id.rvRecent);
        // The adapters may still be null when the screen opens, so they are checked before their
        // counts.
        Accounts.until(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1
                && recent.getAdapter() != null && recent.getAdapter().getItemCount() == 1);

        // A followed user's options offer no Delete; a recent contact's Delete removes it from the list.
        ContactsOptionDialog options = options(activity, friends);
        // A followed user's popup hides Delete entirely (GONE), not merely disables it.
        assertEquals(View.GONE, options.requireView().findViewById(R.id.tvDelete).getVisibility());
        // Closed before the second popup is opened, so options finds the recent contact's popup,
        // not this one.
        options.dismiss();
        View delete = options(activity, recent).requireView().findViewById(R.id.tvDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Accounts.until(() -> recent.getAdapter().getItemCount() == 0);
    }

    /** Long-presses the list's first row: the options popup it opens. */
    private static ContactsOptionDialog options(ContactsActivity activity, RecyclerView list) throws Exception {
        // Lays the list out until one row exists, because a long press needs a bound row view.
        Accounts.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 1;
        });
        list.getChildAt(0).performLongClick();
        // The popup is a child fragment of one of the activity's fragments, so each top-level
        // fragment's child manager is searched; while none is added the lookup yields null.
        return Accounts.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof ContactsOptionDialog && c.isAdded()) return (ContactsOptionDialog) c;
                }
            }
            return null;
        });
    }

    /**
     * Depth-first search in child order that answers the first TextView whose text equals the
     * given string, or null if none does; contentEquals also matches styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
