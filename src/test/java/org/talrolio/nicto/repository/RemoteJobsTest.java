/*
 * Calls MainRemoteDataSource, as exposed by the repository RepositoryProvider builds, against the
 * REST server from StandIns, whose State the tests also read and change directly to block users,
 * credit points and register purchases. Every request gets its own Answer, which the callback
 * fills; ok waits for it and requires success, while failCode waits and requires a refusal,
 * returning its result_code. The server keeps its data across tests, so every account name and
 * social id comes from unique(), and the random-room test loops until it holds a fresh waiting
 * room.
 */
package org.talrolio.nicto.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmCallMaxTimeResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse;
import org.talrolio.nicto.repository.remote.http.model.FmPurchaseResponse;
import org.talrolio.nicto.repository.remote.http.model.FmRecommendPhotoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.repository.remote.http.model.FmStartCallResponse;
import org.talrolio.nicto.repository.remote.http.model.FmTalkResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUserDeailInfo;
import org.talrolio.nicto.repository.remote.http.model.FmUserListResponse;

import stubserver.rest.State;

/**
 * Each repository job group through the data source the app gets from RepositoryProvider, against
 * the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    /**
     * One counter for the whole class, so unique() never repeats within a run even when nanoTime
     * does.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private State server;
    private MainRemoteDataSource api;

    /** Records the one answer of a request. */
    static final class Answer<T> implements MainRemoteDataSource.ApiCallback<T> {
        /**
         * Volatile because the callback may set these fields on another thread while the test
         * thread polls done().
         */
        volatile T data;
        volatile FmResponse failure;

        @Override public void onSuccess(T data) { this.data = data; }
        @Override public void onFailure(FmResponse response) { this.failure = response; }

        /**
         * An answer counts as done only when onSuccess delivered non-null data or onFailure was
         * called.
         */
        boolean done() { return data != null || failure != null; }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIns.rest().state();
        Application app = RuntimeEnvironment.getApplication();
        api = RepositoryProvider.INSTANCE.provideMainRepository(app).getMainRemoteDataSource();
    }

    private static <T> Answer<T> await(Answer<T> answer) throws Exception {
        Accounts.until(answer::done);
        return answer;
    }

    private static <T> T ok(Answer<T> answer) throws Exception {
        await(answer);
        // Passes the refusal's result_msg as the assertion message, so a failed ok() shows the
        // server's text instead of a bare null mismatch.
        assertEquals(answer.failure == null ? "" : answer.failure.getResult_msg(), null, answer.failure);
        return answer.data;
    }

    private static int failCode(Answer<?> answer) throws Exception {
        await(answer);
        assertNotNull("expected a refusal", answer.failure);
        return answer.failure.getResult_code();
    }

    private static String unique(String prefix) {
        // Builds the prefix, the sequence number, an x, and nanoTime mod 1,000,000 in base 36; for
        // example, a third call at nanos ending 123456 yields Ann3x2n9c.
        return prefix + SEQ.incrementAndGet() + "x" + Long.toString(System.nanoTime() % 1_000_000, 36);
    }

    private FmSigninInfo.Body signUp(String nickname, int sex) throws Exception {
        Answer<FmSigninInfo> a = new Answer<>();
        // Across these tests, sex 0 is used for the man and 1 for the woman, which matters for the
        // point rules of messages and calls.
        api.signUpToServer(1, unique("kakao"), nickname + "@mail.example", nickname, "", sex, "push", "", "", a);
        return ok(a).getResult_data();
    }

    @Test
    public void accountSignUpSignInAndTheirRefusals() throws Exception {
        String nickname = unique("Ann");
        Answer<FmSigninInfo> up = new Answer<>();
        api.signUpToServer(1, "kakao-" + nickname, "ann@mail.example", nickname, "", 1, "push-1", "", "", up);
        FmSigninInfo.Body me = ok(up).getResult_data();
        assertEquals(nickname, me.getUser_nickname());
        // The sign-up answer also carries the chat server host, which is expected to be the
        // loopback address.
        assertEquals("127.0.0.1", me.getChat_server_host());

        Answer<FmSigninInfo> in = new Answer<>();
        api.signInToServer(1, "kakao-" + nickname, null, in);
        assertEquals(me.getUser_id(), ok(in).getResult_data().getUser_id());

        Answer<FmResponse> taken = new Answer<>();
        // The nickname check ignores case: the upper-cased form of a taken name is refused with
        // -3.
        api.checkNickname(nickname.toUpperCase(), taken);
        assertEquals(-3, failCode(taken));
        Answer<FmSigninInfo> twice = new Answer<>();
        // A second sign-up with the same nickname under a new id is refused with -3 as well.
        api.signUpToServer(1, unique("other"), "", nickname, "", 0, "", "", "", twice);
        assertEquals(-3, failCode(twice));
        Answer<FmSigninInfo> unknown = new Answer<>();
        api.signInToServer(1, unique("nobody"), "", unknown);
        assertEquals(-1, failCode(unknown));

        // Blocking the account directly in the server's State makes the next sign-in fail with -4.
        server.block(me.getUser_id());
        Answer<FmSigninInfo> blocked = new Answer<>();
        api.signInToServer(1, "kakao-" + nickname, "", blocked);
        assertEquals(-4, failCode(blocked));
    }

    @Test
    public void profileEditsReachTheDetailOthersSee() throws Exception {
        FmSigninInfo.Body me = signUp(unique("Bo"), 0);
        FmSigninInfo.Body other = signUp(unique("Cy"), 1);
        String nickname = unique("Bobby");
        Answer<FmResponse> name = new Answer<>(), motto = new Answer<>(), avatar = new Answer<>();
        api.updateNickname(me.getUser_id(), nickname, name);
        api.updateMotto(me.getUser_id(), "hello there", motto);
        api.updateAvatars(me.getUser_id(), 3, avatar);
        // The three updates run at the same time; each ok() then waits for its own answer in turn.
        ok(name); ok(motto); ok(avatar);

        Answer<FmUserDeailInfo> detail = new Answer<>();
        // The edits are read back through a detail request made with the other account's id, so
        // they are checked as another member receives them.
        api.getDetailUserInfo(other.getUser_id(), me.getUser_id(), detail);
        FmUserDeailInfo seen = ok(detail);
        assertEquals(nickname, seen.getResult_data().getUser_nickname());
        assertEquals("hello there", seen.getResult_data().getUser_motto());
        assertEquals(3, seen.getResult_data().getUser_profile_avatar());

        Answer<FmResponse> clash = new Answer<>();
        api.updateNickname(other.getUser_id(), nickname, clash);
        // A nickname already taken through updateNickname is refused with -3 for a different
        // account.
        assertEquals(-3, failCode(clash));
    }

    @Test
    public void photoUploadPostRecommendAndComments() throws Exception {
        FmSigninInfo.Body owner = signUp(unique("Di"), 1);
        FmSigninInfo.Body fan = signUp(unique("Ed"), 0);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The file is written into the app's files directory so sendImageFile can upload it from a
        // real path.
        Files.write(picture.toPath(), bytes);

        Answer<FmUploadResponse> upload = new Answer<>();
        api.sendImageFile(owner.getUser_id(), 2, picture.getPath(), upload);
        String url = ok(upload).getFile_url();
        // Downloading the returned URL must give back the exact uploaded bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        ok(create(owner.getUser_id(), url));
        Answer<FmPhotoInfoResponse> list = new Answer<>();
        api.getPhotoList(fan.getUser_id(), owner.getUser_id(), 0, 10, list);
        List<FmPhotoInfoResponse.FmPhoto> photos = ok(list).getResult_data();
        assertEquals(1, photos.size());
        int photoId = photos.get(0).getPhoto_id();

        // As PhotoViewModel calls it: the photo as zzalbe_id, its owner as target_id.
        Answer<FmRecommendPhotoResponse> like = new Answer<>();
        api.recommendPhoto(fan.getUser_id(), photoId, owner.getUser_id(), like);
        // Recommending reports 1 and withdrawing reports 0.
        assertEquals(1, ok(like).getResult_data());
        Answer<FmRecommendPhotoResponse> unlike = new Answer<>();
        api.unRecommendPhoto(fan.getUser_id(), photoId, owner.getUser_id(), unlike);
        assertEquals(0, ok(unlike).getResult_data());

        Answer<FmResponse> comment = new Answer<>();
        api.writeCommentInPhoto(fan.getUser_id(), photoId, "nice", comment);
        ok(comment);
        Answer<FmPhotoCommentResponse> comments = new Answer<>();
        api.getPhotoCommentList(owner.getUser_id(), photoId, 0.0, 0.0, comments);
        assertEquals("nice", ok(comments).getResult_data().get(0).getComment());

        Answer<FmResponse> close = new Answer<>(), late = new Answer<>();
        // Once the owner disables comments, a later comment is refused; only the refusal is
        // checked, not its code.
        api.setCommentEnable(owner.getUser_id(), photoId, false, close);
        ok(close);
        api.writeCommentInPhoto(fan.getUser_id(), photoId, "again", late);
        failCode(late);
    }

    private Answer<org.talrolio.nicto.repository.remote.http.model.FmPhotoCreateResponse> create(int uid, String url) {
        Answer<org.talrolio.nicto.repository.remote.http.model.FmPhotoCreateResponse> a = new Answer<>();
        api.createPhoto(uid, "my day", url, a);
        return a;
    }

    @Test
    public void talkPostListedAndDeletedOnlyByItsWriter() throws Exception {
        FmSigninInfo.Body writer = signUp(unique("Fa"), 1);
        FmSigninInfo.Body reader = signUp(unique("Gu"), 0);
        String text = unique("anyone up for a chat ");
        Answer<FmResponse> post = new Answer<>();
        api.createTalk(writer.getUser_id(), text, post);
        ok(post);

        Answer<FmTalkResponse> list = new Answer<>();
        api.getTalkList(reader.getUser_id(), 0, 0, 50, list);
        // The first item of the reader's list is taken as the new post.
        FmTalkResponse.FmTalk talk = ok(list).getResult_data().get(0);
        assertEquals(text, talk.getDesc());
        assertEquals(writer.getUser_nickname(), talk.getUser_nickname());

        Answer<FmResponse> notMine = new Answer<>(), mine = new Answer<>();
        api.deleteTalk(reader.getUser_id(), talk.getId(), notMine);
        // Only the writer may delete: the reader's attempt is refused, and the post remains until
        // the writer's delete.
        failCode(notMine);
        api.deleteTalk(writer.getUser_id(), talk.getId(), mine);
        ok(mine);
        Answer<FmTalkResponse> after = new Answer<>();
        api.getTalkList(reader.getUser_id(), 0, 0, 50, after);
        // The deleted post must be gone from every item of the list, not only the first.
        for (FmTalkResponse.FmTalk t : ok(after).getResult_data()) assertFalse(t.getId() == talk.getId());
    }

    @Test
    public void socialFollowBlockReportAndPaidMessage() throws Exception {
        FmSigninInfo.Body me = signUp(unique("Ha"), 0);
        FmSigninInfo.Body her = signUp(unique("Io"), 1);
        Answer<FmResponse> follow = new Answer<>();
        api.addFollowing(me.getUser_id(), her.getUser_id(), follow);
        ok(follow);
        Answer<FmUserListResponse> following = new Answer<>();
        api.getFollowingUserList(me.getUser_id(), me.getUser_id(), following);
        assertEquals(her.getUser_id(), ok(following).getResult_data().get(0).getUser_id());

        // A man's message costs point_note; without the points it is refused.
        Answer<FmPointResponse> broke = new Answer<>();
        api.sendMessageOnce(me.getUser_id(), her.getUser_id(), broke);
        // The new account has no points yet, so the paid message is refused.
        failCode(broke);
        server.creditPoints(me.getUser_id(), 25);
        Answer<FmPointResponse> paid = new Answer<>();
        api.sendMessageOnce(me.getUser_id(), her.getUser_id(), paid);
        // 25 credited minus the 15 left shows the message cost 10 points.
        assertEquals(15, ok(paid).getResult_data().getPoint());

        Answer<FmResponse> block = new Answer<>(), report = new Answer<>();
        // She blocks him; his next paid message is refused and his points stay at 15, so a refused
        // message is not charged.
        api.setBlockUser(her.getUser_id(), me.getUser_id(), true, block);
        ok(block);
        Answer<FmPointResponse> blocked = new Answer<>();
        api.sendMessageOnce(me.getUser_id(), her.getUser_id(), blocked);
        failCode(blocked);
        assertEquals(15, server.points(me.getUser_id()));

        api.reportSpamUser(her.getUser_id(), me.getUser_id(), 2, "rude", "", report);
        ok(report);
        // The report must be stored with her as reporter, him as target and the given description.
        assertTrue(server.reports().stream().anyMatch(r -> r.get("uid").equals(her.getUser_id())
                && r.get("target").equals(me.getUser_id()) && "rude".equals(r.get("desc"))));
    }

    @Test
    public void roomsRandomMatchAndDirectCallSettle() throws Exception {
        FmSigninInfo.Body man = signUp(unique("Jo"), 0);
        FmSigninInfo.Body woman = signUp(unique("Ki"), 1);

        // Random: a search waits in a new room (after joining any room left waiting on the shared
        // server); the next search joins it.
        CurrentUser.INSTANCE.setUid(man.getUser_id());
        FmRoomInfoResponse.FmRoomInfo waiting;
        // searchRandomRoom reads the uid from CurrentUser; a search that joins a leftover waiting
        // room returns a non-zero join_uid, so the loop repeats until the man sits alone in a new
        // room.
        do {
            Answer<FmRoomInfoResponse> wait = new Answer<>();
            api.searchRandomRoom(-1, wait);
            waiting = ok(wait).getResult_data();
        } while (waiting.getJoin_uid() != 0);
        CurrentUser.INSTANCE.setUid(woman.getUser_id());
        Answer<FmRoomInfoResponse> filtered = new Answer<>();
        api.searchRandomRoom(0, filtered);
        // The woman has no points, so the gender-filtered search (0) is refused with -4.
        assertEquals("the gender filter needs point_sex", -4, failCode(filtered));
        Answer<FmRoomInfoResponse> match = new Answer<>();
        api.searchRandomRoom(-1, match);
        FmRoomInfoResponse.FmRoomInfo matched = ok(match).getResult_data();
        assertEquals(waiting.getId(), matched.getId());
        assertEquals(man.getUser_id(), matched.getCreate_uid());
        Answer<FmStartCallResponse> start = new Answer<>();
        api.startVideoCallInRandomRoom(woman.getUser_id(), matched.getId(), start);
        assertEquals(matched.getId(), ok(start).getResult_data().getId());
        Answer<FmPointResponse> closeRandom = new Answer<>();
        api.closeRandomRoom(man.getUser_id(), matched.getId(), 30, closeRandom);
        ok(closeRandom);

        // Direct: the caller (a man) pays point_chat_minus per started 30 s, the woman earns point_chat_plus.
        server.creditPoints(man.getUser_id(), 100);
        Answer<FmRoomInfoResponse> open = new Answer<>();
        api.openDirectRoom(man.getUser_id(), woman.getUser_id(), open);
        int room = ok(open).getResult_data().getId();
        Answer<FmRoomInfoResponse> accept = new Answer<>();
        api.acceptDirectRoom(woman.getUser_id(), room, accept);
        assertEquals(man.getUser_id(), ok(accept).getResult_data().getCreate_uid());
        Answer<FmCallMaxTimeResponse> call = new Answer<>();
        api.startVideoCallInDirectRoom(man.getUser_id(), room, call);
        // A direct call is expected to get a maximum call time of 300.
        assertEquals(300, ok(call).getResult_data().getChat_max_time());
        Answer<FmPointResponse> close = new Answer<>();
        // 65 s of call spans three started 30 s periods; the man's points fall from 100 to 70, 10
        // per period, and the woman ends with 15.
        api.closeDirectRoom(man.getUser_id(), room, 65, 0L, 65_000L, close);
        assertEquals(70, ok(close).getResult_data().getPoint());
        assertEquals(15, server.points(woman.getUser_id()));
    }

    @Test
    public void purchaseUnpaidUntilSetThenCreditedOnce() throws Exception {
        FmSigninInfo.Body me = signUp(unique("Lu"), 0);
        String token = unique("token-");
        // A receipt JSON naming the token and an order id built from it; the same receipt is sent
        // three times.
        String receipt = "{\"orderId\":\"GPA.1234-" + token + "\",\"productId\":\"point_600\",\"purchaseToken\":\""
                + token + "\",\"purchaseState\":0}";
        // As ShopActivity hands it on: the purchase token in the order id's place.
        Answer<FmPurchaseResponse> unpaid = new Answer<>();
        api.purchasePointInGoogle(me.getUser_id(), "point_600", token, receipt, "sig", unpaid);
        // Before the server knows the purchase it is refused and no points are credited.
        failCode(unpaid);
        assertEquals(0, server.points(me.getUser_id()));

        // Registering the token with its product and order id lets the same request succeed and
        // credit 600.
        server.setPurchase(token, "point_600", "GPA.1234-" + token);
        Answer<FmPurchaseResponse> paid = new Answer<>();
        api.purchasePointInGoogle(me.getUser_id(), "point_600", token, receipt, "sig", paid);
        FmPurchaseResponse.FmPurchaseInfo info = ok(paid).getResult_data();
        assertEquals(600, info.getPurchased_point());
        assertEquals(600, info.getPoint());

        Answer<FmPurchaseResponse> reused = new Answer<>();
        api.purchasePointInGoogle(me.getUser_id(), "point_600", token, receipt, "sig", reused);
        // Replaying a credited purchase is refused with -2 and the balance stays at 600, so a
        // purchase is credited only once.
        assertEquals(-2, failCode(reused));
        assertEquals(600, server.points(me.getUser_id()));
    }
}
