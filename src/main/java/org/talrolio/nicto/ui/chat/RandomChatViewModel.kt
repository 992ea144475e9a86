/*
 * Runs the random chat screen over a TCP connection. It shares the TcpClient and TcpClientHandler
 * singletons and registers itself as the handler's listener, so server events arrive through the
 * ConnectionListener overrides. Those overrides update connectState, the observable
 * chatListMessage list and the single-shot UI events. Outgoing text, image, audio and status
 * messages become packets sent through writePacket, and a coroutine timer drives audio recording.
 * onCreate must run first: until then tcpClient is null and connects and sends do nothing.
 * onNewConnectFlag and ChatState.forceDisconnect decide whether a dropped connection is reported
 * to the UI.
 */
package org.talrolio.nicto.ui.chat

import android.app.Application
import android.graphics.Bitmap
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.MyApplication
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.ChatState.INSTANCE as ChatState
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.model.User.Companion as UserCompanion
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmUserDeailInfo
import org.talrolio.nicto.service.tcp.ConnectionListener
import org.talrolio.nicto.service.tcp.Packet
import org.talrolio.nicto.service.tcp.TcpClient
import org.talrolio.nicto.service.tcp.TcpClientHandler
import org.talrolio.nicto.service.tcp.message.Audio
import org.talrolio.nicto.service.tcp.message.Image
import org.talrolio.nicto.service.tcp.message.Message
import org.talrolio.nicto.service.tcp.message.Status
import org.talrolio.nicto.service.tcp.message.Text
import org.talrolio.nicto.ui.base.BaseViewModel
import org.talrolio.nicto.util.FileCache
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Implements LifecycleObserver, so onCreate and onDestroy only run once this object is added to an
 * observed lifecycle.
 */
