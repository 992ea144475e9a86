package org.talrolio.nicto.ui.call

import android.animation.Animator
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.ceil
import org.appspot.apprtc.AppRTCClient
import org.appspot.apprtc.CallActivity
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.ActivityVideoDirectBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.RoomSession.Companion as RoomSession
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.nation.NumberUtilsKt.NumberString
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.MessageListener
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.dialog.ReportDialog
import org.talrolio.nicto.util.AudioFileSaver

/**
 * 영상 통화 화면
 */
class VideoDirectCallActivity : CallActivity(), MessageListener {

    /** 통화 연결 여부 */
    private var callConnected: Boolean = false

    /** 마지막으로 뒤로가기 버튼을 누른 시간 */
    private var lastBackPressTime = 0L

    /** 종료를 위해 뒤로가기 버튼을 다시 눌러달라는 요청 토스트 */
    private var exitToast: Toast? = null

    /** PIP 모드 사용 여부 */
    private var pipEnabled = true

    /** PIP 설정 빌더 */
    private val pipBuilder: PictureInPictureParams.Builder? =
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            PictureInPictureParams.Builder()
        } else {
            null
        }

// --------------------------- 바인딩 및 ViewModel 설정 ---------------------------------- //
    /** 화면 바인딩 변수 */
    private val dataBinding: ActivityVideoDirectBinding by lazy {
        // The layout is inflated and set as the content view on first access, not at construction.
        DataBindingUtil.setContentView<ActivityVideoDirectBinding>(this, R.layout.activity_video_direct)
    }

    /** 통화 화면 ViewModel */
    private lateinit var viewModel: DirectVideoViewModel
