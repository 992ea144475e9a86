/*
 * Maps each RChatUser row to a User through toRChatUserInfo and keeps the input order;
 * LocalRepository.getRChatUserListLive applies it with Transformations.map.
 */
package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.entity.RChatUser;

final class RChatUserMapper implements Function<List<RChatUser>, List<User>> {
    public static final RChatUserMapper INSTANCE = new RChatUserMapper();

    @Override
    public List<User> apply(List<RChatUser> list) {
        // The list starts at the input's size, and an empty input gives an empty list.
        List<User> userList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RChatUser rChatUser : list) {
            userList.add(rChatUser.toRChatUserInfo());
        }
        return userList;
    }
}
