/*
 * Runs a random-match paid video call screen. On create it copies the room, creator and peer from
 * the shared room session. After the video starts it asks the server to start billing, then counts
 * elapsed seconds on the main thread and closes the room when the server's time limit passes or
 * the user leaves. XMPP packets passed to onMessage bring direct-call requests, gifts and
 * thumbs-up, and accepting a direct call closes the random room before joining the direct one. The
 * isPayFinish flag is shared by the timer loop and every close path, and onInit must run before
 * onStartVideoCall so that roomId and the peer are set.
 */
package org.talrolio.nicto.ui.call

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.ChatMessage
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.RoomSession.Companion as RoomSession
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse
import org.talrolio.nicto.repository.remote.http.model.FmStartCallResponse
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.BaseViewModel

/**
 * onInit and onFinish run from the owner's ON_CREATE and ON_DESTROY events only when this object
 * is added as an observer of that lifecycle.
 */
class VideoRandomCallViewModel(
    context: Application,
    mainRepository: MainRepository) : BaseViewModel(context, mainRepository), LifecycleObserver {

    private val repository = mainRepository

    /**
     * Checked with isInitialized before launching, so a second successful start response reuses
     * the existing timer and does not start another loop.
     */
    private lateinit var launchJob : Job
    /**
     * Set from the server's chat_max_time minus one. With chat_max_time 60 it becomes 59, so the
     * room closes on the tick where elapsedSeconds reaches 60.
     */
    private var maxChatSeconds = 0
    // 영상 시작시점으로부터 지나간 시간 - 30초는 영상통화하는 배우의 수인정 안내(엄지척 보내기)버튼 출시
    private var elapsedSeconds = 0L
    // 엄지척 보내기 진행된 경우 True
    private var thumbsUpSent = false

    private var destroyed = false
    /**
     * Becomes true as soon as a close request is sent, whether or not it succeeds. This makes the
     * timer loop exit and makes finishRandomChat return at once.
     */
    var isPayFinish = false

    /**
     * Paired with incomingCallRoomId. Both are set together in onMessage and reset together to
     * null and -1.
     */
    private var incomingCallUser : User? = null


    // 채팅공간이 연결되였는가를 알려준다.
    private val openRoom = ObservableBoolean(false)
    val isOpenRoom : ObservableBoolean
        get() = openRoom


    /**
     * True only while a start, close or gift request is outstanding. Thumbs-up and reject requests
     * do not set it.
     */
    val apiLoading = ObservableBoolean(false)

    // 호출시간 알려주기
    val strTime = ObservableField<String>()

    // 엄지척 보내기 활성화
    private val thumbsUpValid = ObservableBoolean(false)
    val isThumbsUpValid : ObservableBoolean
        get() = thumbsUpValid


    // 현재의 룸에 대한 정보
    private var videoStartTime = DateTime.now(DateTimeZone.UTC)
    /**
     * Stays an empty User until onInit copies the session peer. The isValid checks in the gift,
     * thumbs-up and follow paths depend on this.
     */
    private var videoUserInfo = User()
    private var roomId = -1
    private var createUid = -1

    /**
     * A value of -1 means no direct call is pending. Outside code can read it, but only this class
     * changes it.
     */
    var incomingCallRoomId = -1
        private set


    val onErrorInApiEvent = SingleLiveEvent<Any>()

    val onRandomCallFinishEvent = SingleLiveEvent<Any>()

    /**
     * 사용자의 팔로우되여있는가를 돌려준다.
     */
    val onFollowDataReceiveEvent = SingleLiveEvent<LiveData<Boolean>>()

    val onGiftSendEvent = SingleLiveEvent<Any>()


    val onGiftReceiveEvent = SingleLiveEvent<Any>()

    val onIncomingCallEvent = SingleLiveEvent<User>()

    val onIncomingCallAcceptEvent = SingleLiveEvent<User>()

    private fun checkSameUser(userInfo: User) {
        // 이전 사용자와 새 사용자의 UID 를 읽기만 한다.
        val lastUID = videoUserInfo.uid
        val newUID = userInfo.uid
    }

    /**
     * On success, the shared RoomSession is switched to the accepted direct room with type 2, so
     * onFinish will not clear it. On failure, the pending call is dropped.
     */
    private fun acceptDirectRoom(user: User, roomID : Int) {
        val that = this@VideoRandomCallViewModel
        repository.mainRemoteDataSource.acceptDirectRoom(CurrentUser.uid,
            roomID, object : MainRemoteDataSource.ApiCallback<FmRoomInfoResponse> {
        override fun onFailure(response: FmResponse) {
            toastStrMessage.value = response.result_msg
            incomingCallRoomId = -1
            incomingCallUser = null
        }

        override fun onSuccess(response: FmRoomInfoResponse) {
            XmppEndPoint.getInstance().directVideo = true
            RoomSession.instance.setData(response.result_data)
            RoomSession.instance.userInfo = user
            RoomSession.instance.type = 2
            // Reads RoomSession.instance.id after setData, so the caller receives the id of the
            // room just accepted.
            XmppEndPoint.getInstance().sendMessage(101, user, RoomSession.instance.id.toString())
            that.onIncomingCallAcceptEvent.call()
        } })
    }

    /**
     * 채팅을 완료처리한다.
     */
    private fun finishRandomChat() {
        // Because isPayFinish is set before the request, a close that failed is not retried
        // through this method.
        if(isPayFinish) {
            Logger.e("이미 완료처리 완료됨")
            return
        }

        Logger.d("채팅 완료처리 시작http://chat.example")
        val that = this

        // The local history note is written only for a valid peer. It carries the displayed call
        // time, which is "00:00" if the timer never ticked.
        if (videoUserInfo.isValid()) {
            val chatMessage = ChatMessage()
            chatMessage.setUID(videoUserInfo.uid)
            chatMessage.kind = 0
            chatMessage.msg = "__!VIDEO_CHAT_FINISH!__###" + (strTime.get() ?: "00:00")
            chatMessage.isRead = true
            chatMessage.isSent = true
            repository.mainLocalDataSource.saveNote(chatMessage)
        }

        // Set before the request goes out, so the timer loop stops at its next iteration while the
        // response is pending.
        apiLoading.set(true)
        isPayFinish = true
        repository.mainRemoteDataSource.closeRandomRoom(CurrentUser.uid, roomId, elapsedSeconds.toInt(), object : MainRemoteDataSource.ApiCallback<FmPointResponse> {
            override fun onFailure(response: FmResponse) {
                apiLoading.set(false)
                toastStrMessage.value = response.result_msg
                that.onErrorInApiEvent.call()
                Logger.d("채팅 완료처리 실패")
            }

            override fun onSuccess(response: FmPointResponse) {
                apiLoading.set(false)
                // The toast is shown only if at least one second was counted.
                if (elapsedSeconds > 0)
                    toastMessage.value = R.string.video_14

                CurrentUser.point = response.result_data.point
                Logger.d("채팅 완료처리 성공")
                that.onRandomCallFinishEvent.call()
            }
        })
    }

    private fun startRandomVideoCall() {
        val that = this
        apiLoading.set(true)
        Logger.d("채팅 시작시간 등록 진행을 위한 API 호출")
        repository.mainRemoteDataSource.startVideoCallInRandomRoom(CurrentUser.uid, roomId,
            object : MainRemoteDataSource.ApiCallback<FmStartCallResponse> {
            override fun onFailure(response: FmResponse) {
                apiLoading.set(false)
                Logger.e("doStartRandomCall() => 채팅 시작시간 등록 실패")
                // Result code -4 gets a local message formatted with ServerConfig.pointSex. Every
                // other failure shows the server's own text.
                if (response.result_code == -4) {
                    toastStrMessage.value = String.format(context.getString(R.string.random_video_01), ServerConfig.pointSex)
                } else {
                    toastStrMessage.value = response.result_msg
                }

                that.onErrorInApiEvent.call()
            }

            override fun onSuccess(response: FmStartCallResponse) {
                apiLoading.set(false)
                CurrentUser.point = response.result_data.point
                maxChatSeconds = response.result_data.chat_max_time - 1
                // The start time is taken again here, when billing is confirmed, replacing the
                // value set in onInit.
                videoStartTime = DateTime.now(DateTimeZone.UTC)

                // 채팅공간 열기
                openRoom.set(true)
                Logger.d("doStartRandomCall() => Video 채널이 연결됨, 채팅시간 계수 시작")

                if(!::launchJob.isInitialized) {
                    // Runs on the main dispatcher, so the observable fields change on the UI
                    // thread. isPayFinish is checked at the top of each one-second iteration.
                    launchJob = GlobalScope.launch(Dispatchers.Main) {
                        while(true) {
                            if(isPayFinish)
                                return@launch

                            delay(1000)

                            elapsedSeconds++

                            // 30초후에 엄지척 순간출현
                            if((elapsedSeconds > 30) && (!thumbsUpSent)) {
                                thumbsUpValid.set(true)
                            }

                            // For example, elapsedSeconds 75 gives 1 minute and 75 - 60 = 15
                            // seconds, shown as "01:15". Minutes are not capped, so past 99 they
                            // simply show more digits.
                            val time = String.format("%02d:%02d",
                                TimeUnit.SECONDS.toMinutes(elapsedSeconds),
                                TimeUnit.SECONDS.toSeconds(elapsedSeconds) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(elapsedSeconds)))
                            strTime.set(time)

                            // Ends the loop after the close request is sent; the loop does not
                            // wait for the server's reply.
                            if(elapsedSeconds > maxChatSeconds) {
                                Logger.d("doStartRandomCall() => 채팅 최대기간까지 진행하였음, 완료처리 진행")
                                finishRandomChat()
                                break
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 스빰신고
     */
    fun doReportSpamUser(targetUid: Int, reportType: Int, desc : String, filePath: String, onComplete: (() -> Unit)? = null) {
        // Uploads the file with category 3, then sends the report with the returned URL.
        // onComplete runs whether the report succeeds or fails, and a successful report also
        // closes the random room.
        val that = this
        uploadFile(3, filePath, { imageUrl: String ->
            repository.mainRemoteDataSource.reportSpamUser(CurrentUser.uid, targetUid, reportType, desc,
                imageUrl, object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    if (onComplete != null)
                        onComplete()
                }

                override fun onSuccess(response: FmResponse) {
                    toastMessage.value = R.string.report_success

                    if (onComplete != null)
                        onComplete()

                    that.finishRandomChat()
                }
            })
        })
    }

    /**
     * 수신영상통화창들어가기
     */
    fun doAcceptIncomingCall() {
        // If no valid request is pending, both fields are reset and nothing is sent.
        if(incomingCallUser == null || incomingCallRoomId < 0) {
            incomingCallUser = null
            incomingCallRoomId = -1
            return
        }

        // 현재 채팅이 완료처리하고 수신영상콜창에 들어간다.
        apiLoading.set(true)
        // Stops the timer and makes any later finishRandomChat call do nothing, so the random room
        // is closed only through this request.
        isPayFinish = true
        val that = this@VideoRandomCallViewModel
        repository.mainRemoteDataSource.closeRandomRoom(CurrentUser.uid, roomId, elapsedSeconds.toInt(), object : MainRemoteDataSource.ApiCallback<FmPointResponse> {
            override fun onFailure(response: FmResponse) {
                apiLoading.set(false)
                that.onErrorInApiEvent.call()
                Logger.d("채팅 완료처리 실패")
                // The direct room is accepted even when closing the random room failed, right
                // after the error event fires.
                acceptDirectRoom(incomingCallUser!!, incomingCallRoomId)
            }

            override fun onSuccess(response: FmPointResponse) {
                apiLoading.set(false)
                CurrentUser.point = response.result_data.point
                Logger.d("채팅 완료처리 성공")
                acceptDirectRoom(incomingCallUser!!, incomingCallRoomId)
            }
        })
    }

    fun doCloseRoom() {
        finishRandomChat()
    }

    /**
     * 수신영상통화 거부하기
     */
    fun doRejectIncomingCall(encroached: Boolean) {

        // Same guard as for accepting: with no valid pending call, only the fields are reset.
        if(incomingCallUser == null || incomingCallRoomId < 0) {
            incomingCallUser = null
            incomingCallRoomId = -1
            return
        }

        // Packet 102 goes to the caller only when encroached is true. The reject request is always
        // sent, and the endpoint flags go back to random video.
        if(encroached) {
            XmppEndPoint.getInstance().sendMessage(102, incomingCallUser!!, incomingCallRoomId.toString())
        }

        repository.mainRemoteDataSource.rejectDirectRoom(CurrentUser.uid, incomingCallRoomId)
        XmppEndPoint.getInstance().directVideo = false
        XmppEndPoint.getInstance().randomVideo = true

        incomingCallUser = null
        incomingCallRoomId = -1
    }

    /**
     * The point check runs before the peer check, so an invalid peer with too few points still
     * gets the shortage toast.
     */
    fun doSendGift(v: Int) {
        if(v > CurrentUser.point) {
            toastMessage.value = R.string.video_28
            return
        }

        var that = this

        if(!videoUserInfo.isValid())
            return

        apiLoading.set(true)
        repository.mainRemoteDataSource.sendVideoGiftInRandom(CurrentUser.uid, videoUserInfo.uid, roomId, v,
            object : MainRemoteDataSource.ApiCallback<FmPointResponse> {
                override fun onFailure(response: FmResponse) {
                    apiLoading.set(false)
                    toastStrMessage.value = response.result_msg
                }

                override fun onSuccess(response: FmPointResponse) {
                    apiLoading.set(false)
                    CurrentUser.point = response.result_data.point
                    // The peer receives gift_point as text; onMessage case 105 parses it back into
                    // an integer.
                    XmppEndPoint.getInstance().sendMessage(105, videoUserInfo, response.result_data.gift_point.toString())

                    var note = ChatMessage()
                    note.setUID(videoUserInfo.uid)
                    note.kind = 1
                    note.msg = "VIDEO__GIFT"
                    note.isRead = true
                    note.isSent = true
                    repository.mainLocalDataSource.saveNote(note)

                    // The sent gift is saved as a kind 1 note, while a received gift is saved as
                    // kind 0 with isSent false.
                    that.onGiftSendEvent.call()
                }
            })
    }

    fun onCloseBtnClick() {
        doCloseRoom()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFinish() {
        Logger.d("ViewModel 에서 완료처리 진행")
        XmppEndPoint.getInstance().chatStatus = 0
        XmppEndPoint.getInstance().randomVideo = false
        XmppEndPoint.getInstance().setMessageReading(false, null)

        // The session is cleared only for type 0, so a type 2 session set by acceptDirectRoom is
        // kept after this screen closes.
        if(RoomSession.instance.type == 0) {
            RoomSession.clear()
        }

        destroyed = true
    }

    fun onFollowBtnClick() {
        // isFollowing reports the current state, and its callback toggles it: a peer who is not
        // followed is added, a followed one is removed.
        GlobalScope.launch {
            if(!videoUserInfo.isValid())
                return@launch

            isFollowing(videoUserInfo) {
                if(!it) {
                    addFollowing(videoUserInfo)
                } else {
                    deleteFollowing(videoUserInfo)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit() {
        Logger.d("ViewModel 에서 초기화처리 진행")
        if(RoomSession.instance.userInfo.isValid())
            checkSameUser(RoomSession.instance.userInfo)

        createUid = RoomSession.instance.createUID
        roomId = RoomSession.instance.id
        videoUserInfo = RoomSession.instance.userInfo
        XmppEndPoint.getInstance().setMessageReading(true, videoUserInfo)
        // Publishes the LiveData returned by isFollowing so the screen can watch the follow state.
        onFollowDataReceiveEvent.setValue(isFollowing(videoUserInfo))
        videoStartTime = DateTime(DateTimeZone.UTC)
        XmppEndPoint.getInstance().chatStatus = 1
    }

    fun onMessage(packet: org.talrolio.nicto.service.connection.ChatMessage) {
        // Packet types other than 100, 105 and 106 are ignored.
        when(packet.type) {
            100 -> {
                // A direct call request during this call ("roomId#0__ts"): the activity asks
                // through IncomingCallDialogFragment, whose dismissal clears directVideo again.
                incomingCallUser = packet.fromUser
                // For content "57#0__ts" this yields 57. A non-numeric prefix yields -1, so accept
                // and reject will then only reset the pending fields.
                incomingCallRoomId = packet.content.split("#")[0].toIntOrNull() ?: -1
                XmppEndPoint.getInstance().directVideo = true
                onIncomingCallEvent.value = packet.fromUser
            }
            105 -> {
                Logger.d("XMPP.onMessage() => 영상중 선물 수신")
                // A gift counts only after the video has started (status 2) and only when it comes
                // from the current peer.
                if((XmppEndPoint.getInstance().chatStatus == 2) &&
                    (videoUserInfo.uid == packet.fromUser.uid)) {
                    // 선물을 수신하였다. 그에 대한 메세지를 DB에 축적해야 한다.
                    val v = packet.content.toIntOrNull() ?: 0
                    if(v > 0) {
                        // Uses integer arithmetic. A gift of 250 gives 250 / 100 = 2, then 2 * 70
                        // = 140 points, and any gift under 100 adds nothing although the toast and
                        // note still follow.
                        CurrentUser.point += v / 100 * 70
                        toastMessage.value = R.string.video_29

                        addRecent(packet.fromUser)
                        var note = ChatMessage()
                        note.setUID(packet.fromUser.uid)
                        note.kind = 0
                        note.msg = "VIDEO__GIFT"
                        note.isRead = true
                        note.isSent = false
                        repository.mainLocalDataSource.saveNote(note)

                        this.onGiftReceiveEvent.call()
                    }
                }
            }

            106 -> {
                Logger.d("XMPP.onMessage() => 영상중 엄지척 수신")
                toastStrMessage.value = String.format(context.getString(R.string.video_41), packet.fromUser.shortNickname)
                // Only the local like count changes; no request is sent.
                CurrentUser.like = CurrentUser.like + 1
            }
        }
    }

    fun onStartVideoCall() {
        // The room is marked open and the status set to 2 before the server confirms. The start
        // request that follows sets the point balance and the time limit.
        openRoom.set(true)
        XmppEndPoint.getInstance().chatStatus = 2
        XmppEndPoint.getInstance().randomVideo = true

        startRandomVideoCall()
    }

    /**
     * On success, packet 106 is sent to the peer, the button is hidden and thumbsUpSent stops the
     * timer from showing it again. On failure, only a toast appears and the button stays.
     */
    fun onThumbsUpBtnClick() {
        if(!videoUserInfo.isValid())
            return

        repository.mainRemoteDataSource.sendThumbsUp(CurrentUser.uid, videoUserInfo.uid,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onFailure(response: FmResponse) {
                    toastMessage.value = R.string.video_42
                }

                override fun onSuccess(response: FmResponse) {
                    Logger.d("엄지척 전송함")
                    XmppEndPoint.getInstance().sendMessage(106, videoUserInfo, "")
                    toastStrMessage.value = String.format(context.getString(R.string.video_40), videoUserInfo.shortNickname)
                    thumbsUpValid.set(false)
                    thumbsUpSent = true
                }
            })
    }

}
