/*
 * Holds the state of a chat with one target user and does the sending. getUserInfo must run first,
 * because it sets the target uid and the user LiveData that sendText, the image upload, the video
 * request and message removal all read. doSendRequest handles text: on the first send from a view
 * model it waits for the server to charge points, and then sendText sends over the XMPP endpoint
 * and stores the message locally. Images are uploaded first, and their URL is then sent and stored
 * the same way. Bindable fields carry the typed text and the loading state, while one-shot events
 * ask the screen to open the shop or a video request, or to react to a block.
 */
package org.talrolio.nicto.ui.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.location.SingleLiveEvent;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.base.BaseViewModel;

public final class MessageViewModel extends BaseViewModel implements LifecycleObserver {
    private final MainRepository repository;
    /**
     * Replaced by each getUserInfo call. It is null until a setter runs, and the methods that call
     * getValue on it depend on it being set.
     */
    public LiveData<User> targetUserLive;
    /**
     * False until sendMessageOnce succeeds; after that, every send from this view model skips the
     * server point check.
     */
    private boolean isCheckPoint;

    public MessageViewModel(Application context, MainRepository mainRepository) {
        super(context, mainRepository);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
        this.repository = mainRepository;
        this.messageStr = new ObservableField<>();
        this.dataLoadingErr = new ObservableBoolean(false);
        this.dataLoading = new ObservableBoolean(false);
        // Means no target yet; getUserInfo sets the real uid.
        this.targetUid = -1;
    }

    private final ObservableField<String> messageStr;

    public final ObservableField<String> getMessageStr() {
        return messageStr;
    }

    private final ObservableBoolean dataLoadingErr;

    public final ObservableBoolean isDataLoadingErr() {
        return dataLoadingErr;
    }

    private final ObservableBoolean dataLoading;

    public final ObservableBoolean getDataLoading() {
        return dataLoading;
    }

    private int targetUid;

    private final SingleLiveEvent<Object> onShowShopEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> getOnShowShopEvent() {
        return onShowShopEvent;
    }

    private final SingleLiveEvent<User> onShowVideoRequestEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<User> getOnShowVideoRequestEvent() {
        return onShowVideoRequestEvent;
    }

    private final SingleLiveEvent<Object> onBlockUserEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> getOnBlockUserEvent() {
        return onBlockUserEvent;
    }

    public final void setTargetUserLive(LiveData<User> targetUserLive) {
        Intrinsics.checkParameterIsNotNull(targetUserLive, "<set-?>");
        this.targetUserLive = targetUserLive;
    }

    /**
     * Reads messages for any uid without changing the target uid.
     */
    public final LiveData<List<MessageItem>> getMessageList(int uid) {
        return repository.getMainLocalDataSource().getMessageLiveList(uid);
    }

    public final LiveData<User> getUserInfo(int uid) {
        targetUid = uid;
        targetUserLive = repository.getMainLocalDataSource().getUser(uid);
        return targetUserLive;
    }

    public final LiveData<User> getTargetUserLive() {
        return targetUserLive;
    }

    public final void doSendRequest() {
        // Only a target uid of exactly 0 is refused here, and it is refused with a toast.
        if (targetUid == 0) {
            getToastMessage().setValue(R.string.message_13);
            return;
        }
        CharSequence message = messageStr.get();
        // Null, empty or whitespace-only text is ignored without a toast.
        if (message == null || StringsKt.isBlank(message)) {
            return;
        }

        // the first message is only sent once the server has taken the points for it
        if (!isCheckPoint) {
            repository.getMainRemoteDataSource().sendMessageOnce(CurrentUser.INSTANCE.getUid(), targetUid,
                new MainRemoteDataSource.ApiCallback<FmPointResponse>() {
                    @Override
                    public void onFailure(FmResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        // On failure the flag stays false, so the next send asks the server again.
                        getToastStrMessage().setValue(response.getResult_msg());
                    }

                    @Override
                    public void onSuccess(FmPointResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        CurrentUser.INSTANCE.setPoint(response.getResult_data().getPoint());
                        isCheckPoint = true;
                        // Reads the text again when the callback runs, so whatever is in the field
                        // when the server answers is what gets sent.
                        sendText(messageStr.get());
                    }
                });
            return;
        }
        sendText(messageStr.get());
    }

