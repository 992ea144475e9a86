/*
 * Drives MainActivity's profile tab end to end: each test signs a fresh account in, acts through
 * the tab's views, dialogs and popup menu, then checks both the screen and what the server returns
 * through Session. The @Before step must run first, because every helper reads profile and root
 * from it, and the fragment exists only after the tab click and a looper idle. Settings tests go
 * through inSettings, which builds SettingActivity from the intent main asked for and hands its
 * result back to main, as the system would between two activities.
 */
package org.talrolio.nicto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.profile.FAQAcitivity;
import org.talrolio.nicto.ui.profile.InviteActivity;
import org.talrolio.nicto.ui.profile.MyPhotoListActivity;
import org.talrolio.nicto.ui.profile.ProfileFragment;
import org.talrolio.nicto.ui.profile.SettingActivity;
import org.talrolio.nicto.ui.profile.UseHistoryActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;
import org.talrolio.nicto.ui.splash.SplashActivity;

/** The own-profile jobs, from MainActivity's profile tab, signed in against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    /**
     * The account signed in before each test; its id and nickname are the baseline the refusal
     * tests compare the server against.
     */
    private FmSigninInfo.Body me;
    private MainActivity main;
    private ProfileFragment profile;
    private View root;

    @Before
    public void openProfileTab() throws Exception {
        // The nanoTime modulo 100000 gives a suffix of at most five digits that varies the
        // nickname from test to test; e.g. a nanoTime ending in 123456789 gives "me56789".
        me = Session.signIn("me" + System.nanoTime() % 100000, 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) main.findViewById(R.id.ivProfileMenu).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The cast expects the profile tab to have put a ProfileFragment into flRealContent;
        // anything else fails the setup with a ClassCastException.
        profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.flRealContent);
        root = profile.requireView();
    }

    /**
     * Taps the shown nickname, types the name into the dialog and confirms, then returns the
     * dialog so callers can check it stayed open after a refusal. The confirm is only idled, not
     * awaited, so a server answer may still be pending when this returns.
     */
    private DialogFragment editNickname(String name) {
        root.findViewById(R.id.tvNickname).performClick();
        ShadowLooper.idleMainLooper();
        // Session.dialog answers the first child fragment that is a DialogFragment with a live
        // Dialog; null here means no dialog opened, and the next line throws.
        DialogFragment dialog = Session.dialog(profile.getChildFragmentManager());
        ((EditText) dialog.getDialog().findViewById(R.id.etName)).setText(name);
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Opens the popup on the profile image and fires the chosen item through the shadow's listener
     * rather than tapping a drawn menu entry; the idle afterwards runs what the item started.
     */
    private void menu(int item) {
        root.findViewById(R.id.ivProfile).performClick();
        ShadowLooper.idleMainLooper();
        // The idle before this lets the click's work run, so the latest popup is the one this
        // click showed.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nicknameTakenIsRefusedByTheServerThenAFreeOneIsShownAndStored() throws Exception {
        // The second account only signs up and does not sign in, so the signed-in user stays me
        // while its nickname is taken.
        FmSigninInfo.Body other = Session.signUp("taken" + System.nanoTime() % 100000, 1);
        TextView shown = root.findViewById(R.id.tvNickname);

        editNickname(other.getUser_nickname());
        // The refusal arrives asynchronously, so the toast is polled for before its text is read.
        Session.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("nickname not available", ShadowToast.getTextOfLatestToast());
        // After the refusal the nickname view still shows the old name.
        assertEquals(me.getUser_nickname(), shown.getText().toString());

        String free = "free" + System.nanoTime() % 100000;
        editNickname(free);
        // contentEquals compares against the TextView's CharSequence, which need not be a String.
        Session.await(() -> free.contentEquals(shown.getText()));
        assertEquals(free, Session.detail(me.getUser_id()).getUser_nickname());
    }

    @Test
    public void emptyNicknameIsRefusedByTheDialogAndNothingIsSent() {
        DialogFragment dialog = editNickname("");
        // editNickname has already idled, and the toast is there without awaiting any server
        // answer.
        assertEquals(main.getString(R.string.msg_please_input_nickname), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        // The server still holds the first nickname, so the empty name never reached it.
        assertEquals(me.getUser_nickname(), Session.detail(me.getUser_id()).getUser_nickname());
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanPhoneRefusesANicknameNotStartingInHangulOrLatin() {
        // "1abc" starts with a digit, neither Hangul nor Latin.
        DialogFragment dialog = editNickname("1abc");
        assertEquals(main.getString(R.string.msg_invalid_input_nickname), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(me.getUser_nickname(), Session.detail(me.getUser_id()).getUser_nickname());
    }

    @Test
    public void mottoIsShownAndStored() {
        TextView motto = root.findViewById(R.id.tvMotto);
        ((ViewGroup) motto.getParent()).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = Session.dialog(profile.getChildFragmentManager());
        ((EditText) dialog.getDialog().findViewById(R.id.etMotto)).setText("carpe diem");
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        // The screen text is awaited before the server is read, so the update has been answered.
        Session.await(() -> "carpe diem".contentEquals(motto.getText()));
        assertEquals("carpe diem", Session.detail(me.getUser_id()).getUser_motto());
    }

    @Test
    public void avatarIsSavedOnlyOnConfirmation() {
        menu(R.id.op_avatars);
        DialogFragment dialog = Session.dialog(profile.getChildFragmentManager());
        GridView grid = dialog.getDialog().findViewById(R.id.gvAvatars);
        // Selects grid position 2 with id 2; the test later expects avatar 2 on the server, so the
        // position is taken as the avatar number.
        grid.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        // Selecting alone leaves the server at avatar 0, the value this fresh account has.
        assertEquals(0, Session.detail(me.getUser_id()).getUser_profile_avatar());

        dialog.getDialog().findViewById(R.id.tvSave).performClick();
        // CurrentUser reaching 2 marks the save as answered before the server is asked.
        Session.await(() -> CurrentUser.INSTANCE.getProfileAvatar() == 2);
        assertEquals(2, Session.detail(me.getUser_id()).getUser_profile_avatar());
    }

    @Test
    public void profilePhotoFromTheGalleryIsCroppedUploadedAndRegistered() throws Exception {
        // The read permission is granted before the menu item is chosen, since the gallery path
        // runs straight after the choice.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        menu(R.id.op_gallery);
        Session.pickFromGallery(main);
        // The profile image in CurrentUser turns non-empty only after the crop, upload and
        // registration have finished.
        Session.await(() -> !CurrentUser.INSTANCE.getProfileImage().isEmpty());

        String url = CurrentUser.INSTANCE.getProfileImage();
        assertEquals(url, Session.detail(me.getUser_id()).getUser_profile_image());
        assertNotNull(StandIns.rest().state().file(url.substring(url.indexOf("/files/") + 7)));
        // The same URL is also kept in the "userInfo" preferences under ProfileImage.
        assertEquals(url, main.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("ProfileImage", ""));
    }

    @Test
    public void linksOpenShopInviteFaqPostsHistoryAndSettings() {
        // rows and opened are parallel arrays: tapping row i must start activity i. Each
        // getNextStartedActivity takes one intent off the queue, so every check directly follows
        // its tap.
        int[] rows = {R.id.llPoint, R.id.llShare, R.id.llFAQ, R.id.llMyPosts, R.id.llHistory};
        Class<?>[] opened = {ShopActivity.class, InviteActivity.class, FAQAcitivity.class, MyPhotoListActivity.class,
                UseHistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(opened[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        ((ViewGroup) root.findViewById(R.id.ivProfile).getParent()).getChildAt(2).performClick();
        // Settings is started for a result, unlike the rows above, so it is read from the
        // for-result queue.
        ShadowActivity.IntentForResult settings = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        
    }

    /** Opens Settings from the button beside the name, runs the step there, hands its result back. */
    private void inSettings(java.util.function.Consumer<FragmentActivity> step) {
        ((ViewGroup) root.findViewById(R.id.ivProfile).getParent()).getChildAt(2).performClick();
        // The request is kept so its intent can be given back with the result to main.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // setup() takes Settings through create, start and resume, as a real start would.
        FragmentActivity settings = Robolectric.buildActivity(SettingActivity.class, request.intent).setup().get();
        step.accept(settings);
        // Every step must end with Settings finishing, which is when its result code and intent
        // are final.
        assertTrue(settings.isFinishing());
        // Delivers Settings' result to main as its activity result; this is how main learns of a
        // logout or a leave.
        Shadows.shadowOf(main).receiveResult(request.intent, Shadows.shadowOf(settings).getResultCode(),
                Shadows.shadowOf(settings).getResultIntent());
    }

    /**
     * Logs out through the row holding tvLogout, then confirms with tvOk in the dialog that row
     * opens.
     */
    private void logout() {
        inSettings(settings -> {
            ((View) settings.findViewById(R.id.tvLogout).getParent()).performClick();
            ShadowLooper.idleMainLooper();
            Session.dialog(settings.getSupportFragmentManager()).getDialog().findViewById(R.id.tvOk).performClick();
            ShadowLooper.idleMainLooper();
        });
    }

    @Test
    public void logoutSignsOutAndRestartsAtSplash() {
        // A last login type of 1 is set so the test can see logout turn it into -1.
        AppPreferences.Companion.setLastLoginType(main, 1);
        logout();
        Session.await(main::isFinishing);
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout the stored login type reads -1.
        assertEquals(-1, AppPreferences.Companion.getLastLoginType(main));
    }

    @Test
    public void refusedLogoutShowsTheServerMessageAndTakesDownItsProgress() {
        // the account was deleted meanwhile (from another device)
        Session.<FmResponse>call(cb -> Session.remote().leaveUser(me.getUser_id(), 1, me.getUser_str_id(), cb));
        AppPreferences.Companion.setLastLoginType(main, 1);
        logout();
        // "no such user" is the server's message, shown unchanged in the toast.
        Session.await(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        // The login type stays 1, so nothing was reset on the refused logout.
        assertEquals(1, AppPreferences.Companion.getLastLoginType(main));
        // Each dialog ever shown is checked: a ProgressDialog may remain in the list but must no
        // longer be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void aboutShowsTheVersionAndItsLeaveButtonDeletesTheAccount() throws Exception {
        // Set so the final check can see the key removed entirely rather than set to -1.
        AppPreferences.Companion.setLastLoginType(main, 1);
        inSettings(settings -> {
            ((View) settings.findViewById(R.id.tvIntro).getParent()).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog about = (AlertDialog) Session.dialog(settings.getSupportFragmentManager()).getDialog();
            // The message view of the about dialog carries the version text.
            assertEquals("1.0.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
            // The negative button of the about dialog is the one that leaves, deleting the
            // account.
            about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
        });
        Session.await(main::isFinishing);
        assertEquals(SplashActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // uidOf answers -1 once the login type and str id no longer lead to an account.
        assertEquals(-1, StandIns.rest().state().uidOf(1, me.getUser_str_id()));
        // Leaving removes the login type key from "app_preference", where logout only sets it to
        // -1.
        assertFalse(main.getSharedPreferences("app_preference", Context.MODE_PRIVATE).contains("key_last_login_type"));
    }
}
