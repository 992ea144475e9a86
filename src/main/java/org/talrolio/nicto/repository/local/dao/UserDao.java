/*
 * Declares storage for user records and the four id lists that refer to them. It offers one-shot
 * reads, LiveData reads that follow table changes, replacing inserts, and deletes by list, by user
 * id or for everything.
 */
package org.talrolio.nicto.repository.local.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.talrolio.nicto.repository.local.entity.BlockEntity;
import org.talrolio.nicto.repository.local.entity.BlockUser;
import org.talrolio.nicto.repository.local.entity.FriendEntity;
import org.talrolio.nicto.repository.local.entity.FriendUser;
import org.talrolio.nicto.repository.local.entity.RChatUser;
import org.talrolio.nicto.repository.local.entity.RChatUserEntity;
import org.talrolio.nicto.repository.local.entity.RecentEntity;
import org.talrolio.nicto.repository.local.entity.RecentUser;
import org.talrolio.nicto.repository.local.entity.UserEntity;

/**
 * Users and the per-user lists kept beside them (BlockUsers, Friends, RecentUsers,
 * RandomChatUsers). Inserts replace the row with the same key.
 */
public interface UserDao {

    /**
     * Each list read pairs a list row with its Users row, so entries whose user is not stored are
     * left out.
     */
    LiveData<List<BlockUser>> getAllBlockUsersLive();

    List<FriendUser> getAllFollowingUsers();

    LiveData<List<FriendUser>> getAllFollowingUsersLive();

    LiveData<List<RecentUser>> getAllRecentUsersLive();

    LiveData<List<RChatUser>> getAllRChatUsersLive();

    /**
     * Emits null while no user with that id is stored.
     */
    LiveData<UserEntity> getUser(int id);

    boolean isBlockUserWithId(int id);

    boolean isFollowingWithId(int id);

    /**
     * Same check as isFollowingWithId, but the value updates as Friends changes.
     */
    LiveData<Boolean> isFollowingWithIdToLive(int id);

    void insertUser(UserEntity user);

    void insertUsers(List<UserEntity> users);

    void insertFollowing(FriendEntity friend);

    void insertBlock(BlockEntity block);

    void insertRecent(RecentEntity recent);

    void insertRChatUser(RChatUserEntity rChatUser);

    void deleteAllBlockUsers();

    void deleteAllFollowing();

    void deleteAllRecentUsers();

    void deleteBlockWithId(int id);

    void deleteFollowingWithId(int id);

    void deleteRChatUserWithId(int id);

    void deleteRecentWithId(int id);

    /**
     * Empties Users and every list kept beside it.
     */
    void clearAll();
}
