/*
 * Robolectric tests that open another user's profile screen (UserDetailViewActivity) and drive its
 * post list, follow button, menu, report dialog and paid actions, checking both the screen and
 * what the server records. Before each test, accounts() signs up a profile owner and signs in a
 * viewer, so every test starts from new accounts. opened() passes the owner as JSON in the
 * user_data extra and drains the main looper, so assertions see the screen after its first queued
 * work. Replies from the server arrive asynchronously, so checks on them poll with Session.await
 * instead of asserting once.
 */
package org.talrolio.nicto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.ui.base.dialog.PointLackDialog;
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog;
import org.talrolio.nicto.ui.message.MessageDetailActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;

/** Another user's profile (UserDetailViewActivity, extra user_data), seen by a signed-in man. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserProfileTest {
    private FmSigninInfo.Body owner;
    private FmSigninInfo.Body me;

    @Before
    public void accounts() throws Exception {
        // The nanoTime suffix (0 to 99999) gives each test's accounts different names; the owner
        // is signed up with 1 and the viewer signed in with 0.
        owner = Session.signUp("owner" + System.nanoTime() % 100000, 1);
        me = Session.signIn("viewer" + System.nanoTime() % 100000, 0);
    }

    private UserDetailViewActivity open() {
        // Tests that never recreate the screen need only the activity, so the controller is
        // dropped here.
        return opened().get();
    }

    private ActivityController<UserDetailViewActivity> opened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailViewActivity.class)
                .putExtra("user_data", Session.user(owner).toJSONObject().toString());
        ActivityController<UserDetailViewActivity> screen = Robolectric.buildActivity(UserDetailViewActivity.class, intent).setup();
        // setup() alone leaves posted tasks queued; idling runs them, so views are bound before
        // the test reads them.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** clControl holds the video-call, message and follow buttons, in that order. */
    private static View button(UserDetailViewActivity screen, int index) {
        // getChildAt returns null for an index past the last child, so only 0, 1 and 2 reach a
        // button.
        return ((ViewGroup) screen.findViewById(R.id.clControl)).getChildAt(index);
    }

    private static void confirm(UserDetailViewActivity screen) {
        // Accepts whichever dialog Session.dialog finds as the one showing, then idles so the
        // action the OK button posts has run before the caller checks anything.
        Session.dialog(screen.getSupportFragmentManager()).getDialog().findViewById(R.id.tvOk).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void photosComeSixtyAPageAndTheNextPageOnScrollingDown() throws Exception {
        // 61 posts are one full page of 60 plus a single post that only a second page request can
        // bring.
        for (int i = 0; i < 61; i++) Session.post(owner.getUser_id(), "post " + i, "http://127.0.0.1/files/p" + i + ".jpg");
        UserDetailViewActivity screen = open();
        RecyclerView posts = screen.findViewById(R.id.rvPosts);
        Session.await(() -> posts.getAdapter().getItemCount() == 60);

        // Scrolls 300 px at a time until a second page arrives, capped at 200 steps, so a screen
        // that never asks for more ends in the await below failing rather than in an endless loop.
        for (int i = 0; i < 200 && posts.getAdapter().getItemCount() == 60; i++) {
            posts.scrollBy(0, 300);
            ShadowLooper.idleMainLooper();
        }
        Session.await(() -> posts.getAdapter().getItemCount() == 61);
    }

    @Test
    public void followThenBlock() throws Exception {
        UserDetailViewActivity screen = open();
        TextView follow = screen.findViewById(R.id.tvFollow);
        // Before any click the label offers to follow.
        assertEquals(screen.getString(R.string.profile_follow), follow.getText().toString());

        button(screen, 2).performClick();
        Session.await(() -> screen.getString(R.string.profile_unfollow).contentEquals(follow.getText()));
        // The new label alone only shows the screen's own state; the owner's follower count
        // reaching 1 shows the follow was stored on the server.
        Session.await(() -> Session.detail(owner.getUser_id()).getUser_follower_count() == 1);

        // The menu click opens a confirmation dialog; idling shows it so confirm() can find its OK
        // button.
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_block);
        ShadowLooper.idleMainLooper();
        confirm(screen);
        // message_11 takes the owner's short nickname, so the expected toast is built from the
        // same format string.
        Session.await(() -> String.format(screen.getString(R.string.message_11), Session.user(owner).getShortNickname())
                .equals(ShadowToast.getTextOfLatestToast()));
        // blocking drops the local follow, and the menu now offers unblock
        Session.await(() -> screen.getString(R.string.profile_follow).contentEquals(follow.getText()));
        // A fresh menu is inflated and passed through onPrepareOptionsMenu, so item visibility is
        // read as the activity itself sets it after the block.
        RoboMenu menu = new RoboMenu(screen);
        screen.getMenuInflater().inflate(R.menu.menu_profile, menu);
        screen.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_unblock).isVisible());
        assertFalse(menu.findItem(R.id.action_block).isVisible());
        // the server now turns away the blocked user's messages
        IllegalStateException refused = null;
        try {
            // The owner now sends to the blocked viewer; the call is expected to throw, and if it
            // does not, refused stays null and the next line fails.
            Session.<FmPointResponse>call(cb -> Session.remote().sendMessageOnce(owner.getUser_id(), me.getUser_id(), cb));
        } catch (IllegalStateException e) {
            refused = e;
        }
        assertEquals("this user does not take your messages", refused.getMessage());
    }

    /** In the report dialog just opened: the third reason, confirm; the report the server then holds. */
    private static Map<String, Object> reportSent(UserDetailViewActivity screen) throws Exception {
        ShadowLooper.idleMainLooper();
        // The report dialog is the one just opened by the caller's menu item or popup entry.
        DialogFragment report = Session.dialog(screen.getSupportFragmentManager());
        ((RadioButton) report.getDialog().findViewById(R.id.rbOpt3)).setChecked(true);
        // rbOpt3 is the third reason; the server records it as type 2, as the menu test checks.
        report.getDialog().findViewById(R.id.btnConfirm).performClick();
        Session.await(() -> screen.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
        // The newest report is the last one in the server's list.
        List<Map<String, Object>> reports = StandIns.rest().state().reports();
        return reports.get(reports.size() - 1);
    }

    @Test
    public void reportUserFromAPhotoRowReachesTheServer() throws Exception {
        Session.post(owner.getUser_id(), "post", "http://127.0.0.1/files/p.jpg");
        UserDetailViewActivity screen = open();
        RecyclerView posts = screen.findViewById(R.id.rvPosts);
        // One post gives exactly one row, whose more button opens the popup.
        Session.await(() -> posts.getChildCount() == 1);
        posts.getChildAt(0).findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Position 1 is the second popup entry.
        Accounts.findList(popup.getContentView()).performItemClick(null, 1, 1); // report user
        Map<String, Object> last = reportSent(screen);
        assertEquals(me.getUser_id(), last.get("uid"));
        assertEquals(owner.getUser_id(), last.get("target"));
    }

    @Test
    public void reportFromTheMenuReachesTheServer() throws Exception {
        UserDetailViewActivity screen = open();
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_report);
        Map<String, Object> last = reportSent(screen);
        assertEquals("user", last.get("what"));
        assertEquals(me.getUser_id(), last.get("uid"));
        assertEquals(owner.getUser_id(), last.get("target"));
        assertEquals(2, last.get("type"));
    }

    @Test
    public void aReportOpenWhenTheScreenTurnsClosesAndTheTurnedScreenReports() throws Exception {
        // The controller is kept so the same screen can be recreated.
        ActivityController<UserDetailViewActivity> controller = opened();
        Shadows.shadowOf(controller.get()).clickMenuItem(R.id.action_report);
        ShadowLooper.idleMainLooper();
        // Recreating while the report dialog is open must leave no dialog on the rebuilt screen,
        // and the rebuilt screen's menu must still send a report.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        UserDetailViewActivity screen = controller.get();
        assertNull(Session.dialog(screen.getSupportFragmentManager()));
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_report);
        assertEquals(owner.getUser_id(), reportSent(screen).get("target"));
    }

    @Test
    public void messageNeedsPointMsgAndVideoCallTwicePointChatMinus() throws Exception {
        UserDetailViewActivity screen = open();
        // Button 1 is message; the viewer has no points yet, so a point-lack dialog opens, and its
        // OK leads to the shop.
        button(screen, 1).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment lack = Session.dialog(screen.getSupportFragmentManager());
        assertTrue(lack instanceof PointLackDialog);
        lack.getDialog().findViewById(R.id.tvOk).performClick();
        assertEquals(ShopActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();

        // 10 points: enough for a message (point_note 10), not for a call (2 x point_chat_minus 10)
        StandIns.rest().state().creditPoints(me.getUser_id(), 10);
        // The server balance and the local CurrentUser balance are both set, so the two agree.
        CurrentUser.INSTANCE.setPoint(10);
        button(screen, 1).performClick();
        ShadowLooper.idleMainLooper();
        Intent message = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(owner.getUser_id(), message.getIntExtra("mUserId", -1));
        // With 10 points a call, which needs 2 x 10 = 20, is still refused.
        button(screen, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Session.dialog(screen.getSupportFragmentManager()) instanceof PointLackDialog);
        Session.dialog(screen.getSupportFragmentManager()).dismiss();
        ShadowLooper.idleMainLooper();

        // Another 10 raises the balance to 20, exactly what the call needs, so the request dialog
        // opens.
        StandIns.rest().state().creditPoints(me.getUser_id(), 10);
        CurrentUser.INSTANCE.setPoint(20);
        button(screen, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Session.dialog(screen.getSupportFragmentManager()) instanceof DirectVideoRequestDialog);
    }
}
