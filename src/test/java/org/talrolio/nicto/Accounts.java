/*
 * Test helpers that drive MainRemoteDataSource as the app does and block until its callbacks
 * answer. Every server call goes through call, which records the callback's outcome, and until,
 * which idles Robolectric's main looper until that outcome appears. The signIn overloads chain
 * down to the two-argument one, which copies the answer into CurrentUser and ServerConfig and
 * saves both. signUp, signInAnswer and register only talk to the server. xmppPeer opens a separate
 * chat session for a second party, and findList searches a popup's view tree.
 */
package org.talrolio.nicto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;

/** Signs users up and in on the REST stand-in through the app's own data source. */
public final class Accounts {
    private Accounts() {}

    public static MainRemoteDataSource remote() throws Exception {
        // Runs on every call, so each helper can be the first one a test uses.
        StandIns.rest();
        Context context = RuntimeEnvironment.getApplication();
        return RepositoryProvider.INSTANCE.provideMainRepository(context).getMainRemoteDataSource();
    }

    /** Signs a new account up (login type as given); the sign-up answer's body, or fails the test. */
    public static FmSigninInfo.Body signUp(int loginType, String strId, String nickname, int sex) throws Exception {
        MainRemoteDataSource remote = remote();
        // strId is both the account id and the start of the email address; the remaining empty
        // strings are passed unchanged.
        FmSigninInfo info = Accounts.<FmSigninInfo>call(cb -> remote.signUpToServer(loginType, strId, strId + "@example.com", nickname, "", sex, "", "", "", cb));
        return info.getResult_data();
    }

    /** Signs an account in; the sign-in answer's body, or fails the test. */
    public static FmSigninInfo.Body signInAnswer(int loginType, String strId) throws Exception {
        MainRemoteDataSource remote = remote();
        return Accounts.<FmSigninInfo>call(cb -> remote.signInToServer(loginType, strId, "", cb)).getResult_data();
    }

    /** Signs up (if new) and signs in (login type 1); the answer's body, or fails the test. */
    public static FmSigninInfo.Body register(String strId, String nickname, int sex) throws Exception {
        // Unlike signIn, this only returns the answer; CurrentUser and ServerConfig are left as
        // they were.
        signUp(1, strId, nickname, sex);
        return signInAnswer(1, strId);
    }

    /** Registers the user (login type 1) and makes them the app's signed-in CurrentUser, as the splash does. */
    public static FmSigninInfo.Body signIn(String strId, String nickname, int sex) throws Exception {
        return signIn(1, strId, nickname, sex);
    }

    /** Signs a new account up and in and makes it the app's signed-in CurrentUser, as the splash does. */
    public static FmSigninInfo.Body signIn(int loginType, String strId, String nickname, int sex) throws Exception {
        signUp(loginType, strId, nickname, sex);
        return signIn(loginType, strId);
    }

    /** Signs an existing account in and makes it the app's CurrentUser, saved, as the splash does. */
    public static FmSigninInfo.Body signIn(int loginType, String strId) throws Exception {
        FmSigninInfo.Body body = signInAnswer(loginType, strId);
        Context context = RuntimeEnvironment.getApplication();
        // The flag and login type are set after both transforms, so these are the values saved
        // whatever the transforms wrote. Saving comes last, so the stored preferences hold the
        // final state.
        CurrentUser.INSTANCE.transform(body);
        ServerConfig.INSTANCE.transform(body);
        CurrentUser.INSTANCE.setLoggedIn(true);
        CurrentUser.INSTANCE.setLoginType(loginType);
        CurrentUser.INSTANCE.save(context);
        ServerConfig.INSTANCE.save(context);
        return body;
    }

    public interface Call<T> {
        void start(MainRemoteDataSource.ApiCallback<T> callback) throws Exception;
    }

    /** Runs a data-source call and waits for its answer; a failure answer fails the test. */
    public static <T> T call(Call<T> call) throws Exception {
        // AtomicReference makes a value set by a callback on another thread visible to the waiting
        // loop.
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<FmResponse> refused = new AtomicReference<>();
        call.start(new MainRemoteDataSource.ApiCallback<T>() {
            @Override public void onSuccess(T data) { answer.set(data); }
            @Override public void onFailure(FmResponse response) { refused.set(response); }
        });
        // A success with null data leaves answer empty, so it cannot end the wait and the call
        // ends in the timeout.
        until(() -> answer.get() != null || refused.get() != null);
        // A refusal is checked first, so it wins even if a success was also recorded.
        if (refused.get() != null) {
            throw new AssertionError("server refused: " + refused.get().getResult_msg());
        }
        return answer.get();
    }

    public interface Probe<T> { T get() throws Exception; }

    /** Idles the main looper until the probe gives a non-null, non-false value (10 s at most). */
    public static <T> T until(Probe<T> probe) throws Exception {
        // The deadline is fixed once, 10 000 ms from the start. The probe is tried before the
        // deadline check, so a value arriving just at the limit is still taken.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything already posted to the main looper, so callbacks delivered there get
            // a chance to fire before the probe.
            ShadowLooper.idleMainLooper();
            T value = probe.get();
            // Any non-null value other than Boolean.FALSE ends the wait and is returned. A
            // condition probe returning true therefore gives back Boolean.TRUE.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // A 20 ms pause between rounds gives answers coming from other threads time to land.
            Thread.sleep(20);
        }
    }

    /** A peer's own XMPP session on the test prosody (login uid, password str_id); each message with a body goes to received. */
    public static XMPPTCPConnection xmppPeer(int uid, String password, Consumer<Message> received) throws Exception {
        // PLAIN is taken off Smack's blacklist so that this connection, with security disabled,
        // can log in with it.
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");
        // The host comes from the nicto.xmpp.host system property and the port from
        // nicto.xmpp.port, which defaults to 5222 when unset.
        XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName("chat.service.example").setHost(System.getProperty("nicto.xmpp.host"))
                .setPort(Integer.getInteger("nicto.xmpp.port", 5222))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // The listener runs asynchronously on a Smack thread, so received is called off the test
        // thread. Messages without a body are skipped, and the cast holds because the filter lets
        // only Message stanzas through.
        peer.addAsyncStanzaListener(stanza -> {
            if (((Message) stanza).getBody() != null) received.accept((Message) stanza);
        }, new StanzaTypeFilter(Message.class));
        peer.connect();
        peer.login(String.valueOf(uid), password);
        return peer;
    }

    /** The list inside a popup (a menu's rows): the first ListView in the view's tree. */
    public static ListView findList(View v) {
        // Depth-first in child order: the first ListView reached wins, and null means the tree
        // contains none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
