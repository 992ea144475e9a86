/*
 * Runs the matching flow for random video chat: it asks the server for a room, then exchanges
 * Match, Accept and Reject signals with the other user over XMPP, and timers end any match that
 * goes unanswered. doStartSearch asks for a room. If the room already has a peer, this side tells
 * the creator and shows the peer; if not, it waits for the creator-side Match packet to arrive in
 * onMessage. Each side then accepts or rejects, and onGoRandomRoomEvent fires once both
 * randomMyAccept and randomPeerAccept are true. The shared RoomSession instance, roomId and
 * XmppEndPoint.chatStatus carry state between these calls, and the three ObservableBoolean flags
 * track three UI states: idle, searching and peer found. A timeout, a reject, or ON_DESTROY before
 * both sides accept leads to cancelSearch, which closes the room on the server and resets the UI.
 */
package org.talrolio.nicto.ui.discover

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.RoomSession.Companion as RoomSession
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.BaseViewModel

/**
 * onInit and onFinish run only when this object is registered as an observer of a lifecycle.
 */
class DiscoverViewModel(context: Application, mainRepository: MainRepository) : BaseViewModel(context, mainRepository), LifecycleObserver {
    private val repository = mainRepository
    /**
     * The three flags are always set together, so each assignment leaves exactly one of them true:
     * idle, searching, or peer found.
     */
    val isSearchNotStarted = ObservableBoolean(true)
    val isSearching = ObservableBoolean(false)
    var isSearchingFinish = ObservableBoolean(false)

    val onUserSearchedEvent = SingleLiveEvent<User>()
    val onSearchStopEvent = SingleLiveEvent<Any>()
    val onGoRandomRoomEvent = SingleLiveEvent<Any>()

    private var pendingRequest: User = User()
    /**
     * Stays -1 until a search succeeds; incoming packets are matched against it through their
     * content.
     */
    private var roomId: Int = -1
    /**
     * The room creator's uid, taken from the search result.
     */
    private var peerUid: Int = -1

    /**
     * A 15-second timer on the creator side that waits for a peer's Match packet; that packet
     * cancels it.
     */
    private var creatorWaitingJob: Job? = null
    /**
     * A 5-second timer started when the creator receives a peer; an Accept or Reject packet
     * cancels it.
     */
    private var matchWaitingJob: Job? = null
    /**
     * 채팅방검색 취소처리하기
     */
    private fun cancelSearch() {
        // Stops the creator timer so that it cannot trigger a second cancellation.
        creatorWaitingJob?.cancel()
        creatorWaitingJob = null

        Logger.d("랜덤 채팅 방 검색 취소처리 시작")
        // Both callbacks fire onSearchStopEvent, clear RoomSession and return the flags to idle,
        // so the UI resets whether or not the server call succeeds; only success updates the
        // user's point balance.
        repository.mainRemoteDataSource.closeRandomRoom(CurrentUser.uid, roomId, 0, object: MainRemoteDataSource.ApiCallback<FmPointResponse> {
            override fun onFailure(response: FmResponse) {
                Logger.d("검색 취소 실패")
                toastStrMessage.value = response.result_msg

                onSearchStopEvent.call()
                RoomSession.clear()
                isSearchNotStarted.set(true)
                isSearching.set(false)
                isSearchingFinish.set(false)
            }

            override fun onSuccess(response: FmPointResponse) {
                CurrentUser.point = response.result_data.point

                Logger.d("검색 취소 성공")
                onSearchStopEvent.call()
                RoomSession.clear()
                isSearchNotStarted.set(true)
                isSearching.set(false)
                isSearchingFinish.set(false)
            }
        })
    }

    /**
     * Sends a Reject signal to uid with roomId as content; this can run inside a background timer,
     * so a failed send posts its toast on the Main dispatcher.
     */
    private fun sendRejectTo(uid: Int) {
        val message = User()
        message.uid = uid

        if (!XmppEndPoint.getInstance().sendMessage(ChatMessage.Type_VideoChat_Random_Reject, message, roomId.toString())) {
            GlobalScope.launch(Dispatchers.Main) {
                toastMessage.value = R.string.video_33
            }
        }
    }

