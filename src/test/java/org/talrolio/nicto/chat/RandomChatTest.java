/*
 * Runs the random chat screen end to end under Robolectric against local REST and TCP chat
 * servers, with ChatPeer acting as the other user. Each test signs the app's user in through
 * SplashViewModel, opens RandomChatActivity from MainActivity's Discover tab and then connects a
 * ChatPeer so the server pairs the two. Assertions read the view model, the screen's views, the
 * frames the peer received and the REST server's recorded state. All waiting is done by polling in
 * waitFor, which keeps the main looper running so app callbacks and server replies can progress.
 * setUp resets per-process state, and tearDown closes the peer, then destroys the chat screen
 * before the main screen.
 */
package org.talrolio.nicto.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.ViewModelFactory;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.service.tcp.message.Audio;
import org.talrolio.nicto.service.tcp.message.Image;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.Status;
import org.talrolio.nicto.service.tcp.message.Text;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.base.dialog.ReportDialog;
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;
import org.talrolio.nicto.ui.chat.adapter.ItemMeAudioViewHolder;
import org.talrolio.nicto.ui.chat.adapter.SentImageHolder;
import org.talrolio.nicto.ui.chat.adapter.SentTextHolder;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.home.SexSelectDialog;
import org.talrolio.nicto.ui.splash.SplashViewModel;

import stubserver.chat.ChatServer;
import stubserver.rest.RestServer;

/** Random chat from Discover over the TCP chat stand-in, with a second user driven by the test. */
@RunWith(RobolectricTestRunner.class)
public class RandomChatTest {
    /**
     * Appended to every nickname made by signIn and signUpPeer, so accounts get different names:
     * signUpPeer("Mina") then signIn("Joon") gives Mina1 and Joon2 when the counter starts at 0.
     */
    private static int accounts;

    private RestServer rest;
    private ChatServer chat;
    private Application app;
    private ActivityController<MainActivity> main;
    private ActivityController<RandomChatActivity> chatScreen;
    private RandomChatActivity screen;
    private RandomChatViewModel vm;
    private ChatPeer peer;
    /**
     * The app user's uid on the REST server, compared with block, report and point records.
     */
    private int me;
    /**
     * The peer account's REST uid; it is also sent as dbId in the peer's connect frame and matched
     * against the partner the app shows.
     */
    private int peerUid;

    @Before
    public void setUp() throws Exception {
        rest = StandIns.rest();
        chat = StandIns.chat();
        app = RuntimeEnvironment.getApplication();
        // A fresh process: the view model factory is built for this test's Application.
        ViewModelFactory.Companion.destroyInstance();
        // Granted up front so the app's runtime permission checks for chat, camera, microphone and
        // storage pass without any prompt.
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
        // Closing the peer's socket first also stops its reader thread before the activities go
        // away.
        if (peer != null) peer.close();
        if (chatScreen != null) chatScreen.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // Runs callbacks posted during destruction so they don't leak into the next test.
        ShadowLooper.idleMainLooper();
    }

    /** Signs a new account up (with points credited) and in through the app's sign-in view model; returns its uid. */
    private int signIn(String nickname, int sex, int points) {
        nickname = nickname + (++accounts);
        // nanoTime makes the login id unique even when the same nickname is used again.
        String strId = "chat-" + nickname + "-" + System.nanoTime();
        SplashViewModel vm = ViewModelFactory.Companion.getInstance(app).create(SplashViewModel.class);
        vm.signUpToServer(0, strId, "", nickname, "", sex, "", "", "");
        // Signing up also sets CurrentUser, so the wait needs both the server's account and a
        // matching CurrentUser uid.
        waitFor(() -> rest.state().uidOf(0, strId) > 0 && CurrentUser.INSTANCE.getUid() == rest.state().uidOf(0, strId));
        // Points are credited on the server between sign-up and sign-in.
        if (points > 0) rest.state().creditPoints(rest.state().uidOf(0, strId), points);
        // Only sign-in hands out the chat server: a fresh process has none before it.
        ServerConfig.INSTANCE.setChatServerHost("");
        vm.signInToServer(0, strId, nickname);
        waitFor(() -> CurrentUser.INSTANCE.getLoggedIn() && CurrentUser.INSTANCE.getUid() == rest.state().uidOf(0, strId)
                && !ServerConfig.INSTANCE.getChatServerHost().isEmpty());
        return CurrentUser.INSTANCE.getUid();
    }

