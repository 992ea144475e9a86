/*
 * Maps each FriendUser row to a User and keeps the input order, for Transformations.map in
 * LocalRepository.getFollowingUserListLive.
 */
package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.entity.FriendUser;

final class FollowingUserMapper implements Function<List<FriendUser>, List<User>> {
    public static final FollowingUserMapper INSTANCE = new FollowingUserMapper();

    @Override
    public List<User> apply(List<FriendUser> list) {
        // The list starts at the input's size, and an empty input gives an empty list, not null.
        List<User> userList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FriendUser friendUser : list) {
            userList.add(friendUser.toUserInfo());
        }
        return userList;
    }
}
