package org.talrolio.nicto.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.ViewModelFactory;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.Text;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.splash.SplashViewModel;

import stubserver.chat.ChatServer;
import stubserver.rest.RestServer;

/** Random chat from Discover over the TCP chat stand-in, with a second user driven by the test. */
@RunWith(RobolectricTestRunner.class)
public class RandomChatTest {
    private static int accounts;

    private RestServer rest;
    private ChatServer chat;
    private Application app;
    private ActivityController<RandomChatActivity> chatScreen;
    private ChatPeer peer;

    @Before
    public void setUp() throws Exception {
        rest = StandIns.rest();
        chat = StandIns.chat();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device always has an ANDROID_ID (the connect message carries it); Robolectric's starts unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e61");
        // Media the device can play: the connect alarm and voice messages (a test adds exact durations).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.close();
        if (chatScreen != null) chatScreen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Signs a new account up and in through the app's sign-in view model; returns its uid. */
    private int signIn(String nickname, int sex) {
        String strId = "chat-" + nickname + "-" + (++accounts) + "-" + System.nanoTime();
        SplashViewModel vm = ViewModelFactory.Companion.getInstance(app).create(SplashViewModel.class);
        vm.signUpToServer(0, strId, "", nickname, "", sex, "", "", "");
        waitFor(() -> rest.state().uidOf(0, strId) > 0);
        vm.signInToServer(0, strId, nickname);
        waitFor(() -> CurrentUser.INSTANCE.getLoggedIn() && !ServerConfig.INSTANCE.getChatServerHost().isEmpty());
        return CurrentUser.INSTANCE.getUid();
    }

    /** A second account on the REST stand-in (the peer's own app would have signed it up). */
    private int signUpPeer(String nickname, int sex) throws Exception {
        String strId = "peer-" + nickname + "-" + (++accounts) + "-" + System.nanoTime();
        String form = "login_type=0&str_id=" + URLEncoder.encode(strId, "UTF-8") + "&nickname="
                + URLEncoder.encode(nickname, "UTF-8") + "&gender=" + sex + "&email=&photo=&push_token=&partner=&type=";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + rest.port() + "/v1/user/signup").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        return rest.state().uidOf(0, strId);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Main screen → Discover → text chat → start: the chat screen the app opens. */
    private RandomChatActivity openFromDiscover() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onDiscoverMenu();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ivStartMatch).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            while (i != null && !RandomChatActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(main).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        chatScreen = Robolectric.buildActivity(RandomChatActivity.class, started[0]).setup();
        return chatScreen.get();
    }

    /** The screen's own view model (the activity's store holds one per class). */
    private RandomChatViewModel vm(RandomChatActivity a) {
        return new ViewModelProvider(a, ViewModelFactory.Companion.getInstance(app)).get(RandomChatViewModel.class);
    }

    @Test
    public void matchAndTextBothWays() throws Exception {
        int peerUid = signUpPeer("Mina", 1);
        int me = signIn("Joon", 0);
        RandomChatActivity screen = openFromDiscover();
        RandomChatViewModel vm = vm(screen);
        waitFor(() -> vm.getConnectState().get() == RandomChatViewModel.STATE_ENTER_ROOM);

        peer = new ChatPeer(chat.port(), peerUid, "Mina", 1, -1);
        TextView nickname = screen.findViewById(R.id.tvUserNickname);
        waitFor(() -> vm.isUserConnected() && nickname.getText().length() > 0);
        assertEquals(peerUid, vm.getConnectedUserInfo().getUid());
        assertEquals("Mina", vm.getConnectedUserInfo().getNickname());
        assertEquals(vm.getConnectedUserInfo().getShortNickname(), nickname.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clUser).getVisibility());
        Message connected = peer.next("connected");
        assertNotNull(connected);

        peer.text("hello from Mina");
        waitFor(() -> vm.getChatListMessage().stream().anyMatch(m -> "text".equals(m.getType())));
        ((TextView) screen.findViewById(R.id.edChat)).setText("hi Mina");
        screen.findViewById(R.id.btnSend).performClick();
        Message got = peer.next("text");
        assertNotNull(got);
        assertEquals("hi Mina", new Text(got).getBody().getText());
        assertTrue(me > 0);
    }
}