    /**
     * Invokes callback only on success; a null callback makes success a no-op, and failure shows
     * the server message.
     */
    fun checkRandomMsgChat(callback: (() -> Unit)?) {
        repository.mainRemoteDataSource.checkRandomMsgChat(object: MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
            }

            override fun onSuccess(response: FmResponse) {
                if (null != callback) {
                    callback()
                }
            }
        })
    }

    fun doAcceptMatch() {
        // Returns without doing anything unless both the session and the peer's info are valid.
        if (!RoomSession.instance.isValid() || !RoomSession.instance.userInfo.isValid())
        {
            return
        }

        val message = User()
        message.uid = RoomSession.instance.userInfo.uid
        // Sets own acceptance before sending, so a peer Accept packet handled afterwards sees both
        // flags.
        RoomSession.instance.randomMyAccept = true

        if (!XmppEndPoint.getInstance().sendMessage(ChatMessage.Type_VideoChat_Random_Accept, message, roomId.toString())) {
            GlobalScope.launch(Dispatchers.Main) {
                toastMessage.value = R.string.video_33
            }
        }

        // If the peer accepted first, this call completes the handshake; otherwise the Accept
        // branch of onMessage completes it later with the same events.
        if (RoomSession.instance.randomPeerAccept) {
            addRecent(RoomSession.instance.userInfo)

            onGoRandomRoomEvent.call()
            onSearchStopEvent.call()
            isSearchNotStarted.set(true)
            isSearching.set(false)
            isSearchingFinish.set(false)
        }
    }

    fun doRejectMatch() {
        // The peer is notified only if known, but the search is cancelled in every case.
        if (RoomSession.instance.userInfo.isValid())
            sendRejectTo(RoomSession.instance.userInfo.uid)

        cancelSearch()
    }

    fun doStartSearch() {
        isSearchNotStarted.set(false)
        isSearching.set(true)
        isSearchingFinish.set(false)

        matchWaitingJob = null
        creatorWaitingJob = null
        // Clears the session so that accept flags from an earlier match do not carry over.
        RoomSession.clear()

        GlobalScope.launch {
            // Waits 500 ms before requesting a room; this runs on GlobalScope, outside any
            // lifecycle.
            delay(500)

            Logger.d("램덤채팅을 위한 방 검색 시작")
            repository.mainRemoteDataSource.searchRandomRoom(CurrentUser.favSex, object: MainRemoteDataSource.ApiCallback<FmRoomInfoResponse> {
                override fun onFailure(response: FmResponse) {
                    // A chatStatus of 0 makes onMessage ignore all random-chat packets.
                    XmppEndPoint.getInstance().chatStatus = 0

                    Logger.e("램덤채팅을 위한 방 검색 완료 => 실패")
                    // For result_code -4 the message is built from ServerConfig.pointSex, and
                    // unlike other failures this branch neither fires onSearchStopEvent nor resets
                    // the flags.
                    if (response.result_code == -4) {
                        toastStrMessage.value = String.format(context.getString(R.string.random_video_01), ServerConfig.pointSex)
                    } else {
                        toastStrMessage.value = response.result_msg

                        onSearchStopEvent.call()
                        isSearchNotStarted.set(true)
                        isSearching.set(false)
                        isSearchingFinish.set(false)
                    }
                }

                override fun onSuccess(response: FmRoomInfoResponse) {
                    RoomSession.instance.setData(response.result_data)
                    XmppEndPoint.getInstance().chatStatus = 1

                    // Kept for matching later packets and for closeRandomRoom.
                    peerUid = RoomSession.instance.createUID
                    roomId = RoomSession.instance.id

                    // Peer info is present, so this user joined an existing room rather than
                    // creating one.
                    if (RoomSession.instance.userInfo.isValid()) { // 이미 상대방 정보가 있는 경우
                        //  체팅방을 만든사람에게 통지한다.
                        if (peerUid != CurrentUser.uid) {
                            val message = User()
                            message.uid = peerUid

                            if (!XmppEndPoint.getInstance().sendMessage(ChatMessage.Type_VideoChat_Random_Match, message, roomId.toString())) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    toastMessage.value = R.string.video_33
                                }
                            }
                        }

                        onUserSearchedEvent.value = RoomSession.instance.userInfo
                        isSearchNotStarted.set(false)
                        isSearching.set(false)
                        isSearchingFinish.set(true)
                    } else {
                        // No peer yet, so this user created the room and waits for the joiner's
                        // Match packet.
                        creatorWaitingJob = GlobalScope.launch {
                            delay(15000)    // 만일 15초안에 이용자정보 호출을 받지 못하면 방검색 취소한다.
                            // Stops if the session was cleared in the meantime or a peer already
                            // arrived.
                            if (!RoomSession.instance.isValid() || RoomSession.instance.userInfo.isValid()) {
                                return@launch
                            }
                            if (RoomSession.instance.randomMyAccept && RoomSession.instance.randomPeerAccept) {
                                //  양쪽에서 모두 확인을 받았다면 지속진행한다.
                                return@launch
                            }

                            cancelSearch()
                        }
                    }

                    Logger.d("램덤채팅을 위한 방 검색 완료 => 성공")
                }
            })
        }

        // Set at once, before the delayed request, so packets arriving during the search are
        // handled; a failed search sets it back to 0.
        XmppEndPoint.getInstance().chatStatus = 1
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onFinish() {
        Logger.d("ViewModel 에서 필요한 경우 검색 취소 처리 진행")

        // Cancels both timers so neither acts after destruction.
        creatorWaitingJob?.cancel()
        creatorWaitingJob = null
        matchWaitingJob?.cancel()
        matchWaitingJob = null

        // No session means there is nothing on the server to close.
        if (!RoomSession.instance.isValid())
            return

        // 양쪽 모두 수락하지 않은 경우 검색을 취소한다.
        if (!RoomSession.instance.randomMyAccept || !RoomSession.instance.randomPeerAccept) {
            // Reject 메세지 발송
            if (RoomSession.instance.userInfo.isValid())
                sendRejectTo(RoomSession.instance.userInfo.uid)

            // Stops random-chat packet handling before the room is closed; when both sides have
            // accepted, the session is left as it is.
            XmppEndPoint.getInstance().chatStatus = 0
            XmppEndPoint.getInstance().setMessageReading(false, null)

            cancelSearch()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onInit() {
        Logger.d("ViewModel 에서 초기화처리 진행")
    }

    fun onMessage(packet: ChatMessage) {
        // Each branch cancels its timer before the chatStatus and roomId checks, so even an
        // ignored packet stops the timer; Integer.parseInt throws on non-numeric content.
        when (packet.type) {
            // Arrives at the creator when someone joins; it carries the joiner's info in fromUser.
            ChatMessage.Type_VideoChat_Random_Match -> { // 채팅방을 만든사람에게 이용자정보 회신
                creatorWaitingJob?.cancel()
                creatorWaitingJob = null

                Logger.d("XMPP.onMessage(Random Match) => 참여자의 유저정보 수신")
                if (XmppEndPoint.getInstance().chatStatus == 0)
                    return   // 랜덤채팅 수신모드가 아닌경우 수신매세지 무시
                if (roomId != Integer.parseInt(packet.content))
                    return
                RoomSession.instance.userInfo = packet.fromUser

                onUserSearchedEvent.value = RoomSession.instance.userInfo
                isSearchNotStarted.set(false)
                isSearching.set(false)
                isSearchingFinish.set(true)

                // Captures roomId when the timer starts, so if a new search changes it (for
                // example from 15 to 16), the old timer returns without cancelling.
                matchWaitingJob = GlobalScope.launch {
                    val currentRoomId = roomId
                    delay(5000) // 만일 5초안에 회신을 받지 못하면 방검색 취소한다.
                    if (!RoomSession.instance.isValid()) {
                        return@launch
                    }
                    if (currentRoomId != roomId)
                        return@launch
                    if (RoomSession.instance.randomMyAccept && RoomSession.instance.randomPeerAccept) { //  양쪽에서 모두 확인을 받았다면 지속진행한다.
                        return@launch
                    }

                    // Rejects the peer, then closes the room, when the 5 seconds pass without both
                    // sides accepting.
                    if (RoomSession.instance.userInfo.isValid())
                        sendRejectTo(RoomSession.instance.userInfo.uid)

                    cancelSearch()
                }
            }
            ChatMessage.Type_VideoChat_Random_Accept -> { // 공동참여자가 영상화상채팅을 승낙한경우
                matchWaitingJob?.cancel()
                matchWaitingJob = null

                Logger.d("XMPP.onMessage(Random Accept) => 랜덤영상 Accept 신호")
                if (XmppEndPoint.getInstance().chatStatus == 0)
                    return   // 랜덤채팅 수신모드가 아닌경우 수신매세지 무시
                if (roomId != Integer.parseInt(packet.content))
                    return
                // Only an Accept from the current peer's uid counts.
                if (packet.fromUser.uid != RoomSession.instance.userInfo.uid)
                    return
                RoomSession.instance.userInfo = packet.fromUser
                RoomSession.instance.randomPeerAccept = true
                // When only the peer has accepted, nothing more happens until doAcceptMatch finds
                // randomPeerAccept already set.
                if (!RoomSession.instance.randomMyAccept) { // 일방에서만 채팅응낙한 경우
                } else { // 쌍방이서 다 응낙한 경우
                    addRecent(packet.fromUser)
                    onGoRandomRoomEvent.call()
                    onSearchStopEvent.call()
                    isSearchNotStarted.set(true)
                    isSearching.set(false)
                    isSearchingFinish.set(false)
                }
            }
            ChatMessage.Type_VideoChat_Random_Reject -> { // 공동참여자가 영상화상채팅을 거절한경우
                matchWaitingJob?.cancel()
                matchWaitingJob = null

                Logger.d("XMPP.onMessage(Random Reject) => 랜덤영상 Reject 신호")
                if (XmppEndPoint.getInstance().chatStatus == 0)
                    return   // 랜덤채팅 수신모드가 아닌경우 수신매세지 무시
                if (roomId != Integer.parseInt(packet.content))
                    return
                if (packet.fromUser.uid != RoomSession.instance.userInfo.uid)
                    return
                // Clears the peer flag, cancels, and sets the flags to idle right away instead of
                // waiting for the server's reply.
                RoomSession.instance.randomPeerAccept = false
                cancelSearch()

                isSearchNotStarted.set(true)
                isSearching.set(false)
                isSearchingFinish.set(false)
            }
        }
    }
}
