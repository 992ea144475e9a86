/*
 * Turns the BlockUser rows into User objects and returns them in a new LiveData that already holds
 * the list, which is the form Transformations.switchMap needs from its mapper.
 * LocalRepository.getBlockUserListLive uses the shared INSTANCE, which holds no state.
 */
package org.talrolio.nicto.repository.local;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.local.entity.BlockUser;

final class BlockUserListMapper implements Function<List<BlockUser>, LiveData<List<User>>> {
    public static final BlockUserListMapper INSTANCE = new BlockUserListMapper();

    @Override
    public LiveData<List<User>> apply(List<BlockUser> data) {
        MutableLiveData<List<User>> liveData = new MutableLiveData<>();
        // data is a List, so the capacity is its size; for example, three rows give a capacity of
        // 3.
        List<User> userList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (BlockUser blockUser : data) {
            userList.add(blockUser.toUserInfo());
        }
        // setValue must be called on the main thread, and switchMap calls this mapper on the main
        // thread.
        liveData.setValue(userList);
        return liveData;
    }
}
