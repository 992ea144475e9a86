/*
 * Drives the answering side of a direct video call. Accepting asks the remote data source to join
 * the room, fills the shared RoomSession with the returned room data and the caller, sends an
 * accept chat message and fires the start event. Rejecting tells both the server and the caller,
 * using the given room id. onMessage cancels the call only when a reject message names the stored
 * roomId, so setRoomId should run before messages are handled. On destroy, unless acceptCall was
 * set, the busy flag, chat status, direct-video flag and room session are reset.
 */
package org.talrolio.nicto.ui.call;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.talrolio.nicto.R;
import org.talrolio.nicto.location.SingleLiveEvent;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.RoomSession;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.base.BaseViewModel;

public final class ResponseDirectVideoViewModel extends BaseViewModel implements LifecycleObserver {
    /**
     * One-shot event fired when a reject message arrives for the current room.
     */
    private final SingleLiveEvent<Object> cancelVideoCallEvent;
    private final SingleLiveEvent<Object> dataLoadingError;
    private final MainRepository mainRepository;
    /**
     * Starts at -1, meaning no room has been stored yet through setRoomId.
     */
    private int roomId;
    /**
     * Becomes true only after a successful accept; onDestroy then leaves the line, chat state and
     * session untouched.
     */
    private boolean acceptCall;

    private final SingleLiveEvent<Object> startVideoCallEvent;

    public ResponseDirectVideoViewModel(Application context, MainRepository mainRepository) {
        super(context, mainRepository);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
        this.mainRepository = mainRepository;
        roomId = -1;
        dataLoadingError = new SingleLiveEvent<>();
        startVideoCallEvent = new SingleLiveEvent<>();
        cancelVideoCallEvent = new SingleLiveEvent<>();
    }

    public final void doAcceptDirectVideoRoom(User userInfo, int i) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // Uses the current user's uid and the room id i; exactly one of the callbacks below
        // reports the outcome.
        mainRepository.getMainRemoteDataSource()
                .acceptDirectRoom(CurrentUser.INSTANCE.getUid(), i, new MainRemoteDataSource.ApiCallback<FmRoomInfoResponse>() {
                    @Override
                    public void onFailure(FmResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "response");
                        // Shows the server's result message before signalling the error event.
                        getToastStrMessage().setValue(it.getResult_msg());
                        getOnDataLoadingError().call();
                    }

                    @Override
                    public void onSuccess(FmRoomInfoResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "response");
                        // The session has to be filled first, because the id sent below is read
                        // back from it, so the caller gets the room id returned by the server
                        // rather than i.
                        RoomSession.Companion.getInstance().setData(it.getResult_data());
                        RoomSession.Companion.getInstance().setUserInfo(userInfo);

                        XmppEndPoint.Companion.getInstance().sendMessage(ChatMessage.Type_VideoChat_Accept,
                                userInfo, String.valueOf(RoomSession.Companion.getInstance().getId())
                        );
                        getOnStartVideoCallEvent().call();
                        // Set after the start event is fired, so a later onDestroy skips the
                        // cleanup for this accepted call.
                        setAcceptCall(true);
                    }
                });
    }

    public final void doRejectDirectVideoRoom(User mUserInfo, int roomId) {
        Intrinsics.checkParameterIsNotNull(mUserInfo, "mUserInfo");
        // The server request has no callback here, so the reject message below is sent whatever
        // the server's outcome.
        mainRepository.getMainRemoteDataSource().rejectDirectRoom(CurrentUser.INSTANCE.getUid(), roomId);
        XmppEndPoint.Companion.getInstance().sendMessage(ChatMessage.Type_VideoChat_Reject, mUserInfo, String.valueOf(roomId));
    }

    public final SingleLiveEvent<Object> getOnCancelVideoCallEvent() {
        return cancelVideoCallEvent;
    }

    public final SingleLiveEvent<Object> getOnDataLoadingError() {
        return dataLoadingError;
    }

    public final SingleLiveEvent<Object> getOnStartVideoCallEvent() {
        return startVideoCallEvent;
    }

    public final int getRoomId() {
        return roomId;
    }

    public final boolean isAcceptCall() {
        return acceptCall;
    }

    // Resets the line and chat state unless the call was accepted
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (acceptCall) {
            return;
        }
        setLineBusy(false);
        XmppEndPoint.Companion.getInstance().setChatStatus(0);
        XmppEndPoint.Companion.getInstance().setDirectVideo(false);

        // Runs last, after the line and chat flags have been reset.
        RoomSession.Companion.clear();
    }

    public final void onMessage(ChatMessage it) {
        Intrinsics.checkParameterIsNotNull(it, "p_pkt");
        // Type 102 carries the id of the room whose call was ended
        if (it.getType() == ChatMessage.Type_VideoChat_Reject) {
            // Content that is not a whole number, such as "abc", gives null and is ignored. With
            // roomId 12, the content "12" shows the toast and fires the cancel event.
            Integer idx = StringsKt.toIntOrNull(it.getContent());
            if (idx == null || idx != roomId) {
                return;
            }
            getToastMessage().setValue(R.string.video_16);
            cancelVideoCallEvent.call();
        }
    }

    public final void setAcceptCall(boolean z) {
        acceptCall = z;
    }

    public final void setLineBusy(boolean z) {
        // Converts the flag to the number the data source takes, so true becomes 1 and false
        // becomes 0.
        mainRepository.getMainRemoteDataSource().setLineBusy(CurrentUser.INSTANCE.getUid(), z ? 1 : 0);
    }

    public final void setRoomId(int i) {
        roomId = i;
    }
}
