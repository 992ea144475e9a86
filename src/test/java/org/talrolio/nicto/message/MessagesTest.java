package org.talrolio.nicto.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.MyApplication;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.message.MessageDetailActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;

import stubserver.rest.RestServer;

/** 1:1 messages over prosody (stubs/prosody/run.sh): the app is user A, user B a plain Smack client. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static int seq;
    private RestServer rest;
    private MyApplication app;
    private XMPPTCPConnection peer;
    private final BlockingQueue<JSONObject> peerInbox = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        rest = StandIns.rest();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        XmppEndPoint.Companion.getInstance().stop();
        if (peer != null) peer.disconnect();
    }

    @Test
    public void textGoesToPeerAndAnswerShowsUnreadThenRead() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 0);
        int aid = a.getInt("user_id");
        rest.state().creditPoints(aid, 100);
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);

        MessageDetailActivity chat = openChatFromProfile(b).get();
        ((EditText) chat.findViewById(R.id.edChat)).setText("hello B");
        chat.findViewById(R.id.btnSend).performClick();
        JSONObject got = peerReceives();
        assertEquals(0, got.getInt("type"));
        assertEquals("hello B", got.getString("content"));
        assertEquals(aid, got.getJSONObject("from_user").getInt("user_id"));
        assertEquals(90, rest.state().points(aid));
        ListView list = chat.findViewById(R.id.lstChat);
        waitFor(() -> shown(list, "hello B"));

        peerSends(b, a, 0, "hi A");
        waitFor(() -> shown(list, "hi A"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.get().findViewById(R.id.tvUnreadCnt).getVisibility());

        // chat closed: the next answer is unread and notified
        chatController.pause().stop().destroy();
        peerSends(b, a, 0, "are you there?");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals("org.talrolio.nicto1", shadowOf(nm).getAllNotifications().get(0).getChannelId());
        TextView badge = main.get().findViewById(R.id.tvUnreadCnt);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        ((View) main.get().findViewById(R.id.ivChatrMenu).getParent().getParent()).performClick(); // the chat tab
        waitFor(() -> main.get().findViewById(R.id.lvRecentMessages) != null);
        RecyclerView rows = main.get().findViewById(R.id.lvRecentMessages);
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.lastMsg)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unConfirmCnt)).getText().toString());
        row.findViewById(R.id.btItem).performClick();
        ShadowLooper.idleMainLooper();
        Intent reopen = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(b.getInt("user_id"), reopen.getIntExtra("mUserId", -1));
        Robolectric.buildActivity(MessageDetailActivity.class, reopen).setup();
        waitFor(() -> badge.getVisibility() == View.GONE);
        waitFor(() -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.unConfirmCnt).getVisibility() == View.GONE);
    }

    // ---- helpers ----

    private JSONObject signUp(String name, int sex) throws Exception {
        int n = ++seq;
        String form = "login_type=1&str_id=s" + System.nanoTime() + "&email=&nickname=" + name + n + System.nanoTime() % 100000
                + "&photo=&gender=" + sex + "&push_token=&partner=&type=";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + rest.port() + "/v1/user/signup").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(reply.toString(), 0, reply.getInt("result_code"));
        return reply.getJSONObject("result_data");
    }

    private ActivityController<MessageDetailActivity> chatController;

    /** Signs A in as the splash screen does and starts the main screen, which logs in to XMPP. */
    private ActivityController<MainActivity> startSignedIn(JSONObject a) throws Exception {
        signInApp(a);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> XmppEndPoint.Companion.getInstance().isConnected());
        return main;
    }

    /** A opens B's profile and taps its message button, which opens the chat screen. */
    private ActivityController<MessageDetailActivity> openChatFromProfile(JSONObject b) throws Exception {
        UserDetailViewActivity profile = Robolectric.buildActivity(UserDetailViewActivity.class,
                new Intent(app, UserDetailViewActivity.class).putExtra("user_data", userJson(b).toString())).setup().get();
        profile.onMessageBtnClick();
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), chat.getComponent().getClassName());
        // the profile saves the peer on the disk thread before the chat screen reads it
        User[] saved = {null};
        RepositoryProvider.INSTANCE.provideMainLocalRepository(app).getUser(b.getInt("user_id")).observeForever(u -> saved[0] = u);
        waitFor(() -> saved[0] != null);
        chatController = Robolectric.buildActivity(MessageDetailActivity.class, chat).setup();
        MessageDetailActivity screen = chatController.get();
        waitFor(() -> screen.findViewById(R.id.edChat) != null); // the layout comes once the peer is loaded
        return chatController;
    }

    private void peerSends(JSONObject from, JSONObject to, int type, String content) throws Exception {
        JSONObject body = new JSONObject().put("type", type).put("from_user", userJson(from))
                .put("to_user", userJson(to)).put("content", content);
        Message m = new Message(to.getInt("user_id") + "@chat.service.example", Message.Type.chat);
        m.setBody(body.toString());
        peer.sendStanza(m);
    }

    /** The next message body B receives (the main looper runs while waiting). */
    private JSONObject peerReceives() throws InterruptedException {
        waitFor(() -> !peerInbox.isEmpty());
        return peerInbox.poll();
    }

    /** Whether a row of the chat list shows the text. */
    private static boolean shown(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (hasText(v, text)) return true;
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** What the splash screen does with a sign-in answer. */
    private void signInApp(JSONObject a) throws Exception {
        boolean[] done = {false};
        MainRemoteDataSource ds = RepositoryProvider.INSTANCE.provideMainRepository(app).getMainRemoteDataSource();
        ds.signInToServer(1, a.getString("user_str_id"), "", new MainRemoteDataSource.ApiCallback<FmSigninInfo>() {
            @Override public void onFailure(FmResponse response) { throw new AssertionError(response.getResult_msg()); }
            @Override public void onSuccess(FmSigninInfo response) {
                CurrentUser.INSTANCE.transform(response.getResult_data());
                ServerConfig.INSTANCE.transform(response.getResult_data());
                CurrentUser.INSTANCE.setLoggedIn(true);
                CurrentUser.INSTANCE.save(app);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    private void connectPeer(JSONObject b) throws Exception {
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");
        peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName("chat.service.example").setHost("127.0.0.1").setPort(5222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        peer.addAsyncStanzaListener(stanza -> {
            String body = ((Message) stanza).getBody();
            if (body != null) {
                try { peerInbox.add(new JSONObject(body)); } catch (org.json.JSONException e) { throw new AssertionError(body); }
            }
        }, new StanzaTypeFilter(Message.class));
        peer.connect();
        peer.login(String.valueOf(b.getInt("user_id")), b.getString("user_str_id"));
    }

    private static JSONObject userJson(JSONObject u) throws Exception {
        JSONObject j = new JSONObject();
        for (String k : new String[] {"user_id", "user_nickname", "user_profile_image", "user_profile_avatar", "user_sex",
                "user_like", "user_unlike", "user_latitude", "user_longitude", "user_nation"}) j.put(k, u.get(k));
        j.put("user_posts", 0);
        return j;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
