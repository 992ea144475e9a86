/*
 * Wraps three DAOs, for users, notices and notes, behind one shared instance. Reads come out as
 * LiveData converted by the mapper classes, or as direct calls. Writes are queued on the disk IO
 * executor and return before they run, so a read made right afterwards may not see the change yet.
 * Callback variants run their query on the disk IO thread and call the callback there.
 * Companion.getInstance creates the instance and caches it in sInstance until clearInstance is
 * called.
 */
package org.talrolio.nicto.repository.local;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.talrolio.nicto.nation.AppExecutors;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.Conversation;
import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.dao.NoteDao;
import org.talrolio.nicto.repository.local.dao.NoticeDao;
import org.talrolio.nicto.repository.local.dao.UserDao;
import org.talrolio.nicto.repository.local.entity.BlockEntity;
import org.talrolio.nicto.repository.local.entity.FriendEntity;
import org.talrolio.nicto.repository.local.entity.FriendUser;
import org.talrolio.nicto.repository.local.entity.NoteEntity;
import org.talrolio.nicto.repository.local.entity.NoticeEntity;
import org.talrolio.nicto.repository.local.entity.RChatUserEntity;
import org.talrolio.nicto.repository.local.entity.RecentEntity;
import org.talrolio.nicto.repository.local.entity.UserEntity;

public final class LocalRepository {

    /**
     * Cached repository: getInstance sets it when it is null, and clearInstance resets it to null.
     */
    private static LocalRepository sInstance;

    public static final Companion Companion = new Companion();

    /**
     * Supplies the disk IO executor that every write and every callback query is queued on.
     */
    private final AppExecutors appExecutors;
    private final NoticeDao noticeDao;
    private final UserDao userDao;
    private final NoteDao Ndao;

    /**
     * Private, so other classes get instances only through Companion.getInstance.
     */
    private LocalRepository(AppExecutors appExecutors, NoticeDao noticeDao, UserDao userDao, NoteDao noteDao) {
        this.appExecutors = appExecutors;
        this.noticeDao = noticeDao;
        this.userDao = userDao;
        this.Ndao = noteDao;
    }

    /**
     * Delegates to the Companion so Java callers need no Companion reference; once an instance is
     * cached, the arguments are not used.
     */
    public static LocalRepository getInstance(AppExecutors appExecutors, NoticeDao noticeDao, UserDao userDao,
            NoteDao noteDao) {
        return Companion.getInstance(appExecutors, noticeDao, userDao, noteDao);
    }

    public LiveData<List<User>> getBlockUserListLive() {
        // For each DAO emission, switchMap calls the mapper on the main thread and then forwards
        // the LiveData the mapper returns, which already holds the converted list.
        return Transformations.switchMap(userDao.getAllBlockUsersLive(), BlockUserListMapper.INSTANCE);
    }

