/*
 * Checks that a push token handed to the messaging service and an install-referrer broadcast both
 * reach the sign-up request that the REST server records. The token is set before clearAppSetting,
 * showing that clearing the user's settings leaves it in place. A referrer without a "type#"
 * prefix is sent first and must leave the stored referrer empty; a well-formed one follows before
 * SignUpActivity is launched.
 */
package org.talrolio.nicto.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.location.AppPreferences;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.service.fcm.MyFirebaseMessagingService;
import org.talrolio.nicto.ui.splash.SignUpActivity;

import stubserver.rest.RestServer;

/** The install referrer and the push token, as their hosts hand them over, reach the sign-up request. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    @Test
    public void referrerAndPushTokenReachSignUp() throws Exception {
        RestServer rest = StandIns.rest();
        Application app = RuntimeEnvironment.getApplication();
        // A freshly created service receives the token exactly as Firebase would deliver a new
        // one.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-7");
        // A change of user clears the app's settings; the device's push token stays.
        AppPreferences.Companion.setLastLoginUserId(app, 41);
        AppPreferences.Companion.clearAppSetting(app);
        // After clearing, the last login id reads back as -1.
        assertEquals(-1, AppPreferences.Companion.getLastLoginUserId(app));

        // A referrer without "type#" is not taken.
        referrer(app, "organic");
        assertEquals("", CurrentUser.INSTANCE.getRefererUser(app));
        // The part after '#' is expected as the referring user and the part before it as the type;
        // the server's record lists friend42, then kakao, then the token.
        referrer(app, "kakao#friend42");

        Intent intent = new Intent(app, SignUpActivity.class).putExtra("nLoginType", 1)
                .putExtra("strId", "referred-" + System.nanoTime()).putExtra("strName", "Referred" + System.nanoTime() % 100000)
                .putExtra("nGender", 1);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        signUp.findViewById(R.id.tv_register).performClick();
        // The activity finishes only after the sign-up answer comes back, so the test polls for
        // it.
        Accounts.until(signUp::isFinishing);
        assertTrue(signUp.isFinishing());
        assertEquals(Arrays.asList("friend42", "kakao", "fcm-token-7"), rest.state().signUpOf(CurrentUser.INSTANCE.getUid()));
    }

    private static void referrer(Application app, String value) {
        // setPackage limits delivery to this app's own receivers; idling the looper then delivers
        // the broadcast before the caller checks.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", value));
        ShadowLooper.idleMainLooper();
    }
}
