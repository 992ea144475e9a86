/*
 * Runs the screen for a random one-to-one chat. It binds the layout to a RandomChatViewModel,
 * reacts to that view model's connect, disconnect, profile and stop-recording events, and turns
 * button taps into view model calls for text, image and audio messages, blocking, reporting,
 * following and reconnecting. onCreate has to run setupObservers before setupChatList, because the
 * chat adapter is built with the viewModel that setupObservers assigns. Audio recording moves
 * through three panels inside clAudiRecord (before, recording, after), and audioRecorder holds the
 * current recorder until the clip is sent, retried or cancelled. Typing state is shared through
 * ChatState.isEditing, which both the input watcher and the send button update.
 */
package org.talrolio.nicto.ui.chat

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.murgupluoglu.flagkit.FlagKit
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.ActivityRandomChatBinding
import org.talrolio.nicto.location.SoftKeyboardHelper
import org.talrolio.nicto.audio.AudioRecorder
import org.talrolio.nicto.audio.AudioVolumeListener
import org.talrolio.nicto.nation.PermissionHelper.INSTANCE as PermissionHelper
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.util.BitmapHelper
import org.talrolio.nicto.util.DeviceInfo
import org.talrolio.nicto.util.ImagePicker
import org.talrolio.nicto.model.ChatState.INSTANCE as ChatState
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.ui.base.dialog.MessageDialog
import org.talrolio.nicto.ui.base.dialog.PointLackDialog
import org.talrolio.nicto.ui.base.dialog.ReportDialog
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog
import org.talrolio.nicto.ui.chat.adapter.ChatAdapter
import org.talrolio.nicto.ui.home.SexSelectDialog
import org.talrolio.nicto.ui.profile.UserDetailViewActivity
import org.talrolio.nicto.ui.shop.ShopActivity

/**
 * Implements AudioVolumeListener so the recorder can drive the volume meter, and
 * ImagePicker.ImagePickerListener so picked camera or gallery images come back through
 * onImagePicked.
 */
class RandomChatActivity : AppCompatActivity(), AudioVolumeListener, ImagePicker.ImagePickerListener {

    /**
     * The first access calls setContentView and inflates the layout. setupObservers makes that
     * first access in onCreate, so the content view is set at that point and not earlier.
     */
    private val dataBinding: ActivityRandomChatBinding by lazy {
        DataBindingUtil.setContentView<ActivityRandomChatBinding>(this, R.layout.activity_random_chat)
    }
    /**
     * Assigned in setupObservers. Any use before that throws UninitializedPropertyAccessException,
     * which is why everything runs after it in onCreate.
     */
    private lateinit var viewModel: RandomChatViewModel

    /**
     * Null whenever no clip is pending. It is created on the first start-record tap and set back
     * to null after a send, a cancel or a retry, so every use goes through safe calls.
     */
    private var audioRecorder: AudioRecorder? = null
    private lateinit var chatAdapter: ChatAdapter
    private var keyboardHelper: SoftKeyboardHelper? = null
    /**
     * Filled in order ivVolume0 through ivVolume12 by setupChatList, giving 13 bars.
     * onReceiveAudioVolume treats the list index as the meter level, so the order matters.
     */
    private val volumeBars = mutableListOf<View>()
    /**
     * Built lazily with this activity as both host and listener. onActivityResult and
     * onRequestPermissionsResult forward their results to it.
     */
    val imagePicker: ImagePicker by lazy { ImagePicker(this, this) }

    /**
     * Passes the user to the detail screen as a JSON string under "user_data", with "user_state"
     * set to "normal". A null user does nothing.
     */
    private fun showUserDetail(userInfo: User?) {
        userInfo ?: return
        val intent = Intent(this, UserDetailViewActivity::class.java)
        val dataString = userInfo.toJSONObject().toString()
        intent.putExtra("user_data", dataString)
        intent.putExtra("user_state", "normal")
        startActivity(intent)
    }

