/*
 * Runs one-to-one messaging scenarios end to end under Robolectric: each test signs two fresh
 * users up over HTTP, signs the first in so MainActivity logs in to XMPP, and connects the second
 * as a separate Smack connection whose received bodies are queued as JSON in peerInbox. The test
 * steers screens by clicking their views and waits with Accounts.until for asynchronous results.
 * The helpers share fields, so connectPeer must run before peerSends or peerReceives, and
 * openChatFromProfile or openChatFromList must run before chatController is used. setUp empties
 * the local database before each test, and tearDown stops the XMPP endpoint and disconnects the
 * peer.
 */
package org.talrolio.nicto.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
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
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.MyApplication;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.LocalRepository;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.message.MessageDetailActivity;
import org.talrolio.nicto.ui.message.MessageFragment;
import org.talrolio.nicto.ui.shop.ShopActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;

import stubserver.rest.RestServer;

/** 1:1 messages over prosody (stubs/prosody/run.sh): the app is user A, user B a plain Smack client. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Static counter shared by every test in the class; signUp adds it, together with part of
     * System.nanoTime, to each nickname so that names never repeat across sign-ups.
     */
    private static int seq;
    private RestServer rest;
    private MyApplication app;
    private XMPPTCPConnection peer;
    /**
     * Filled by connectPeer's listener on the Smack thread and drained by peerReceives on the test
     * thread, which is why it is a thread-safe queue; the tests that expect nothing to go out
     * assert that it is empty.
     */
    private final BlockingQueue<JSONObject> peerInbox = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // The RestServer whose state() the tests read and credit points on, and whose port signUp
        // posts to.
        rest = StandIns.rest();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // the local database outlives a test: start each with no users and no notes, as after sign-out
        LocalRepository local = RepositoryProvider.INSTANCE.provideMainLocalRepository(app);
        local.clearAll();
        // A one-element array lets the lambda write the count; starting at -1 means the wait below
        // cannot pass before LiveData has emitted at least once.
        Integer[] notes = {-1};
        // The wait ends only when an emission reports zero notes, so clearAll's asynchronous work
        // has reached the database before the test starts.
        local.getNoteInfoList().observeForever(list -> notes[0] = list.size());
        Accounts.until(() -> notes[0] == 0);
    }

    @After
    public void tearDown() {
        // Stopping the singleton endpoint makes the next test's MainActivity log in afresh; peer
        // is null when a test never called connectPeer.
        XmppEndPoint.Companion.getInstance().stop();
        if (peer != null) peer.disconnect();
    }

    @Test
    public void textGoesToPeerAndAnswerShowsUnreadThenRead() throws Exception {
        // The second argument becomes the gender field of the sign-up form; B is signed up first
        // so the peer exists before A signs in.
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 0);
        int aid = a.getInt("user_id");
        // A gets 100 points on the server; after one text the balance must be 90 (checked below),
        // so a text costs 10 here.
        rest.state().creditPoints(aid, 100);
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);

        MessageDetailActivity chat = openChatFromProfile(b).get();
        ((EditText) chat.findViewById(R.id.edChat)).setText("hello B");
        chat.findViewById(R.id.btnSend).performClick();
        // Waits until B's listener has queued a body; type 0 is the same text type that peerSends
        // uses for answers.
        JSONObject got = peerReceives();
        assertEquals(0, got.getInt("type"));
        assertEquals("hello B", got.getString("content"));
        assertEquals(aid, got.getJSONObject("from_user").getInt("user_id"));
        assertEquals(90, rest.state().points(aid));
        ListView list = chat.findViewById(R.id.lstChat);
        // shown builds every adapter row, so the text is found even if its row is scrolled off
        // screen.
        Accounts.until(() -> shown(list, "hello B"));

        peerSends(b, a, 0, "hi A");
        Accounts.until(() -> shown(list, "hi A"));
        // Runs pending main-looper work first, so the check proves that an answer arriving while
        // the chat is open leaves the unread badge hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.get().findViewById(R.id.tvUnreadCnt).getVisibility());

        // chat closed: the next answer is unread and notified
        chatController.pause().stop().destroy();
        peerSends(b, a, 0, "are you there?");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, because the earlier answer arrived while the chat
        // was still open.
        Accounts.until(() -> shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals("org.talrolio.nicto1", shadowOf(nm).getAllNotifications().get(0).getChannelId());
        TextView badge = main.get().findViewById(R.id.tvUnreadCnt);
        Accounts.until(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        // One conversation, with B, so row 0 is B's row with the unread answer and a count of 1.
        RecyclerView rows = chatTab(main, 1);
        View row = rows.getChildAt(0);
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.lastMsg)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unConfirmCnt)).getText().toString());
        // Robolectric only records the start of the chat; the test reads the intent, checks its
        // mUserId extra and builds the activity itself.
        row.findViewById(R.id.btItem).performClick();
        ShadowLooper.idleMainLooper();
        Intent reopen = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(b.getInt("user_id"), reopen.getIntExtra("mUserId", -1));
        Robolectric.buildActivity(MessageDetailActivity.class, reopen).setup();
        // Opening the conversation marks it read: the badge hides and the row's unread counter
        // hides.
        Accounts.until(() -> badge.getVisibility() == View.GONE);
        Accounts.until(() -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.unConfirmCnt).getVisibility() == View.GONE);
    }

    @Test
    public void photoIsCroppedUploadedAndSent() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 1);
        startSignedIn(a);
        connectPeer(b);
        MessageDetailActivity chat = openChatFromProfile(b).get();

        // An 800 by 600 PNG in the cache directory serves as the gallery pick; it is not square,
        // so the final check shows that cropping happened.
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals("android.intent.action.PICK", pick.getAction());
        // Returns the file Uri as the PICK result; the chat then starts the cropper, which is read
        // as the next started activity.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(chat).getNextStartedActivity();
        // The cropper is only created; its result code and result intent are taken from its shadow
        // and handed back to the chat as if it had returned.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(chat).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Type 1 carries a URL as content; the test downloads the image from it to check what was
        // uploaded.
        JSONObject got = peerReceives();
        assertEquals(1, got.getInt("type"));
        String url = got.getString("content");
        Bitmap sent;
        try (java.io.InputStream in = new URL(url).openStream()) {
            sent = BitmapFactory.decodeStream(in);
        }
        // The upload must be square and at most 500 pixels wide.
        assertEquals(sent.getWidth(), sent.getHeight());
        assertTrue(sent.getWidth() <= 500);
    }

    @Test
    public void tooFewPointsLeadToTheShopAndSendNothing() throws Exception {
        // A gets no points credited, so A's balance stays 0 throughout, as asserted later.
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 0);
        int aid = a.getInt("user_id");
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);

        UserDetailViewActivity profile = Robolectric.buildActivity(UserDetailViewActivity.class,
                new Intent(app, UserDetailViewActivity.class).putExtra("user_data", userJson(b).toString())).setup().get();
        // Without points the message button shows a dialog instead of starting the chat; the
        // newest fragment is taken as that dialog.
        profile.onMessageBtnClick();
        ShadowLooper.idleMainLooper();
        DialogFragment lack = (DialogFragment) profile.getSupportFragmentManager().getFragments().get(
                profile.getSupportFragmentManager().getFragments().size() - 1);
        lack.getDialog().findViewById(R.id.tvOk).performClick();
        // The dialog's OK button opens ShopActivity.
        assertEquals(ShopActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // the chat reached from the list: the server refuses to charge, nothing goes out
        peerSends(b, a, 0, "write me");
        // The incoming message creates the conversation row; opening the chat from the list avoids
        // the profile's point check, so the server is the one that refuses.
        MessageDetailActivity chat = openChatFromList(main, b);
        ((EditText) chat.findViewById(R.id.edChat)).setText("can't pay");
        chat.findViewById(R.id.btnSend).performClick();
        // The refusal shows as a toast, the typed text stays in the field and the server balance
        // is still 0.
        Accounts.until(() -> "not enough points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("can't pay", ((EditText) chat.findViewById(R.id.edChat)).getText().toString());
        assertEquals(0, rest.state().points(aid));

        // the view model's shop event opens the shop once
        chat.obtainViewModel().doShowShopView();
        // Lets the event reach the activity; exactly one ShopActivity start is recorded, since the
        // next lookup is null.
        ShadowLooper.idleMainLooper();
        assertEquals(ShopActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(chat).getNextStartedActivity());
        // Checked at the end so it covers both send attempts made in this test.
        assertTrue(peerInbox.isEmpty());
    }

    @Test
    public void deleteAllTellsEveryPeerAndEmptiesTheList() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 1);
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);
        // One incoming message creates the single conversation that chatTab waits for.
        peerSends(b, a, 0, "one");
        RecyclerView rows = chatTab(main, 1);

        // Once the chat tab is selected, flRealContent holds the MessageFragment whose delete-all
        // button is clicked.
        MessageFragment tab = (MessageFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.flRealContent);
        tab.getView().findViewById(R.id.btMsgDeleteAll).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is a child fragment of the tab, not of the activity.
        DialogFragment confirm = (DialogFragment) tab.getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.tvOk).performClick();

        JSONObject got = peerReceives();
        // Every peer is told with a message of type 107 before the list empties.
        assertEquals(107, got.getInt("type"));
        Accounts.until(() -> rows.getChildCount() == 0);
    }

    @Test
    public void blockFromChatClosesItAndDropsThePeersMessages() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 1);
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);
        MessageDetailActivity chat = openChatFromProfile(b).get();

        // btnMore opens a popup window; its list is found in the content view of the application's
        // latest popup.
        chat.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = Accounts.findList(shadowOf(app).getLatestPopupWindow().getContentView());
        int block = menu.getCount() - 1; // follow, report, block
        assertEquals(app.getString(R.string.profile_menu_block), ((MenuItem) menu.getItemAtPosition(block)).getTitle().toString());
        // performItemClick needs a row view, so one is built from the adapter for the last
        // position.
        menu.performItemClick(menu.getAdapter().getView(block, null, menu), block, block);
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager().getFragments().get(
                chat.getSupportFragmentManager().getFragments().size() - 1);
        confirm.getDialog().findViewById(R.id.tvOk).performClick();
        // Confirming the block finishes the chat screen.
        Accounts.until(chat::isFinishing);

        peerSends(b, a, 0, "still there?");
        // Keeps the main looper running for two seconds so that a message which got through would
        // have been handled; there must be no notification and the badge must stay hidden.
        idleFor(2000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertEquals(View.GONE, main.get().findViewById(R.id.tvUnreadCnt).getVisibility());
    }

    @Test
    public void blankTextIsNotSentOrCharged() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 0);
        int aid = a.getInt("user_id");
        rest.state().creditPoints(aid, 100);
        startSignedIn(a);
        connectPeer(b);
        MessageDetailActivity chat = openChatFromProfile(b).get();

        ((EditText) chat.findViewById(R.id.edChat)).setText("   ");
        // Whitespace-only text set on the line above.
        chat.findViewById(R.id.btnSend).performClick();
        // After a second of looper time the balance must still be 100, so no charge was taken, and
        // B must have received nothing.
        idleFor(1000);
        assertEquals(100, rest.state().points(aid));
        assertTrue(peerInbox.isEmpty());
    }

    @Test
    public void afterStopStartLogsInAgainAndStoresMessages() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 1);
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);
        XmppEndPoint xmpp = XmppEndPoint.Companion.getInstance();
        // Stops and restarts the same singleton endpoint; the badge check after it shows that
        // incoming messages are handled again after the restart.
        xmpp.stop();
        assertFalse(xmpp.isConnected());
        xmpp.start();
        Accounts.until(xmpp::isConnected);

        peerSends(b, a, 0, "back again");
        TextView badge = main.get().findViewById(R.id.tvUnreadCnt);
        Accounts.until(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
    }

    @Test
    public void aPhotoIsWordedInTheChatTab() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 1);
        ActivityController<MainActivity> main = startSignedIn(a);
        connectPeer(b);
        // Type 1 content is a URL; the chat tab must show the photo wording string instead of the
        // URL.
        peerSends(b, a, 1, "http://127.0.0.1:1/files/photo.jpg");
        RecyclerView rows = chatTab(main, 1);
        Accounts.until(() -> app.getString(R.string.chat_list_msg_type_photo)
                .contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.lastMsg)).getText()));
    }

    @Test
    public void aGiftNoteShowsAsAGiftRowAndTheNewestRowStaysInView() throws Exception {
        JSONObject b = signUp("peer", 1);
        JSONObject a = signUp("me", 1);
        startSignedIn(a);
        // Twelve gift notes are saved straight to the local repository before the chat opens; the
        // wait below requires the first visible row to be past 0, so not all rows fit on screen.
        for (int i = 0; i < 12; i++) saveGiftNote(b);
        MessageDetailActivity chat = openChatFromProfile(b).get();
        ListView list = chat.findViewById(R.id.lstChat);
        // the conversation opens at its newest row
        Accounts.until(() -> list.getCount() > 12 && list.getLastVisiblePosition() == list.getCount() - 1
                && list.getFirstVisiblePosition() > 0);
        // A note added while the chat is open must scroll the list to the new last row, which must
        // carry the iv_gift view.
        saveGiftNote(b);
        Accounts.until(() -> list.getCount() > 13 && list.getLastVisiblePosition() == list.getCount() - 1
                && list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.iv_gift) != null);
    }

    /** The note a call screen saves for a gift sent to b. */
    private void saveGiftNote(JSONObject b) throws Exception {
        // Stores a note with B's id, the sent flag and the message text shown; saveNote writes it
        // to the local database that the open chat picks up, as the test waits for.
        org.talrolio.nicto.model.ChatMessage note = new org.talrolio.nicto.model.ChatMessage();
        note.setUID(b.getInt("user_id"));
        note.setMsg("VIDEO__GIFT");
        note.setIsSent(true);
        RepositoryProvider.INSTANCE.provideMainLocalRepository(app).saveNote(note);
    }

    // ---- helpers ----

    private JSONObject signUp(String name, int sex) throws Exception {
        // Posts a form-encoded sign-up; str_id uses nanoTime so each call creates a new account,
        // and sex is sent as gender.
        int n = ++seq;
        String form = "login_type=1&str_id=s" + System.nanoTime() + "&email=&nickname=" + name + n + System.nanoTime() % 100000
                + "&photo=&gender=" + sex + "&push_token=&partner=&type=";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + rest.port() + "/v1/user/signup").openConnection();
        // Enabling output makes the connection send a POST with the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // result_code 0 means success; on failure the whole reply becomes the assertion message.
        // result_data holds user_id, user_str_id and the profile fields that userJson copies.
        assertEquals(reply.toString(), 0, reply.getInt("result_code"));
        return reply.getJSONObject("result_data");
    }

    /**
     * Set by openChatFromProfile and openChatFromList; the first test uses it to pause, stop and
     * destroy the chat.
     */
    private ActivityController<MessageDetailActivity> chatController;

    /** Signs A in as the splash screen does and starts the main screen, which logs in to XMPP. */
    private ActivityController<MainActivity> startSignedIn(JSONObject a) throws Exception {
        // Signs in with login type 1 and A's str id, then waits until MainActivity's XMPP login
        // has connected.
        Accounts.signIn(1, a.getString("user_str_id"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Accounts.until(() -> XmppEndPoint.Companion.getInstance().isConnected());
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
        // Waiting here keeps the chat from being built before B is in the local repository.
        RepositoryProvider.INSTANCE.provideMainLocalRepository(app).getUser(b.getInt("user_id")).observeForever(u -> saved[0] = u);
        Accounts.until(() -> saved[0] != null);
        // Built from the intent the profile recorded, because Robolectric records activity starts
        // but does not carry them out.
        chatController = Robolectric.buildActivity(MessageDetailActivity.class, chat).setup();
        MessageDetailActivity screen = chatController.get();
        Accounts.until(() -> screen.findViewById(R.id.edChat) != null); // the layout comes once the peer is loaded
        return chatController;
    }

    private void peerSends(JSONObject from, JSONObject to, int type, String content) throws Exception {
        JSONObject body = new JSONObject().put("type", type).put("from_user", userJson(from))
                .put("to_user", userJson(to)).put("content", content);
        // Addressed to A's id on the chat domain; the JSON body has the type, from_user, to_user
        // and content fields that peerReceives also parses.
        Message m = new Message(to.getInt("user_id") + "@chat.service.example", Message.Type.chat);
        m.setBody(body.toString());
        peer.sendStanza(m);
    }

    /** A taps the chat tab; waits for the given number of conversations. */
    private RecyclerView chatTab(ActivityController<MainActivity> main, int conversations) throws Exception {
        ((View) main.get().findViewById(R.id.ivChatrMenu).getParent().getParent()).performClick();
        // Clicking the grandparent of ivChatrMenu selects the chat tab; the list view only exists
        // once the tab's fragment is laid out.
        Accounts.until(() -> main.get().findViewById(R.id.lvRecentMessages) != null);
        RecyclerView rows = main.get().findViewById(R.id.lvRecentMessages);
        // getChildCount counts laid-out rows, so the wait ends when exactly that many
        // conversations are shown.
        Accounts.until(() -> rows.getChildCount() == conversations);
        return rows;
    }

    /** A opens the conversation with b from the chat tab. */
    private MessageDetailActivity openChatFromList(ActivityController<MainActivity> main, JSONObject b) throws Exception {
        RecyclerView rows = chatTab(main, 1);
        rows.getChildAt(0).findViewById(R.id.btItem).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(b.getInt("user_id"), open.getIntExtra("mUserId", -1));
        chatController = Robolectric.buildActivity(MessageDetailActivity.class, open).setup();
        MessageDetailActivity screen = chatController.get();
        Accounts.until(() -> screen.findViewById(R.id.edChat) != null);
        return screen;
    }

    private static void idleFor(long ms) throws InterruptedException {
        // Loops on wall-clock time and runs the main looper every 20 ms, so results that
        // background threads post during the wait are also handled.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The next message body B receives (the main looper runs while waiting). */
    private JSONObject peerReceives() throws Exception {
        Accounts.until(() -> !peerInbox.isEmpty());
        // The queue is already non-empty, so poll returns the oldest body without blocking.
        return peerInbox.poll();
    }

    /** Whether a row of the chat list shows the text. */
    private static boolean shown(ListView list, String text) {
        // getView with a null convertView builds every row afresh, rows off screen included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (hasText(v, text)) return true;
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        // Searches the view tree depth first; contentEquals compares the shown CharSequence with
        // the string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private void connectPeer(JSONObject b) throws Exception {
        // Runs for each message B receives; a body that is not JSON fails the test with the raw
        // body as its message.
        peer = Accounts.xmppPeer(b.getInt("user_id"), b.getString("user_str_id"), m -> {
            try { peerInbox.add(new JSONObject(m.getBody())); } catch (org.json.JSONException e) { throw new AssertionError(m.getBody()); }
        });
    }

    /**
     * Copies ten profile fields from a sign-up reply and adds user_posts 0; the result is the
     * user_data extra for profiles and the from_user and to_user fields of messages. A missing key
     * makes u.get throw.
     */
    private static JSONObject userJson(JSONObject u) throws Exception {
        JSONObject j = new JSONObject();
        for (String k : new String[] {"user_id", "user_nickname", "user_profile_image", "user_profile_avatar", "user_sex",
                "user_like", "user_unlike", "user_latitude", "user_longitude", "user_nation"}) j.put(k, u.get(k));
        j.put("user_posts", 0);
        return j;
    }
}