class RandomChatViewModel(context: Application, private val mainRepository: MainRepository) :
    BaseViewModel(context, mainRepository), LifecycleObserver,
    ConnectionListener {

    companion object {
        private val TAG = RandomChatViewModel::class.java.name
        private val logger = Logger.t(TAG)

        /**
         * Recording goes from idle to recording, can move between recording and pause, and returns
         * to idle on stop, cancel or send.
         */
        const val RECORD_STATE_IDLE = 0
        const val RECORD_STATE_RECORDING = 1
        const val RECORD_STATE_PAUSE = 2

        /**
         * doConnect sets CONNECTING, onEnterNewRoom sets ENTER_ROOM, onUserConnected sets
         * CONNECTED, and onChannelError or onDisconnectedFromRoom set DISCONNECTED.
         */
        const val STATE_DISCONNECTED = -1
        const val STATE_CONNECTING = 0
        const val STATE_ENTER_ROOM = 1
        const val STATE_CONNECTED = 2
    }

    var tcpClient: TcpClient? = null
    var s2CHandler: TcpClientHandler? = null
    var waitingJob: Job? = null
    /**
     * Raised every 300 ms by the waiting job; its value modulo 5 picks how many dots to show.
     * stopWaitingJob sets it back to zero.
     */
    var waitingCount = 0
    var recordTimerJob: Job? = null
    var connectedUserInfo: User? = null
    /**
     * True for one second after doConnect. While it is set, more doConnect calls return early, and
     * onDisconnectedFromRoom skips its disconnect handling once and then clears the flag.
     */
    private var onNewConnectFlag = false

    val statusText = ObservableField("")

    var waitingText = ObservableField<String>()
    val recordState = ObservableInt(RECORD_STATE_IDLE)
    val recordingSec = ObservableInt(0)

    val onItemBoughtInShop = SingleLiveEvent<Int>()
    val onDisconnectedEvent = SingleLiveEvent<Any>()
    val onConnectedEvent = SingleLiveEvent<User>()
    val onStopAudioRecordEvent = SingleLiveEvent<Any>()
    val onShowUserDetailView = SingleLiveEvent<User>()

    val connectState = ObservableInt(STATE_DISCONNECTED)
    val connectingAniState = ObservableInt(STATE_ENTER_ROOM)

    var chatListMessage: ObservableList<Message> = ObservableArrayList<Message>()

    /**
     * Drops the packet without error while tcpClient is null, for example before onCreate.
     */
    private fun writePacket(packet: Packet) {
        tcpClient?.write(packet)
    }

    /**
     * The cached "message" entry is wrapped in brackets so it parses as a JSON array, and each
     * element's "message" string is collected. Returns null when there is no cache entry, the
     * array is empty, or parsing fails; a missing "message" key also throws JSONException.
     * Example: {"message":"hi"},{"message":"yo"} yields ["hi","yo"].
     */
    private fun loadStoredMessages(): ArrayList<String>? {
        val list = ArrayList<String>()
        FileCache.fetch(context, "message")?.let {
            var storedMgs = it.toString()
            storedMgs = "[$storedMgs]"

            try {
                val array = JSONArray(storedMgs)
                if (array.length() == 0)
                    return null
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    val strMsg = obj.getString("message")
                    list.add(strMsg)
                }
            } catch (e: JSONException) {
                return null
            }
        } ?: return null

        return list
    }

    /**
     * Does nothing when no user is connected; otherwise action is passed to addBlock as its
     * completion callback.
     */
    fun blockCurrentUser(action: (() -> Unit)?=null) {
        val user = connectedUserInfo ?: return
        addBlock(user) {
            action?.invoke()
        }
    }

    /**
     * Relies on every message typed "audio" being an Audio instance, or the cast throws.
     */
    private fun markAudioLoaded() {
        chatListMessage.forEach {
            if (it.type == "audio") {
                (it as Audio).setLoadFinish(true)
                it.notifyChange()
            }
        }
    }

    private fun markImagesLoaded() {
        chatListMessage.forEach {
            if (it.type == "image") {
                (it as Image).isLoadFinish = true
                it.notifyChange()
            }
        }
    }

    /**
     * Applies both the audio and the image marking in a single pass over the list.
     */
    private fun markAllMediaLoaded() {
        chatListMessage.forEach {
            if (it.type == "audio") {
                (it as Audio).setLoadFinish(true)
                it.notifyChange()
            }

            if (it.type == "image") {
                (it as Image).isLoadFinish = true
                it.notifyChange()
            }
        }
    }

    /**
     * The timer is cancelled only while recording or paused, but the seconds counter is reset in
     * every case.
     */
    fun cancelAudioRecord() {
        if (recordState.get() != RECORD_STATE_IDLE) {
            recordTimerJob?.cancel()
            recordState.set(RECORD_STATE_IDLE)
        }

        recordingSec.set(0)
    }

    /**
     * On failure the server's own result message is shown as a toast; the success callback is
     * posted to the main thread.
     */
    fun checkRandomMsgChat(b: (() -> Unit)?) {
        mainRepository.mainRemoteDataSource.checkRandomMsgChat(object : MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
            }

            override fun onSuccess(response: FmResponse) {
                GlobalScope.launch(Dispatchers.Main) {
                    b?.invoke()
                }
            }
        })
    }

    /**
     * Example: a connectDelay of 3 becomes 3000 ms before the client connects. Calls are ignored
     * without a valid current user, or within one second of the previous call.
     */
    fun doConnect() {
        if (!CurrentUser.isValid()) {
            return
        }
        val delay = ServerConfig.connectDelay * 1000

        if (onNewConnectFlag) {
            return
        }

        onNewConnectFlag = true

        connectState.set(STATE_CONNECTING)

        // allow a new connect attempt after one second
        GlobalScope.launch {
            delay(1000)
            onNewConnectFlag = false
        }

        // forceDisconnect is cleared right before connecting, so drops from this connection reach
        // the UI again through onDisconnectedEvent.
        GlobalScope.launch {
            delay(delay.toLong())
            ChatState.forceDisconnect = false
            tcpClient?.connect()
        }

        // The dot animation runs until onUserConnected or doDisconnect stops it.
        startWaitingJob()
    }

    /**
     * forceDisconnect is set before disconnecting so that onDisconnectedFromRoom does not fire
     * onDisconnectedEvent for a user-initiated disconnect. The end time is stored in epoch
     * milliseconds.
     */
    fun doDisconnect() {
        connectedUserInfo = null

        ChatState.forceDisconnect = true
        ChatState.chatEndTime = Date().time
        tcpClient?.disconnect()

        stopWaitingJob()

    }

    fun followCurrentUser() {
        val user = connectedUserInfo ?: return
        addRecent(user)
        addFollowing(user)
    }

    /**
     * Returns null for an empty list or for any exception while reading.
     */
    fun getLastMessageData(): Message? {
        try {
            if (chatListMessage.isEmpty())
                return null

            return chatListMessage[chatListMessage.size - 1]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    val isDisconnected get() = connectState.get() == STATE_DISCONNECTED

    val isUserConnected get() = connectState.get() == STATE_CONNECTED

    /**
     * Prefers the persisted messages; when none load, the in-memory list is converted through
     * FileCache.message2String instead. Entries are joined by newlines with no trailing newline,
     * so ["a","b"] gives "a\nb".
     */
    fun list2String(): String {
        val storedMessages = loadStoredMessages()

        val sb = StringBuilder()
        if (storedMessages == null) {
            for (i in 0 until chatListMessage.size) {
                val str = FileCache.message2String(chatListMessage[i], context)
                sb.append(str)
                if (i < chatListMessage.size - 1)
                    sb.append("\n")
            }
        } else {
            for (i in 0 until storedMessages.size) {
                sb.append(storedMessages[i])
                if (i < storedMessages.size - 1)
                    sb.append("\n")
            }
        }

        return sb.toString()
    }

    /**
     * Looks up uid's details on behalf of CurrentUser.uid. On failure the callback is never
     * invoked; on success it runs on the main thread.
     */
    fun loadConnectedUserInfo(uid: Int, b: ((user: User) -> Unit)?) {
        mainRepository.mainRemoteDataSource.getDetailUserInfo(CurrentUser.uid, uid, object : MainRemoteDataSource.ApiCallback<FmUserDeailInfo> {
            override fun onFailure(response: FmResponse) {
            }

            override fun onSuccess(response: FmUserDeailInfo) {
                val user = UserCompanion.transform(response.result_data)
                b?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        it(user)
                    }
                }
            }
        })
    }

    /**
     * Acknowledges the audio with status 9, the same code onStatusChanged answers by marking audio
     * messages loaded.
     */
    override fun onAudioReceived() {
        logger.i("음성메시지 수신됨")
        sendStatusMessage(9)
    }

    /**
     * Being told that this user is blocked exits the whole application.
     */
    override fun onBlockUser() {
        logger.i("차단유저 알림 메시지 수신")
        val app = context.applicationContext as MyApplication?
        app?.exitApplication()
    }

    /**
     * Marks the connection as lost, stops any recording and shows the disconnect toast on the main
     * thread.
     */
    override fun onChannelError() {
        connectState.set(STATE_DISCONNECTED)
        cancelAudioRecord()
        GlobalScope.launch(Dispatchers.Main) {
            toastMessage.value = R.string.msg_rchat_server_disconnected
        }
    }

    /**
     * Registers this view model as the handler's listener and then builds the client around that
     * handler, so events start arriving here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        logger.d("Home View Model 초기화")
        s2CHandler = TcpClientHandler.getInstance(context)
        s2CHandler?.setMainConnectHandler(this)
        // Requires the handler singleton to exist; otherwise this throws.
        tcpClient = TcpClient.getInstance(s2CHandler!!)
    }

    /**
     * Unregisters before destroying both singletons, so no callbacks reach this object during
     * teardown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logger.d("Home View Model 삭제")
        s2CHandler?.setMainConnectHandler(null)

        TcpClient.destroy()
        TcpClientHandler.destroy()
    }

    /**
     * A drop that comes while onNewConnectFlag is set is treated as part of reconnecting: state
     * and recording are left alone and only the flag is cleared. Otherwise the UI is told only
     * when the disconnect was not forced.
     */
    override fun onDisconnectedFromRoom() {
        logger.i("연결 종료됨")

        if (!onNewConnectFlag) {
            if (!ChatState.forceDisconnect)
                GlobalScope.launch(Dispatchers.Main) {
                    onDisconnectedEvent.call()
                }

            connectState.set(STATE_DISCONNECTED)

            cancelAudioRecord()
        }

        onNewConnectFlag = false
    }

    /**
     * Ignored while already connected. Otherwise the old user is cleared and null is posted to
     * onConnectedEvent so observers drop the previous profile.
     */
    override fun onEnterNewRoom() {
        logger.i("새 방에 입장 진행함")

        if (connectState.get() != STATE_CONNECTED) {
            connectedUserInfo = null
            connectState.set(STATE_ENTER_ROOM)

            GlobalScope.launch(Dispatchers.Main) {
                onConnectedEvent.value = null
            }
        }
    }

    /**
     * Acknowledges the image with status 5, which onStatusChanged maps to marking images loaded.
     */
    override fun onImageReceived() {
        logger.i("Image 수신됨")
        sendStatusMessage(5)
    }

    /**
     * Players are stopped and released before the list is cleared, so no audio keeps playing for
     * messages that are no longer shown.
     */
    override fun onInitChannel() {
        logger.i("새로운 채널 창조 및 초기화 진행")

        // stop and release all audio players
        chatListMessage.forEach {
            if (it.type == "audio") {
                (it as Audio).mediaPlayer?.let { player ->
                    player.stop()
                    player.release()
                }

                it.isPause = true
                it.notifyChange()
            }
        }

        chatListMessage.clear()

        connectedUserInfo = null
    }

    /**
     * Adds each incoming message to the list and to the message cache.
     */
    override fun onNewMessage(message: Message) {
        logger.i("새로운 메시지 수신")
        // skip repeated disconnect notices
        if (chatListMessage.isNotEmpty() && message.type == "disconnected" && chatListMessage.last().type == "disconnected")
            return

        // save it data
        val isStored = !(message.type == "wait" || message.type == "wait_first" || message.type == "connected")
        FileCache.add(context, "message", message, isStored)

        // When a user is connected, their profile data is stamped onto the message so the list can
        // render the sender.
        connectedUserInfo?.let {
            message.userProfileAvatars = it.profileAvatar
            message.userProfileImage = it.profileImage
            message.userProfileGender = it.sex
            message.userProfileNickname = it.shortNickname
        }

        chatListMessage.add(message)
    }

    /**
     * 0 clears the status text; 1, 2, 6 and 7 mark all media loaded; 5 and 9 clear the text and
     * mark images or audio; 3 is answered with status 4. Any other code is ignored.
     */
    override fun onStatusChanged(status: Int) {
        logger.i("새로운 상태 메시지 수신")
        when (status) {
            0 -> statusText.set("")

            1 -> markAllMediaLoaded()
            2 -> markAllMediaLoaded()
            6 -> markAllMediaLoaded()
            7 -> markAllMediaLoaded()

            5 -> {
                statusText.set("")
                markImagesLoaded()
            }

            9 -> {
                statusText.set("")
                markAudioLoaded()
            }

            3 -> {
                sendStatusMessage(4)
                markAllMediaLoaded()
            }

        }
    }

    /**
     * Points are deducted only when a gender preference is set (favSex above -1) and matches.
     * Example: favSex 1 and userInfo.sex 1 lower point by pointChatMinus.
     */
    override fun onUserConnected(userInfo: User) {
        stopWaitingJob()
        logger.i("새 유저와 연결 됨")
        connectState.set(STATE_CONNECTED)

        GlobalScope.launch(Dispatchers.Main) {
            onConnectedEvent.value = userInfo
        }

        addRecent(userInfo)
        connectedUserInfo = userInfo
        if (userInfo.sex == CurrentUser.favSex && CurrentUser.favSex > -1) {
            CurrentUser.point -= ServerConfig.pointChatMinus
        }
    }

    /**
     * Only valid while recording; in other states nothing changes.
     */
    fun pauseAudioRecord() {
        if (recordState.get() == RECORD_STATE_RECORDING)
            recordState.set(RECORD_STATE_PAUSE)
    }

    fun reportUser(reportType: Int, targetUid: Int, desc: String, filePath: String) {
        val report = { imageUrl: String ->
            mainRepository.mainRemoteDataSource.reportSpamUser(CurrentUser.uid,
                reportType, targetUid, desc, imageUrl, object : MainRemoteDataSource.ApiCallback<FmResponse> {
                    override fun onFailure(response: FmResponse) {
                        toastStrMessage.value = response.result_msg
                    }

                    override fun onSuccess(response: FmResponse) {
                        toastMessage.value = R.string.report_success
                        doDisconnect()
                    }
                })
        }
        // The chat screen has no evidence image (empty path): the report is sent at once, with an
        // empty image URL.
        if (filePath.isEmpty()) report("") else uploadFile(3, filePath, report)
    }

    /**
     * Only valid while paused; in other states nothing changes.
     */
    fun resumeAudioRecord() {
        if (recordState.get() == RECORD_STATE_PAUSE)
            recordState.set(RECORD_STATE_RECORDING)
    }

    /**
     * The state goes idle even when the file is missing. In that case nothing is sent, and an
     * IOException from building the packet is only printed.
     */
    fun sendAudioMessage(filePath: String, seconds: Int) {
        recordState.set(RECORD_STATE_IDLE)
        try {
            val file = File(filePath)
            if (!file.exists())
                return

            writePacket(Audio(file, filePath, seconds).toTCPPacket())
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun sendImageMessage(bitmap: Bitmap, path: String, rotation: Int) {
        writePacket(Image(context, bitmap, path, rotation).toTCPPacket())
    }

    fun sendStatusMessage(statusMessage: Int) {
        writePacket(Status(context, statusMessage).toTCPPacket())
    }

    fun sendTextMessage(text: String) {
        writePacket(Text(context, text).toTCPPacket())
    }

    fun showUserDetail() {
        onShowUserDetailView.value = connectedUserInfo
    }

    /**
     * The first tick comes after one second. Paused seconds are not counted but the loop keeps
     * running; at 60 seconds it posts onStopAudioRecordEvent on the main thread and ends. Always
     * returns true.
     */
    fun startAudioRecord(): Boolean {

        recordState.set(RECORD_STATE_RECORDING)

        // count recorded seconds and stop at 60
        recordTimerJob = GlobalScope.launch {
            delay(1000)

            while (true) {
                if (recordState.get() == RECORD_STATE_RECORDING)
                    recordingSec.set(recordingSec.get() + 1)

                if (recordingSec.get() >= 60) {
                    GlobalScope.launch(Dispatchers.Main) {
                        onStopAudioRecordEvent.call()
                    }

                    break
                }

                delay(1000)
            }
        }

        return true
    }

    /**
     * Any previous animation is cancelled first. The loop runs until cancelled; for example,
     * waitingCount 1 shows "." and 5 shows "".
     */
    fun startWaitingJob(): Boolean {
        // animate the waiting dots
        waitingJob?.cancel()
        waitingJob = GlobalScope.launch {
            delay(300)

            while (true) {
                ++waitingCount
                when (waitingCount % 5) {
                    0 -> waitingText.set("")
                    1 -> waitingText.set(".")
                    2 -> waitingText.set("..")
                    3 -> waitingText.set("...")
                    4 -> waitingText.set("....")
                }

                delay(300)
            }
        }

        return true
    }

    /**
     * Both branches end with the same reset: idle state, timer cancelled and cleared, seconds at
     * zero.
     */
    fun stopAudioRecord() {
        if (recordState.get() == RECORD_STATE_IDLE) {
            recordState.set(RECORD_STATE_IDLE)

            recordTimerJob?.cancel()
            recordTimerJob = null
            recordingSec.set(0)

            return
        }

        recordState.set(RECORD_STATE_IDLE)
        recordingSec.set(0)
        recordTimerJob?.cancel()
        recordTimerJob = null
    }

    /**
     * Resetting the count makes the next animation start again from one dot.
     */
    fun stopWaitingJob() {
        waitingJob?.cancel()
        waitingJob = null
        waitingCount = 0
    }
}
