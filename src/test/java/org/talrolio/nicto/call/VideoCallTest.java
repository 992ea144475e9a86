/*
 * Runs the app's direct and random video call screens under Robolectric against the servers from
 * StandIns, with the test playing the other party. Each test writes a freshly signed-up account
 * into CurrentUser as me, signs up a peer, then moves the call on by posting to the REST server,
 * joining the room server, and handing XMPP messages to the app either straight into XmppEndPoint
 * (deliver) or over a real connection (peerSends). Screens are built from the intents the app
 * starts and recorded in screens; tearDown closes them, resets the shared XmppEndPoint, leaves the
 * video room and fails the test if the main thread crashed. All waiting goes through idleUntil,
 * which advances real time and looper time together.
 */
package org.talrolio.nicto.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.call.VideoDirectCallActivity;
import org.talrolio.nicto.ui.call.VideoDirectResponseActivity;
import org.talrolio.nicto.ui.call.VideoRandomCallActivity;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;

import stubserver.rest.State;

/**
 * Video calls, with the other party played by the test: it signs up, opens or joins rooms on the REST
 * stand-in, joins the video room on the room server, and its XMPP packets reach the app the way the
 * XMPP connection hands them on (XmppEndPoint.processPacket), or, on the caller's side, over prosody
 * (stubs/prosody/run.sh) from a plain Smack client.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Seeded from the clock so that names and str_ids differ between runs that share the same REST
     * and chat servers; signUpBody increments it for every account.
     */
    private static int seq = (int) (System.nanoTime() % 100000);
    /**
     * What the call screens need; tests grant them up front so no permission prompt gets in the
     * way.
     */
    private static final String[] CALL_PERMISSIONS =
            {Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    private Application app;
    private ShadowApplication shadowApp;
    /**
     * The REST server's in-memory state, read directly for points, reports and uploaded files, and
     * used to credit points.
     */
    private State state;
    private User peer;
    /**
     * Set together by peerJoinsVideoRoom; tearDown leaves the room only when the peer joined one.
     */
    private String peerRoomClient;
    private String peerRoomUrl;
    /**
     * The str_id of the last account signUp made, which is that account's chat password;
     * connectPeer uses it, so it must follow the signUp of the peer it logs in.
     */
    private String peerPassword;
    private XMPPTCPConnection peerXmpp;
    /**
     * Filled from the Smack connection's listener thread and read on the test thread, hence a
     * thread-safe queue.
     */
    private final BlockingQueue<JsonObject> peerInbox = new LinkedBlockingQueue<>();
    /**
     * Every activity this test started, so tearDown can close them all.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        state = StandIns.rest().state();
        StandIns.room();
        app = RuntimeEnvironment.getApplication();
        shadowApp = Shadows.shadowOf(app);
        // A fresh process: no call running, no chat connection, only the endpoint's own listener (the endpoint is
        // one object for the whole test run, and another test's stop() drops every listener).
        XmppEndPoint endPoint = XmppEndPoint.Companion.getInstance();
        // Clears the call and chat flags the shared endpoint may still carry from an earlier test.
        endPoint.setChatStatus(0);
        endPoint.setDirectVideo(false);
        endPoint.setRandomVideo(false);
        endPoint.stop();
        // stop() drops every listener including the endpoint's own, so it is added back; without
        // it the endpoint would not react to the packets deliver hands it.
        endPoint.addMessagingListener(endPoint);
        // An exception on the main thread would end the app on a device.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash = e);
    }

    /**
     * Set by the handler installed in setUp, and turned into a test failure in tearDown.
     */
    private Throwable crash;

    @After
    public void tearDown() throws IOException {
        // The peer is taken out of the room server's room so a later test can join a room with the
        // same client name.
        if (peerRoomClient != null) {
            room("leave", peerRoomUrl, peerRoomClient);
        }
        // Each screen the test started ends: left running, the main screen would watch the process-wide database
        // and lay out in the next test.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        // Disconnects the app's XMPP session so no connection or listener reaches into the next
        // test.
        XmppEndPoint.Companion.getInstance().stop();
        if (peerXmpp != null) {
            peerXmpp.disconnect();
        }
        // Checked last, after clean-up, so a crash fails the test without leaving screens or
        // connections open.
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
    }

    // ---- the jobs ----

    @Test
    public void directCallRingsIsAcceptedAndClosedWithPointsSettled() throws Exception {
        signIn(1, 0);
        peer = signUp("caller", 0, 1000);
        // The peer opens a direct room towards me on the REST server; its id is what the ring
        // message carries.
        JsonObject room = peerOpensRoom();
        int roomId = room.get("id").getAsInt();
        shadowApp.grantPermissions(CALL_PERMISSIONS);

        // The peer's XMPP 100 starts the ring screen, whose profile line is "short nickname (sex
        // label)".
        VideoDirectResponseActivity ring = ring(roomId);
        assertEquals(peer.getShortNickname() + " (" + app.getString(peer.getSexString()) + ")",
                text(ring, R.id.txtProfile));
        ring.findViewById(R.id.btAccept).performClick();
        // Accepting finishes the ring screen and starts the direct call screen, which launch picks
        // up from the started intents.
        VideoDirectCallActivity call = launch(VideoDirectCallActivity.class).get();
        assertTrue(ring.isFinishing());

        // Only once the peer is in the room server's room does the call's timer start; it is
        // waited up to 00:02 so exactly one block is under way when it is closed.
        peerJoinsVideoRoom(room);
        idleUntil(() -> "00:02".equals(text(call, R.id.tvTime)));
        assertEquals("00:02", text(call, R.id.tvTime));

        call.findViewById(R.id.btDisconnect).performClick();
        idleUntil(call::isFinishing);
        assertTrue(call.isFinishing());
        // 1 started block: the caller pays 10, the callee (female) earns 5, and the app shows what the server holds.
        assertEquals(990, state.points(peer.getUid()));
        assertEquals(5, state.points(CurrentUser.INSTANCE.getUid()));
        assertEquals(5, CurrentUser.INSTANCE.getPoint());
        // The toast after closing is the video_21 string.
        assertEquals(app.getString(R.string.video_21), ShadowToast.getTextOfLatestToast());
        // Both sides are free again: the same caller can ring once more.
        assertNotNull(peerOpensRoom());
    }

    @Test
    public void directCallRequestGoesOnOnceThePermissionIsGranted() throws Exception {
        // Roles reversed: me with sex 0 and 1000 points calling a peer with sex 1 from the peer's
        // profile screen.
        signIn(0, 1000);
        peer = signUp("callee", 1, 0);
        Intent profile = new Intent(app, UserDetailViewActivity.class)
                .putExtra("user_data", peer.toJSONObject().toString()).putExtra("user_state", "normal");
        UserDetailViewActivity host = start(UserDetailViewActivity.class, profile).get();
        host.onVideoCallBtnClick(); // the video call button (a view without an id)
        DialogFragment popup = idleForFragment(host, "");
        assertNotNull(popup);

        // The popup asks for camera and microphone; the user grants them.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(host).getLastRequestedPermission();
        assertNotNull(asked);
        shadowApp.grantPermissions(CALL_PERMISSIONS);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every permission asked
        // for.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result is handed to the screen directly, with the request code and permissions it
        // asked with, as the system would after the user grants them.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The request goes on: the room is asked for and the counter runs, or the XMPP request could not be
        // sent and the popup says so.
        String zero = String.format(app.getString(R.string.format_second_full), 0);
        String notSent = app.getString(R.string.video_33);
        // With no XMPP login in this test the request may not go out; either the video_33 toast or
        // the popup's counter at zero seconds shows the flow went on past the permission step.
        idleUntil(() -> notSent.equals(ShadowToast.getTextOfLatestToast())
                || popup.getDialog() != null && zero.equals(text(popup.getDialog().findViewById(R.id.txtSec))));
        assertTrue(notSent.equals(ShadowToast.getTextOfLatestToast())
                || zero.equals(text(popup.getDialog().findViewById(R.id.txtSec))));
    }

    @Test
    public void directCallRequestReachesTheCalleeOverXmppAndItsAcceptOpensTheCall() throws Exception {
        DialogFragment popup = requestOverXmpp();
        // The callee accepts as its ring screen does: the room on the server, then 101.
        assertEquals(0, post("/v1/call/acceptDirectRoom", "joiner_id=" + peer.getUid() + "&room_id=" + requestedRoomId)
                .get("result_code").getAsInt());
        // After the server has the room accepted, the peer's 101 with the room id travels over
        // prosody to my connection.
        peerSends(101, String.valueOf(requestedRoomId));
        // The accept must open the call screen; the test only checks the started intent and does
        // not build it.
        idleUntil(() -> shadowApp.peekNextStartedActivity() != null);
        Intent next = shadowApp.getNextStartedActivity();
        assertNotNull("the call screen did not open", next);
        assertEquals(VideoDirectCallActivity.class.getName(), next.getComponent().getClassName());
        // The waiting popup is dismissed once the call screen is on its way.
        idleUntil(() -> !popup.isAdded());
        assertTrue(!popup.isAdded());
    }

    @Test
    public void directCallRequestRejectedOverXmppClosesThePopup() throws Exception {
        DialogFragment popup = requestOverXmpp();
        // Rejected on the server first, then the peer's 102 with the same room id reaches me.
        post("/v1/call/rejectDirectRoom", "joiner_id=" + peer.getUid() + "&room_id=" + requestedRoomId);
        peerSends(102, String.valueOf(requestedRoomId));
        idleUntil(() -> !popup.isAdded());
        assertTrue(!popup.isAdded());
        assertEquals(app.getString(R.string.video_07), ShadowToast.getTextOfLatestToast());
        // A rejection starts no screen.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void callClosedBeforeTheFirstSecondNotesItsTimeAsZero() throws Exception {
        signIn(1, 0);
        peer = signUp("caller", 0, 1000);
        int roomId = peerOpensRoom().get("id").getAsInt();
        shadowApp.grantPermissions(CALL_PERMISSIONS);
        ring(roomId).findViewById(R.id.btAccept).performClick();
        VideoDirectCallActivity call = launch(VideoDirectCallActivity.class).get();

        // Closed straight after opening, before the timer ticks once, so the note must carry a
        // time of 00:00.
        call.findViewById(R.id.btDisconnect).performClick();
        idleUntil(call::isFinishing);
        java.util.List<String> notes = new java.util.ArrayList<>();
        // The local chat list for the peer is observed forever, and each update rebuilds the list
        // of note texts, so notes always holds the latest state of the database.
        RepositoryProvider.INSTANCE.provideMainLocalRepository(app).getMessageLiveList(peer.getUid()).observeForever(items -> {
            notes.clear();
            for (MessageItem item : items) {
                if (item.getNoteItem() != null) {
                    notes.add(item.getNoteItem().getMsg());
                }
            }
        });
        idleUntil(() -> notes.stream().anyMatch(m -> m.startsWith("__!VIDEO_CHAT_FINISH!__")));
        // The finish note is the marker text, then ###, then the call time; here 00:00.
        assertTrue(notes.toString(), notes.contains("__!VIDEO_CHAT_FINISH!__###00:00"));
    }

    @Test
    public void directCallRejectedClosesTheRoom() throws Exception {
        signIn(1, 0);
        peer = signUp("caller", 0, 1000);
        int roomId = peerOpensRoom().get("id").getAsInt();

        VideoDirectResponseActivity ring = ring(roomId);
        // Rejecting must finish the ring screen, close the room on the server and start no screen.
        ring.findViewById(R.id.btReject).performClick();
        idleUntil(ring::isFinishing);
        assertTrue(ring.isFinishing());
        idleUntil(() -> roomClosed(roomId));
        assertTrue(roomClosed(roomId));
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void ringEndsWhenTheCallerCancels() throws Exception {
        signIn(1, 0);
        peer = signUp("caller", 0, 1000);
        int roomId = peerOpensRoom().get("id").getAsInt();

        VideoDirectResponseActivity ring = ring(roomId);
        // A 102 for another room (roomId + 1) must be ignored; after 200 ms the ring screen is
        // still up.
        deliver(102, String.valueOf(roomId + 1));
        idle(200);
        assertTrue(!ring.isFinishing());
        // The 102 carrying this room's id ends the ring with the video_16 toast.
        deliver(102, String.valueOf(roomId));
        idleUntil(ring::isFinishing);
        assertTrue(ring.isFinishing());
        assertEquals(app.getString(R.string.video_16), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomCallMatchedFromDiscoverWithAGiftThenClosed() throws Exception {
        VideoRandomCallActivity call = randomCall(3000);

        call.findViewById(R.id.btnGift).performClick();
        // The first press shows the price of the chosen gift, formatted with a thousands
        // separator: 1000 becomes "1,000".
        clickSendGift(call);
        assertEquals(String.format(app.getString(R.string.video_38), "1,000"), text(call, R.id.txtGiftComment));
        // The second press sends it: my 3000 points fall to 2000 on the server and in CurrentUser,
        // and the peer gains 700 of the 1000.
        clickSendGift(call);
        idleUntil(() -> state.points(peer.getUid()) == 700);
        // The server is updated first; CurrentUser follows once the app reads the answer, so both
        // are waited for.
        idleUntil(() -> CurrentUser.INSTANCE.getPoint() == 2000);
        assertEquals(2000, state.points(CurrentUser.INSTANCE.getUid()));
        assertEquals(700, state.points(peer.getUid()));
        assertEquals(2000, CurrentUser.INSTANCE.getPoint());

        call.findViewById(R.id.btDisconnect).performClick();
        idleUntil(call::isFinishing);
        assertTrue(call.isFinishing());
    }

    @Test
    public void reportFromARandomCallSendsTheScreenAndClosesTheCall() throws Exception {
        VideoRandomCallActivity call = randomCall(500);

        // The report button opens a dialog; the third reason is chosen and confirmed.
        call.findViewById(R.id.btnSingo).performClick();
        DialogFragment report = idleForFragment(call, "");
        ((android.widget.RadioButton) report.getDialog().findViewById(R.id.rbOpt3)).setChecked(true);
        report.getDialog().findViewById(R.id.btnConfirm).performClick();
        // Waits for a report on the server whose target is the peer's uid.
        idleUntil(() -> state.reports().stream().anyMatch(r -> Integer.valueOf(peer.getUid()).equals(r.get("target"))));
        String image = (String) state.reports().get(state.reports().size() - 1).get("image_url");
        // The stored file name is what follows "/files/" (7 characters) in the image URL; the
        // saved screen capture must not be empty.
        assertTrue(image, state.file(image.substring(image.indexOf("/files/") + 7)).length > 0);
        // Sending the report also ends the call.
        idleUntil(call::isFinishing);
        assertTrue(call.isFinishing());
    }

    @Test
    public void giftChoiceOnTheDirectCallStartsAtTheFirstAndIsOneChoice() throws Exception {
        // Me with sex 0 and 20000 points, enough for either gift, answering a call from a peer
        // with sex 1.
        signIn(0, 20000);
        peer = signUp("caller", 1, 0);
        int roomId = peerOpensRoom().get("id").getAsInt();
        shadowApp.grantPermissions(CALL_PERMISSIONS);
        ring(roomId).findViewById(R.id.btAccept).performClick();
        VideoDirectCallActivity call = launch(VideoDirectCallActivity.class).get();

        call.findViewById(R.id.btnGift).performClick();
        clickSendGift(call);
        // With nothing chosen the first gift is selected, priced 1,000.
        assertEquals(String.format(app.getString(R.string.video_38), "1,000"), text(call, R.id.txtGiftComment));
        ((android.view.ViewGroup) call.findViewById(R.id.llGiftView)).getChildAt(0).performClick(); // close
        call.findViewById(R.id.btnGift).performClick();
        // Reopening and choosing the second gift replaces the first choice: the price shown is
        // 5,000, not a sum of both.
        call.findViewById(R.id.cbVideoGift2).performClick();
        clickSendGift(call);
        assertEquals(String.format(app.getString(R.string.video_38), "5,000"), text(call, R.id.txtGiftComment));
    }

    @Test
    public void giftRefusedForTooFewPoints() throws Exception {
        // 500 points are fewer than the 1,000 gift, so sending is refused with the video_27 toast.
        VideoRandomCallActivity call = randomCall(500);

        call.findViewById(R.id.btnGift).performClick();
        clickSendGift(call);
        assertEquals(app.getString(R.string.video_27), ShadowToast.getTextOfLatestToast());
        idle(300);
        // After 300 ms neither side's points on the server have moved.
        assertEquals(500, state.points(CurrentUser.INSTANCE.getUid()));
        assertEquals(0, state.points(peer.getUid()));
    }

    @Test
    public void directCallRequestDuringARandomCallIsAskedAndAccepted() throws Exception {
        // Me with no points in a random call; a second account then calls me directly.
        VideoRandomCallActivity random = randomCall(0);
        User randomPeer = peer;
        peer = signUp("caller", 0, 1000);
        int roomId = peerOpensRoom().get("id").getAsInt();

        // XMPP 100 during a random call must not start the ring screen but show the popup tagged
        // "incoming".
        deliver(100, roomId + "#0__" + System.currentTimeMillis());
        DialogFragment popup = idleForFragment(random, "incoming");
        assertNotNull(popup);
        assertEquals(peer.getShortNickname() + " (" + app.getString(peer.getSexString()) + ")",
                text(popup.getDialog().findViewById(R.id.txtIncoming)));
        // The request waits for the answer: no ring screen, the room still open.
        idle(300);
        assertNull(shadowApp.getNextStartedActivity());
        // This check posts an accept on the room; a zero result code means the room was still
        // open.
        assertTrue(!roomClosed(roomId));
        // Nor may the busy notification for this caller have been posted; every notification's
        // text is compared with it.
        String busy = String.format(app.getString(R.string.video_35), peer.getShortNickname());
        for (android.app.Notification n : Shadows.shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            assertNotEquals(busy, String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        }

        // Accepting in the popup finishes the random call screen and starts the direct call
        // screen.
        popup.getDialog().findViewById(R.id.btnIncomingAccept).performClick();
        idleUntil(random::isFinishing);
        assertTrue(random.isFinishing());
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(VideoDirectCallActivity.class.getName(), next.getComponent().getClassName());
        // The random room is closed and the direct room accepted: the caller can start the call.
        assertEquals(0, post("/v1/call/startVideoCallInDirectRoom", "uid=" + peer.getUid() + "&room_id=" + roomId)
                .get("result_code").getAsInt());
    }

    @Test
    public void incomingPopupClosesWhenTheCallerCancels() throws Exception {
        VideoRandomCallActivity random = randomCall(0);
        peer = signUp("caller", 0, 1000);
        int roomId = peerOpensRoom().get("id").getAsInt();

        // An incoming request during a random call, which the caller then cancels.
        deliver(100, roomId + "#0__" + System.currentTimeMillis());
        DialogFragment popup = idleForFragment(random, "incoming");
        assertNotNull(popup);
        // The caller gives up: 102 with the bare room id, as every sender sends it.
        deliver(102, String.valueOf(roomId));
        // The popup goes away while the random call screen keeps running.
        idleUntil(() -> random.getSupportFragmentManager().findFragmentByTag("incoming") == null);
        assertNull(random.getSupportFragmentManager().findFragmentByTag("incoming"));
        assertTrue(!random.isFinishing());
    }

    // ---- the parties ----

    private int requestedRoomId;

    /**
     * Me (male, with points) signed in to XMPP by the main screen, asking the peer (a plain Smack client) for a call
     * from its profile: the peer gets XMPP 100 with the room the server opened. Returns the waiting popup.
     */
    private DialogFragment requestOverXmpp() throws Exception {
        // Order matters: signIn sets my uid, signUp sets the peer and peerPassword, and
        // connectPeer needs both.
        signIn(0, 1000);
        peer = signUp("callee", 1, 0);
        connectPeer();
        shadowApp.grantPermissions(CALL_PERMISSIONS);
        // The main screen logs me in to XMPP; the test waits until the endpoint reports the
        // connection.
        start(MainActivity.class, null);
        idleUntil(XmppEndPoint.Companion.getInstance()::isConnected);
        assertTrue(XmppEndPoint.Companion.getInstance().isConnected());
        // Drains every intent started so far, so the later waits see only screens started by the
        // call flow.
        while (shadowApp.getNextStartedActivity() != null) { }

        Intent profile = new Intent(app, UserDetailViewActivity.class)
                .putExtra("user_data", peer.toJSONObject().toString()).putExtra("user_state", "normal");
        UserDetailViewActivity host = start(UserDetailViewActivity.class, profile).get();
        host.onVideoCallBtnClick();
        DialogFragment popup = idleForFragment(host, "");
        assertNotNull(popup);
        // The request comes over prosody on the peer's connection, from another thread, so the
        // inbox is polled until it fills.
        idleUntil(() -> !peerInbox.isEmpty());
        JsonObject request = peerInbox.poll();
        assertNotNull("no request reached the callee", request);
        assertEquals(100, request.get("type").getAsInt());
        assertEquals(CurrentUser.INSTANCE.getUid(), request.getAsJsonObject("from_user").get("user_id").getAsInt());
        // The content begins with the room id before the first '#', as ring builds it.
        requestedRoomId = Integer.parseInt(request.get("content").getAsString().split("#")[0]);
        assertTrue(requestedRoomId > 0);
        return popup;
    }

    /**
     * The peer logs in to prosody with its chat account (login uid, password str_id) and collects what reaches it from
     * my account (other test runs on this machine may share the server and the uids).
     */
    private void connectPeer() throws Exception {
        // My bare JID prefix; only messages whose sender starts with it are kept, since other runs
        // may use the same server and uids.
        String me = CurrentUser.INSTANCE.getUid() + "@chat.service.example";
        peerXmpp = Accounts.xmppPeer(peer.getUid(), peerPassword, m -> {
            // Each kept body is parsed as the app's JSON message, with its type, content and
            // from_user.
            if (String.valueOf(m.getFrom()).startsWith(me)) peerInbox.add(JsonParser.parseString(m.getBody()).getAsJsonObject());
        });
    }

    /** One XMPP message from the peer to me over prosody. */
    private void peerSends(int type, String content) throws Exception {
        // Addressed to my JID as a chat message, with the body built the same way deliver builds
        // it.
        Message message = new Message(CurrentUser.INSTANCE.getUid() + "@chat.service.example", Message.Type.chat);
        message.setBody(new ChatMessage(type, peer, CurrentUser.INSTANCE, content).toJSONString());
        peerXmpp.sendStanza(message);
    }

    private int randomRoomId;

    /** Me (male, with points) matched on Discover with a waiting peer, both accept, the video room connects. */
    private VideoRandomCallActivity randomCall(int myPoints) throws Exception {
        peer = signUp("waiter", 1, 0);
        JsonObject waiting = post("/v1/random/searchRandomRoom", "uid=" + peer.getUid() + "&fav_sex=-1")
                .getAsJsonObject("result_data");
        randomRoomId = waiting.get("id").getAsInt();
        signIn(0, myPoints);
        shadowApp.grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        MainActivity main = start(MainActivity.class, null).get();
        main.onDiscoverMenu();
        idle(100);
        ((android.widget.CompoundButton) main.findViewById(R.id.chatTypeSwitch)).setChecked(true);
        main.findViewById(R.id.ivStartMatch).performClick();
        // The match is shown when the peer's nickname appears on the main screen.
        idleUntil(() -> peer.getShortNickname().equals(text(main, R.id.tvUserNickname)));
        assertEquals(peer.getShortNickname(), text(main, R.id.tvUserNickname));
        main.findViewById(R.id.tv_accept).performClick();
        // After my accept, the peer's 109 carrying the random room id makes the app start the
        // random call screen.
        deliver(109, String.valueOf(randomRoomId));
        VideoRandomCallActivity call = launch(VideoRandomCallActivity.class).get();

        // The peer joins the waiting room's video room; the timer reaching 00:01 shows the call
        // connected.
        peerJoinsVideoRoom(waiting);
        idleUntil(() -> "00:01".equals(text(call, R.id.tvTime)));
        assertEquals("00:01", text(call, R.id.tvTime));
        return call;
    }

    private void signIn(int sex, int points) throws IOException {
        JsonObject me = signUpBody("me", sex);
        // Points are credited on the server and written into the sign-up answer, so the client and
        // server start from the same balance; zero leaves both untouched.
        if (points > 0) {
            state.creditPoints(me.get("user_id").getAsInt(), points);
            me.addProperty("user_point", points);
        }
        // The sign-up result_data is read as a sign-in body, so CurrentUser and ServerConfig are
        // filled as after a real sign-in, then marked logged in and saved.
        FmSigninInfo.Body body = new Gson().fromJson(me, FmSigninInfo.Body.class);
        CurrentUser.INSTANCE.transform(body);
        ServerConfig.INSTANCE.transform(body);
        CurrentUser.INSTANCE.setLoggedIn(true);
        CurrentUser.INSTANCE.save(app);
    }

    /**
     * Signs up an account on the server and keeps only what the tests use: uid, nickname and sex;
     * points are credited only on the server.
     */
    private User signUp(String name, int sex, int points) throws IOException {
        JsonObject body = signUpBody(name, sex);
        User u = new User();
        u.setUid(body.get("user_id").getAsInt());
        u.setNickname(body.get("user_nickname").getAsString());
        u.setSex(sex);
        // Overwritten on every call, so it is always the password of the last account made here.
        peerPassword = body.get("user_str_id").getAsString();
        if (points > 0) {
            state.creditPoints(u.getUid(), points);
        }
        return u;
    }

    private JsonObject signUpBody(String name, int sex) throws IOException {
        // With seq at 41236, name "caller" gives id "caller41237", str_id "scaller41237" and the
        // same nickname.
        String id = name + (++seq);
        // The form is sent unencoded; names here are letters and digits only, so nothing needs
        // escaping.
        return post("/v1/user/signup", "login_type=1&str_id=s" + id + "&email=&nickname=" + id + "&photo=&gender=" + sex
                + "&push_token=&partner=&type=").getAsJsonObject("result_data");
    }

    private JsonObject peerOpensRoom() throws IOException {
        return post("/v1/call/openDirectRoom", "creator_uid=" + peer.getUid() + "&joiner_uid="
                + CurrentUser.INSTANCE.getUid()).getAsJsonObject("result_data");
    }

    /** XMPP 100 from the peer: the app starts the ring screen, which the test then runs. */
    private VideoDirectResponseActivity ring(int roomId) throws Exception {
        // The content is the room id, "#0__", and the current time in milliseconds.
        deliver(100, roomId + "#0__" + System.currentTimeMillis());
        idleUntil(() -> shadowApp.peekNextStartedActivity() != null);
        Intent intent = shadowApp.getNextStartedActivity();
        // The ring screen's intent is checked and then built, since Robolectric only records
        // activity starts.
        assertEquals(VideoDirectResponseActivity.class.getName(), intent.getComponent().getClassName());
        return start(VideoDirectResponseActivity.class, intent).get();
    }

    /**
     * Treats a non-zero result code from an accept by me as a closed room; when the room is open
     * the accept goes through.
     */
    private boolean roomClosed(int roomId) {
        try {
            return post("/v1/call/acceptDirectRoom", "joiner_id=" + CurrentUser.INSTANCE.getUid() + "&room_id=" + roomId)
                    .get("result_code").getAsInt() != 0;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void peerJoinsVideoRoom(JsonObject room) throws IOException {
        // A template whose %s takes the operation: room_url + "/join/" + room_id + "?client=",
        // with the client name appended by room().
        peerRoomUrl = room.get("room_url").getAsString() + "/%s/" + room.get("room_id").getAsString() + "?client=";
        peerRoomClient = "peer" + peer.getUid();
        // The room server answers "full" when it refuses a join.
        assertNotEquals("full", room("join", peerRoomUrl, peerRoomClient));
    }

    private static String room(String op, String url, String client) throws IOException {
        // op fills the %s of the template; the client name ends the URL.
        HttpURLConnection c = (HttpURLConnection) new URL(String.format(url, op) + client).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Closing the empty output sends the POST with no body.
        c.getOutputStream().close();
        // Answers of 400 and above are read from the error stream, so their text is returned
        // instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** One XMPP message from the peer to me, handed on as the XMPP connection hands it on. */
    private void deliver(int type, String content) {
        // No sender or recipient is set; the endpoint reads everything from the JSON body, which
        // names both parties.
        Message message = new Message();
        message.setBody(new ChatMessage(type, peer, CurrentUser.INSTANCE, content).toJSONString());
        XmppEndPoint.Companion.getInstance().processPacket(message);
        // Runs what the endpoint posted to the main thread before the test checks the screen.
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIns.rest().port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws IOException on an error status here, so a failed call fails the
        // test rather than returning a body.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- the screen ----

    private <T extends android.app.Activity> ActivityController<T> launch(Class<T> type) throws InterruptedException {
        // Waits for the app to start an activity, checks it is the expected one and builds it from
        // that intent.
        idleUntil(() -> shadowApp.peekNextStartedActivity() != null);
        Intent intent = shadowApp.getNextStartedActivity();
        assertNotNull("nothing started " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and the controller is kept
        // so tearDown can close it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private void clickSendGift(android.app.Activity call) {
        // "Send gift", the gift panel's last view
        android.view.ViewGroup panel = (android.view.ViewGroup) call.findViewById(R.id.llGiftItem).getParent();
        // The send button has no id, so it is found as the last child of the gift item's parent.
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    private DialogFragment idleForFragment(androidx.fragment.app.FragmentActivity host, String tag) throws InterruptedException {
        // Popups are looked up by the tag passed; the empty tag finds those the screens show under
        // it.
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(android.view.View v) {
        // Throws ClassCastException if the view is not a TextView, which fails the test.
        return ((TextView) v).getText().toString();
    }

    private static void idle(long ms) throws InterruptedException {
        // Never done, so it always runs for the whole time.
        idleUntil(() -> false, ms);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Ten seconds by default; the wait ends silently, so callers assert the condition again
        // after it.
        idleUntil(done, 10000);
    }

    /** Lets the app's threads and the main looper's clock run together, up to ms. */
    private static void idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The real sleep lets the app's background threads and network answers arrive; idleFor
            // then advances the main looper's clock by the same 20 ms, so delayed posts such as a
            // once-a-second timer fire.
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
