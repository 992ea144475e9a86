/*
 * Backs the contacts screens: it exposes the recent, following and conversation lists from the
 * local data source as LiveData, and turns user actions into one-shot events the screen observes.
 * Video calls are checked first and raise a toast or shop event instead when a check fails; block
 * and message-clearing actions reach the remote server or the chat connection before updating
 * local storage.
 */
package org.talrolio.nicto.ui.contact;

import kotlin.Unit;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;

import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.location.SingleLiveEvent;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.model.Conversation;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.base.BaseViewModel;

public final class ContactsViewModel extends BaseViewModel implements LifecycleObserver {

    private final MainRepository mainRepository;

    /**
     * Each getter returns the same event instance, so observers registered once keep receiving.
     */
    private final SingleLiveEvent<User> showUserDetailEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<User> getOnShowUserDetailEvent() {
        return showUserDetailEvent;
    }

    private final SingleLiveEvent<Object> showShopEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> getOnShowShopEvent() {
        return showShopEvent;
    }

    private final SingleLiveEvent<User> showVideoRequestEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<User> getOnShowVideoRequestEvent() {
        return showVideoRequestEvent;
    }

    private final SingleLiveEvent<User> showMessageEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<User> getOnShowMessageEvent() {
        return showMessageEvent;
    }

    /**
     * Set in the constructor from the local data source; a setter replaces the reference, and
     * observers attached to the old LiveData do not follow it.
     */
    private LiveData<List<User>> recentLiveData;
    private LiveData<List<User>> friendLiveData;

    private final SingleLiveEvent<Object> onBlockUserEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> getOnBlockUserEvent() {
        return onBlockUserEvent;
    }

    private LiveData<List<Conversation>> noteLiveData;

    public ContactsViewModel(Application application, MainRepository mainRepository) {
        super(application, mainRepository);
        this.mainRepository = mainRepository;
        this.recentLiveData = mainRepository.getMainLocalDataSource().getRecentUserListLive();
        this.friendLiveData = mainRepository.getMainLocalDataSource().getFollowingUserListLive();

        this.noteLiveData = mainRepository.getMainLocalDataSource().getNoteInfoList();
    }

    public final LiveData<List<User>> getRecentLiveData() {
        return recentLiveData;
    }

    public final void setRecentLiveData(LiveData<List<User>> recentLiveData) {
        this.recentLiveData = recentLiveData;
    }

    public final LiveData<List<User>> getFriendLiveData() {
        return friendLiveData;
    }

    public final void setFriendLiveData(LiveData<List<User>> friendLiveData) {
        this.friendLiveData = friendLiveData;
    }

    public final LiveData<List<Conversation>> getNoteLiveData() {
        return noteLiveData;
    }

    public final void setNoteLiveData(LiveData<List<Conversation>> noteLiveData) {
        this.noteLiveData = noteLiveData;
    }

    public final void doShowUserDetailRequest(User user) {
        showUserDetailEvent.setValue(user);
    }

    public final void doVideoCallRequest(User user) {
        // Chat status 2 stops the call with a toast, before the point check runs.
        if (XmppEndPoint.Companion.getInstance().getChatStatus() == 2) {
            getToastMessage().setValue(R.string.video_09);
            return;
        }

        // Both conditions must hold to redirect to the shop; with 5 points, a minus of 10 and sex
        // 0 the toast shows and the shop event fires, while the same points with another sex value
        // let the request through.
        if (CurrentUser.INSTANCE.getPoint() < ServerConfig.INSTANCE.getPointChatMinus()
                && CurrentUser.INSTANCE.getSex() == 0) {
            getToastMessage().setValue(R.string.video_15);
            showShopEvent.call();
            return;
        }

        // Reached only when neither check stopped the call.
        showVideoRequestEvent.setValue(user);
    }

    public final void doMessageSendRequest(User user) {
        // The user is saved and marked read before the event fires, so the message screen opens on
        // that state.
        saveUser(user);
        setMessageRead(user);
        showMessageEvent.setValue(user);
    }

    public final void doRemoveAllBlock() {
        // The server is asked first; local block entries are cleared only in onSuccess, so on
        // failure local data stays as is and the server's result message is shown.
        mainRepository.getMainRemoteDataSource()
                .removeAllBlockUser(CurrentUser.INSTANCE.getUid(),
                        new MainRemoteDataSource.ApiCallback<FmResponse>() {
                            @Override
                            public void onFailure(FmResponse response) {
                                getToastStrMessage().setValue(response.getResult_msg());
                            }

                            @Override
                            public void onSuccess(FmResponse response) {
                                mainRepository.removeAllBlockFromLocal();
                            }
                        });
    }

    public final void doBlockUser(User user) {
        // The event fires only when addBlock runs this callback. The callback has to return
        // Unit.INSTANCE.
        addBlock(user, () -> {
            getOnBlockUserEvent().call();
            return Unit.INSTANCE;
        });
    }

    public final void doRemoveAllMessage() {
        // Uses the last value already delivered; it is null until the list has loaded, and then no
        // delete messages go out.
        List<Conversation> notes = noteLiveData.getValue();
        if (notes != null) {
            for (Conversation note : notes) {
                // One delete message per conversation partner; each failed send shows its own
                // toast.
                sendRequestMessage(note.getUserInfo());
            }
        }
        // Local notes are removed whether or not the sends succeeded.
        mainRepository.getMainLocalDataSource().removeAllNote();
    }

    public final void doReadAllMessage() {
        // Only local read flags change; nothing is sent over the connection.
        mainRepository.getMainLocalDataSource().setReadAllNote();
    }

    private void sendRequestMessage(User otherUser) {
        // The empty string is the message body; a false result means the send did not go out.
        boolean resultSend = XmppEndPoint.Companion.getInstance().sendMessage(ChatMessage.Type_Msg_Delete, otherUser, "");
        if (!resultSend) {
            getToastMessage().setValue(R.string.video_33);
        }
    }

    public final void onMessage(ChatMessage packet) {
        packet.getType();
    }
}
