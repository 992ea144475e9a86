package org.talrolio.nicto.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.MainScreen;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;

/** The discover tab: its shop button and the random text chat entry. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    @After
    public void tearDown() {
        MainScreen.close();
    }

    private MainActivity openDiscover() throws Exception {
        // INTERNET and MODIFY_AUDIO_SETTINGS are granted at install; the others as the user allows them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = MainScreen.open();
        MainScreen.clickTab(activity, R.id.ivDiscoverMenu);
        return activity;
    }

    private static View view(MainActivity activity, int id) {
        return MainScreen.shown(activity).getView().findViewById(id);
    }

    @Test
    public void shopButtonAndTheRandomTextChatEntry() throws Exception {
        MainScreen.signIn(1);
        MainActivity activity = openDiscover();
        view(activity, R.id.clShopOption).performClick();
        MainScreen.waitFor(() -> true);
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The switch is off: the start button checks the random chat with the server, then opens it.
        view(activity, R.id.ivStartMatch).performClick();
        MainScreen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RandomChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        StandIns.rest().state().block(CurrentUser.INSTANCE.getUid());
        view(activity, R.id.ivStartMatch).performClick();
        MainScreen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