// -------------------------------------------------------------------------------- //

    /**
     * 안드로이드 OS의 시스템 UI 변경 요청하는 함수
     * 가로 방향일 경우 시스템 UI가 자동으로 사라지도록
     * @param configuration 현재 App Configuration 정보 ( 방향 등의 정보 포함 )
     */
    private fun applySystemUiVisibility(configuration: Configuration){
        // Landscape hides both system bars. Portrait keeps them and sets only LAYOUT_STABLE.
        window.decorView.systemUiVisibility =
            if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){

                // IMMERSIVE_STICKY exists only from KitKat, so older versions get the same flags
                // without it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                else
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

    }

    /**
     * 주어진 경로에 스크린 샷을 저장하는 함수
     * @param path 스크린 샷을 저장할 경로
     * @return 저장이 성공했는지의 여부를 반환
     */
    private fun saveScreenshot(path: String): Boolean {
        // 통화가 연결되지 않았다면, 굳이 저장할 화면이 없으므로 false 를 반환
        if(!callConnected){
            // With no connected call there is nothing to report, and onSirenBtnClick then opens no
            // dialog.
            return false
        }

        // 캡쳐할 화면의 최상위 레이아웃
        val temp = dataBinding.root.apply {
            // The drawing cache is enabled only for this capture and disabled again after the file
            // is written.
            isDrawingCacheEnabled = true    // canvas 화면을 가져오기 위해서는 필요함.
            buildDrawingCache()
        }
        val bitmap = temp.drawingCache

        if (bitmap != null) {
            try {
                FileOutputStream(path).run {
                    // The capture is saved as JPEG at quality 50.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, this)
                    close()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The cached bitmap is recycled once written; a fresh cache is built on the next
            // capture.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }

            temp.isDrawingCacheEnabled = false
        } else {
            return false
        }

        return true
    }

    /**
     * 내 로컬 영상이 안보이도록 변경하는 함수
     */
    private fun hideLocalVideo(){
        dataBinding.localVideoLayout.visibility = View.GONE
        dataBinding.llMyVideoPanel.visibility = View.GONE
    }

    /**
     * 내 로컬 영상이 보이도록 변경하는 함수
     */
    private fun showLocalVideo(){
        dataBinding.localVideoLayout.visibility = View.VISIBLE
        dataBinding.llMyVideoPanel.visibility = View.VISIBLE
    }

    /**
     * Picture In Picture 모드로 변경하는 함수
     * PIP 모드 기능은 Oreo 이상부터 탑재됨.
     */
    private fun enterPictureInPicture(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            // Local video is hidden while in PiP and shown again in onPictureInPictureModeChanged
            // on exit.
            hideLocalVideo()

            // pip 모드의 화면 비율을 전체 화면의 가로, 세로 비율로 설정.
            pipBuilder?.run {
                // The PiP ratio follows rlMain's current size. For example, 1080 x 1920 gives
                // 9:16.
                val ratio = Rational(dataBinding.rlMain.width, dataBinding.rlMain.height)
                setAspectRatio(ratio)
            }

            // 빌더가 있다면 빌드한 설정으로 PIP 모드 진입.
            enterPictureInPictureMode(pipBuilder?.build())
        }
    }

    /**
     * 출력할 화면의 ViewModel 을 생성하고 lifecycle 에 의해 제거 될수있도록 설정.
     * databinding 에서 사용하기위한 LiveData 와 callback 설정
     */
    private fun setupViewModel(){
        // 현재 사용자 정보를 데이터 바인딩으로 설정
        dataBinding.myInfo = CurrentUser
        dataBinding.activityView = this

        // 통화 화면 ViewModel 가져오기
        val viewModel = obtainViewModel()

        // 현재 화면을 ViewModel 로 데이터 바인딩 설정
        dataBinding.viewModel = viewModel
        // This lets the ViewModel receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // 토스트 메시지 Event 등록.
        setupStrToast(this, this, viewModel.toastStrMessage, Toast.LENGTH_LONG)
        setupToast(this, this, viewModel.toastMessage, Toast.LENGTH_SHORT)

        // Api 확인 중 오류 발생시 현재 통화를 종료하고 Activity 를 종료.
        viewModel.onErrorInApiEvent.observe(this, Observer {
            disconnect()
            finish()
        })

        // 통화 종료 이벤트 발생시, 통화를 종료하고 Activity 를 종료.
        viewModel.onCallFinishEvent.observe(this, Observer {
            disconnect()
            finish()
        })

        // 선물 보내기 이벤트 발생시 보내기 애니메이션을 실행
        viewModel.onGiftSendEvent.observe(this, Observer {
            playGiftSendAnimation()
        })

        // 상대방에게서 선물을 받으면 받음 애니메이션을 실행
        viewModel.onGiftReceiveEvent.observe(this, Observer {
            playGiftReceiveAnimation()
        })

        // 팔로우 여부에 따라 친구 추가/삭제 버튼 이미지 설정
        viewModel.isFollowing(RoomSession.instance.userInfo.uid).observe(this, Observer {
            // A null follow state leaves the button image unchanged.
            if(it == null) return@Observer

            if(it){
                dataBinding.btnFollow.setImageResource(R.drawable.ic_remove_friend)
            } else {
                dataBinding.btnFollow.setImageResource(R.drawable.ic_video_add_friend)
            }
        })

        // call on create
        viewModel.onCreate()

        // The lateinit field is assigned only after all observers are registered.
        this.viewModel = viewModel
    }

    /**
     * 선물 애니메이션을 설정하는 함수
     */
    private fun setupGiftAnimation(){
        dataBinding.tvTime.text = "00:00"
        dataBinding.giftAnim.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // The gift animation view is hidden both when it ends and when it is cancelled.
                dataBinding.giftAnim.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
                dataBinding.giftAnim.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
    }

    /**
     * 한번 더 누르면 종료 요청 토스트를 보이는 함수
     */
    private fun showExitToast(){
        exitToast = Toast.makeText(this, R.string.video_39, Toast.LENGTH_SHORT)
        exitToast?.show()
    }

    /**
     * 상대방이 보낸 선물 받기 애니메이션을 처리하는 함수
     */
    private fun playGiftReceiveAnimation(){

        dataBinding.giftAnim.visibility = View.VISIBLE
        if(dataBinding.giftAnim.isAnimating)
            dataBinding.giftAnim.cancelAnimation()

        dataBinding.giftAnim.playAnimation()
    }

    /**
     * 상대방에게 보낸 선물 보내기 애니메이션을 처리하는 함수
     */
    private fun playGiftSendAnimation(){

        dataBinding.giftAnim.visibility = View.VISIBLE
        if(dataBinding.giftAnim.isAnimating)
            dataBinding.giftAnim.cancelAnimation()

        dataBinding.giftAnim.playAnimation()
    }

    /**
     * 현재 Activity 를 종료하는 함수
     */
    override fun finish() {

        // ViewModel 정리
        dataBinding.viewModel?.onDestroy()

        // 메시지 리스너 해제
        com.orhanobut.logger.Logger.d("직접채팅 Activity 완료")
        // This is paired with addMessagingListener in onCreate, so messages stop reaching this
        // activity once it finishes.
        XmppEndPoint.getInstance().removeMessagingListener(this)

        super.finish()
    }

    override fun initAppRTC() {
        // The renderers and their layouts are assigned before super.initAppRTC() runs.
        localRender = dataBinding.localVideoView
        remoteRender = dataBinding.remoteVideoView
        localRenderLayout = dataBinding.localVideoLayout
        remoteRenderLayout = dataBinding.remoteVideoLayout

        super.initAppRTC()
        // This is set after the super call, so it replaces any value set there.
        isRandom = false
    }

    /**
     * 통화 화면 Activity 에 대한 ViewModel 을 생성하는 함수
     * @return 통화 화면에 대한 ViewModel
     */
    fun obtainViewModel(): DirectVideoViewModel {
        return obtainViewModel(this, DirectVideoViewModel::class.java)
    }

    /**
     * 뒤로가기 버튼을 누를때 작동하는 함수
     */
    override fun onBackPressed() {
        // 2초 이내에 뒤로가기 버튼을 2번 누를 경우 통화 종료
        // 1번 누를경우에는 종료 대기
        val curTime = System.currentTimeMillis()
        val pressTime = System.currentTimeMillis()
        // Two presses within 2000 ms end the call. For example, presses at 10000 and 11500 close
        // the room, because 11500 <= 12000. Since lastBackPressTime starts at 0, the first press
        // always records the time and shows the toast.
        if(curTime > lastBackPressTime + 2000){

            // 마지막 백버튼 누른 시간을 기록
            lastBackPressTime = pressTime

            // 백키가 눌려졌음을 보여주고
            showExitToast()
        } else if(pressTime <= lastBackPressTime + 2000){
            // The activity is not finished here; closing goes through the ViewModel.
            val viewModel = dataBinding.viewModel
            viewModel?.doCloseRoom()
            exitToast?.cancel()
        }
    }

    /**
     * RTC 채널이 끊어졌을 경우 처리하는 함수
     */
    override fun onChannelClose() {
        com.orhanobut.logger.Logger.d("onChannelClose() : Video Channel 차단됨")
        super.onChannelClose()
        // Channel close and ICE disconnect both end in doCloseRoom.
        dataBinding.viewModel?.doCloseRoom()
    }

    /**
     * 선물 전송 창을 닫는 버튼 클릭시 처리하는 함수
     */
    fun onCloseGiftBtnClick(){
        // This resets to the first gift and the selection step, so the next opening of the panel
        // starts from the beginning.
        dataBinding.cbVideoGift1.isChecked = true
        dataBinding.llGiftComment.visibility = View.GONE
        dataBinding.llGiftItem.visibility = View.VISIBLE
        dataBinding.llGiftView.visibility = View.GONE
    }

    /**
     * 디바이스의 방향이 변경될때의 callback 함수
     * @param newConfig 변경된 Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySystemUiVisibility(newConfig)
    }

    /**
     * 선물 전송 버튼 클릭시 처리할 함수
     */
    fun onConfirmSendGiftClick(){

        // Sending takes two clicks. The first click, with the item list visible, checks the
        // balance and shows the confirmation text. The second click sends. INVISIBLE keeps the
        // list's layout space while the comment is shown.
        if(dataBinding.llGiftItem.visibility == View.VISIBLE){
            val giftPoint = when {
                dataBinding.cbVideoGift1.isChecked -> 1000
                dataBinding.cbVideoGift2.isChecked -> 5000
                dataBinding.cbVideoGift3.isChecked -> 10000
                else -> 0
            }

            // The balance is checked only on the first step. For example, 3000 points with the
            // second gift checked shows video_27 and stays on the selection step.
            if(CurrentUser.point < giftPoint){
                Toast.makeText(this, R.string.video_27, Toast.LENGTH_SHORT).show()
                return
            }

            dataBinding.llGiftItem.visibility = View.INVISIBLE
            dataBinding.llGiftComment.visibility = View.VISIBLE
            dataBinding.txtGiftComment.text = String.format(getString(R.string.video_38), NumberString(giftPoint))

        } else {
            // The amount is read again from the checkboxes rather than kept from the first step.
            val giftPoint = when {
                dataBinding.cbVideoGift1.isChecked -> 1000
                dataBinding.cbVideoGift2.isChecked -> 5000
                dataBinding.cbVideoGift3.isChecked -> 10000
                else -> 0
            }

            dataBinding.viewModel?.doSendGift(giftPoint)
            onCloseGiftBtnClick()
        }
    }

    /**
     * 최초 생성시 처리할 함수
     * @param savedInstanceState 저장된 데이터
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE applies to the window. The report capture in saveScreenshot reads the view's
        // drawing cache instead.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // This listener is removed in finish().
        XmppEndPoint.getInstance().addMessagingListener(this)

        // Order matters here. The first access to dataBinding in initAppRTC sets the content view.
        // The ViewModel must exist before onResume checks it and before onGiftBtnClick reads
        // viewModel.duration.
        initAppRTC()
        setupViewModel()
        setupGiftAnimation()
        startCall()

        // The off icon is shown while micSetting is true. The icon is read again after each
        // switch.
        dataBinding.btnMic.setImageResource(if(micSetting) R.drawable.ic_mic_off else R.drawable.ic_mic_on)
        dataBinding.btnMic.setOnClickListener {
            super.onMicSwitch()
            dataBinding.btnMic.setImageResource(if(micSetting) R.drawable.ic_mic_off else R.drawable.ic_mic_on)
        }
    }

    /**
     *  선물 버튼 클릭시 선물 선택 창을 보여주는 함수
     */
    fun onGiftBtnClick(){
        dataBinding.llGiftView.visibility = View.VISIBLE

        val videoCallDurationSecond = 1000
        // The gift price is compared with the balance left after the call charge: the point total
        // minus ceil(duration / 30.0) times ServerConfig.pointChatMinus. For example, 6000 points,
        // duration 61 and pointChatMinus 100 give 3 blocks, so 6000 - 300 = 5700 remains. That
        // enables the 1000 and 5000 gifts and disables the 10000 one.
        if(videoCallDurationSecond > (CurrentUser.point - ceil(viewModel.duration / 30.0) * ServerConfig.pointChatMinus)){
            dataBinding.cbVideoGift1.isEnabled = false
        } else {
            dataBinding.cbVideoGift1.isEnabled = true
        }

        // When 5000 is not affordable, 10000 cannot be either, so both boxes are disabled
        // together.
        if(5000 > (CurrentUser.point - ceil(viewModel.duration / 30.0) * ServerConfig.pointChatMinus)){
            dataBinding.cbVideoGift2.isEnabled = false
            dataBinding.cbVideoGift3.isEnabled = false
        } else {
            dataBinding.cbVideoGift2.isEnabled = true
            dataBinding.cbVideoGift3.isEnabled = 10000 <= (CurrentUser.point - Math.ceil(viewModel.duration / 30.0) * ServerConfig.pointChatMinus)
        }
    }

    /**
     * RTC 가 연결되었을 때 callback 함수
     */
    override fun onIceConnected() {

        com.orhanobut.logger.Logger.d("onIceConnected() : Video Channel 연결됨")

        // A repeated ICE connect is ignored, so doStartVideoCall and the DirectCall event run once
        // per activity. callConnected also gates screenshot capture for reports.
        if(callConnected)
            return

        super.onIceConnected()
        dataBinding.viewModel?.doStartVideoCall()
        Answers.getInstance().logCustom(CustomEvent("DirectCall"))
        callConnected = true
    }

    /**
     * RTC 채널이 차단되었을 때 callback 함수
     */
    override fun onIceDisconnected() {
        com.orhanobut.logger.Logger.d("onIceConnected() : Video Channel 차단됨")
        super.onIceDisconnected()
        dataBinding.viewModel?.doCloseRoom()
    }

    /**
     * 메시지를 받는 callback 함수
     * @param p_pkt 수신한 메시지
     */
    override fun onMessage(p_pkt: ChatMessage) {
        dataBinding.viewModel?.onMessage(p_pkt)
    }

    /**
     * Background 모드로 진입 시 호출되는 함수
     */
    override fun onPause() {
        com.orhanobut.logger.Logger.d("Activity onPause() 호출됨")

        // Every pause asks the ViewModel to close the room before super.onPause().
        dataBinding.viewModel?.doCloseRoom()
        super.onPause()
    }

    /**
     * PIP 버튼을 누를때 처리하는 함수
     */
    fun onPictureInPicture(){
        enterPictureInPicture()
    }

    /**
     * PIP 모드의 모드 변경의 callback 함수
     * @param isInPictureInPictureMode 변경된 PIP 모드(true : PIP 모드, false : 원모드)
     * @param newConfig 변경된 Configuration
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if(isInPictureInPictureMode){
            com.orhanobut.logger.Logger.d("Enter Picture In PictureMode")
        } else {
            com.orhanobut.logger.Logger.d("Out Picture In PictureMode")
            showLocalVideo()
        }
    }

    /**
     * 윈도우 포커스를 얻을 때 시스템 UI 를 다시 설정하는 callback 함수
     * @param hasFocus
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are applied again each time the window regains focus.
        if(hasFocus){
            val configuration = resources.configuration
            applySystemUiVisibility(configuration)
        }
    }

    /**
     * Foreground 모드로 변경시 callback 처리할 함수
     */
    override fun onResume() {
        com.orhanobut.logger.Logger.d("Activity onResume() 호출됨")

        super.onResume()
        // With no ViewModel, or once isPayFinish is true, returning to the foreground ends the
        // call instead of resuming it.
        if(dataBinding.viewModel != null && !dataBinding.viewModel!!.isPayFinish){
            resume()
        } else {
            disconnect()
            finish()
        }
    }

    /**
     * 신고 버튼 클릭 시 처리할 함수
     */
    fun onSirenBtnClick(){
        val reportFilePath = AudioFileSaver.getTempFileName(this)

        // 현재 화면을 file 로 저장
        if(!saveScreenshot(reportFilePath)){
            return
        }

        // 회원 신고 팝업 출력
        val dialog = ReportDialog.newInstance(RoomSession.instance.userInfo, reportFilePath, object: ReportDialog.ReportListener{
            override fun onConfirm(reportType: Int, reportReason: Int, desc: String, filePath: String) {
                dataBinding.viewModel?.doReportSpamUser(reportType, reportReason, desc, filePath)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * RTC Session 서버에 대해 연결 시작하도록 요청하는 함수
     */
    override fun startCall() {
        com.orhanobut.logger.Logger.d("AppRTC 영상 연결 요청 진행")
        // The room URL and id come from RoomSession and must be set before super.startCall().
        roomConnectionParameters = AppRTCClient.RoomConnectionParameters(RoomSession.instance.roomUrl, RoomSession.instance.roomId, false)

        // chatStatus and directVideo are set before super.startCall() runs.
        XmppEndPoint.getInstance().chatStatus = 1
        XmppEndPoint.getInstance().directVideo = false
        super.startCall()
    }
}
