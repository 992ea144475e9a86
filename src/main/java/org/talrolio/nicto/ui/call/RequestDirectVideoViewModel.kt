/*
 * Handles the caller side of a direct video call request. It opens a room through the remote data
 * source and stores the returned data in the shared RoomSession. For an AI room it fires an event;
 * otherwise it sends a video-chat request over XMPP and saves a local note. Incoming message type
 * 101 marks the session as connected and opens the call view, while type 102 closes the room only
 * when the content names the current room id. Results reach the UI through single live events and
 * toast values, so doDirectRoomOpenRequest must run first to give RoomSession the id later calls
 * compare against.
 */
package org.talrolio.nicto.ui.call

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.RoomSession.Companion as RoomSession
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.BaseViewModel

class RequestDirectVideoViewModel(context: Application,
                                  private val mainRepository: MainRepository): BaseViewModel(context, mainRepository), LifecycleObserver
{

    /**
     * 라이브 이벤트
     */
    val onAiUserConnectedEvent = SingleLiveEvent<Any>()
    // Fired only from closeRoomAndRequestClose, after the server is told and the session is
    // cleared.
    val onRequestCloseEvent = SingleLiveEvent<Any>()
    // Fired when the peer accepts (message type 101).
    val onShowVideoCallViewEvent = SingleLiveEvent<Any>()


    // Shared closing step for a valid cancel in onMessage. The room id is read for the server call
    // before RoomSession.clear() runs, so the close targets the room just in use.
    private fun closeRoomAndRequestClose()
    {
        mainRepository.mainRemoteDataSource.closeEmptyDirectRoom(CurrentUser.uid, RoomSession.instance.id)
        RoomSession.clear()

        onRequestCloseEvent.call()
    }


    fun doCloseEmptyDirectRoom(userInfo: User)
    {
        // An id of zero or less means no room is open, so no reject message or server call is
        // sent.
        if (RoomSession.instance.id <= 0)
            return

        // 메시지 전송 (요청 취소)
        XmppEndPoint.getInstance().sendMessage(ChatMessage.Type_VideoChat_Reject, userInfo, RoomSession.instance.id.toString())

        // 정보 전송
        mainRepository.mainRemoteDataSource.closeEmptyDirectRoom(CurrentUser.uid, RoomSession.instance.id)

        RoomSession.clear()
    }


    // Clears any previous session before opening a new room. The callback runs only on the failure
    // paths (API failure or send failure), never on success.
    fun doDirectRoomOpenRequest(userInfo: User, callback : (()-> Unit)? = null)
    {
        RoomSession.clear()

        addRecent(userInfo)

        // 방 입장 요청
        val apiCallback = object: MainRemoteDataSource.ApiCallback<FmRoomInfoResponse> {

            override fun onSuccess(response: FmRoomInfoResponse)
            {
                RoomSession.instance.setData(response.result_data)
                RoomSession.instance.userInfo  = userInfo

                // AI 방일 경우
                if(RoomSession.instance.isAIRoom) {
                    onAiUserConnectedEvent.call()
                }
                else{
                    // 영상통화 요청
                    val content = "${RoomSession.instance.id}#${0}__${DateTime.now(DateTimeZone.UTC).millis}"
                    val isSent = XmppEndPoint.getInstance().sendMessage(ChatMessage.Type_VideoChat_Request, userInfo, content)
                    // Only a request that was actually sent is recorded locally.
                    if (isSent)
                    {
                        // 성공일경우 DB에 기록
                        val note = org.talrolio.nicto.model.ChatMessage().run {
                            uid = userInfo.uid
                            msg = "VIDEO_CALL_REQUEST"
                            kind = 0
                            isRead = true
                            this.isSent = true
                            this
                        }

                        mainRepository.mainLocalDataSource.saveNote(note)
                    }
                    else
                    {
                        // 실패할 경우 방을 닫는다.
                        RoomSession.clear()

                        // 전송 오류 토스트 안내
                        toastMessage.value = R.string.video_33

                        callback?.invoke()
                    }
                }
            }

            override fun onFailure(response: FmResponse)
            {
                toastStrMessage.value = response.result_msg
                callback?.invoke()
            }
        }

        mainRepository.mainRemoteDataSource.openDirectRoom(CurrentUser.uid, userInfo.uid, apiCallback)
    }


    fun onMessage(p_pkt: ChatMessage)
    {
        when (p_pkt.type)
        {
            // 영상통화 허용
            101 ->
            {
                // Acceptance sets the session type to 2 and takes the peer from the sender.
                RoomSession.instance.type = 2
                RoomSession.instance.userInfo = p_pkt.fromUser
                onShowVideoCallViewEvent.call()
            }
            // 영상통화 요청 취소
            102 ->
            {
                var isProper = false

                // 요청 취소 시 RoomId 가 있는 경우의 처리
                val content: String = p_pkt.content
                // Plain form: the content is just the room id, e.g. "42".
                val roomSeqNo = content.toIntOrNull()
                if (roomSeqNo != null && roomSeqNo == RoomSession.instance.id)
                {
                    isProper = true
                }

                // 요청 취소 시 "방번호###사유" 형식 처리
                if (!isProper)
                {
                    // Reason form, e.g. "42###block" splits to ["42", "block"]. Any other number
                    // of parts is ignored, and the room stays open.
                    val contentArray = content.split("###")
                    if(contentArray.size != 2) {
                        return
                    }

                    val roomSeqNo = contentArray[0].toIntOrNull()
                    // A cancel for another room is ignored, and the session is kept.
                    if (roomSeqNo == null || roomSeqNo != RoomSession.instance.id) {
                        return
                    }

                    // Only the "block" reason shows a toast; other reasons close the room without
                    // one.
                    if(contentArray[1] == "block") {
                        toastMessage.value = R.string.video_08
                    }
                }
                else
                {
                    // 취소 요청 안내
                    toastMessage.value = R.string.video_07
                }

                // 방을 닫는다.
                closeRoomAndRequestClose()
            }
        }
    }
}
