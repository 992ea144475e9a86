/*
 * End-to-end tests of the discover tab against the REST and XMPP servers. In the video test, a
 * second user is signed up but never signed in as CurrentUser. That user searches over plain HTTP
 * and sends typed JSON packets over its own Smack connection, while its Smack listener fills a
 * queue that the test reads. The order of the steps matters: the app must be connected and, in the
 * first round, waiting in its room before the peer searches. That way the server pairs the two
 * users.
 */
package org.talrolio.nicto.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.RoomSession;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.MainScreen;
import org.talrolio.nicto.ui.call.VideoRandomCallActivity;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;

/**
 * The discover tab. The random video match runs against a second user, a plain Smack client on the
 * XMPP server who searches through the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    /**
     * Set only by the video test; it stays null in the shop test, which tearDown checks for.
     */
    private XMPPTCPConnection peer;
    /**
     * Filled on Smack's listener thread and drained on the test thread, so it needs a thread-safe
     * queue.
     */
    private final BlockingQueue<JSONObject> peerInbox = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        MainScreen.close();
        if (peer != null) peer.disconnect();
    }

    private MainActivity openDiscover() throws Exception {
        // INTERNET and MODIFY_AUDIO_SETTINGS are granted at install; the others as the user allows them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permissions are granted before the activity exists, so it finds them already held.
        MainActivity activity = MainScreen.open();
        MainScreen.clickTab(activity, R.id.ivDiscoverMenu);
        return activity;
    }

    private static View view(MainActivity activity, int id) {
        // Looks up the id in the current tab's view, so it is only valid once the discover tab is
        // shown.
        return MainScreen.shown(activity).getView().findViewById(id);
    }

    @Test
    public void videoMatchIsRejectedThenAcceptedByBothAndOpensTheRandomCall() throws Exception {
        String peerId = MainScreen.unique("peer");
        // The peer signs up with sex 1, which peerSends repeats in its own user record.
        FmSigninInfo.Body b = Accounts.signUp(2, peerId, peerId, 1);
        MainScreen.signIn(0);
        int me = CurrentUser.INSTANCE.getUid();
        MainActivity activity = openDiscover();
        // The app's XMPP connection must be up before the peer connects and starts sending to it.
        Accounts.until(() -> XmppEndPoint.Companion.getInstance().isConnected());
        connectPeer(b);
        // Turns video matching on; without this click the start button opens the random text chat
        // instead.
        view(activity, R.id.txtVideoToggle).performClick();

        // This user searches first and waits in a new room; the peer joins it and says so (108).
        view(activity, R.id.ivStartMatch).performClick();
        Accounts.until(() -> view(activity, R.id.clSearching).getVisibility() == View.VISIBLE);
        // The app's room must exist before the peer searches; only then does the server put the
        // peer into that room and return its id.
        Accounts.until(() -> RoomSession.getInstance().isValid());
        int roomId = search(b.getUser_id()).getInt("id");
        peerSends(b, me, 108, String.valueOf(roomId));
        Accounts.until(() -> view(activity, R.id.clVideoSearchResult).getVisibility() == View.VISIBLE);
        // The app shows the shortened nickname, so the expected text goes through the same User
        // shortening.
        assertEquals(shortName(b), ((TextView) view(activity, R.id.tvUserNickname)).getText().toString());

        // The peer rejects (110): the screen goes back to its start.
        peerSends(b, me, 110, String.valueOf(roomId));
        Accounts.until(() -> view(activity, R.id.clBeforeSearch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(activity, R.id.clVideoSearchResult).getVisibility());

        // The peer now waits in a room; this user's search joins it and tells the creator (108).
        int peerRoom = search(b.getUser_id()).getInt("id");
        view(activity, R.id.ivStartMatch).performClick();
        JSONObject searched = peerReceives();
        assertEquals(108, searched.getInt("type"));
        assertEquals(String.valueOf(peerRoom), searched.getString("content"));
        Accounts.until(() -> view(activity, R.id.clVideoSearchResult).getVisibility() == View.VISIBLE);

        // Both accept (109): the random video call opens.
        view(activity, R.id.tv_accept).performClick();
        assertEquals(109, peerReceives().getInt("type"));
        // One accept alone starts nothing; this also consumes no activity, so the later check sees
        // only the call.
        assertNull(shadowOf(activity).getNextStartedActivity());
        peerSends(b, me, 109, String.valueOf(peerRoom));
        // peek leaves the started intent in place for the get on the next line, which consumes it.
        Accounts.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VideoRandomCallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopButtonAndTheRandomTextChatEntry() throws Exception {
        MainScreen.signIn(1);
        MainActivity activity = openDiscover();
        view(activity, R.id.clShopOption).performClick();
        // An always-true condition, used only for the idling Accounts.until does around its check,
        // so the click's start is recorded.
        Accounts.until(() -> true);
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The switch is off: the start button checks the random chat with the server, then opens it.
        view(activity, R.id.ivStartMatch).performClick();
        // With the server's check done, the random chat is started; the get below consumes it, so
        // the null check at the end sees only what follows the block.
        Accounts.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RandomChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once this user is blocked on the server, the same button shows a toast and starts no
        // activity.
        StandIns.rest().state().block(CurrentUser.INSTANCE.getUid());
        view(activity, R.id.ivStartMatch).performClick();
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- the second user ----

    private static String shortName(FmSigninInfo.Body b) {
        User u = new User();
        u.setNickname(b.getUser_nickname());
        // Same shortening the app applies to nicknames on screen.
        return u.getShortNickname();
    }

    /** The peer's own search, as its app sends it to the REST server. */
    private static JSONObject search(int uid) throws Exception {
        // The path is appended directly to the property's value, so that value must end with a
        // slash.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("nicto.api.url") + "v1/random/searchRandomRoom").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("uid=" + uid + "&fav_sex=-1&secret=x").getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // A result_code of 0 is the only answer accepted; result_data holds the room, whose id the
        // caller reads.
        assertEquals(0, answer.getInt("result_code"));
        return answer.getJSONObject("result_data");
    }

    private void connectPeer(FmSigninInfo.Body b) throws Exception {
        peer = Accounts.xmppPeer(b.getUser_id(), b.getUser_str_id(), m -> {
            // A body that isn't JSON raises an AssertionError carrying it, instead of being
            // queued.
            try { peerInbox.add(new JSONObject(m.getBody())); } catch (org.json.JSONException e) { throw new AssertionError(m.getBody()); }
        });
    }

    /** The next packet the peer receives, the main looper idling meanwhile. */
    private JSONObject peerReceives() throws Exception {
        Accounts.until(() -> !peerInbox.isEmpty());
        // Not null: the wait saw the queue non-empty, and only this thread takes from it.
        return peerInbox.poll();
    }

    private void peerSends(FmSigninInfo.Body b, int to, int type, String content) throws Exception {
        // The packet has the same shape as one sent by the app: a ChatMessage JSON with the peer
        // as sender and only the uid set on the receiver.
        User from = new User();
        from.setUid(b.getUser_id());
        from.setNickname(b.getUser_nickname());
        from.setSex(1);
        User toUser = new User();
        toUser.setUid(to);
        Message message = new Message();
        message.setType(Message.Type.chat);
        // The receiver's address is its numeric uid on the chat domain.
        message.setTo(to + "@chat.service.example");
        message.setBody(new ChatMessage(type, from, toUser, content).toJSONString());
        peer.sendStanza(message);
    }
}
