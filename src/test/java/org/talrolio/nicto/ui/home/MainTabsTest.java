/*
 * Robolectric tests of the main screen after sign-in. One walks all five tabs, each time polling
 * until the tab shows data seeded on the server or in the local database. Two place a last-known
 * GPS fix, open the screen and check the signed-in user's stored coordinates match it. Another
 * checks that leaving the messages tab and closing the screen remove the chat listener and the GPS
 * requests. tearDown closes the screen after every test.
 */
package org.talrolio.nicto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.LocalRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.repository.remote.http.model.FmUserListResponse;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.MainScreen;
import org.talrolio.nicto.ui.discover.DiscoverFragment;
import org.talrolio.nicto.ui.message.MessageFragment;
import org.talrolio.nicto.ui.profile.ProfileFragment;
import org.talrolio.nicto.ui.rank.RankFragment;
import org.talrolio.nicto.ui.talk.TalkFragment;

/** MainActivity after sign-in: its five tabs, and its location job. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @After
    public void tearDown() {
        // Runs after each test, so one test's open screen does not carry over into the next.
        MainScreen.close();
    }


    /** Every TextView text under the view, joined. */
    static String texts(View v) {
        // Walks the tree depth first and puts a '|' after each TextView's text; a group holding
        // TextViews "a" and "b" gives "a|b|".
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void eachTabShowsItsDataFromTheServer() throws Exception {
        MainRemoteDataSource remote = Accounts.remote();
        // Unique names and talk text let the contains checks below match only what this test
        // created.
        String peerId = MainScreen.unique("peer");
        FmSigninInfo.Body peer = Accounts.signUp(2, peerId, peerId, 1);
        String talk = MainScreen.unique("hello board ");
        Accounts.<FmResponse>call(cb -> remote.createTalk(peer.getUser_id(), talk, cb));
        // The viewer signs in only after the peer's talk exists, so the talk list loaded later
        // already holds it.
        MainScreen.signIn(0);
        String me = CurrentUser.INSTANCE.getNickname();
        // A message from the peer, stored as XmppEndPoint stores a received one.
        User from = new User();
        from.setUid(peer.getUser_id());
        from.setNickname(peer.getUser_nickname());
        from.setSex(1);
        ChatMessage note = new ChatMessage();
        note.setUID(from.getUid());
        note.setMsg("hi there");
        note.setKind(0);
        note.setIsSent(false);
        LocalRepository local = RepositoryProvider.INSTANCE.provideMainLocalRepository(RuntimeEnvironment.getApplication());
        local.clearAll(); // the local database outlives a test; a new user's holds no conversation
        // The recent entry plus its one note, in a database just cleared, is what makes the
        // messages tab below show exactly one row.
        local.addRecent(from);
        local.saveNote(note);

        MainActivity activity = MainScreen.open();
        // Rank is the first tab: the male list opens with the server's top-rated man (other tests' users rank too).
        assertTrue(MainScreen.shown(activity) instanceof RankFragment);
        View rank = MainScreen.shown(activity).getView();
        // The expected name is the first user in the server's top-rated reply, so the check holds
        // whichever user currently ranks first.
        String top = User.Companion.transform(Accounts.<FmUserListResponse>call(cb -> remote.loadTopRateUserList(
                CurrentUser.INSTANCE.getUid(), 0, 0, 1, cb)).getResult_data().get(0)).getShortNickname();
        Accounts.until(() -> texts(rank.findViewById(R.id.rvMale)).contains(top));

        Fragment talkTab = MainScreen.clickTab(activity, R.id.ivTalkMenu);
        assertTrue(talkTab instanceof TalkFragment);
        Accounts.until(() -> texts(talkTab.getView().findViewById(R.id.rvList)).contains(talk));

        Fragment chatTab = MainScreen.clickTab(activity, R.id.ivChatrMenu);
        assertTrue(chatTab instanceof MessageFragment);
        // One row, the peer's conversation saved above.
        Accounts.until(() -> ((RecyclerView) chatTab.getView().findViewById(R.id.lvRecentMessages)).getChildCount() == 1);

        Fragment discoverTab = MainScreen.clickTab(activity, R.id.ivDiscoverMenu);
        assertTrue(discoverTab instanceof DiscoverFragment);
        // The discover tab is expected to show the signed-in user's own short nickname.
        Accounts.until(() -> texts(discoverTab.getView()).contains(CurrentUser.INSTANCE.getShortNickname()));

        Fragment profileTab = MainScreen.clickTab(activity, R.id.ivProfileMenu);
        assertTrue(profileTab instanceof ProfileFragment);
        // The profile tab shows the full nickname read right after sign-in.
        Accounts.until(() -> texts(profileTab.getView()).contains(me));

        assertTrue(MainScreen.clickTab(activity, R.id.ivRankMenu) instanceof RankFragment);
    }

    @Test
    public void aFixInTheWesternAndSouthernHemispheresReachesTheServer() throws Exception {
        // Both coordinates negative, checking that signs survive the trip.
        fixReachesTheServer(-34.6, -58.4);
    }

    @Test
    public void aFixNearThePrimeMeridianReachesTheServer() throws Exception {
        // A longitude of -0.1, just west of zero, keeps its sign and small size.
        fixReachesTheServer(51.5, -0.1);
    }

    @Test
    public void aLeftMessagesTabAndAClosedMainScreenLeaveNoChatListenerAndNoLocationUpdates() throws Exception {
        MainScreen.signIn(0);
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions the screen cannot request location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // No last fix: the screen asks for updates until the first one comes.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment chatTab = MainScreen.clickTab(screen.get(), R.id.ivChatrMenu);
        MainScreen.clickTab(screen.get(), R.id.ivRankMenu);
        // messagingListeners is private on the XmppEndPoint singleton, so reflection reads it to
        // check the chat tab removed itself when another tab was chosen.
        Field field = XmppEndPoint.class.getDeclaredField("messagingListeners");
        field.setAccessible(true);
        assertFalse(((List<?>) field.get(XmppEndPoint.Companion.getInstance())).contains(chatTab));
        Accounts.until(() -> !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // A full shutdown must cancel the GPS requests; idling runs any cleanup the shutdown
        // posts.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    private static void fixReachesTheServer(double latitude, double longitude) throws Exception {
        String strId = MainScreen.signIn(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // With a last-known fix in place the screen can report a position without waiting for an
        // update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainScreen.open();
        // Polls until the screen has copied the fix's latitude into CurrentUser.
        Accounts.until(() -> CurrentUser.INSTANCE.getLatitude() == latitude);
        // Signing in again returns the profile as the server stores it, so its coordinates show
        // what was sent, compared within 0.001 degrees.
        FmSigninInfo.Body stored = Accounts.signInAnswer(2, strId);
        assertEquals(latitude, stored.getUser_latitude(), 0.001);
        assertEquals(longitude, stored.getUser_longitude(), 0.001);
    }
}
