/*
 * Holds the blocked-user list and the unblock action for a list screen. The list comes from the
 * repository's local data source, and unblocking is handed to deleteBlock in BaseViewModel with a
 * null second argument.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;

import java.util.List;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.ui.base.BaseViewModel;

/**
 * The blocked users, as LiveData from the local block table. Unblocking goes to the server first;
 * on success the local entry goes, and the list re-emits without that user.
 */
public final class BlackFriendListViewModel extends BaseViewModel implements LifecycleObserver {

    private final LiveData<List<User>> blockLiveData;

    public final LiveData<List<User>> getBlockLiveData() {
        return blockLiveData;
    }

    public BlackFriendListViewModel(Application application, MainRepository mainRepository) {
        super(application, mainRepository);
        Intrinsics.checkParameterIsNotNull(application, "context");
        Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
        // Fetched once here, so the view observes this same LiveData object for as long as the
        // model lives.
        blockLiveData = mainRepository.getMainLocalDataSource().getBlockUserListLive();
    }

    public final void doRemoveBlockUser(User user) {
        // The row's binding passes its user, which is null before the row is bound.
        if (user != null) {
            deleteBlock(user, null);
        }
    }
}
