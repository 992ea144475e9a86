/*
 * Hosts the home screen: a bottom menu that swaps five content fragments into one container, plus
 * the startup wiring for messaging, location, rating, follow sync and Tapjoy offers. onCreate
 * first binds the layout and MainViewModel, whose LiveData events drive toasts, progress, the
 * unread badge and navigation to other activities. Services start only after that, because their
 * callbacks write to the view model. Location comes from GoogleLocationClient; when that reports
 * failure, a platform LocationService takes over, with a settings prompt and a provider-change
 * receiver. Incoming XMPP messages go to the view model, and a local force-quit broadcast shows a
 * notice and schedules ProcessKiller.
 */
package org.talrolio.nicto.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.FirebaseApp
import com.kobakei.ratethisapp.RateThisApp
import com.orhanobut.logger.Logger
import com.tapjoy.TJConnectListener
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.ActivityMainBinding
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.location.GoogleLocationClient
import org.talrolio.nicto.location.LocationService
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.GpsLocation
import org.talrolio.nicto.model.User
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.ActivityUtilsKt.replaceFragmentInActivity
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.MessageListener
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog
import org.talrolio.nicto.ui.discover.DiscoverFragment
import org.talrolio.nicto.ui.message.MessageDetailActivity
import org.talrolio.nicto.ui.message.MessageFragment
import org.talrolio.nicto.ui.profile.ProfileFragment
import org.talrolio.nicto.ui.profile.UserDetailViewActivity
import org.talrolio.nicto.ui.rank.RankFragment
import org.talrolio.nicto.ui.talk.TalkFragment
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper
import org.talrolio.nicto.ProcessKiller

class MainActivity: AppCompatActivity(), MessageListener {
    companion object {
      /**
       * Request code given to startResolutionForResult and matched in onActivityResult to retry
       * the Google location lookup.
       */
      const val RC_LOCATION_SERVICE_ENABLE = 1
    }