    /**
     * Same conversion as FollowingUserMapper, but both the DAO query and the mapping run on the
     * calling thread.
     */
    public List<User> getFollowingUserList() {
        Iterable<FriendUser> allFollowingUsers = userDao.getAllFollowingUsers();
        List<User> userList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allFollowingUsers, 10));
        for (FriendUser friendUser : allFollowingUsers) {
            userList.add(friendUser.toUserInfo());
        }
        return userList;
    }

    public LiveData<List<User>> getFollowingUserListLive() {
        // map converts each emitted list directly, while the switchMap readers need their mapper
        // to return a LiveData.
        return Transformations.map(userDao.getAllFollowingUsersLive(), FollowingUserMapper.INSTANCE);
    }

    public LiveData<List<MessageItem>> getMessageLiveList(int id) {
        // The notes for id go through NoteItemMapper, which also inserts a date header item before
        // each new calendar day.
        return Transformations.switchMap(Ndao.getNoteList(id), NoteItemMapper.INSTANCE);
    }

    public LiveData<List<Conversation>> getNoteInfoList() {
        return Transformations.switchMap(Ndao.getNoteInfoList(), NoteInfoMapper.INSTANCE);
    }

    public LiveData<List<User>> getRChatUserListLive() {
        return Transformations.map(userDao.getAllRChatUsersLive(), RChatUserMapper.INSTANCE);
    }

    public LiveData<List<User>> getRecentUserListLive() {
        return Transformations.map(userDao.getAllRecentUsersLive(), RecentUserMapper.INSTANCE);
    }

    public LiveData<Integer> getUnreadNoteCount() {
        return Ndao.getCount(false);
    }

    /**
     * UserInfoMapper turns a null row into a null User, so observers must handle null when no row
     * matches userId.
     */
    public LiveData<User> getUser(int userId) {
        return Transformations.map(userDao.getUser(userId), UserInfoMapper.INSTANCE);
    }

    public void addFollowing(int userId) {
        appExecutors.getDiskIO().execute(() -> userDao.insertFollowing(new FriendEntity(userId)));
    }

    public void addFollowing(FriendEntity friendUser) {
        appExecutors.getDiskIO().execute(() -> userDao.insertFollowing(friendUser));
    }

    /**
     * Both entities are built from user on the calling thread. The queued task inserts the user
     * row first and the RChatUser row second.
     */
    public void addRChatUser(User user) {
        UserEntity userEntity = new UserEntity(user);
        RChatUserEntity RChatUser = new RChatUserEntity(user);
        appExecutors.getDiskIO().execute(() -> {
            userDao.insertUser(userEntity);
            userDao.insertRChatUser(RChatUser);
        });
    }

    /**
     * Same two-step insert as addRChatUser, but the second row is a recent entry.
     */
    public void addRecent(User user) {
        UserEntity userEntity = new UserEntity(user);
        RecentEntity RecentUser = new RecentEntity(user);
        appExecutors.getDiskIO().execute(() -> {
            userDao.insertUser(userEntity);
            userDao.insertRecent(RecentUser);
        });
    }

    /**
     * The query runs on the disk IO thread, and the callback is called on that thread, not on the
     * caller's.
     */
    public void isBlockUser(int userId, Function1<? super Boolean, Unit> callback) {
        appExecutors.getDiskIO().execute(() -> callback.invoke(userDao.isBlockUserWithId(userId)));
    }

    /**
     * Blocking variant: the query runs on the calling thread.
     */
    public boolean isBlockUser(int userId) {
        return userDao.isBlockUserWithId(userId);
    }

    /**
     * Looks up the friend by its user id; the callback runs on the disk IO thread.
     */
    public void isFollowing(FriendEntity friendUser, Function1<? super Boolean, Unit> callback) {
        appExecutors.getDiskIO().execute(() ->
                callback.invoke(userDao.isFollowingWithId(friendUser.getUserId())));
    }

    public LiveData<Boolean> isFriend(int userId) {
        return userDao.isFollowingWithIdToLive(userId);
    }

    public LiveData<Boolean> isFriend(FriendEntity friendUser) {
        return userDao.isFollowingWithIdToLive(friendUser.getUserId());
    }

    /**
     * Synchronous read on the calling thread, while readNocie queues its write.
     */
    public boolean isNoiceRead(int id) {
        return noticeDao.getNoticeReadById(id);
    }

    public void readNocie(int id) {
        appExecutors.getDiskIO().execute(() -> noticeDao.updateNoticeRead(id, true));
    }

    public void removeAllBlock() {
        appExecutors.getDiskIO().execute(() -> userDao.deleteAllBlockUsers());
    }

    public void removeAllFollowing() {
        appExecutors.getDiskIO().execute(() -> userDao.deleteAllFollowing());
    }

    public void removeAllNote() {
        appExecutors.getDiskIO().execute(() -> Ndao.clearAll());
    }

    public void removeAllRecent() {
        appExecutors.getDiskIO().execute(() -> userDao.deleteAllRecentUsers());
    }

    public void removeBlock(int userId) {
        appExecutors.getDiskIO().execute(() -> userDao.deleteBlockWithId(userId));
    }

    public void removeFollowing(int userId) {
        appExecutors.getDiskIO().execute(() -> userDao.deleteFollowingWithId(userId));
    }

    public void removeNote(int id) {
        appExecutors.getDiskIO().execute(() -> Ndao.removeNoteList(id));
    }

    public void removeRChatUser(int userId) {
        appExecutors.getDiskIO().execute(() -> userDao.deleteRChatUserWithId(userId));
    }

    public void removeRecent(int userId) {
        appExecutors.getDiskIO().execute(() -> userDao.deleteRecentWithId(userId));
    }

    public void saveBlock(BlockEntity entity) {
        appExecutors.getDiskIO().execute(() -> userDao.insertBlock(entity));
    }

    /**
     * The ChatMessage is converted to a NoteEntity on the calling thread before the insert is
     * queued.
     */
    public void saveNote(ChatMessage note) {
        NoteEntity entity = new NoteEntity(note);
        appExecutors.getDiskIO().execute(() -> Ndao.insertNote(entity));
    }

    public void saveNotice(NoticeEntity notice) {
        appExecutors.getDiskIO().execute(() -> noticeDao.insertNotice(notice));
    }

    public void saveUser(UserEntity user) {
        appExecutors.getDiskIO().execute(() -> userDao.insertUser(user));
    }

    public void saveUserList(List<UserEntity> userList) {
        appExecutors.getDiskIO().execute(() -> userDao.insertUsers(userList));
    }

    public void setNoteReadState(boolean isRead, int id) {
        appExecutors.getDiskIO().execute(() -> Ndao.setReadState(isRead, id));
    }

    public void setReadAllNote() {
        appExecutors.getDiskIO().execute(() -> Ndao.setReadStateAll(true));
    }

    /**
     * The three clears run in one task in this order; if one of them throws, the clears after it
     * in the task do not run.
     */
    public void clearAll() {
        appExecutors.getDiskIO().execute(() -> {
            userDao.clearAll();
            noticeDao.clearAll();
            Ndao.clearAll();
        });
    }

    /**
     * Holds the singleton access methods and is reached through the public Companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * After this, the next getInstance call builds a new repository from the arguments it is
         * given.
         */
        public void clearInstance() {
            sInstance = null;
        }

        public LocalRepository getInstance(AppExecutors appExecutors, NoticeDao noticeDao, UserDao userDao,
                NoteDao noteDao) {
            // When sInstance is already set, the cached instance is returned and the arguments are
            // not used.
            if (sInstance == null) {
                synchronized (JavaClassPropertyRef.INSTANCE) {
                    sInstance = new LocalRepository(appExecutors, noticeDao, userDao, noteDao);
                }
            }
            return sInstance;
        }
    }
}