    private final void sendText(String msg) {
        // Only null or empty text is rejected here; on its direct path, blank text has already
        // been filtered by doSendRequest.
        if (msg == null || msg.length() == 0) {
            return;
        }

        User targetUser = targetUserLive.getValue();
        if (targetUser == null) {
            return;
        }
        // Code 0 is used both for the XMPP send and as the stored kind. Only when the endpoint
        // reports success is the message saved locally, marked read and sent, and the input
        // cleared, so on failure the typed text stays for another try.
        if (XmppEndPoint.Companion.getInstance().sendMessage(0, targetUser, msg)) {
            ChatMessage conversation = new ChatMessage();
            conversation.setUID(this.targetUid);
            conversation.setKind(0);
            conversation.setMsg(msg);
            conversation.setIsRead(true);
            conversation.setIsSent(true);
            this.repository.getMainLocalDataSource().saveNote(conversation);

            this.addRecent(targetUser);
            messageStr.set("");
        } else {
            getToastMessage().setValue(R.string.msg_failed_connect_server);
        }
    }

    public final void doSendImageRequest(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // dataLoading is raised before the upload and cleared in both callbacks, while
        // dataLoadingErr records whether the last upload failed.
        dataLoading.set(true);
        repository.getMainRemoteDataSource().sendImageFile(CurrentUser.INSTANCE.getUid(), 2, path, new MainRemoteDataSource.ApiCallback<FmUploadResponse>() {
            @Override
            public void onFailure(FmResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                getToastStrMessage().setValue(response.getResult_msg());

                dataLoading.set(false);
                dataLoadingErr.set(true);
            }

            @Override
            public void onSuccess(FmUploadResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                dataLoading.set(false);
                dataLoadingErr.set(false);
                // An empty file URL ends the request with nothing sent or stored. Otherwise the
                // URL is sent with code 1 when the target user is loaded, and the local note is
                // saved with kind 1 whether or not it was sent.
                if (response.getFile_url().length() > 0) {
                    User targetUser = targetUserLive.getValue();
                    if (targetUser != null) {
                        XmppEndPoint.Companion.getInstance().sendMessage(1, targetUser, response.getFile_url());
                        addRecent(targetUser);
                    }

                    ChatMessage conversation = new ChatMessage();
                    conversation.setUID(targetUid);
                    conversation.setKind(1);
                    conversation.setMsg(response.getFile_url());
                    conversation.setIsRead(true);
                    conversation.setIsSent(true);
                    repository.getMainLocalDataSource().saveNote(conversation);
                }
            }

        });
    }

    public final void onMessage(org.talrolio.nicto.service.connection.ChatMessage p_pkt) {

        Intrinsics.checkParameterIsNotNull(p_pkt, "p_pkt");
        // Local notes for the target are cleared only when all three hold: the packet type is 1 or
        // lower, the sender is the current target, and the content is exactly the removal marker.
        // For example, a type 0 packet from uid 42 carrying the marker, while targetUid is 42,
        // calls removeNote(42).
        if (p_pkt.getType() <= 1) {
            if (p_pkt.getFromUser().getUid() == targetUid) {
                if (Intrinsics.areEqual(p_pkt.getContent(), "###REMOVE_MESSAGE_CONTENT###")) {
                    this.repository.getMainLocalDataSource().removeNote(targetUid);
                }
            }
        }
    }

    public final void doVideoRequest() {
        User targetUser = targetUserLive.getValue();
        if (targetUser == null) {
            return;
        }
        // Does nothing until the target user has loaded.
        onShowVideoRequestEvent.setValue(targetUser);
    }

    public final void doShowShopView() {
        onShowShopEvent.call();
    }

    public final void doBlockUser(User targetUser) {
        Intrinsics.checkParameterIsNotNull(targetUser, "user");
        // onBlockUserEvent fires only when addBlock invokes this callback; invoke returns Unit, as
        // Function0 requires.
        addBlock(targetUser, new Function0() {
            public void blockUser() {
                onBlockUserEvent.call();
            }

            @Override
            public Object invoke() {
                blockUser();
                return Unit.INSTANCE;
            }
        });
    }

    public final void doRemoveMessageRequest() {
        // Local notes are removed first and stay removed whether or not the user is loaded or the
        // send succeeds; the toast reports only the result of the send.
        repository.getMainLocalDataSource().removeNote(targetUid);

        User user = targetUserLive.getValue();
        if (user != null) {
            if (XmppEndPoint.Companion.getInstance().sendMessage(107, user, "")) {
                getToastMessage().setValue(R.string.message_06);
            } else {
                getToastMessage().setValue(R.string.video_33);
            }
        }
    }

    /**
     * An empty hook, called by the lifecycle adapter on ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void OnDestory() {
    }
}