    override fun finish() {
        super.finish()
        // Logs only after super has marked the activity as finishing.
        Logger.d("MainActivity 완료")
    }
    /**
     * The first access inflates and sets the layout, so setupViewModel, which touches it first,
     * must run before any menu or badge code uses it.
     */
    private val dataBinding: ActivityMainBinding by lazy {
        DataBindingUtil.setContentView<ActivityMainBinding>(this,R.layout.activity_main)
    }
    /**
     * Assigned in setupViewModel; the location callbacks, onResume and onMessage all read it and
     * would throw if they ran earlier.
     */
    private lateinit var viewModel: MainViewModel
    /**
     * Created on first use by the onServiceFailed fallback; LocationProviderReceiver assumes it is
     * set, which holds because that receiver is registered only after the assignment.
     */
    private var locationService: LocationService?=null
    private var googleLocationClient: GoogleLocationClient?=null
    /**
     * Stays null until the fallback registers one, which is what onDestroy checks before
     * unregistering.
     */
    private var locationReceiver : LocationProviderReceiver? = null
    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach it.
     */
    private val forceQuitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null)
                return
            when (intent.action) {
                "force_quit_command" -> {
                    Toast.makeText(this@MainActivity, R.string.notification_8, Toast.LENGTH_SHORT).show()
                    // Leaves the toast on screen for 3000 ms before ProcessKiller runs.
                    Handler().postDelayed(ProcessKiller, 3000)
                }
            }
        }
    }
    /**
     * Fallback listener handed to LocationService. It stores a fix only when neither latitude nor
     * longitude is zero, in any hemisphere. A fix at 0,0 is dropped.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location?) {
            Log.d("MainActivity","onLocationChanged")
            if(location!=null) {
                if(location.latitude!=0.0 && location.longitude!=0.0) {
                    val gpsData = GpsLocation(location.latitude, location.longitude)
                    // Same three steps as the Google path: mark GPS as caught, persist the fix and
                    // hand it to the view model.
                    AppPreferences.setGPSCatchState(this@MainActivity,true)
                    AppPreferences.setPhoneLocation(this@MainActivity,gpsData)
                    viewModel.saveLocation(gpsData)
                }
            }
        }
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Reacts to location provider changes, such as GPS being switched on after the settings
     * prompt, by asking LocationService for a new fix.
     */
    inner class LocationProviderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action == "android.location.PROVIDERS_CHANGED") {
                Log.d("MainActivity","LocationProviderReceiver >>>")
                locationService!!.getLocation()
            }
        }
    }

    private fun showUserDetail(user:User){
        val intent = Intent(this, UserDetailViewActivity::class.java)
        // The user travels as a JSON string under user_data, so UserDetailViewActivity must read
        // the same format.
        intent.putExtra("user_data",user.toJSONObject().toString())
        startActivity(intent)

    }

    /**
     * Binds CurrentUser and this activity into the layout, then obtains the view model, adds it as
     * a lifecycle observer and subscribes each UI reaction to its LiveData, all tied to this
     * activity's lifecycle.
     */
    private fun setupViewModel(){
        dataBinding.myInfo = CurrentUser
        dataBinding.activityview = this
        viewModel = obtainViewModel().also{
            lifecycle.addObserver(it)
            setupToast(it.context,this,it.toastMessage,Toast.LENGTH_LONG)
            setupStrToast(it.context,this,it.toastStrMessage,Toast.LENGTH_LONG)
            it.networkLoading.observe(this, LoadingObserver(it, this))
            it.unReadNoteLiveData.observe(this, object: Observer<Int> {
                override fun onChanged(it: Int?) {
                    // Example: a count of 3 shows the badge with the text 3, while 0, a negative
                    // value or null hides it.
                    if(it!=null && it>0) {
                        dataBinding.tvUnreadCnt.visibility = View.VISIBLE
                        dataBinding.tvUnreadCnt.text = it.toString()
                    }else{
                        dataBinding.tvUnreadCnt.visibility = View.GONE
                    }

                }
            })

            // ShopObserver opens the shop for any emitted value, null included.
            it.onShowShopEvent.observe(this, ShopObserver(it, this))

            // The video, message and user-detail events carry a User and are skipped when that
            // User is null.
            it.onShowVideoRequestEvent.observe(this, object : Observer<User> {
                override fun onChanged(user: User?) {
                    if (user != null) {
                        showVideoRequest(user)
                    }
                }
            })
            it.onShowMessageEvent.observe(this, object : Observer<User> {
                override fun onChanged(user: User?) {
                    if (user != null) {
                        showMessageDetail(user)
                    }
                }
            })

            it.onShowUserDetailEvent.observe(this, object: Observer<User> {
                override fun onChanged(it: User?) {
                    if(it!=null){
                        showUserDetail(it)
                    }
                }
            })
        }
    }

    
    private fun showVideoRequest(user: User) {
        // The dialog is added to the fragment manager with an empty tag.
        DirectVideoRequestDialog.Companion.newInstance(user).show(
            supportFragmentManager,
            "")
    }

    /**
     * Firebase is initialised before anything else. The rank fragment becomes the start screen,
     * and Tapjoy connects last, so tapjoyPlacement stays null until its success callback.
     */
    private fun initializeServices(){
        FirebaseApp.initializeApp(this)
        registerForceQuitReceiver()
        setupMessaging()
        setupLocation()
        checkRating()
        showRankMenuOnStart()
        syncFollows()
        connectTapjoy()
    }

    private fun showMessageDetail(message: User) {
        // The full user goes to the view model before the chat opens; the chat screen itself
        // receives only the uid under mUserId.
        viewModel.saveUser(message)
        val intent = Intent(this@MainActivity,MessageDetailActivity::class.java)
        intent.putExtra("mUserId",message.uid)
        startActivity(intent)
    }

    private fun syncFollows() {
        viewModel.syncFollowList()
    }

    private fun registerForceQuitReceiver(){
        val filter = IntentFilter("force_quit_command")
        LocalBroadcastManager.getInstance(this).registerReceiver(forceQuitReceiver, filter)
    }

    private fun checkRating(){
        // Skips the prompt once the rate flag is set. Yes or No sets the flag; Cancel leaves it,
        // so the dialog may appear again.
        if(!CurrentUser.checkRateFlag(this)){
            // The library's criteria here are 2 days since install and 5 launches;
            // showRateDialogIfNeeded decides whether they are met.
            RateThisApp.Config(2,5).apply {
                setTitle(R.string.str_rate_01)
                setMessage(R.string.str_rate_02)
                setYesButtonText(R.string.str_rate_03)
                setNoButtonText(R.string.str_rate_05)
                setCancelButtonText(R.string.str_rate_04)
            }.run {
                RateThisApp.init(this)
                RateThisApp.showRateDialogIfNeeded(this@MainActivity)
                RateThisApp.setCallback(object: RateThisApp.Callback {
                    override fun onCancelClicked() {
                    }
                    override fun onYesClicked() {
                        CurrentUser.setRateFlag(this@MainActivity)
                    }
                    override fun onNoClicked() {
                        CurrentUser.setRateFlag(this@MainActivity)
                    }
                })
            }
        }
    }

    private fun showRankMenuOnStart(){
        onRankMenu()
    }

    /**
     * Set only in onConnectSuccess; showFreeChargeOfferwallAds does nothing while it is null.
     */
    private var tapjoyPlacement: TJPlacement? = null
    private fun connectTapjoy(){
        val videoListener = VideoListener()
        val connectFlags = Hashtable<String, String>()
        // Enables Tapjoy logging as a connect option.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true")
        val connectListener: TJConnectListener? = object : TJConnectListener {
            override fun onConnectSuccess() {

                // The user id is set before the FreeCoin placement is created and the video
                // listener attached, so completed videos trigger a balance query.
                Tapjoy.setUserID(CurrentUser.getUid().toString())
                tapjoyPlacement = Tapjoy.getPlacement("FreeCoin", PlacementListener())
                tapjoyPlacement?.setVideoListener(videoListener)
            }

            override fun onConnectFailure() {
                // Closes any progress dialog still open, because no placement will report back
                // after a failed connect.
                ProgressHelper.exit()
            }
        }
        Tapjoy.connect(
            this@MainActivity,
            this@MainActivity.getString(R.string.TAPJOY_SDK_KEY),
            connectFlags,
            connectListener
        )
        Tapjoy.setDebugEnabled(false)
    }

    private fun setupLocation(){

        this.googleLocationClient = GoogleLocationClient(applicationContext)
        // Each fix from Google marks GPS as caught, stores the fix in preferences and passes it to
        // the view model.
        googleLocationClient?.onLocationCatch = {location ->
            // pin google location
            AppPreferences.setGPSCatchState(this, true)
            AppPreferences.setPhoneLocation(this,location)
            viewModel.saveLocation(location)
        }
        googleLocationClient?.onPromptGpsRequestDialog = onPromptGpsRequestDialog@{showLocationSourceDialog ->
            // go to gps settings
            if(!AppPreferences.getGPSRequestState(this) && !AppPreferences.getGPSCatchState(this)) {
                // The request flag is set before the dialog is built, so the prompt appears only
                // while both flags read false; once either is set, later calls skip it.
                AppPreferences.setGPSRequestState(this, true)
                val builder = AlertDialog.Builder(this)
                builder.setMessage("Are you sure to turn on location service?")
                    .setCancelable(true)
                    .setPositiveButton(resources.getString(R.string.common_confirm),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                try {
                                    // Starts the resolution carried by the callback argument; its
                                    // outcome returns to onActivityResult under
                                    // RC_LOCATION_SERVICE_ENABLE. A failed send is swallowed and
                                    // the dialog just closes.
                                    showLocationSourceDialog.startResolutionForResult(this@MainActivity,
                                        RC_LOCATION_SERVICE_ENABLE)
                                } catch (e: IntentSender.SendIntentException) {
                                }
                            }
                        })
                    .setNegativeButton(R.string.common_cancel, NoOpClickListener)

                // The dialog is built and shown on the main thread, whatever thread invoked the
                // callback.
                GlobalScope.launch(Dispatchers.Main) {
                    builder.create().apply {
                        setCanceledOnTouchOutside(true)
                        show()
                    }
                }
            }
        }

        googleLocationClient?.onServiceFailed = onServiceFailed@{
            // fall back to the platform location service
            if(locationService == null) {
                // Created once and reused on later failures, with locationListener attached as its
                // listener.
                locationService = LocationService(this)
                locationService!!.setOnLocationListener(locationListener)
            }

            // Requests a fix, then reads the service's fields straight away.
            locationService!!.getLocation()
            // A cached fix is used only when one exists and neither coordinate is zero.
            // Otherwise the settings prompt path runs.
            if(locationService!!.isGetLocation && locationService!!.latitude!=0.0 && locationService!!.longitude!=0.0) {
                // pin google location
                val gpsData = GpsLocation(locationService!!.latitude, locationService!!.longitude)
                AppPreferences.setGPSCatchState(this, true)
                AppPreferences.setPhoneLocation(this,gpsData)
                viewModel.saveLocation(gpsData)


            }else{
                // go to gps settings
                if(!AppPreferences.getGPSRequestState(this) && !AppPreferences.getGPSCatchState(this)) {
                    // Same one-time prompt as above, but it opens the system location settings
                    // with startActivity, so no result returns to onActivityResult; the provider
                    // receiver registered below covers that case.
                    AppPreferences.setGPSRequestState(this, true)
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Are you sure to turn on location service?")
                        .setCancelable(true)
                        .setPositiveButton(resources.getString(R.string.common_confirm),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    try {
                                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

                                    } catch (e: IntentSender.SendIntentException) {
                                    }
                                }
                            })
                        .setNegativeButton(R.string.common_cancel, DismissClickListener)

                    // Shown on the main thread, as in the Google prompt path.
                    GlobalScope.launch(Dispatchers.Main) {
                        builder.create().apply {
                            setCanceledOnTouchOutside(true)
                            show()
                        }
                    }
                } else return@onServiceFailed
            }

            // register receiver
            val intentFilter = IntentFilter("android.location.PROVIDERS_CHANGED");
            // Reached after a cached fix was stored or after the prompt was shown, but not when
            // the prompt was skipped; the receiver then asks for a fix again whenever providers
            // change.
            locationReceiver = LocationProviderReceiver()
            registerReceiver(locationReceiver, intentFilter);

        }
    }

    private fun setupMessaging() {
        // Starts the shared XMPP endpoint only when it is not connected, then registers this
        // activity so incoming messages reach onMessage.
        if(!XmppEndPoint.getInstance()!!.isConnected){
            XmppEndPoint.getInstance()!!.start()
        }
        XmppEndPoint.getInstance().addMessagingListener(this)
        XmppEndPoint.getInstance().setMessageReading(false,null)
    }

    private fun resumeXmpp(){
        // check user login on every resume
        if(CurrentUser.isLoggedIn() && CurrentUser.isValid()){
            // Runs on every resume, so for a logged-in, valid user a dropped connection is started
            // again when the screen returns.
            if(!XmppEndPoint.getInstance()!!.isConnected){
                XmppEndPoint.getInstance()!!.start()
            }
        }
    }


    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private var lastBackPressTime:Long = 0
    private var exitToast: Toast?=null

    private fun showExitToast(){
        exitToast = Toast.makeText(this,R.string.video_39,Toast.LENGTH_SHORT)
        exitToast?.show()
    }

    /**
     * Switches all five menu icons to their off image before a menu lights its own.
     */
    private fun resetMenuIcons(){
        dataBinding.ivChatrMenu.setImageResource(R.drawable.ic_message_off)
        dataBinding.ivDiscoverMenu.setImageResource(R.drawable.ic_discover_off)
        dataBinding.ivTalkMenu.setImageResource(R.drawable.ic_talk_off)
        dataBinding.ivProfileMenu.setImageResource(R.drawable.ic_profile_off)
        dataBinding.ivRankMenu.setImageResource(R.drawable.ic_rank_off)

    }
    override fun onBackPressed() {
        // A back stack entry is popped first; the double-press exit applies only when the stack is
        // empty.
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }else {
            // Example: a press at 10000 ms with lastBackPressTime 0 is past 2000, so it records
            // 10000 and shows the toast. A second press at 11500 falls within 12000 and finishes
            // the activity.
            if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                lastBackPressTime = System.currentTimeMillis()
                showExitToast()
                return
            }
            if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                finish()
                exitToast?.cancel()
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
        // Services start when the user is logged in or the nickname check reports no error;
        // otherwise only the bindings and view model are set up.
        if (CurrentUser.isLoggedIn() || !CurrentUser.isNicknameError()) {
            initializeServices()
        }
    }

    /**
     * Each menu handler resets the icons, pops the top back stack entry if there is one, replaces
     * flRealContent with a new fragment and lights its own icon; the other four follow the same
     * order.
     */
    fun onChatMenu(){
        resetMenuIcons()
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
        replaceFragmentInActivity(this, MessageFragment(), R.id.flRealContent)
        dataBinding.ivChatrMenu.setImageResource(R.drawable.ic_message_on)
    }

    fun onDiscoverMenu(){
        resetMenuIcons()
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
        replaceFragmentInActivity(this, DiscoverFragment(), R.id.flRealContent)
        dataBinding.ivDiscoverMenu.setImageResource(R.drawable.ic_discover_on)
    }

    /**
     * Pops only the top entry, not the whole stack.
     */
    fun closeAllFragment(){
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
    }

    fun onTalkMenu(){
        resetMenuIcons()
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
        replaceFragmentInActivity(this, TalkFragment(), R.id.flRealContent)
        dataBinding.ivTalkMenu.setImageResource(R.drawable.ic_talk_on)
    }
    fun onProfileMenu(){
        resetMenuIcons()
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
        replaceFragmentInActivity(this, ProfileFragment(), R.id.flRealContent)
        dataBinding.ivProfileMenu.setImageResource(R.drawable.ic_profile_on)

    }
    fun onRankMenu(){
        resetMenuIcons()
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
        replaceFragmentInActivity(this, RankFragment(), R.id.flRealContent)
        dataBinding.ivRankMenu.setImageResource(R.drawable.ic_rank_on)
    }

    /**
     * Both receivers are unregistered before super. locationReceiver is null when the fallback
     * never registered one. Location updates still waiting for a first fix end too.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceQuitReceiver)
        locationReceiver?.let{
            unregisterReceiver(it)
        }
        googleLocationClient?.removeLocationUpdates()
        super.onDestroy()
    }

    override fun onPause() {
        // Every pause sends a local videocallfinish broadcast before super runs.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("videocallfinish"))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeXmpp()
        // The notification switches, as the settings screen left them, go to the server too.
        viewModel.doUpdateAlarmSetting(AppPreferences.isNotificationOn(this), AppPreferences.isNotificationVideoOn(this),
                AppPreferences.isNotificationMsgOn(this), AppPreferences.isNotificationVibrateOn(this),
                AppPreferences.isNotificationVideoSoundOn(this), AppPreferences.isNotificationMsgSoundOn(this)) {}
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        // Adds one fixed entry to the bundle before super saves the rest; this is the
        // two-argument, persistable overload.
        outState?.putString(
            "WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE"
        );
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onMessage(p_pkt: ChatMessage) {
        // Called by XmppEndPoint for each incoming message once setupMessaging has registered this
        // activity; the view model handles it.
        viewModel.onMessage(p_pkt)
    }

    fun obtainViewModel(): MainViewModel = obtainViewModel(this,
        MainViewModel::class.java)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            RC_LOCATION_SERVICE_ENABLE->{
                // Only an accepted resolution retries the Google lookup; any other result leaves
                // the location unset.
                if(resultCode == RESULT_OK){
                    googleLocationClient?.getLastLocationOrRequestLocation()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to each fragment attached to this activity's fragment manager.
        val fragments = supportFragmentManager.fragments
        if (fragments != null) {
            for (fragment in fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity is about to become visible.
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        // The activity is no longer visible.
        Tapjoy.onActivityStop(this)
    }

    fun showFreeChargeOfferwallAds(){
        // Returns before any progress is shown while Tapjoy has not yet connected successfully.
        if(tapjoyPlacement == null)
            return
        val msg = getString(R.string.msg_please_wait)
        ProgressHelper.show(this@MainActivity, msg)
        if (Tapjoy.isConnected()) {
            // requestContent runs on the IO dispatcher; PlacementListener closes the progress when
            // the request succeeds, fails or its content is ready.
            GlobalScope.launch(Dispatchers.IO) {
                tapjoyPlacement?.requestContent()
            }
        } else {
            Log.d("NICTO","Tapjoy SDK must finish connecting before requesting content.")
        }
    }
}