    private fun setupObservers() {
        // Lets layout bindings call this activity's public on...Click handlers.
        dataBinding.mainView = this
        viewModel = obtainViewModel()
        // Registers the view model for this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        dataBinding.viewModel = viewModel
        dataBinding.myInfo = CurrentUser
        // Routes the view model's resource-id toasts and string toasts to short toasts shown while
        // this activity is active.
        setupToast(this, this, viewModel.toastMessage, Toast.LENGTH_SHORT)
        setupStrToast(this, this, viewModel.toastStrMessage, Toast.LENGTH_SHORT)
        viewModel.onShowUserDetailView.observe(this, Observer {
            showUserDetail(it)
        })

        viewModel.onConnectedEvent.observe(this, Observer {
            showConnectedUser(it)
        })

        viewModel.onDisconnectedEvent.observe(this, Observer {
            hideConnectedUser()
        })

        viewModel.onStopAudioRecordEvent.observe(this, Observer {
            onStopRecordBtnClick()
        })
    }

    /**
     * A null user hides the partner card. Otherwise it plays the connect sound and shows the
     * nickname and like count at once. The flag stays hidden until the follow-up profile load
     * returns, and that load also refreshes the like count.
     */
    private fun showConnectedUser(userInfo: User?) {
        userInfo ?: run {
            dataBinding.clUser.visibility = View.GONE
            return
        }
        playConnectAlarm()
        dataBinding.clUser.visibility = View.VISIBLE
        dataBinding.tvUserNickname.text = userInfo.shortNickname
        dataBinding.tvUserLike.text = NumberFormat.getInstance().format(userInfo.like)
        dataBinding.ivUserNation.visibility = View.GONE
        viewModel.loadConnectedUserInfo(userInfo.uid) {
            // Ignore results that arrive for a user who is no longer the connected one
            if (it.uid == userInfo.uid) {
                try {
                    // FlagKit can throw for a nation code it has no drawable for. The catch keeps
                    // the flag hidden instead of crashing.
                    dataBinding.ivUserNation.setImageDrawable(FlagKit.drawableWithFlag(this, it.nation))
                    dataBinding.ivUserNation.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                    dataBinding.ivUserNation.visibility = View.GONE
                }

                dataBinding.tvUserLike.text = NumberFormat.getInstance().format(it.like)
            }
        }
        // Without a profile image, an avatar resource is shown: from male_Avatar when sex is 0,
        // otherwise from female_Avatar, indexed by profileAvatar. The lookup is asserted non-null
        // with !!, so a missing index throws.
        if (userInfo.profileImage.isNullOrEmpty()) {
            val array = if (userInfo.sex == 0) AppConstants.male_Avatar else AppConstants.female_Avatar
            val id = array[userInfo.profileAvatar]!!
            dataBinding.ivUserPhoto.setImageResource(id)
        } else {
            val array =
                if (userInfo.sex == 0) AppConstants.male_Avatar else AppConstants.female_Avatar
            val id = array[userInfo.profileAvatar]!!
            // With an image URL, Glide loads it with full disk caching and a 20% thumbnail first.
            // The same sex-based avatar is used as the error fallback.
            GlideApp.with(this)
                .load(userInfo.profileImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .thumbnail(0.2f)
                .error(id)
                .centerCrop()
                .into(dataBinding.ivUserPhoto)
        }
    }

    private fun setupChatList() {
        // The recording panel starts hidden until the audio button opens it.
        dataBinding.clAudiRecord.visibility = View.GONE
        // The adapter's callback scrolls the list to its last item, keeping the newest message in
        // view.
        chatAdapter = ChatAdapter(this, viewModel) {
            if (dataBinding.lstChat.adapter != null) {
                dataBinding.lstChat.scrollToPosition(dataBinding.lstChat.adapter!!.itemCount - 1)
            }
        }
        dataBinding.lstChat.adapter = chatAdapter
        dataBinding.lstChat.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        setupKeyboardListeners()
        setupInputWatcher()
        volumeBars.add(dataBinding.ivVolume0)
        volumeBars.add(dataBinding.ivVolume1)
        volumeBars.add(dataBinding.ivVolume2)
        volumeBars.add(dataBinding.ivVolume3)
        volumeBars.add(dataBinding.ivVolume4)
        volumeBars.add(dataBinding.ivVolume5)
        volumeBars.add(dataBinding.ivVolume6)
        volumeBars.add(dataBinding.ivVolume7)
        volumeBars.add(dataBinding.ivVolume8)
        volumeBars.add(dataBinding.ivVolume9)
        volumeBars.add(dataBinding.ivVolume10)
        volumeBars.add(dataBinding.ivVolume11)
        volumeBars.add(dataBinding.ivVolume12)
    }

    /**
     * Wires the soft-keyboard callbacks, hides the keyboard on list scrolls and touches, and keeps
     * the list pinned to the bottom when the input field is tapped.
     */
    private fun setupKeyboardListeners() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val contentRootView: ViewGroup = dataBinding.clMain as ViewGroup
        keyboardHelper = SoftKeyboardHelper(contentRootView, imm)
        keyboardHelper?.setSoftKeyboardCallback(object : SoftKeyboardHelper.SoftKeyboardCallback {
            override fun onSoftKeyboardHide() {
                // The callbacks are posted to the main thread through Dispatchers.Main before the
                // header view is touched.
                GlobalScope.launch(Dispatchers.Main) {
                    dataBinding.clHeader.visibility = View.VISIBLE
                }
            }

            override fun onSoftKeyboardShow() {
                GlobalScope.launch(Dispatchers.Main) {
                    dataBinding.viewModel?.let {
                        if (it.isUserConnected) {
                            // The header is hidden only when a partner is connected and there are
                            // more than 10 messages, so short chats keep their header while
                            // typing.
                            if (it.chatListMessage.size > 10) {
                                dataBinding.clHeader.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        })

        // On API 23 and above, the view scroll callback is used: a move of more than 50 px between
        // two callbacks, for example scrollY 300 after 240, closes the keyboard. Older versions
        // use onScrolled and close it on any positive dy.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            dataBinding.lstChat.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val scrollDistance = scrollY - oldScrollY
                if (scrollDistance > 50) {
                    imm.hideSoftInputFromWindow(dataBinding.edChat.windowToken, 0)
                }
            }
        } else {
            dataBinding.lstChat.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) {
                        imm.hideSoftInputFromWindow(dataBinding.edChat.windowToken, 0)
                    }
                }
            })
        }

