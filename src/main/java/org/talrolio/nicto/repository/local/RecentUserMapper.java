/*
 * Maps each RecentUser row to a User through toRecentUserInfo and keeps the input order;
 * LocalRepository.getRecentUserListLive applies it to each emitted list with Transformations.map.
 */
package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.entity.RecentUser;

final class RecentUserMapper implements Function<List<RecentUser>, List<User>> {
    public static final RecentUserMapper INSTANCE = new RecentUserMapper();

    @Override
    public List<User> apply(List<RecentUser> list) {
        // The list starts at the input's size, and an empty input gives an empty list, not null.
        List<User> userList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RecentUser recentUser : list) {
            userList.add(recentUser.toRecentUserInfo());
        }
        return userList;
    }
}
