/*
 * Exposes a LiveData list of users taken from the repository's local data source. The constructor
 * fetches it once, the getter hands that same object to observers, and the setter can swap it for
 * another non-null one.
 */
package org.talrolio.nicto.ui.chat;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;

import java.util.List;

import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.ui.base.BaseViewModel;

public final class RChatUserViewModel extends BaseViewModel implements LifecycleObserver {

    private LiveData<List<User>> rchatUserLiveData;
    private final MainRepository repository;

    public final LiveData<List<User>> getRchatUserLiveData() {
        return rchatUserLiveData;
    }

    /**
     * Replacing the field does not move existing observers: anything already observing the old
     * LiveData keeps getting its updates, so callers must observe the new one again after a swap.
     */
    public final void setRchatUserLiveData(LiveData<List<User>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        rchatUserLiveData = liveData;
    }

    public RChatUserViewModel(Application application, MainRepository mainRepository) {
        super(application, mainRepository);
        Intrinsics.checkParameterIsNotNull(application, "context");
        Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
        repository = mainRepository;
        LiveData chatListLive = repository.getMainLocalDataSource().getRChatUserListLive();
        rchatUserLiveData = chatListLive;
    }
}