        // Keep scrolling to the last message while the soft keyboard opens
        dataBinding.edChat.setOnClickListener {
            GlobalScope.launch(Dispatchers.Main) {
                // Scrolls 15 times at 100 ms intervals, about 1.5 s, so the list keeps following
                // the end while the keyboard resizes the layout. It stops early if the list has no
                // adapter or no items.
                for (i in 1..15) {
                    delay(100)
                    if (dataBinding.lstChat.adapter == null) return@launch
                    if (dataBinding.lstChat.adapter!!.itemCount <= 0) return@launch
                    try {
                        dataBinding.lstChat.scrollToPosition(dataBinding.lstChat.adapter!!.itemCount - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        dataBinding.lstChat.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returning false lets touches still reach the message items, while onTouchEvent below
            // hides the keyboard.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                imm.hideSoftInputFromWindow(dataBinding.edChat.windowToken, 0)
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
    }

    private fun setupInputWatcher() {
        dataBinding.edChat.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send button is shown only while the field has text.
                val textLength = dataBinding.edChat.text.length
                dataBinding.btnSend.visibility = if (textLength == 0) View.GONE else View.VISIBLE
                dataBinding.viewModel?.let {
                    if (it.isUserConnected) {
                        // Tell the partner when typing starts (1) or stops (0)
                        if (!ChatState.isEditing && textLength != 0) {
                            ChatState.isEditing = true
                            viewModel.sendStatusMessage(1)
                        } else  if (ChatState.isEditing && textLength == 0) {
                            ChatState.isEditing = false
                            viewModel.sendStatusMessage(0)
                        }
                    }
                }
            }
        })
    }

    private fun connectChat() {
        viewModel.doConnect()
    }

    /**
     * Disconnects before connecting, so the current partner is dropped before a new match is
     * requested.
     */
    private fun reconnectChat() {
        viewModel.doDisconnect()
        viewModel.doConnect()
    }

    /**
     * Needs a connected partner. On confirm, the view model blocks that user, and its callback
     * reconnects to look for a new partner.
     */
    private fun showBlockDialog() {
        if (viewModel.connectedUserInfo == null) {
            Toast.makeText(this, R.string.random_chat_no_user_connected_yet, Toast.LENGTH_SHORT).show()
            return
        }
        val title = getString(R.string.common_qa_block_title)
        val desc = String.format(getString(R.string.common_qa_block_desc), dataBinding.viewModel?.connectedUserInfo?.shortNickname)
        val ok = getString(R.string.common_confirm)
        val cancel = getString(R.string.common_cancel)
        MessageDialog.show(supportFragmentManager, title, desc, ok, cancel, true, object: MessageDialog.MessageListener {
            override fun onCancel(dialog: MessageDialog) {
            }

            override fun onOk(dialog: MessageDialog) {
                dataBinding.viewModel?.blockCurrentUser {
                    reconnectChat()
                }
            }
        })
    }

    private fun showReportDialog() {
        if (viewModel.connectedUserInfo == null) {
            Toast.makeText(this, R.string.random_chat_no_user_connected_yet, Toast.LENGTH_SHORT).show()
            return
        }
        // The !! here is backed by the null check above, because dataBinding.viewModel is the same
        // object assigned in setupObservers.
        ReportDialog.newInstance(dataBinding.viewModel!!.connectedUserInfo!!, "", object: ReportDialog.ReportListener {
            override fun onConfirm(reportReason: Int, reportType: Int, desc: String, filePath: String) {
                dataBinding.viewModel?.reportUser(reportReason, reportType, desc, filePath)
            }
        }).show(supportFragmentManager, "")
    }

    private fun followCurrentUser() {
        if (viewModel.connectedUserInfo == null) {
            Toast.makeText(this, R.string.random_chat_no_user_connected_yet, Toast.LENGTH_SHORT).show()
            return
        }
        dataBinding.viewModel?.followCurrentUser()
    }

    /**
     * Creates a new MediaPlayer for each connection. The raw-resource descriptor is closed once
     * setDataSource returns, prepare runs synchronously, and the player releases itself when
     * playback completes.
     */
    private fun playConnectAlarm() {
        val player = MediaPlayer()
        val afd = resources.openRawResourceFd(R.raw.connect_alarm_1)
        player.setDataSource(
            afd.fileDescriptor, afd.startOffset, afd.length
        )
        afd.close()
        player.prepare()
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    private fun hideConnectedUser() {
        dataBinding.clUser.visibility = View.GONE
    }

    private fun obtainViewModel(): RandomChatViewModel = obtainViewModel(this, RandomChatViewModel::class.java)

    /**
     * Forwards camera and gallery results so the image picker can finish its flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only opens the recording panel, in its "before" state. If permission is missing, it requests
     * it with code 14 and returns, so the user must tap again after granting it.
     */
    fun onAudioBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }

        if (dataBinding.viewModel?.isUserConnected == true) {
            if (!PermissionHelper.checkAudioRecordPermission(this)) {
                PermissionHelper.requestAudioRecordPermission(this, 14)
                return
            }
            dataBinding.clAudiRecord.visibility = View.VISIBLE
            dataBinding.clRecordBefore.visibility = View.VISIBLE
            dataBinding.clRecording.visibility = View.GONE
            dataBinding.clRecordAfter.visibility = View.GONE
        } else {
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    fun onCameraBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }

        // When a partner is connected, the image picker checks camera permission itself before
        // capturing.
        if (dataBinding.viewModel?.isUserConnected == true) {
            imagePicker.checkCameraPermissions()
        } else {
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the panel, cancels any recorder and tells the view model to cancel. It is harmless
     * when nothing is recording, which is why onPause and the failure branches reuse it.
     */
    fun onCancelRecordBtnClick() {
        dataBinding.clAudiRecord.visibility = View.GONE
        audioRecorder?.cancel()
        dataBinding.viewModel?.cancelAudioRecord()
        audioRecorder = null
    }

    fun onCloseView() {
        MessageDialog.show(supportFragmentManager, getString(R.string.random_chat_close_confirm_title), getString(R.string.random_chat_close_confirm_desc), getString(R.string.common_ok), getString(R.string.common_cancel), true, object : MessageDialog.MessageListener {
            override fun onCancel(dialog: MessageDialog) {
            }
            // Closing the screen needs confirmation. OK finishes the activity.
            override fun onOk(dialog: MessageDialog) {
                finish()
            }
        })
    }

    /**
     * On a disconnected chat, the pending clip is cancelled rather than sent.
     */
    fun onConfirmSendAudioBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            onCancelRecordBtnClick()
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        if (dataBinding.viewModel?.isUserConnected == true) {
            dataBinding.clAudiRecord.visibility = View.GONE
            dataBinding.clRecordBefore.visibility = View.GONE
            dataBinding.clRecording.visibility = View.GONE
            dataBinding.clRecordAfter.visibility = View.GONE
            val recorder = audioRecorder
            recorder?.let {
                // Sends status 7 and then the audio message with its path and recorded time, but
                // only when the recorder produced a file path. The recorder is dropped either way.
                if (it.getFilePath().isNotEmpty()) {
                    dataBinding.viewModel?.sendStatusMessage(7)
                    dataBinding.viewModel?.sendAudioMessage(it.getFilePath(), it.getRecordTime())
                }
            }
            audioRecorder = null
        } else {
            onCancelRecordBtnClick()
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupObservers()
        setupChatList()
        // connectChat runs in a GlobalScope coroutine on the default dispatcher, so doConnect
        // starts off the main thread after the observers and list are set up.
        GlobalScope.launch { connectChat() }
    }

    fun onFavGenderBtnClick() {
        val sexSelectDialog = SexSelectDialog.newInstance()
        sexSelectDialog.show(supportFragmentManager, "")
    }

    fun onGalleryBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        if (dataBinding.viewModel?.isUserConnected == true) {
            imagePicker.checkGalleryPermissions()
        } else {
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decodes the image with orientation correction within 500 by 500, then saves it under a name
     * built from the current milliseconds plus ".jpg". Only when that file exists does it send
     * status 3 and then the image message with ChatState.currentUip.
     */
    override fun onImagePicked(imageFilePath: String) {
        val bitmap = AppUtils.loadOrientationAdjustedBitmap(imageFilePath, 500, 500)
        val cacheName = System.currentTimeMillis().toString() + ".jpg"
        val resultFile = BitmapHelper.saveBitmap(this, bitmap, cacheName, true)
        if (resultFile != null && resultFile.exists()) {
            dataBinding.viewModel?.sendStatusMessage(3)
            dataBinding.viewModel?.sendImageMessage(bitmap!!, resultFile.absolutePath, ChatState.currentUip)
        }
    }

    fun onListClicked() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(dataBinding.edChat.windowToken, 0)
    }

    fun onMoreBtnClick() {
        val popup = PopupMenu(this, dataBinding.btnMore)
        val inflater = popup.menuInflater
        val menu = popup.menu
        inflater.inflate(R.menu.menu_rchat_more, menu)
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Returns true for the four handled menu items, and false for any other item.
                when (item.itemId) {
                    R.id.action_shop -> {
                        onShopBtnClick()
                    }
                    R.id.action_block -> {
                        showBlockDialog()
                    }
                    R.id.action_report -> {
                        showReportDialog()
                    }
                    R.id.action_follow -> {
                        followCurrentUser()
                    }
                    else -> {
                        return false
                    }
                }
                return true
            }
        })
        popup.show()
    }

    /**
     * Requires a network connection first.
     */
    fun onNewConnectBtnClick() {
        if (!DeviceInfo.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_SHORT).show()
            return
        }

        // The "open" tag blocks repeated taps until it is reset below
        if (dataBinding.btnNewConnect.tag == "open") return
        dataBinding.btnNewConnect.tag = "open"
        // When usingGenderItem is -1 and the chat is already disconnected, it reconnects at once.
        // In every other case, a confirm dialog appears whose text depends on whether
        // usingGenderItem is -1, and OK runs checkRandomMsgChat, which reconnects in its callback.
        if (CurrentUser.usingGenderItem == -1) {
            if (viewModel.isDisconnected) {
                reconnectChat()
            } else {
                MessageDialog.show(supportFragmentManager, getString(R.string.random_chat_new_connect), getString(R.string.random_chat_new_conncect_no_gender_item_desc), getString(R.string.common_ok), getString(R.string.common_cancel), true, object : MessageDialog.MessageListener {
                    override fun onCancel(dialog: MessageDialog) {

                    }

                    override fun onOk(dialog: MessageDialog) {
                        viewModel.checkRandomMsgChat  {
                            reconnectChat()
                        }
                    }
                })
            }
        } else {
            MessageDialog.show(supportFragmentManager, getString(R.string.random_chat_new_connect), getString(R.string.random_chat_new_conncect_use_gender_item_desc), getString(R.string.common_ok), getString(R.string.common_cancel), true, object : MessageDialog.MessageListener {
                override fun onCancel(dialog: MessageDialog) {

                }

                override fun onOk(dialog: MessageDialog) {
                    viewModel.checkRandomMsgChat {
                        reconnectChat()
                    }
                }
            })
        }
        // The tag is reset to "normal" 500 ms after the tap, so taps within that window are
        // ignored.
        GlobalScope.launch {
            delay(500)
            dataBinding.btnNewConnect.tag = "normal"
        }
    }

    override fun onPause() {
        // Cancels any recording in progress before the activity leaves the foreground.
        onCancelRecordBtnClick()
        super.onPause()
    }

    override fun onReceiveAudioVolume(volume: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            if (volume == 0) {
                volumeBars.forEach { volumeBar -> volumeBar.visibility = View.INVISIBLE }
            } else {
                // Map the volume onto the 13 meter bars
                val percent = volume * 13 / 4000
                volumeBars.forEachIndexed { index, volumeBar ->
                    if (index <= percent) volumeBar.visibility = View.VISIBLE
                    else volumeBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, with this activity as the callback receiver, and
        // to the image picker.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Discards the current clip and returns the panel to its "before" state so a new recording can
     * start.
     */
    fun onRetryRecordBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            onCancelRecordBtnClick()
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        if (dataBinding.viewModel?.isUserConnected == true) {
            dataBinding.clAudiRecord.visibility = View.VISIBLE
            dataBinding.clRecordBefore.visibility = View.VISIBLE
            dataBinding.clRecording.visibility = View.GONE
            dataBinding.clRecordAfter.visibility = View.GONE
            audioRecorder?.cancel()
            dataBinding.viewModel?.cancelAudioRecord()
            audioRecorder = null
        } else {
            onCancelRecordBtnClick()
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    fun onSendMessageBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        if (dataBinding.viewModel?.isUserConnected == true) {
            val textLength = dataBinding.edChat.text?.length ?: 0
            if (textLength == 0) return
            val text = dataBinding.edChat.text?.toString() ?: ""
            dataBinding.viewModel?.sendTextMessage(text)
            // setText fires the input watcher first, which sends status 0 if isEditing was set and
            // a partner is still connected. The assignment that follows keeps the flag false in
            // either case.
            dataBinding.edChat.setText("")
            ChatState.isEditing = false
        } else {
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    fun onShopBtnClick() {
        startActivity(Intent(this, ShopActivity::class.java))
    }

    /**
     * Gives a 30 ms vibration, at amplitude 150 on API 26 and above, then shows the recording
     * panel. It creates the recorder once and registers this activity for volume updates.
     */
    fun onStartRecordBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            dataBinding.clAudiRecord.visibility = View.GONE
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        if (dataBinding.viewModel?.isUserConnected == true) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(30, 150))
            } else {
                vibrator.vibrate(30)
            }
            dataBinding.clAudiRecord.visibility = View.VISIBLE
            dataBinding.clRecordBefore.visibility = View.GONE
            dataBinding.clRecording.visibility = View.VISIBLE
            dataBinding.clRecordAfter.visibility = View.GONE
            if (audioRecorder == null) {
                audioRecorder = AudioRecorder()
                audioRecorder?.addVisualizerListener(this)
            }
            // Recording starts only when the view model accepts the start. The file is named
            // "audio" plus the current milliseconds, in the app's audio directory.
            if (dataBinding.viewModel?.startAudioRecord() == true) {
                audioRecorder?.recordAudio("audio" + System.currentTimeMillis(), AppUtils.getAudioDir(this))
            }
        } else {
            dataBinding.clAudiRecord.visibility = View.GONE
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Also runs when the view model fires onStopAudioRecordEvent. The recorded seconds are shown
     * as mm:ss, so 75 becomes "01:15", and a null or zero duration hides the label.
     */
    fun onStopRecordBtnClick() {
        if (dataBinding.viewModel?.isDisconnected == true) {
            onCancelRecordBtnClick()
            Toast.makeText(this, R.string.msg_rchat_user_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        if (dataBinding.viewModel?.isUserConnected == true) {
            dataBinding.viewModel?.stopAudioRecord()
            val recordTime = audioRecorder?.stopRecord()
            if (recordTime != null && recordTime > 0) {
                val minute = recordTime  / 60
                val second = recordTime % 60
                dataBinding.tvAudioDuration.visibility = View.VISIBLE
                dataBinding.tvAudioDuration.text = String.format("%02d:%02d", minute, second)
            } else {
                dataBinding.tvAudioDuration.visibility = View.GONE
            }
            dataBinding.clAudiRecord.visibility = View.VISIBLE
            dataBinding.clRecordBefore.visibility = View.GONE
            dataBinding.clRecording.visibility = View.GONE
            dataBinding.clRecordAfter.visibility = View.VISIBLE
        } else {
            onCancelRecordBtnClick()
            Toast.makeText(this, R.string.msg_rchat_user_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the partner first. When the user's sex is 0 and their points are below twice
     * pointChatMinus (for example 15 points against 2 × 10 = 20), it shows the point-lack dialog
     * with a shop link and stops there.
     */
    fun onVideoCallBtnClick() {
        val userInfo = viewModel.connectedUserInfo ?: run {
            Toast.makeText(this, R.string.random_chat_no_user_connected_yet, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.saveUser(userInfo)
        if (CurrentUser.point < ServerConfig.pointChatMinus * 2 && CurrentUser.sex == 0) {
            PointLackDialog.Companion.newInstance(PointLackDialog.VIDEO_CALL_POINT_NEED, object: PointLackDialog.OnShopListener {
                override fun onShowShop() {
                    startActivity(Intent(this@RandomChatActivity, ShopActivity::class.java))
                }
            }).show(supportFragmentManager, "")
            return
        }
        // Otherwise it opens the video request dialog for this partner and then disconnects from
        // the random chat.
        val dialog = DirectVideoRequestDialog.Companion.newInstance(userInfo)
        dialog.show(supportFragmentManager, "")

        viewModel.doDisconnect()
    }

}
