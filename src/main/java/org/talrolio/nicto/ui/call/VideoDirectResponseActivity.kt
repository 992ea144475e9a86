/*
 * Runs the incoming direct video call screen. onCreate accepts the call only if the intent carries
 * a recent timestamp, a parsable user and a positive room id. It then binds the view model and
 * starts the countdown, auto-reject timer, ringtone or vibration, and the XMPP message listener.
 * Handlers driven by message code 0 run the timers until accept, reject, cancel or finish removes
 * them. Every exit passes through the overridden finish(), which stops ringing and unregisters the
 * listener.
 */
package org.talrolio.nicto.ui.call

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.VideoChatResponseBinding
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.nation.PermissionHelper.INSTANCE as PermissionHelper
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.model.RoomSession.Companion as RoomSession
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.MessageListener
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONObject

/**
 * Receives chat packets as a MessageListener and passes each one to the view model, which decides
 * whether the call starts or is cancelled.
 */
class VideoDirectResponseActivity : AppCompatActivity(),
    MessageListener {

    lateinit var mUserInfo: User
    private var viewModel: ResponseDirectVideoViewModel? = null
    /**
     * Stays -1 until onCreate reads room_id, and any value of 0 or less ends the activity before
     * binding.
     */
    private var roomId: Int = -1

    /**
     * Re-posts itself every second until something removes message 0. It shows the value before
     * decrementing, so with rejectTime 30 the label reads 30 at one second, then 29, 28 and so on.
     */
    private val timerHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            binding.txtSec.text =
                String.format(getString(R.string.video_46), countdownSeconds--)

            sendEmptyMessageDelayed(0, 1000)
        }
    }

    /**
     * Fires once, rejectTime seconds after the call starts, and rejects the call as if the user
     * had pressed reject.
     */
    private val cancelHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            onRejectBtnClick()
        }
    }

    /**
     * Vibrates for one second every five seconds until stopRinging removes the pending message.
     */
    private val vibrateHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            vibrator.vibrate(1000L)
            sendEmptyMessageDelayed(0, 5000L)
        }
    }

    var mAudio: MediaPlayer? = null

    val vibrator: Vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }

    private var countdownSeconds = 0

    /**
     * Inflating and setting the content view happen on first access, in bindViewModel. Activities
     * that finish during validation never inflate the layout.
     */
    private val binding: VideoChatResponseBinding by lazy {
        DataBindingUtil.setContentView<VideoChatResponseBinding>(
            this,
            R.layout.activity_video_chat_response
        )
    }

    /**
     * The room id must be set before other code uses the view model. The three observers map
     * view-model events to screens: a load error closes this one, a start opens the call activity,
     * and a cancel stops the timers and closes.
     */
    private fun bindViewModel() {
        binding.userinfo = mUserInfo
        binding.mainview = this
        val paidViewModel = obtainViewModel()
        paidViewModel.roomId = roomId
        binding.viewmodel = paidViewModel
        // Registering as a lifecycle observer lets the view model follow this activity's lifecycle
        // events.
        lifecycle.addObserver(paidViewModel)
        setupStrToast(this, this, paidViewModel.toastStrMessage, Toast.LENGTH_SHORT)
        setupToast(this, this, paidViewModel.toastMessage, Toast.LENGTH_SHORT)
        paidViewModel.onDataLoadingError.observe(this,
            Observer {
                finishAfterDelay()
            })
        paidViewModel.onStartVideoCallEvent.observe(this,
            Observer {
                startActivity(Intent(this, VideoDirectCallActivity::class.java))
                finish()
            })
        paidViewModel.onCancelVideoCallEvent.observe(this,
            Observer {
                cancelHandler.removeMessages(0)
                timerHandler.removeMessages(0)
                finishAfterDelay()
            })
        viewModel = paidViewModel
        // Marks the line busy once the view model is bound for this call.
        binding.viewmodel?.let { it.setLineBusy(true) }
    }

    /**
     * Needs bindViewModel to have run first, because packets that arrive after the listener is
     * registered go to binding.viewmodel.
     */
    private fun startIncomingCall() {
        countdownSeconds = ServerConfig.rejectTime
        cancelHandler.sendEmptyMessageDelayed(0, ServerConfig.rejectTime * 1000L)
        timerHandler.sendEmptyMessageDelayed(0, 1000L)
        // Sound and vibration are separate preferences, so either, both or neither may start.
        if (AppPreferences.isNotificationVideoSoundOn(this)) {
            playRingtone()
        }
        if (AppPreferences.isNotificationVibrateOn(this)) {
            vibrateHandler.sendEmptyMessage(0)
        }

        // Clears the previous room session, then sets the endpoint's chat status and direct-video
        // flag before this activity starts listening.
        RoomSession.clear()
        XmppEndPoint.getInstance().chatStatus = 1
        XmppEndPoint.getInstance().directVideo = true
        XmppEndPoint.getInstance().addMessagingListener(this)
    }

    private fun showCallInfo() {
        binding.txtSec.text =
            String.format(getString(R.string.video_46), ServerConfig.rejectTime)
        binding.txtProfile.text =
            String.format("%s (%s)", mUserInfo.shortNickname, getString(mUserInfo.sexString))
    }

    /**
     * Defers finish to a later message on the current looper instead of finishing inside the
     * callback that asked for it.
     */
    private fun finishAfterDelay() {
        Handler().postDelayed({ runOnUiThread { finish() } }, 1)
    }

    /**
     * When the ring stream volume is zero, this vibrates instead of playing audio.
     */
    private fun playRingtone() {
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        val volume = am.getStreamVolume(AudioManager.STREAM_RING)
        if (volume == 0) {
            vibrateHandler.sendEmptyMessage(0)
        } else {
            try {
                val soundUri: String? = AppPreferences.getNotificationSoundUri(this)
                // A null preference means the system default ringtone, an empty string means no
                // sound, and any other value is parsed as a URI.
                if (soundUri == null) {
                    mAudio = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI)
                } else if (soundUri.isNotEmpty()) {
                    mAudio = MediaPlayer.create(this, Uri.parse(soundUri))
                } else return

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mAudio?.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_RING).build()
                    )
                } else {
                    mAudio?.setAudioStreamType(AudioManager.STREAM_RING)
                }
                // Looping keeps the tone playing until stopRinging stops it. Any failure while
                // creating or starting the player is only printed.
                mAudio?.isLooping = true
                mAudio?.setOnPreparedListener(PreparedStartListener)
                mAudio?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops the player only if it is playing, and also cancels both the current vibration and any
     * scheduled one.
     */
    private fun stopRinging() {
        if (mAudio != null) {
            if (mAudio!!.isPlaying) {
                mAudio?.stop()
            }
        }
        vibrator.cancel()
        vibrateHandler.removeMessages(0)
    }

    /**
     * Accept, reject, cancel, timeout and every validation failure in onCreate all end here, so
     * ringing stops and the endpoint stops calling onMessage.
     */
    override fun finish() {
        stopRinging()

        XmppEndPoint.getInstance().removeMessagingListener(this)
        super.finish()
    }

    /**
     * Starts the player once it reports it is prepared.
     */
    private object PreparedStartListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
            mp!!.start()
        }
    }

    fun obtainViewModel(): ResponseDirectVideoViewModel =
        obtainViewModel(this, ResponseDirectVideoViewModel::class.java)

    /**
     * While the permission dialog is open, ringing and the auto-reject timer keep running.
     */
    fun onAcceptBtnClick() {
        if (PermissionHelper.checkCallPermission(this)) {
            stopRinging()
            cancelHandler.removeMessages(0)
            timerHandler.removeMessages(0)
            binding.viewmodel?.let { it.doAcceptDirectVideoRoom(mUserInfo, roomId) }
        } else {
            // Request code 12 routes the answer to onRequestPermissionsResult, which repeats the
            // accept steps.
            PermissionHelper.requestCallPermission(this, 12)
        }
    }

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Block screenshots and show the incoming call over the lock screen
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        // Each early return below leaves through finish() before anything is bound or started.
        if (intent == null) {
            finish()
            return
        }
        // The time extra is compared with epoch milliseconds. A value 3000 ms old passes and one
        // 6000 ms old is refused. A missing extra reads as 0 and is refused.
        val time = intent.getLongExtra("time", 0L)
        if (time != 0L) {
            val now = DateTime.now(DateTimeZone.UTC)
            // Ignore call requests older than five seconds
            if (now.millis - time <= 5000) {
                val userInfo = intent.getStringExtra("user")
                if (userInfo.isNullOrEmpty()) {
                    finish()
                    return
                }

                val info: User? = User.fromJSONObject(JSONObject(userInfo))
                if (info != null) {
                    mUserInfo = info
                    roomId = intent.getIntExtra("room_id", -1)
                    // The room id is checked before binding, because the view model copies it.
                    if (roomId <= 0) {
                        finish()
                        return
                    }
                    bindViewModel()

                    startIncomingCall()
                    showCallInfo()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Called by XmppEndPoint for each packet while this activity is registered.
     */
    override fun onMessage(p_pkt: ChatMessage) {
        binding.viewmodel?.let {
            it.onMessage(p_pkt)
        }
    }

    /**
     * Shared by the reject button, the auto-reject timer and the back key.
     */
    fun onRejectBtnClick() {
        stopRinging()
        cancelHandler.removeMessages(0)
        timerHandler.removeMessages(0)
        binding.viewmodel?.let { it.doRejectDirectVideoRoom(mUserInfo, roomId) }
        finishAfterDelay()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            12 -> {
                // Accepts only if every requested permission was granted. Otherwise the call keeps
                // ringing and can still time out.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    stopRinging()
                    cancelHandler.removeMessages(0)
                    timerHandler.removeMessages(0)
                    binding.viewmodel?.let { it.doAcceptDirectVideoRoom(mUserInfo, roomId) }
                } else {
                    Toast.makeText(
                        this,
                        R.string.common_permissions_not_granted,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Back is treated as an explicit rejection rather than just closing the screen.
     */
    override fun onBackPressed() {
        onRejectBtnClick()
    }
}