    private String post(String path, String form) throws Exception {
        // A raw form POST to the REST server that leaves the app's CurrentUser untouched; it
        // returns the response body as text.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + rest.port() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a rejected request surfaces as an
        // exception.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A second account on the REST stand-in (the peer's own app would have signed it up). */
    private int signUpPeer(String nickname, int sex) throws Exception {
        nickname = nickname + (++accounts);
        String strId = "peer-" + nickname + "-" + System.nanoTime();
        post("/v1/user/signup", "login_type=0&str_id=" + URLEncoder.encode(strId, "UTF-8") + "&nickname="
                + URLEncoder.encode(nickname, "UTF-8") + "&gender=" + sex + "&email=&photo=&push_token=&partner=&type=");
        // The uid is read back from server state by login type 0 and the login id, the same lookup
        // signIn uses.
        return rest.state().uidOf(0, strId);
    }

    /**
     * Checks the condition before any idling, so a condition that already holds returns at once;
     * otherwise it idles and checks again until 10 s of wall time have passed, then fails.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(20);
        }
    }

    /**
     * Advances the main looper by 50 ms and runs what falls due, then sleeps real time so socket
     * and server threads can deliver.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Main screen → Discover → text chat → start: the chat screen the app opens, waiting for a partner. */
    private void openFromDiscover() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        m.onDiscoverMenu();
        ShadowLooper.idleMainLooper();
        // Starts matching from the Discover page; the app answers by starting RandomChatActivity.
        m.findViewById(R.id.ivStartMatch).performClick();
        // One-element array because the lambda below can only capture an effectively final
        // variable.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Intents for other activities started along the way are skipped until the chat
            // activity's intent turns up.
            Intent i = shadowOf(m).getNextStartedActivity();
            while (i != null && !RandomChatActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(m).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        // Robolectric doesn't launch started activities, so the chat screen is built from the
        // exact intent the app started.
        chatScreen = Robolectric.buildActivity(RandomChatActivity.class, started[0]).setup();
        screen = chatScreen.get();
        // Same factory as the app, so the provider returns the instance the activity already holds
        // in its view model store.
        vm = new ViewModelProvider(screen, ViewModelFactory.Companion.getInstance(app)).get(RandomChatViewModel.class);
        // STATE_ENTER_ROOM means the app is connected and waiting for a partner; a peer connecting
        // before this may not be paired with it.
        waitFor(() -> vm.getConnectState().get() == RandomChatViewModel.STATE_ENTER_ROOM);
    }

    /** Waits until the screen shows the partner whose uid is given. */
    private void waitForPartner(int uid) {
        TextView nickname = screen.findViewById(R.id.tvUserNickname);
        // The nickname view must be filled too, so the screen has been updated and not only the
        // model.
        waitFor(() -> vm.isUserConnected() && vm.getConnectedUserInfo() != null
                && vm.getConnectedUserInfo().getUid() == uid && nickname.getText().length() > 0);
    }

    /** Signs in, opens the chat from Discover and matches it with a new peer account. */
    private void matched(int mySex, int points, String peerName, int peerSex) throws Exception {
        peerUid = signUpPeer(peerName, peerSex);
        me = signIn("Joon", mySex, points);
        openFromDiscover();
        // genderItem -1 is passed, and the peer connects only once the app is already waiting, so
        // the server pairs the two.
        peer = new ChatPeer(chat.port(), peerUid, peerName, peerSex, -1);
        waitForPartner(peerUid);
        // The pairing must reach both sides: the peer also has to receive a connected frame.
        assertNotNull(peer.next("connected"));
    }

    /**
     * Idles first so pending fragment transactions are committed, then returns the first matching
     * top-level fragment, or null; child fragments of dialogs are not searched.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Taps the More button, then the menu row with the given id in the popup it shows. */
    private void chooseFromMore(int itemId) {
        screen.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = Accounts.findList(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // A null view is enough: the row is chosen by its position and adapter id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails loudly when the popup has no row with that id.
        throw new AssertionError("no menu item " + itemId);
    }

    private static int status(Message m) {
        return new Status(m).getBody().getStatus();
    }

    /** Whether the chat list shows a row of the given holder (my own rows: the server sends them back). */
    private boolean shows(Class<?> holder) {
        // Only attached child views are checked, so a row that isn't laid out on screen doesn't
        // count.
        RecyclerView list = screen.findViewById(R.id.lstChat);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return true;
        }
        return false;
    }

    private void send(String text) {
        ((TextView) screen.findViewById(R.id.edChat)).setText(text);
        screen.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void matchTypingAndTextBothWays() throws Exception {
        matched(0, 0, "Mina", 1);
        // The peer's chat profile carries the nickname exactly as given, without the counter
        // suffix that its REST account has.
        assertEquals("Mina", vm.getConnectedUserInfo().getNickname());
        assertEquals(vm.getConnectedUserInfo().getShortNickname(),
                ((TextView) screen.findViewById(R.id.tvUserNickname)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clUser).getVisibility());

        peer.text("hello from Mina");
        // The first text in the list is the peer's message, because the app hasn't sent anything
        // yet.
        waitFor(() -> vm.getChatListMessage().stream().anyMatch(m -> "text".equals(m.getType())));
        Message in = vm.getChatListMessage().stream().filter(m -> "text".equals(m.getType())).findFirst().get();
        assertEquals("hello from Mina", new Text(in).getBody().getText());

        // The code's own check: an empty field sends nothing.
        screen.onSendMessageBtnClick();
        ((TextView) screen.findViewById(R.id.edChat)).setText("hi Mina");
        Message typing = peer.next("status");
        assertEquals(1, status(typing));
        screen.findViewById(R.id.btnSend).performClick();
        Message got = peer.next("text");
        assertEquals("hi Mina", new Text(got).getBody().getText());
        // After the text, the app sends status 0.
        assertEquals(0, status(peer.next("status")));
        // My own text shows as my row, and the partner got it once.
        waitFor(() -> shows(SentTextHolder.class));
        // Only the one text next() consumed reached the peer; the peer's own hello, echoed back,
        // was dropped by its reader.
        assertTrue(peer.received.stream().noneMatch(m -> "text".equals(m.getType())));
    }

    @Test
    public void photoBothWays() throws Exception {
        matched(0, 0, "Mina", 1);
        // A 40 by 30 solid blue bitmap, sent as PNG by the peer and as JPEG by the app.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The head carries a full path from the peer's device; the app saves the file under
        // files/images with just the file name, as asserted below.
        peer.media("image", "/storage/pictures/peer_photo.png", png.toByteArray());
        waitFor(() -> vm.getChatListMessage().stream().anyMatch(m -> "image".equals(m.getType())));
        assertTrue(new File(app.getFilesDir(), "images/peer_photo.png").isFile());
        // Receiving the image makes the app answer with status 5.
        assertEquals(5, status(peer.next("status")));

        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the app a picked file as the gallery would; it sends status 3 before the image
        // frame.
        screen.onImagePicked(picked.getAbsolutePath());
        assertEquals(3, status(peer.next("status")));
        Message image = peer.next("image");
        assertTrue(image.getData().length > 0);
        // The image head the app sends keeps the picked file's extension.
        assertTrue(((Image) image).getFilename().endsWith(".jpg"));
        waitFor(() -> shows(SentImageHolder.class));
    }

    @Test
    public void voiceMessageRecordedSentAndReceived() throws Exception {
        // The device's AAC encoder, as Robolectric's codec: input buffers that hold a read of the microphone
        // (Robolectric's AudioRecord asks 22050 bytes), one frame a sixteenth that size out per buffer in.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(32768, 32768, (in, out) -> {
            // With the 22050-byte microphone read, each buffer yields 22050 / 16 = 1378 zero
            // bytes, and the whole input is marked consumed.
            out.put(new byte[in.remaining() / 16]);
            in.position(in.limit());
        }));
        // The microphone: 16-bit mono samples at 44.1 kHz, delivered in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes only the odd-index byte of each two-byte sample, with a sine of amplitude
                // 40.
                for (int i = offset; i + 1 < offset + size; i += 2) data[i + 1] = (byte) (40 * Math.sin(i / 20.0));
                try {
                    // 88200 bytes per second is 44100 samples of 2 bytes, so a 22050-byte read
                    // takes 250 ms.
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        matched(0, 0, "Mina", 1);
        screen.findViewById(R.id.btnAudio).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clRecordBefore).getVisibility());
        screen.findViewById(R.id.clRecordBefore).performClick();
        // About 2.3 s of real recording while the looper keeps running, which comes to roughly
        // nine microphone reads.
        long end = System.currentTimeMillis() + 2300;
        while (System.currentTimeMillis() < end) idle(50);
        screen.findViewById(R.id.ivStopRecord).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clRecordAfter).getVisibility());
        screen.findViewById(R.id.btnSendAudio).performClick();

        // The app sends status 7 before the audio frame itself.
        assertEquals(7, status(peer.next("status")));
        Message audio = peer.next("audio");
        assertNotNull(audio);
        // A playable MP4: one AAC track holding every frame the encoder wrote to its ADTS file.
        Movie mp4 = MovieCreator.build(new MemoryDataSourceImpl(audio.getData()));
        assertEquals(1, mp4.getTracks().size());
        // Exactly one ADTS recording may exist; its frame count equal to the MP4 track's sample
        // count shows that muxing kept every frame.
        File[] adts = new File(app.getFilesDir(), "audios").listFiles((d, n) -> n.endsWith(".aac"));
        assertEquals(1, adts.length);
        int frames = new AACTrackImpl(new FileDataSourceImpl(adts[0])).getSamples().size();
        assertTrue(frames > 0);
        assertEquals(frames, mp4.getTracks().get(0).getSamples().size());
        waitFor(() -> shows(ItemMeAudioViewHolder.class));

        // The same clip comes back from the partner: saved, its length read by the player.
        File back = new File(app.getFilesDir(), "audios/from_mina.mp4");
        // Registered before the frame is sent, so the player reports 2400 ms for the saved file;
        // the head's second of 0 is not what the app keeps.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(back.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2400, 0));
        JsonObject head = peer.head("audio");
        head.addProperty("path", "from_mina.mp4");
        head.addProperty("second", 0);
        peer.send(head, audio.getData());
        // A list entry whose uid is the peer's sid is the partner's clip; the app's own audio
        // carries the app's uid.
        waitFor(() -> vm.getChatListMessage().stream().anyMatch(m -> peer.sid.equals(m.getUid())));
        assertArrayEquals(audio.getData(), java.nio.file.Files.readAllBytes(back.toPath()));
        Audio received = (Audio) vm.getChatListMessage().stream().filter(m -> peer.sid.equals(m.getUid())).findFirst().get();
        // The 2400 ms the player reports becomes 2 seconds.
        assertEquals(2, received.getSecond());
        // After saving the received clip the app answers with status 9.
        assertEquals(9, status(peer.next("status")));
    }

    @Test
    public void newMatchAfterThePartnerLeaves() throws Exception {
        matched(0, 0, "Mina", 1);
        // Closing the peer's socket is the partner leaving; the app learns of it from the server.
        peer.close();
        waitFor(() -> vm.isDisconnected() && screen.findViewById(R.id.clUser).getVisibility() == View.GONE);
        // The chat list ends with a disconnected entry.
        assertEquals("disconnected", vm.getChatListMessage().get(vm.getChatListMessage().size() - 1).getType());

        screen.findViewById(R.id.btnNewConnect).performClick();
        waitFor(() -> vm.getConnectState().get() == RandomChatViewModel.STATE_ENTER_ROOM);
        // The new account is made only after the app is waiting again, and that peer connects
        // last, so it is the one paired.
        int second = signUpPeer("Sora", 1);
        peer = new ChatPeer(chat.port(), second, "Sora", 1, -1);
        waitForPartner(second);
    }

    @Test
    public void blockedPartnerIsNotMatchedAgain() throws Exception {
        matched(0, 0, "Mina", 1);
        chooseFromMore(R.id.action_block);
        // Blocking waits for the confirmation dialog's OK.
        dialog(MessageDialog.class).requireView().findViewById(R.id.tvOk).performClick();
        // The server records a block from the app's user to the peer.
        waitFor(() -> rest.state().blocks(me, peerUid));
        assertNotNull(peer.next("disconnected"));
        waitFor(() -> vm.getConnectState().get() == RandomChatViewModel.STATE_ENTER_ROOM);

        // The same blocked account connecting again gets wait_first: it is left waiting rather
        // than paired with the app.
        ChatPeer again = new ChatPeer(chat.port(), peerUid, "Mina", 1, -1);
        assertNotNull(again.next("wait_first"));
        int other = signUpPeer("Sora", 1);
        // The first peer is already disconnected; its socket is closed before it is replaced.
        peer.close();
        peer = new ChatPeer(chat.port(), other, "Sora", 1, -1);
        waitForPartner(other);
        // An immediate poll: the blocked account got nothing after wait_first while the app was
        // paired with Sora.
        assertEquals(null, again.received.poll());
        again.close();
    }

    @Test
    public void followAndReportThePartner() throws Exception {
        matched(0, 0, "Mina", 1);
        chooseFromMore(R.id.action_follow);
        waitFor(() -> {
            try {
                // The app user's nickname carries the counter suffix, so contains("Joon") still
                // matches; any request error counts as not yet.
                return post("/v1/follow/getFollowerUserList", "peer_uid=" + peerUid).contains("Joon");
            } catch (Exception e) {
                return false;
            }
        });

        chooseFromMore(R.id.action_report);
        View report = dialog(ReportDialog.class).requireView();
        // The second option is asserted below to reach the server as report type 1.
        report.findViewById(R.id.rbOpt2).performClick();
        report.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> rest.state().reports().stream().anyMatch(r -> Integer.valueOf(peerUid).equals(r.get("target"))));
        Map<String, Object> sent = rest.state().reports().stream().filter(r -> Integer.valueOf(peerUid).equals(r.get("target"))).findFirst().get();
        assertEquals(me, sent.get("uid"));
        assertEquals(1, sent.get("type"));
        // A report ends the chat.
        assertNotNull(peer.next("disconnected"));
    }

    @Test
    public void genderFilterRefusedWithTooFewPoints() throws Exception {
        peerUid = signUpPeer("Minho", 0);
        // Zero points, so the paid gender filter can't be afforded.
        me = signIn("Joon", 0, 0);
        openFromDiscover();
        screen.findViewById(R.id.ivSelectedGender).performClick();
        SexSelectDialog sex = dialog(SexSelectDialog.class);
        // Choosing female without points opens a MessageDialog as a child of SexSelectDialog, so
        // it is looked up in that dialog's child fragment manager.
        sex.requireView().findViewById(R.id.llSexFemale).performClick();
        ShadowLooper.idleMainLooper();
        MessageDialog prompt = null;
        for (Fragment f : sex.getChildFragmentManager().getFragments()) if (f instanceof MessageDialog) prompt = (MessageDialog) f;
        assertNotNull(prompt);
        assertEquals(screen.getString(R.string.common_charge_point_title),
                ((TextView) prompt.requireView().findViewById(R.id.tvTitle)).getText().toString());
        // Confirming anyway keeps no filter: favSex and usingGenderItem both stay -1.
        sex.requireView().findViewById(R.id.btnConfirm).performClick();
        assertEquals(-1, CurrentUser.INSTANCE.getFavSex());
        assertEquals(-1, CurrentUser.INSTANCE.getUsingGenderItem());

        // No filter: a male partner is matched.
        peer = new ChatPeer(chat.port(), peerUid, "Minho", 0, -1);
        waitForPartner(peerUid);
    }

    @Test
    public void genderFilterMatchesOnlyTheChosenGenderAndCostsPoints() throws Exception {
        int male = signUpPeer("Minho", 0);
        int female = signUpPeer("Mina", 1);
        // 200 points credited, enough for the filter to be accepted.
        me = signIn("Joon", 0, 200);
        openFromDiscover();
        screen.findViewById(R.id.ivSelectedGender).performClick();
        SexSelectDialog sex = dialog(SexSelectDialog.class);
        sex.requireView().findViewById(R.id.llSexFemale).performClick();
        sex.requireView().findViewById(R.id.btnConfirm).performClick();
        // The filter is switched on once the choice is confirmed.
        assertEquals(1, CurrentUser.INSTANCE.getUsingGenderItem());

        // Reconnecting asks for confirmation first; the app must then be waiting again before
        // peers connect.
        screen.findViewById(R.id.btnNewConnect).performClick();
        dialog(MessageDialog.class).requireView().findViewById(R.id.tvOk).performClick();
        idle(1500);
        waitFor(() -> vm.getConnectState().get() == RandomChatViewModel.STATE_ENTER_ROOM);
        // The balance is read while the app waits, before any match charges points.
        int before = CurrentUser.INSTANCE.getPoint();
        ChatPeer man = new ChatPeer(chat.port(), male, "Minho", 0, -1);
        // The male peer is not paired with the app under the female filter and is left waiting.
        assertNotNull(man.next("wait_first"));
        peer = new ChatPeer(chat.port(), female, "Mina", 1, -1);
        waitForPartner(female);
        // The charge is taken when the match is made and equals getPointChatMinus.
        assertEquals(before - ServerConfig.INSTANCE.getPointChatMinus(), CurrentUser.INSTANCE.getPoint());
        // The server charged the same, so the app and the server agree; in the point history too.
        assertEquals(CurrentUser.INSTANCE.getPoint(), rest.state().points(me));
        // The newest point history entry is this charge, stored as a negative value.
        Map<String, Object> charged = rest.state().pointHistory(me).get(rest.state().pointHistory(me).size() - 1);
        assertEquals(-ServerConfig.INSTANCE.getPointChatMinus(), charged.get("value"));
        man.close();
    }

    @Test
    public void videoCallRequestEndsTheRandomChat() throws Exception {
        matched(0, 100, "Mina", 1);
        List<Fragment> opened = new ArrayList<>();
        // Records every fragment attached to the screen, so the request dialog is caught even if
        // it is gone again by the time of the assertion.
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                opened.add(f);
            }
        }, false);
        screen.findViewById(R.id.btnVideoCall).performClick();
        ShadowLooper.idleMainLooper();
        // The request popup opens for the partner (what it then does over XMPP is the video call's job).
        assertTrue(opened.stream().anyMatch(f -> f instanceof DirectVideoRequestDialog));
        // Asking for a video call ends the random chat, so the peer receives a disconnected frame.
        assertNotNull(peer.next("disconnected"));
    }
}
