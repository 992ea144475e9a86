/*
 * Starts SplashActivity as the launcher does and follows a user through sign-in choice, terms
 * dialog, sign-up form, permission screen and on to MainActivity, checking the REST server's
 * records, CurrentUser and stored preferences. System properties named "stub.*" choose what the
 * sign-in providers and the REST server answer. Robolectric records each activity a screen starts;
 * the tests take those intents with awaitStarted, build the next screen from them, and hand
 * results back with receiveResult to move the splash on. setUp clears state that outlives a test
 * in one JVM, tearDown waits for the app's HTTP calls to end, and await idles the main looper for
 * up to 10 s while the app's network work runs on other threads.
 */
package org.talrolio.nicto.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.Profile;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.ViewModelFactory;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.repository.remote.http.ApiClient;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.splash.BlockAlertDialogFragment;
import org.talrolio.nicto.ui.splash.SignUpActivity;
import org.talrolio.nicto.ui.splash.SplashActivity;
import org.talrolio.nicto.ui.splash.SplashAuthorityActivity;
import org.talrolio.nicto.ui.splash.TermsAgreementDialog;

import stubserver.rest.RestServer;

/** Sign-in and sign-up from the launcher (SplashActivity) against the REST and sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    /**
     * Set fresh by setUp before every test.
     */
    private RestServer rest;
    private Application app;

    @Before
    public void setUp() throws IOException {
        rest = StandIns.rest();
        app = RuntimeEnvironment.getApplication();
        // These outlive one test in this JVM, unlike a process: the view-model factory (it holds the
        // first test's Application), blankj's cached preferences and the Facebook profile.
        ViewModelFactory.Companion.destroyInstance();
        // Clears the "login" preferences, which include the terms agreement and first-run flags
        // returningFacebookUser sets.
        SPUtils.getInstance("login").clear();
        Profile.setCurrentProfile(null);
    }

    @After
    public void tearDown() throws Exception {
        // Version properties are cleared so an update dialog from one test does not appear in the
        // next.
        System.clearProperty("stub.version.force");
        System.clearProperty("stub.version.max");
        // The app's requests are answered within the test: an answer that came later would run in the
        // next test's start (the update check that the splash sends two seconds in, say).
        Field http = ApiClient.class.getDeclaredField("httpClient");
        http.setAccessible(true);
        OkHttpClient client = (OkHttpClient) http.get(ApiClient.Companion.getInstance(app));
        // Ends only when no call is in flight and no main-looper work is pending.
        Accounts.until(() -> client.dispatcher().runningCallsCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
    }

    // ---- one test per job ----

    @Test
    public void newUserAgreesSignsUpWithGoogleGrantsLocationAndReachesMain() {
        // Chooses the account the Google sign-in answers with.
        System.setProperty("stub.google.email", "new.google@example.com");
        System.setProperty("stub.google.name", "");
        SplashActivity splash = start(launcher());
        // The email button starts the Google sign-in in this flow.
        splash.findViewById(R.id.btnEmail).performClick();
        agreeTerms(splash);

        // A null class takes the next started activity of any class; the action check then
        // confirms it is the Google sign-in.
        Intent google = awaitStarted(splash, null);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.getAction());
        // The sign-in intent itself is handed back as the result data.
        shadowOf(splash).receiveResult(google, Activity.RESULT_OK, google);

        Intent signUpIntent = awaitStarted(splash, SignUpActivity.class);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        // A new user's sign-up form shows both the nickname and the gender sections.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.clNicknameSection).getVisibility());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.clGenderSection).getVisibility());
        ((EditText) signUp.findViewById(R.id.etName)).setText("Newcomer");
        // Female is sent as sex 1, as the later CurrentUser check confirms.
        signUp.findViewById(R.id.cbFemale).performClick();
        signUp.findViewById(R.id.tv_register).performClick();
        await("sign-up done", signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // The Google account is looked up under login type 2; a positive uid means the server
        // created it.
        int uid = rest.state().uidOf(2, "new.google@example.com");
        assertTrue(uid > 0);

        // Handing the sign-up result back makes the splash go on to the permission screen.
        shadowOf(splash).receiveResult(signUpIntent, Activity.RESULT_OK, null);
        Intent authority = awaitStarted(splash, SplashAuthorityActivity.class);
        SplashAuthorityActivity auth = Robolectric.buildActivity(SplashAuthorityActivity.class, authority).setup().get();
        auth.findViewById(R.id.tv_ok).performClick();
        String[] asked = shadowOf(auth).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every asked permission is
        // reported granted.
        int[] granted = new int[asked.length];
        shadowOf(app).grantPermissions(asked);
        auth.onRequestPermissionsResult(shadowOf(auth).getLastRequestedPermission().requestCode, asked, granted);
        assertTrue(auth.isFinishing());
        // Passes the permission screen's own result code back to the splash.
        shadowOf(splash).receiveResult(authority, shadowOf(auth).getResultCode(), null);

        awaitStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(uid, CurrentUser.INSTANCE.getUid());
        assertEquals("Newcomer", CurrentUser.INSTANCE.getNickname());
        assertEquals(1, CurrentUser.INSTANCE.getSex());
        assertTrue(CurrentUser.INSTANCE.isLoggedIn());
        // The uid, a server setting and the last login id must all be stored on the device.
        assertEquals(uid, app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("UserId", -1));
        assertTrue(app.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE).contains("pointChatMinus"));
        assertEquals("new.google@example.com", AppPreferences.Companion.getLastLoginStrID(app));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void returningKakaoUserIsSignedInSilentlyOnNextStart() throws IOException {
        grantLocation();
        System.setProperty("stub.kakao.id", "5550001");
        // The account exists on the server before the first launch, so the login button signs in
        // rather than signing up.
        int uid = register(0, "5550001", "KakaoFriend");
        SplashActivity first = start(launcher());
        first.findViewById(R.id.btnKakao).performClick();
        agreeTerms(first);
        awaitStarted(first, MainActivity.class);

        // The second launch must reach main on its own: no button tap and no terms dialog.
        SplashActivity next = start(launcher());
        awaitStarted(next, MainActivity.class);
        assertTrue(next.isFinishing());
        assertNull(findFragment(next, TermsAgreementDialog.class));
        assertEquals(uid, CurrentUser.INSTANCE.getUid());
        assertTrue(CurrentUser.INSTANCE.isLoggedIn());
    }

    @Test
    public void blockedUserSeesTheBlockAlertSendsAnAppealAndTheAppFinishes() throws IOException {
        grantLocation();
        System.setProperty("stub.facebook.id", "fb-blocked-1");
        int uid = register(1, "fb-blocked-1", "SoonBlocked");
        SplashActivity first = start(launcher());
        first.findViewById(R.id.btnFacebook).performClick();
        agreeTerms(first);
        awaitStarted(first, MainActivity.class);
        // Blocked only after the first sign-in, so the next launch meets the block.
        rest.state().block(uid);

        SplashActivity next = start(launcher());
        // Gives the splash a second of main-looper time before the button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next.findViewById(R.id.btnFacebook).performClick();
        BlockAlertDialogFragment alert = awaitFragment(next, BlockAlertDialogFragment.class);
        // The app stays open while the alert is shown and finishes only after the appeal is sent.
        assertFalse(next.isFinishing());
        ((EditText) alert.requireView().findViewById(R.id.etContent)).setText("please let me back");
        alert.requireView().findViewById(R.id.btConfirm).performClick();
        await("appeal sent and app finished", next::isFinishing);
        // The appeal is stored as the newest support entry, carrying the typed text, type 5 and
        // the blocked uid.
        Map<String, Object> appeal = last(rest.state().supports());
        assertEquals("please let me back", appeal.get("msg"));
        assertEquals(5, ((Number) appeal.get("type")).intValue());
        assertEquals(uid, ((Number) appeal.get("uid")).intValue());
    }

    @Test
    public void nicknameTakenOnTheServerKeepsTheSignUpFormAndAnotherNameSignsUp() throws IOException {
        // Another account already owns the nickname "TakenName".
        register(1, "fb-owner-taken", "TakenName");
        System.setProperty("stub.google.email", "taken.google@example.com");
        System.setProperty("stub.google.name", "");
        SignUpActivity signUp = signUpFormViaGoogle();
        ((EditText) signUp.findViewById(R.id.etName)).setText("takenname");
        signUp.findViewById(R.id.cbMale).performClick();
        signUp.findViewById(R.id.tv_register).performClick();
        await("server answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("nickname not available", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        // -1 means the server holds no account for this email, so the failed try created nothing.
        assertEquals(-1, rest.state().uidOf(2, "taken.google@example.com"));

        // The next try sends the name the field holds now, and the gender checked now.
        ((EditText) signUp.findViewById(R.id.etName)).setText("FreeName");
        signUp.findViewById(R.id.cbFemale).performClick();
        signUp.findViewById(R.id.tv_register).performClick();
        await("sign-up", signUp::isFinishing);
        assertTrue(rest.state().uidOf(2, "taken.google@example.com") > 0);
        // The female box checked on the second try is what was sent.
        assertEquals(1, CurrentUser.INSTANCE.getSex());
    }

    @Test
    public void emptyNicknameIsRefusedByTheFormsOwnCheck() {
        System.setProperty("stub.google.email", "empty.google@example.com");
        System.setProperty("stub.google.name", "");
        SignUpActivity signUp = signUpFormViaGoogle();
        TextView register = signUp.findViewById(R.id.tv_register);
        EditText name = signUp.findViewById(R.id.etName);
        signUp.findViewById(R.id.cbMale).performClick();
        // With a gender checked, Register follows the name field: off while empty, on once text is
        // entered, off again when cleared.
        assertFalse(register.isEnabled());
        name.setText("Someone");
        assertTrue(register.isEnabled());
        name.setText("");
        assertFalse(register.isEnabled());
    }

    @Test
    public void nicknameErrorAtSignInStillOpensMain() throws IOException {
        System.setProperty("stub.facebook.id", "fb-nick-error");
        int uid = register(1, "fb-nick-error", "BadNick");
        // Marks this account's nickname so the server reports an error for it at sign-in.
        rest.state().flagNickname(uid);
        SplashActivity splash = start(launcher());
        splash.findViewById(R.id.btnFacebook).performClick();
        agreeTerms(splash);
        awaitStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(CurrentUser.INSTANCE.isNicknameError());
        // Main opens, yet the user is not counted as logged in, and the error flag is set.
        assertFalse(CurrentUser.INSTANCE.isLoggedIn());
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndHoldsSignIn() throws IOException {
        grantLocation();
        returningFacebookUser("fb-force-update");
        System.setProperty("stub.version.force", "true");
        System.setProperty("stub.market.link", "market://details?id=org.talrolio.nicto");
        SplashActivity splash = start(launcher());
        // A forced update offers no Cancel, so the user cannot skip it.
        MessageDialog update = awaitFragment(splash, MessageDialog.class);
        assertEquals(View.GONE, update.requireView().findViewById(R.id.tvCancel).getVisibility());
        // Three seconds of main-looper time pass and still no activity starts: sign-in waits on
        // the dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        update.requireView().findViewById(R.id.tvOk).performClick();
        Intent market = shadowOf(splash).getNextStartedActivity();
        // OK opens the configured market link and finishes the splash.
        assertEquals(Uri.parse("market://details?id=org.talrolio.nicto"), market.getData());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dynamicLinkPartnerIsSentWithTheSignUp() {
        System.setProperty("stub.facebook.id", "fb-referred-1");
        // The inner URL is encoded so that its own query parameters stay inside the single "link"
        // parameter.
        Intent link = launcher().setData(Uri.parse("https://nicto.page.link/?link="
                + Uri.encode("https://www.app.example/invite?partnerId=77&partnerType=2")));
        SplashActivity splash = start(link);
        splash.findViewById(R.id.btnFacebook).performClick();
        agreeTerms(splash);
        Intent signUpIntent = awaitStarted(splash, SignUpActivity.class);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        signUp.findViewById(R.id.tv_register).performClick();
        await("sign-up done", signUp::isFinishing);
        // The partner id from the link is stored against the new Facebook account.
        assertEquals("77", rest.state().partnerOf(rest.state().uidOf(1, "fb-referred-1")));
    }

    // ---- rules, branches, error paths ----

    @Test
    public void optionalUpdateCancelledGoesOnSigningInSilently() throws IOException {
        grantLocation();
        returningFacebookUser("fb-optional-update");
        // A higher available version than the app's, without the force flag, gives an update
        // dialog that can be cancelled.
        System.setProperty("stub.version.max", "99");
        SplashActivity splash = start(launcher());
        MessageDialog update = awaitFragment(splash, MessageDialog.class);
        // Nothing starts while the dialog is open.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        update.requireView().findViewById(R.id.tvCancel).performClick();
        awaitStarted(splash, MainActivity.class);
    }

    @Test
    public void withoutNetworkTheRetryWaitsForItAndCarriesOn() throws IOException {
        grantLocation();
        returningFacebookUser("fb-no-network");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored later in the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start(launcher());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llCheckNetwork).getVisibility());
        splash.findViewById(R.id.btnRetry).performClick();
        // Retrying while still offline leaves the network-check view shown and starts nothing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llCheckNetwork).getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Once the network returns, the splash carries on to main by itself, with no second tap.
        shadowOf(cm).setActiveNetworkInfo(online);
        awaitStarted(splash, MainActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.llCheckNetwork).getVisibility());
    }

    @Test
    public void termsNeedAllThreeBoxesTheirLinksOpenAndClosingSignsNobodyIn() {
        SplashActivity splash = start(launcher());
        splash.findViewById(R.id.btnFacebook).performClick();
        TermsAgreementDialog terms = awaitFragment(splash, TermsAgreementDialog.class);
        View v = terms.requireView();
        // Start is off until the boxes allow it.
        assertFalse(v.findViewById(R.id.btnAgree).isEnabled());
        // Each terms link starts a viewer whose data is the terms URL; each start is taken off the
        // queue before the next click.
        v.findViewById(R.id.btnShowUsageTerms).performClick();
        assertEquals("https://www.terms.example/home/termsofservice",
                shadowOf(splash).getNextStartedActivity().getDataString());
        v.findViewById(R.id.btnShowPrivacyTerms).performClick();
        assertEquals("https://www.terms.example/home/privacypolicy",
                shadowOf(splash).getNextStartedActivity().getDataString());
        v.findViewById(R.id.btnShowPhoneTerms).performClick();
        assertEquals("https://www.terms.example/home/operatoraccess.html",
                shadowOf(splash).getNextStartedActivity().getDataString());

        v.findViewById(R.id.cbAgreeUsage).performClick();
        v.findViewById(R.id.cbAgreePrivacy).performClick();
        // Two of the three boxes are not enough: Start stays off until the third is checked.
        assertFalse(v.findViewById(R.id.btnAgree).isEnabled());
        v.findViewById(R.id.cbAgreePhone).performClick();
        assertTrue(v.findViewById(R.id.btnAgree).isEnabled());
        // Checking all three boxes singly also checks the all box.
        assertTrue(((android.widget.CheckBox) v.findViewById(R.id.cbAgreeAll)).isChecked());

        firstImageButton(v).performClick(); // the close button, the only one without an id
        // Three seconds let the dialog's dismissal finish before the fragment is looked up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(findFragment(splash, TermsAgreementDialog.class));
        // Closing leaves the terms unagreed and no Facebook profile set.
        assertFalse(SPUtils.getInstance("login").getBoolean("is_agree_terms", false));
        assertNull(Profile.getCurrentProfile());
    }

    @Test
    public void aDeniedRequiredPermissionAndQuitLeaveThePermissionScreen() {
        // Built with no intent, apart from any splash.
        SplashAuthorityActivity auth = Robolectric.buildActivity(SplashAuthorityActivity.class).setup().get();
        auth.findViewById(R.id.tv_ok).performClick();
        String[] asked = shadowOf(auth).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        // Every requested permission is reported denied.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        auth.onRequestPermissionsResult(shadowOf(auth).getLastRequestedPermission().requestCode, asked, denied);
        awaitFragment(auth, MessageDialog.class).requireView().findViewById(R.id.tvOk).performClick();
        assertTrue(auth.isFinishing());
        // After the denial dialog's OK the screen finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).getResultCode());
    }

    // ---- helpers ----

    private static Intent launcher() {
        // An explicit MAIN/LAUNCHER intent, as a home-screen start sends.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("org.talrolio.nicto", SplashActivity.class.getName());
    }

    private static SplashActivity start(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // One idle so work the splash posted on start runs before the test looks at it.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A user who signed in with Facebook on an earlier start: known to the server, remembered on the device. */
    private void returningFacebookUser(String facebookId) throws IOException {
        // The nickname is the Facebook id without dashes: "fb-no-network" gives "fbnonetwork".
        register(1, facebookId, facebookId.replace("-", ""));
        AppPreferences.Companion.setLastLoginType(app, 1);
        AppPreferences.Companion.setLastLoginStrId(app, facebookId);
        // Marks the device as past its first run and the terms as agreed, so the splash need not
        // ask again.
        SPUtils.getInstance("login").put("is_first_run", false);
        SPUtils.getInstance("login").put("is_agree_terms", true);
    }

    /**
     * Takes a new user through the email button, the terms and the Google result to an open
     * sign-up form.
     */
    private SignUpActivity signUpFormViaGoogle() {
        SplashActivity splash = start(launcher());
        splash.findViewById(R.id.btnEmail).performClick();
        agreeTerms(splash);
        Intent google = awaitStarted(splash, null);
        shadowOf(splash).receiveResult(google, Activity.RESULT_OK, google);
        return Robolectric.buildActivity(SignUpActivity.class, awaitStarted(splash, SignUpActivity.class)).setup().get();
    }

    /**
     * Checking the all box is enough to enable agreement.
     */
    private static void agreeTerms(FragmentActivity activity) {
        View v = awaitFragment(activity, TermsAgreementDialog.class).requireView();
        v.findViewById(R.id.cbAgreeAll).performClick();
        v.findViewById(R.id.btnAgree).performClick();
    }

    /** Registers an account on the REST stand-in as another device would, and answers its uid. */
    private int register(int loginType, String strId, String nickname) throws IOException {
        // Both free-text values are URL-encoded; the other fields are sent empty, with gender 0.
        String form = "login_type=" + loginType + "&str_id=" + URLEncoder.encode(strId, StandardCharsets.UTF_8)
                + "&email=&nickname=" + URLEncoder.encode(nickname, StandardCharsets.UTF_8)
                + "&photo=&gender=0&push_token=&partner=&type=";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + rest.port() + "/v1/user/signup").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the answer waits for the server to finish the sign-up before its uid is looked
        // up.
        c.getInputStream().readAllBytes();
        return rest.state().uidOf(loginType, strId);
    }

    /** The next activity started (for a result or not) whose class is cls (any, if null); others are passed over. */
    private static Intent awaitStarted(Activity activity, Class<?> cls) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        await("start of " + (cls == null ? "an activity" : cls.getSimpleName()), () -> {
            Intent next;
            // Drains the queue of started intents; any that don't match are removed and lost to
            // later calls.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Intents without a component (implicit ones) match only when cls is null.
                if (cls == null || (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName()))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Polls until the fragment is shown, then looks it up again to return it.
     */
    private static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> cls) {
        await(cls.getSimpleName() + " shown", () -> findFragment(activity, cls) != null);
        return findFragment(activity, cls);
    }

    private static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments whose view exists count, so one that was added but not yet shown, or
            // is already gone, is not found.
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
        }
        return null;
    }

    /**
     * Depth-first search in child order for the first ImageButton; null when none exists.
     */
    private static View firstImageButton(View v) {
        if (v instanceof android.widget.ImageButton) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = firstImageButton(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T last(List<T> list) {
        // Fails the test with an assertion rather than an index error when the list is empty.
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }

    /** Idles the main looper until cond holds, for up to 10 s (the app's calls run on other threads). */
    private static void await(String what, BooleanSupplier cond) {
        // The deadline is real time; failing names what was awaited.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out: " + what);
            // Runs 100 ms of main-looper time per round, then sleeps 10 ms of real time so the
            // app's background threads can progress.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
