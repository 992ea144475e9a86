/*
 * Keeps one process-wide Smack XMPP connection, logs the current user in, and turns incoming chat
 * stanzas into app messages. Message stanzas reach processPacket, their JSON bodies are parsed
 * into ChatMessage, and dispatchMessage hands each one on the main thread to every registered
 * MessageListener, this endpoint included. The endpoint's own onMessage stores notes, raises
 * notifications, or answers and shows video call requests. sendMessage works the other way,
 * wrapping a ChatMessage as JSON in a chat stanza sent to uid@server. setApplicationContext must
 * run before start(), because start and onMessage do nothing until app and the repository are set.
 */
package org.talrolio.nicto.service.connection

import android.content.Context
import android.content.Intent
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.MyApplication
import org.talrolio.nicto.R
import org.talrolio.nicto.RepositoryProvider
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.model.User
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.local.LocalRepository
import org.talrolio.nicto.ui.call.VideoDirectResponseActivity
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SASLAuthentication
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.sasl.provided.SASLPlainMechanism
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.ping.PingManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.math.abs

@Suppress("DEPRECATION")
class XmppEndPoint(
    p_strServerIp: String,
    port: Int
) : MessageListener, ConnectionListener, StanzaListener {
    /**
     * Lazy singleton with double-checked locking on the class object. Because init also assigns
     * sInstance, any XmppEndPoint built directly replaces the shared instance.
     */
    companion object {
        @Volatile
        private var sInstance: XmppEndPoint? = null

        @get:JvmName("instance")
        val instance: XmppEndPoint get() = getInstance()

        fun getInstance(): XmppEndPoint =
                sInstance ?: synchronized(XmppEndPoint::class.java) {
                    // These defaults are used only when no instance exists yet.
                    sInstance ?: XmppEndPoint("chat.service.example", 5222).also { sInstance = it }
                }
    }

    /**
     * Both stay null until setApplicationContext runs, and onMessage returns early while either is
     * null.
     */
    private var app: MyApplication? = null
    private var localRepository: LocalRepository? = null
    /**
     * While a chat with messageReadingPeerUser is open, notes from that peer are stored as read
     * and raise no notification.
     */
    private var messageReading: Boolean = false
    private var messageReadingPeerUser: User? = null
    /**
     * connect saves the credentials so that connected and reconnectionSuccessful can log in again
     * later.
     */
    private var loginName: String? = null
    private var password: String? = null
    private val className = Companion.javaClass.name
    private val serverIp: String
    /**
     * Plain ArrayList, so dispatchMessage walks a snapshot instead of the live list.
     */
    private val messagingListeners: ArrayList<MessageListener> = ArrayList()
    private val configuration: XMPPTCPConnectionConfiguration
    private var connection: XMPPTCPConnection? = null

    /**
     * onMessage reads these flags, together with chatStatus, to choose how to answer a video
     * request. The response screen opens only when chatStatus is 0.
     */
    var randomVideo : Boolean = false
    var directVideo : Boolean = false

    var chatStatus: Int = 0
    init {
        serverIp = p_strServerIp
        val builder = XMPPTCPConnectionConfiguration.builder()
        builder.setServiceName(p_strServerIp)
        // System properties can override host and port. Otherwise the service name and the
        // constructor port are used.
        builder.setHost(System.getProperty("nicto.xmpp.host", p_strServerIp))
        builder.setPort(Integer.getInteger("nicto.xmpp.port", port))
        builder.setSendPresence(true)
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
        // Connect timeout of 60,000 ms.
        builder.setConnectTimeout(1000 * 60 * 1)
        configuration = builder.build()
        connection = XMPPTCPConnection(configuration)
        connection?.addConnectionListener(this)
        // Only Message stanzas pass this filter, which is what lets processPacket cast without
        // checking.
        connection?.addAsyncStanzaListener(this, AndFilter(StanzaTypeFilter(Message::class.java)))
        // These are static Smack settings, so they apply to every connection in the process. PLAIN
        // is allowed and registered, while DIGEST-MD5 and SCRAM-SHA-1 are excluded from
        // negotiation.
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN")
        SASLAuthentication.blacklistSASLMechanism("DIGEST-MD5")
        SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1")
        SASLAuthentication.registerSASLMechanism(SASLPlainMechanism())
        // The endpoint listens to its own dispatch so that its onMessage sees every parsed
        // message.
        addMessagingListener(this)
        sInstance = this
    }

    /**
     * For example, uid 42 becomes "42@" followed by serverIp.
     */
    private fun buildJid(user: User): String = String.format("%d@%s", user.uid, serverIp)
    private fun dispatchMessage(chatMessage: ChatMessage?) {
        if (chatMessage == null) {
            return
        }

        // Echoes of the current user's own messages never reach the listeners.
        if (CurrentUser.uid == chatMessage.fromUser.uid) return
        GlobalScope.launch(Dispatchers.Main) {
            // A copy: a listener may remove itself while the message is handed on (a popup closing).
            messagingListeners.toList().forEach { listener ->
                listener.onMessage(chatMessage)
            }
        }
    }

    /**
     * Returns true if the connection is already up or connect() succeeds, and false after logging
     * any exception. Login is not done here; it happens later in the connected callback.
     */
    private fun connect(p_strName: String, p_strPassword: String): Boolean {
        loginName = p_strName
        password = p_strPassword
        if (connection == null) {
            // stop() dropped the connection and the listeners: build them again
            connection = XMPPTCPConnection(configuration)
            connection?.addConnectionListener(this)
            connection?.addAsyncStanzaListener(this, AndFilter(StanzaTypeFilter(Message::class.java)))
            addMessagingListener(this)
        }
        if (connection != null && connection!!.isConnected) {
            return true
        }
        try {
            connection?.connect()
            return true
        } catch (e: Exception) {
            e.message?.let {
                Logger.e(it)
            }
            Logger.d(e.stackTrace)
            e.printStackTrace()
        }
        return false
    }

    fun addMessagingListener(p_listener: MessageListener) {
        if (!messagingListeners.contains(p_listener)) {
            messagingListeners.add(p_listener)
        }
    }

    override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {}

    fun clearMessagingListener() {
        messagingListeners.clear()
    }

    /**
     * Login uses the credentials stored by connect. A failed login is only printed, and the ping
     * (every 180 seconds) and automatic reconnection are still enabled.
     */
    override fun connected(connection: XMPPConnection) {
        Logger.d("XMPP 서비스 연결됨, XMPP 서비스에 로그인 시작")
        try {
            this.connection?.login(loginName, password)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val pingManager = PingManager.getInstanceFor(connection)
        pingManager.setPingInterval(180)
        ReconnectionManager.getInstanceFor(this.connection).enableAutomaticReconnection()
    }

    override fun connectionClosed() {}

    override fun connectionClosedOnError(e: Exception?) {
        e?.printStackTrace()
    }

    val isConnected: Boolean get() = connection != null && connection!!.isConnected

    /**
     * Runs on a background coroutine, not on the main thread where it was dispatched.
     */
    override fun onMessage(p_pkt: ChatMessage) {
        GlobalScope.launch {
            if (app == null || localRepository == null) return@launch
            if (!CurrentUser.isValid()) return@launch
            if (CurrentUser.uid == p_pkt.fromUser.uid) return@launch

            // Types 0 and 1 are stored as notes, and messages from blocked senders are dropped.
            if (p_pkt.type <= 1) {
                if (localRepository!!.isBlockUser(p_pkt.fromUser.uid)) return@launch
                val reading = messageReading && messageReadingPeerUser?.uid == p_pkt.fromUser.uid
                val note = org.talrolio.nicto.model.ChatMessage()
                note.setUID(p_pkt.fromUser.uid)
                note.setMsg(p_pkt.content)
                note.setKind(p_pkt.type)
                note.setIsRead(reading)
                note.setIsSent(false)

                localRepository?.saveNote(note)
                localRepository?.addRecent(p_pkt.fromUser)
                if (!reading) {
                    app?.showXmppNotification(p_pkt.content)
                }
            } else if (p_pkt.type == ChatMessage.Type_Msg_Delete) {
                localRepository?.removeNote(p_pkt.fromUser.uid)
            }
            else if (p_pkt.type == ChatMessage.Type_VideoChat_Request) {
                var msg = p_pkt.content
                // A "__" suffix carries the sender's timestamp; requests older than a minute are dropped
                if (msg.contains("__")) {
                    val msgArray = msg.split("__")
                    msg = msgArray[0]
                    val timestamp = msgArray[1].toLongOrNull() ?: return@launch
                    val currentTime = DateTime.now(DateTimeZone.UTC)
                    if (abs(currentTime.millis - timestamp) > 60000) return@launch
                }
                // The room id is the text before the first '#', so "12#abc" gives 12. An empty or
                // non-numeric prefix leaves 0.
                val roomStr = msg.split("#")[0]
                var roomId = 0
                try {
                    roomId = if (roomStr.isNotEmpty()) roomStr.toInt() else 0
                } catch (e: NumberFormatException) {
                }
                // A blocked sender gets a reject carrying "<roomId>###block", and nothing is
                // stored.
                if (localRepository?.isBlockUser(p_pkt.fromUser.uid) == true) {
                    getInstance().sendMessage(ChatMessage.Type_VideoChat_Reject, p_pkt.fromUser, "$roomId###block")
                    return@launch
                }
                val reading = messageReading && messageReadingPeerUser?.uid == p_pkt.fromUser.uid
                val note = org.talrolio.nicto.model.ChatMessage()
                note.setUID(p_pkt.fromUser.uid)
                // The request is recorded as a kind 0 note with fixed text rather than the raw
                // content.
                note.setMsg("VIDEO_CALL_REQUEST")
                note.setKind(0)
                note.setIsRead(reading)
                note.setIsSent(false)
                localRepository?.saveNote(note)
                localRepository?.addRecent(p_pkt.fromUser)

                // Checks run in order. If notifications are off, the request is rejected. If a
                // direct call is running outside random mode, it is rejected and the user is
                // notified. If chatStatus is 0, the response screen opens. Otherwise nothing
                // further happens.
                if (!AppPreferences.isNotificationOn(app) || !AppPreferences.isNotificationVideoOn(app)) {
                    getInstance().sendMessage(ChatMessage.Type_VideoChat_Reject, p_pkt.fromUser, roomStr)
                }
                // During a random call the call screen asks the user (IncomingCallDialogFragment).
                else if (getInstance().directVideo && !getInstance().randomVideo) {
                    getInstance().sendMessage(ChatMessage.Type_VideoChat_Reject, p_pkt.fromUser, roomStr)
                    app?.showXmppNotification(
                        String.format(
                            app!!.getString(R.string.video_35),
                            p_pkt.fromUser.shortNickname
                        )
                    )
                } else if (getInstance().chatStatus == 0) {
                    val intent = Intent(app, VideoDirectResponseActivity::class.java)
                    intent.putExtra("user", p_pkt.fromUser.toJSONObject().toString())
                    intent.putExtra("room_id", roomId)
                    // Receipt time in UTC milliseconds.
                    intent.putExtra("time", DateTime.now(DateTimeZone.UTC).millis)
                    // Required because the activity is started from the application context, not
                    // from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app!!.startActivity(intent)
                }
            }
        }
    }

    override fun processPacket(stanza: Stanza?) {
        if (stanza == null) return

        val message: Message = stanza as Message
        if (message.body != null) {
            Logger.t(className).i("Received message from " + message.from + " : " + message.body)
            // Bodies that do not parse into a ChatMessage are dropped without notice.
            val chatMessage = ChatMessage.fromJSONString(message.body)
            if (chatMessage != null) {
                dispatchMessage(chatMessage)
            }
        }
    }

    override fun reconnectingIn(seconds: Int) {}

    override fun reconnectionFailed(e: Exception?) {}

    /**
     * Logs in again with the stored credentials after Smack reconnects.
     */
    override fun reconnectionSuccessful() {
        try {
            connection?.login(loginName, password)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only the first registered listener, normally the endpoint itself added in init, so its
     * note storage continues.
     */
    fun removeAllMessagingListener() {
        if (messagingListeners.isEmpty()) return
        val firstMessagingListener = messagingListeners[0]
        messagingListeners.clear()
        messagingListeners.add(0, firstMessagingListener)
    }

    fun removeMessagingListener(p_listener: MessageListener) {
        if (messagingListeners.contains(p_listener)) {
            messagingListeners.remove(p_listener)
        }
    }

    /**
     * Returns false only when Smack reports that it is not connected.
     */
    fun sendMessage(type: Int, p_toUser: User, p_strText: String): Boolean {
        val chatMessage = ChatMessage(type, CurrentUser, p_toUser, p_strText)
        val message = Message()
        message.type = Message.Type.chat
        message.to = buildJid(p_toUser)
        message.body = chatMessage.toJSONString()
        try {
            connection?.sendStanza(message)
            return true
        } catch (e: SmackException.NotConnectedException) {
            return false
        }
    }

    /**
     * The context's application must be MyApplication, otherwise the cast throws
     * ClassCastException.
     */
    fun setApplicationContext(context: Context) {
        this.app = context.applicationContext as MyApplication
        this.localRepository = RepositoryProvider.provideMainLocalRepository(context)
    }

    fun setMessageReading(reading: Boolean, peerUser: User?) {
        this.messageReading = reading
        this.messageReadingPeerUser = peerUser
    }

    /**
     * Makes up to three connect attempts 5 seconds apart on a background coroutine. The login name
     * is the uid as a decimal string, and the password is strUID. The first success resets the
     * reading state and stops the retries.
     */
    fun start() {
        if (app != null && CurrentUser.isValid()) {
            GlobalScope.launch {
                for (i in 1..3) {
                    if (connect(
                            java.lang.String.valueOf(CurrentUser.uid),
                            CurrentUser.strUID
                        )
                    ) {
                        setMessageReading(false, null)
                        break
                    }
                    delay(5000)
                }
            }
        } else {
            Logger.t(className).i("start() : 등록된 유저정보가 없습니다.")
        }
    }


    /**
     * Nulling the connection makes the next connect build a fresh one with its listeners.
     * Listeners and reading state are cleared only if disconnect did not throw.
     */
    fun stop() {
        try {
            connection?.let {
                it.disconnect()
            }
            connection = null
        } catch (e: Exception) {
            return
        }
        clearMessagingListener()
        setMessageReading(false, null)
    }
}
