/*
 * Exercises LocalRepository's block, follow, recent and note tables through the repositories
 * RepositoryProvider builds for the app. Writes are queued on a disk executor, and reads come back
 * through callbacks or LiveData, so every check waits: flushDisk and blocked wait on an
 * isBlockUser callback with a CountDownLatch, and until polls a LiveData while idling the main
 * looper. setUp empties the tables and notes and flushes, so each test starts from empty local
 * storage. The tests write through both MainRepository and LocalRepository and read through
 * LocalRepository, showing the two share one database.
 */
package org.talrolio.nicto.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.Conversation;
import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.LocalRepository;

/**
 * LocalRepository's block, follow, recent and note rules on Robolectric's SQLite, through the
 * database and repositories that RepositoryProvider opens for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRulesTest {
    private MainRepository repository;
    private LocalRepository local;

    @Before
    public void setUp() throws Exception {
        StandIns.rest(); // the repository builds the app's one ApiClient, which keeps the REST address it first reads
        Application app = RuntimeEnvironment.getApplication();
        repository = RepositoryProvider.INSTANCE.provideMainRepository(app);
        local = RepositoryProvider.INSTANCE.provideMainLocalRepository(app);
        // Both clears are only queued; flushDisk then waits for a later queued task so that the
        // tests' writes never race them.
        local.clearAll();
        local.removeAllNote();
        flushDisk();
    }

    /** Waits until the disk executor has run everything queued before. */
    private void flushDisk() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The answer for uid 0 is thrown away; only the callback's arrival matters.
        local.isBlockUser(0, blocked -> { done.countDown(); return Unit.INSTANCE; });
        // Fails the test after 10 s rather than hanging if the callback never comes.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private boolean blocked(int uid) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean answer = new AtomicBoolean();
        // The callback runs off the test thread; the AtomicBoolean carries the answer across, and
        // await returns only after it was set.
        local.isBlockUser(uid, b -> { answer.set(b); done.countDown(); return Unit.INSTANCE; });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer.get();
    }

    /** Observes the LiveData until its value meets the condition (10 s at most). */
    private static <T> T until(LiveData<T> live, Predicate<T> condition) throws InterruptedException {
        // A no-op observer is enough to make the LiveData active so its query runs; the finally
        // block removes it even when the wait fails.
        Observer<T> observer = value -> { };
        live.observeForever(observer);
        try {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                // Idling the main looper delivers values posted from background threads before
                // getValue reads them.
                ShadowLooper.idleMainLooper();
                T value = live.getValue();
                // A null value is skipped, so the condition never receives null.
                if (value != null && condition.test(value)) return value;
                Thread.sleep(10);
            }
            throw new AssertionError("not reached within 10 s: " + live.getValue());
        } finally {
            live.removeObserver(observer);
        }
    }

    private static User user(int uid, String nickname) {
        User u = new User();
        u.setUid(uid);
        u.setNickname(nickname);
        return u;
    }

    private static ChatMessage note(int uid, String msg, DateTime at, boolean read) {
        ChatMessage m = new ChatMessage();
        m.setUID(uid);
        m.setMsg(msg);
        m.setCreateAt(at);
        m.setIsRead(read);
        return m;
    }

    @Test
    public void blockListKeepsTheUserUntilUnblocked() throws Exception {
        User troll = user(41, "troll");
        repository.addBlockToLocal(troll);
        // The list starts empty after setUp, so a non-empty list means the block was written.
        List<User> list = until(local.getBlockUserListLive(), l -> !l.isEmpty());
        assertEquals("troll", list.get(0).getNickname());
        assertTrue(blocked(41));
        assertFalse(blocked(42));

        repository.removeBlockFromLocal(troll);
        // Unblocking answers false immediately, because the latch waits for this read, which is
        // queued after the removal.
        assertFalse(blocked(41));
        until(local.getBlockUserListLive(), List::isEmpty);
        // The user row stays for the other lists.
        assertEquals("troll", until(repository.getUser(41), u -> true).getNickname());
    }

    @Test
    public void followingAndRecentListsMarkFriends() throws Exception {
        repository.saveUser(user(51, "friend"));
        local.addFollowing(51);
        // isFriend is derived from the following table, so adding 51 there is enough to turn it
        // true.
        assertTrue(until(local.isFriend(51), f -> f));
        assertEquals(51, until(local.getFollowingUserListLive(), l -> l.size() == 1).get(0).getUid());

        local.addRecent(user(51, "friend"));
        local.addRecent(user(52, "stranger"));
        // Adding uid 52 twice leaves one recent entry, with the later nickname, so the list
        // settles at two users, not three.
        local.addRecent(user(52, "stranger again"));
        List<User> recent = until(local.getRecentUserListLive(), l -> l.size() == 2);
        for (User u : recent) {
            // Among recent users only 51, the followed one, is flagged as a friend.
            assertEquals(u.getUid() == 51, u.getIsFriend());
            if (u.getUid() == 52) assertEquals("stranger again", u.getNickname());
        }

        local.removeFollowing(51);
        assertFalse(until(local.isFriend(51), f -> !f));
        // Unfollowing also clears the friend flag on the recent list, so the flag is worked out
        // from the following table each time the list is read.
        until(local.getRecentUserListLive(), l -> l.stream().noneMatch(User::getIsFriend));
        local.removeRecent(52);
        assertEquals(51, until(local.getRecentUserListLive(), l -> l.size() == 1).get(0).getUid());
    }

    @Test
    public void notesMakeConversationsUnreadCountsAndDayHeaders() throws Exception {
        repository.saveUser(user(61, "ann"));
        repository.saveUser(user(62, "bob"));
        DateTime day1 = new DateTime(2024, 3, 4, 10, 0, 0);
        local.saveNote(note(61, "hi", day1, false));
        local.saveNote(note(61, "still there?", day1.plusMinutes(5), false));
        local.saveNote(note(61, "next day", day1.plusDays(1), false));
        local.saveNote(note(62, "seen", day1.plusHours(1), true));

        // Uid 61's three notes are unread and 62's one is read, so the unread count is 3.
        assertEquals(3, (int) until(local.getUnreadNoteCount(), n -> n == 3));
        List<Conversation> conversations = until(local.getNoteInfoList(), l -> l.size() == 2);
        // Ann comes first; her latest note, a day after day1, is the newest overall, and her
        // conversation shows it with all three notes unread.
        Conversation ann = conversations.get(0);
        assertEquals(61, ann.getUserInfo().getUid());
        assertEquals("next day", ann.getNote().getMsg());
        assertEquals(3, ann.getUnreadCnt());
        assertEquals(0, conversations.get(1).getUnreadCnt());

        // header, hi, still there?, header, next day
        List<MessageItem> items = until(local.getMessageLiveList(61), l -> l.size() == 5);
        int[] kinds = new int[5];
        for (int i = 0; i < 5; i++) kinds[i] = items.get(i).getType();
        // Type 1 is a day header and 0 a message: one header opens day1 before "hi" and "still
        // there?", and a second opens the next day before "next day", giving 1, 0, 0, 1, 0.
        org.junit.Assert.assertArrayEquals(new int[]{1, 0, 0, 1, 0}, kinds);
        assertEquals("hi", items.get(1).getNoteItem().getMsg());

        local.setNoteReadState(true, 61);
        // Bob's note was already read, so marking Ann's read drops the count to 0.
        until(local.getUnreadNoteCount(), n -> n == 0);
        local.removeNote(61);
        // Removing uid 61's notes removes the whole conversation, leaving only bob's.
        assertEquals(62, until(local.getNoteInfoList(), l -> l.size() == 1).get(0).getUserInfo().getUid());
    }
}
