/*
 * Runs one direct video call between the current user and one partner. onCreate copies the room
 * from RoomSession, and doStartVideoCall asks the server to register the call start. When that
 * succeeds, a per-second coroutine counts duration, updates strTime, enables the thumbs-up button
 * and ends the room once chatMaxTime is passed. Gifts and thumbs-up are first sent through
 * MainRemoteDataSource and then announced to the partner over XmppEndPoint, while the partner's
 * messages arrive through onMessage. Every way out goes through closeDirectRoom, which isPayFinish
 * keeps to a single run, and onDestroy stops the timer and resets shared XMPP and session state.
 */
package org.talrolio.nicto.ui.call

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.ChatMessage
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.RoomSession.Companion as RoomSession
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmCallMaxTimeResponse
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Most observable fields here are bound by the screen, and each SingleLiveEvent is a one-shot
 * signal to it. Server callbacks and the Main-dispatcher timer both write the same duration,
 * chatMaxTime and point values.
 */
class DirectVideoViewModel(context:Application,
                           private val mainRepository : MainRepository) : BaseViewModel(context, mainRepository), LifecycleObserver {


    /**
     * Set true both in doStartVideoCall and again when the server confirms the start in
     * registerCallTime.
     */
    val isStartRoom: ObservableBoolean = ObservableBoolean(false)
    val isFinishing = ObservableBoolean(false)

    val apiLoading = ObservableBoolean(false)

    /** 엄지척 */
    val isThumbsUpValid = ObservableBoolean(false)

     /**
      * Null until the first timer tick, which is why closeDirectRoom falls back to "00:00".
      */
     val strTime: ObservableField<String?> = ObservableField<String?>()

    /**
     * Replaced with the UTC time of a successful start registration and sent as epoch millis when
     * the room is closed.
     */
    private var videoStartTime: DateTime = DateTime()

    private var videoUserInfo: User = User()
    private var roomId = -1
    private var videoCreatorId  = -1
    private var joinUserId      = -1

    /**
     * Set at the start of the first closeDirectRoom run. It makes later close calls return early
     * and makes the timer loop exit on its next check.
     */
    var isPayFinish = false

    /** API 호출 오류 이벤트 */
    val onErrorInApiEvent = SingleLiveEvent<Any>()
    val onCallFinishEvent = SingleLiveEvent<Any>()

    /** 선물을 전송한 경우 */
    val onGiftSendEvent = SingleLiveEvent<Any>()

    /** 선물을 수신한 경우 */
    val onGiftReceiveEvent = SingleLiveEvent<Any>()

    private var destroyed = false

    /** 엄지척 전송여부 */
    private var thumbsUpSent = false

    /** 채팅 최대시간(초)  */
    private var chatMaxTime: Int = 0

    /** 화상채팅 카운트다운 코루틴 Job */
    private var countdownJob : Job? = null

    /** Call count time */
    var duration: Long = 0

    /**
     * On success the partner is notified with XMPP type 106, and the local thumbs-up state is
     * locked.
     */
    private fun sendThumbsUp() {
        /**
         * 인덱스 106번으로 엄지척 메시지를 전송함
         */

        mainRepository.mainRemoteDataSource.sendThumbsUp(CurrentUser.uid, videoUserInfo.uid, object : MainRemoteDataSource.ApiCallback<FmResponse>{
            override fun onSuccess(response: FmResponse) {
                Logger.d("엄지척 전송함")
                XmppEndPoint.getInstance().sendMessage(106, videoUserInfo, "")

                toastStrMessage.value = String.format(context.getString(R.string.video_40),  videoUserInfo.shortNickname)
                // Stops the timer from re-enabling the button, because it only sets
                // isThumbsUpValid when thumbsUpSent is false.
                this@DirectVideoViewModel.thumbsUpSent = true
                this@DirectVideoViewModel.isThumbsUpValid.set(false)
            }

            override fun onFailure(response: FmResponse) {
                toastMessage.value = R.string.video_42
            }
        })


    }

    /**
     * 선물 보냄
     */
    private fun sendGift(giftIndex: Int) {
        // giftIndex is both the gift id sent to the server and its point value: doSendGift
        // compares it with the balance, and the receiver adds it to its points.
        apiLoading.set(true)
        mainRepository.mainRemoteDataSource.sendVideoGiftInDirect(CurrentUser.uid, videoUserInfo.uid, roomId, giftIndex, object : MainRemoteDataSource.ApiCallback<FmCallMaxTimeResponse> {
            override fun onSuccess(response: FmCallMaxTimeResponse) {
                apiLoading.set(false)
                // Takes the balance for the user's role in the room: creator_point when this user
                // created the room and the field is present, otherwise joiner_point if present.
                if (CurrentUser.uid == videoCreatorId &&
                                response.result_data.creator_point != null) {
                    CurrentUser.point = response.result_data.creator_point!!
                } else if (response.result_data.joiner_point != null) {
                    CurrentUser.point = response.result_data.joiner_point!!
                }

                Logger.d("이전 채팅최대시간: " + chatMaxTime)
                // The server's new limit replaces the running one directly. The timer loop reads
                // chatMaxTime on every tick, so the call may now last longer or shorter.
                chatMaxTime = response.result_data.chat_max_time
                Logger.d("현재 채팅최대시간: " + chatMaxTime)

                /** 상대방에게 선물 보냄 */
                XmppEndPoint.getInstance().sendMessage(
                        105,
                        videoUserInfo,
                        giftIndex.toString()
                )

                // Saved as sent and read under the partner's uid, so the gift shows up in the
                // local note history with that user.
                val chatMessage = ChatMessage()
                chatMessage.uid = videoUserInfo.uid
                chatMessage.kind = 0
                chatMessage.msg = "VIDEO__GIFT"
                chatMessage.isRead = true
                chatMessage.isSent = true
                mainRepository.mainLocalDataSource.saveNote(chatMessage)

                /** 선물을 보낸 경우 */
                onGiftSendEvent.call()
            }

            override fun onFailure(response: FmResponse) {
                apiLoading.set(false)

                toastStrMessage.value = response.result_msg
            }

        })

    }

    /**
     * 채팅시작 시간을 등록하고 시작시간에 맞춰서 화면에 카운트 함
     */
    private fun registerCallTime() {
        apiLoading.set(true)
        Logger.d("채팅 시작시간 등록 진행을 위한 API 호출")
        mainRepository.mainRemoteDataSource.startVideoCallInDirectRoom(CurrentUser.uid, roomId, object : MainRemoteDataSource.ApiCallback<FmCallMaxTimeResponse> {
            override fun onSuccess(response: FmCallMaxTimeResponse) {
                apiLoading.set(false)
                // One second is taken off the server limit because the loop closes when duration >
                // chatMaxTime. For example, 600 becomes 599, and the room closes on the tick where
                // duration reaches 600.
                chatMaxTime = response.result_data.chat_max_time - 1

                videoStartTime = DateTime.now(DateTimeZone.UTC)
                isStartRoom.set(true)

                Logger.d("채팅시간 계수 시작, 최대진행시간: " + chatMaxTime + "초")
                // Only one timer is ever started. If the start is registered again, the running
                // job keeps counting and duration is not reset.
                if (countdownJob == null) {   // coroutine으로 실행
                    countdownJob = GlobalScope.launch(Dispatchers.Main) {
                        while (true) {
                            // 이미 완료처리된 경우 로직 종료함
                            if(isPayFinish) break
                            delay(1000)

                            // Each loop pass sleeps one second and then adds one, so duration is
                            // the number of elapsed seconds. It is the value reported to the
                            // server and used in the gift point check.
                            duration++
                            if (duration > 30 && !thumbsUpSent) {
                                isThumbsUpValid.set(true)
                            }

                            /*타이머 증가*/
                            val second = TimeUnit.SECONDS.toMinutes(duration)
                            val minute = TimeUnit.SECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(duration))
                            // The first field is whole minutes and the second is the remaining
                            // seconds. For example, duration 75 gives 75/60 = 1 and 75 − 60 = 15,
                            // which shows as "01:15".
                            strTime.set(String.format("%02d:%02d", second, minute))
                            if (duration > chatMaxTime) {
                                Logger.d("doStartRandomCall() => 채팅 최대기간까지 진행하였음, 진행시간: " + chatMaxTime + "초")

                                closeDirectRoom()
                                break
                            }
                        }
                    }
                }
            }

            override fun onFailure(response: FmResponse) {
                apiLoading.set(false)
                Logger.e("채팅 시작시간 등록 실패")
                toastStrMessage.value = response.result_msg
                onErrorInApiEvent.call()
            }

        })
    }

    /**
     * 화상채팅룸을 종료한다
     */
    private fun closeDirectRoom() {

        // The close can be triggered by the close button, doCloseRoom, a successful spam report or
        // the timer, and this guard keeps it to one run.
        if (isPayFinish) {
            Logger.e("이미 완료처리 완료됨")
            return
        }
        Logger.d("채팅 완료처리 시작")

        //1. 종료 메시지를 로컬에 저장한다
        var chatMessage = ChatMessage()
        chatMessage.uid = videoUserInfo.uid
        chatMessage.kind = 0
        // The elapsed label follows the "###" separator; before the first tick it is 00:00, as
        // the screen shows.
        chatMessage.msg = "__!VIDEO_CHAT_FINISH!__###" + (strTime.get() ?: "00:00")
        chatMessage.isRead = true
        chatMessage.isSent = true
        mainRepository.mainLocalDataSource.saveNote(chatMessage)

        //2. 서버로 종료를 통보한다
        apiLoading.set(true)
        isFinishing.set(true)

        // The flag is set before the request goes out, so any close that arrives while it is in
        // flight returns at the guard.
        isPayFinish = true
        val videoEnd = DateTime.now(DateTimeZone.UTC)

        // Sends the counted seconds plus the UTC start and end as epoch millis. If the start was
        // never registered, videoStartTime is still the time the ViewModel was built.
        mainRepository.mainRemoteDataSource.closeDirectRoom(CurrentUser.uid, roomId, duration.toInt(), videoStartTime.millis, videoEnd.millis, object : MainRemoteDataSource.ApiCallback<FmPointResponse> {
            override fun onSuccess(response: FmPointResponse) {
                apiLoading.set(false)
                // The point gain is the server balance minus the local one. For example, 120 − 100
                // = 20 is shown, and a zero or negative difference only updates the balance.
                val point: Int = response.result_data.point - CurrentUser.point
                CurrentUser.point = response.result_data.point

                /** 획득한 포인트가 있는 경우에만 포인트 표시함  */
                if (point > 0) {
                    toastStrMessage.value = String.format(context.getString(R.string.video_12), point)
                }
                toastMessage.value = R.string.video_21

                Logger.d("채팅 완료처리 성공, 채팅시간: " + duration)
                onCallFinishEvent.call()
            }

            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
                onErrorInApiEvent.call()
            }

        })
    }

    /**
     * Uploads the evidence file first and reports the user with the returned URL. onDone runs once
     * on whichever path ends the flow: report success, report failure, or the second lambda passed
     * to uploadFile.
     */
    fun doReportSpamUser(userId: Int, reasonId: Int, desc: String, filePath: String, onDone: (() -> Unit)? = null){
        this.uploadFile(3, filePath, {imageUrl ->
            mainRepository.mainRemoteDataSource.reportSpamUser(CurrentUser.uid, userId, reasonId, desc, imageUrl, object:MainRemoteDataSource.ApiCallback<FmResponse>{
                override fun onSuccess(response: FmResponse) {
                    toastMessage.value = R.string.report_success
                    onDone?.invoke()
                    // A successful report also ends the call. onDone has already run at this
                    // point.
                    closeDirectRoom()
                }

                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onDone?.invoke()
                }
            })
        },{
            onDone?.invoke()
        })
    }

    fun doCloseRoom(){
        closeDirectRoom()
    }

    /**
     * 선물보내기 - 진행시간만큼 차감될 포인트를 감안하여 포인트 부족 여부를 검증함
     */
    fun doSendGift(giftIndex: Int) {
        // Estimates the balance left after the call so far, in 30-second blocks rounded up. For
        // example, 100 points, 45 s and pointChatMinus 10 gives 100 − 2 × 10 = 80, so a gift worth
        // 90 is refused.
        var payPoint : Double

        // 1. 포인트 부족 검증
        payPoint = CurrentUser.point - ceil(duration.toDouble() / 30.0) * ServerConfig.pointChatMinus.toDouble()
        if (giftIndex > payPoint) {
            toastMessage.value = R.string.video_28
            return
        }

        // 2. 선물을 주고자 하는 유저가 유효성검사 실패한 경우 동작 안함
        if (!videoUserInfo.isValid()) {
            return
        }

        // 3. 포인트 부족이 아닐 경우 API 호출
        sendGift(giftIndex)
    }

    /**
     * 화상채팅 시작(초대신호 보냄)
     */
    fun doStartVideoCall() {

        // COMMAND 103을 다른 단말에 전송이 실패한 경우 처리
        if (videoCreatorId != CurrentUser.uid) {
            // Only a user who did not create the room sends the type-103 message with the room id.
            // sendMessage's Boolean result decides whether the failure toast is posted, and that
            // toast is set from a Main-dispatcher coroutine.
            if (!XmppEndPoint.getInstance().sendMessage(103, videoUserInfo, roomId.toString())) {
                GlobalScope.launch(Dispatchers.Main) {
                    toastMessage.value = R.string.video_33
                }
            }
        }

        this.isStartRoom.set(true)
        // onMessage accepts incoming gifts only while chatStatus is 2, and onDestroy sets it back
        // to 0.
        XmppEndPoint.getInstance().chatStatus = 2

        // 화상채팅 시작
        registerCallTime()
    }

    /**
     * 채팅 종료 버튼 클릭처리
     */
    fun onCloseBtnClick() {
        closeDirectRoom()
    }

    fun onCreate() {
        this.videoUserInfo = RoomSession.instance.userInfo
        this.roomId = RoomSession.instance.id
        this.videoCreatorId = RoomSession.instance.createUID
        this.joinUserId = RoomSession.instance.joinUID
        this.chatMaxTime = -1
        // For the creator, this is the balance divided by pointChatMinus using integer division,
        // times 30. For example, 95 points at 10 gives 9 × 30 = 270. The value is replaced once
        // registerCallTime succeeds.
        if (this.videoCreatorId == CurrentUser.uid && ServerConfig.pointChatMinus > 0) {
            chatMaxTime = (CurrentUser.point / ServerConfig.pointChatMinus) * 30
        }
    }

    fun onDestroy() {
        // Cancelling the job matters because it runs in GlobalScope and would otherwise keep
        // ticking after the screen is gone.
        countdownJob?.apply {
            if (this.isActive) {
                cancel()
            }
        }
        // Resets shared singleton state so that a later call starts from a clean RoomSession and
        // XmppEndPoint.
        XmppEndPoint.getInstance().chatStatus = 0
        XmppEndPoint.getInstance().setMessageReading(false, null)
        XmppEndPoint.getInstance().directVideo = false
        RoomSession.clear()
        destroyed = true
    }

    /**
     * 팔로우 상태를 전환한다
     */
    fun onFollowBtnClick() {
        GlobalScope.launch {
            if (!videoUserInfo.isValid()) {
                return@launch
            }
            // Toggles follow state: the callback's Boolean is whether the partner is already
            // followed, and that picks unfollow or follow.
            isFollowing(videoUserInfo){
                if (!it) {
                    addFollowing(videoUserInfo)
                } else {
                    deleteFollowing(videoUserInfo)
                }
            }
        }
    }

    /**
     * 메시지 수신 처리
     */
    fun onMessage(p_pkt: org.talrolio.nicto.service.connection.ChatMessage) {
        when (p_pkt.type) {
            // Type 102 and any types not listed here are ignored.
            102 -> {// COMAND 102, 초대: 처리하지 않음
            }
            105 -> {  // COMAND 105 선물을 받음
                Logger.d("XMPP.onMessage() => 영상중 선물 수신")
                /** 채팅중 상태이고 현재 화상채팅 상대가 보낸 선물이어야 한다  */
                if (XmppEndPoint.getInstance().chatStatus == 2 && videoUserInfo.uid == p_pkt.fromUser.uid) {
                    // Non-numeric content becomes 0, so the gift is dropped by the > 0 check
                    // without adding points, saving a note or firing onGiftReceiveEvent.
                    val giftIndex = p_pkt.content.toIntOrNull() ?: 0

                    // 포인트 추가 및 메시지 출력
                    if (giftIndex > 0) {
                        // The gift's index is added directly to the local balance. For example, a
                        // gift of 50 on a balance of 200 gives 250.
                        CurrentUser.point = CurrentUser.point + giftIndex

                        toastMessage.value = R.string.video_29

                        addRecent(p_pkt.fromUser)

                        val chatMessage = ChatMessage()
                        chatMessage.uid = p_pkt.fromUser.uid
                        chatMessage.kind = 0
                        chatMessage.msg = "VIDEO__GIFT"
                        chatMessage.isRead = true
                        chatMessage.isSent = false
                        mainRepository.mainLocalDataSource.saveNote(chatMessage)

                        /** 선물을 수신한 경우 */
                        onGiftReceiveEvent.call()
                    }
                }

            }
            106 -> { //COMAND 106 엄지척 수신
                Logger.d("XMPP.onMessage() => 영상중 엄지척 수신")
                toastStrMessage.value = String.format(context.getString(R.string.video_41),  p_pkt.fromUser.shortNickname)
                // Unlike gifts, a thumbs-up is accepted whatever the chat status or sender, and it
                // raises the local like count by one.
                CurrentUser.like += 1

            }
        }
    }

    /**
     * Only checks that the partner is valid. Whether the button is enabled is up to the screen
     * through isThumbsUpValid.
     */
    fun onThumbsUpBtnClick(){
        //상대가 유효하지 않을 경우 진행하지 않음
        if (!videoUserInfo.isValid()) {
            return
        }

        sendThumbsUp()
    }
}
