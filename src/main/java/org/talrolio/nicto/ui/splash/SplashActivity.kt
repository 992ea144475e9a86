/*
 * Runs the launch screen: it checks connectivity and app updates, then signs the user in through
 * the server, either silently with the stored provider and id or after a Kakao, Facebook or Google
 * login. Each provider path fills the shared profile fields and lastLoginType/lastLoginStrId, then
 * calls signIn; the view model answers through signInEvent, and handleSignInResult routes to the
 * main screen, sign-up or closing. initViewModel must run before initSplash, because it creates
 * mainJob and the view model. initLoginProviders must run before a provider login so its callbacks
 * exist. onActivityResult dispatches the results of sign-up, the permission screen, Google and the
 * provider SDKs by request code.
 */
package org.talrolio.nicto.ui.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.ads.consent.ConsentInformation
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.igaworks.IgawCommon
import com.igaworks.adbrix.IgawAdbrix
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.response.model.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.R
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.PermissionHelper
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.util.DeviceInfo
import org.talrolio.nicto.databinding.SplashBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.remote.http.model.FmUpdateInfoResponse
import org.talrolio.nicto.ui.base.dialog.MessageDialog
import org.talrolio.nicto.ui.home.MainActivity
import org.json.JSONException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines launched here run on the main thread under mainJob, so cancelling that job in
 * onDestroy also stops any pending delays and the retry loop.
 */
class SplashActivity : AppCompatActivity(), CoroutineScope {
    /**
     * mainJob is read every time the context is built; a launch before initViewModel assigns it
     * would throw UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + mainJob
    private lateinit var mainJob: Job

    /**
     * Forwarded to MainActivity as the "Notification" extra only when it is non-empty.
     */
    private var notificationMessage: String? = null

    private var kakaoCallback: KakaoSessionCallback? = null
    private var facebookCallbackManager: CallbackManager? = null
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Set to true only by initLoginProviders. While it is false, continueLogin re-signs with the
     * stored credentials, and a failed result makes handleSignInResult register the providers
     * instead of routing the failure.
     */
    private var loginFlowStarted = false
    /**
     * True only on the very first launch, because initViewModel writes false right after reading
     * it; it adds a 2-second wait before the update check.
     */
    private var isFirstRun = false
    /**
     * Gates every provider login; each onXxxLogin shows the terms dialog first while this is
     * false.
     */
    private var isAgreeTerms = false
    /**
     * The first access, in onCreate, inflates the layout and sets it as the content view, so every
     * later binding access sees the same views.
     */
    private val dataBinding: SplashBinding by lazy { DataBindingUtil.setContentView<SplashBinding>(this@SplashActivity, R.layout.activity_splash) }
    private lateinit var viewModel: SplashViewModel

    /**
     * Loaded from preferences and saved back only in goToMain after a successful sign-in. A value
     * of -1 or an empty id means there is no stored login. Provider codes are 0 for Kakao, 1 for
     * Facebook and 2 for Google.
     */
    private var lastLoginType = -1
    private var lastLoginStrId = ""
    /**
     * These fields hold the profile from the current provider and are handed to the sign-up screen
     * when the server has no such user; -1 means none.
     */
    private var loginType = -1
    private var userId = ""
    private var userEmail = ""
    private var userName = ""
    private var gender = -1
    private var photoUrl = ""

    /**
     * Result codes carried by signInEvent and interpreted in handleSignInResult.
     */
    companion object {
        const val SIGNIN_SUCCESS: Int = 0
        const val SIGNIN_FAILD_NO_USER: Int = -1
        const val SIGNIN_FAILD_PERIOD: Int = -2
        const val SIGNIN_FAILD_NICKNAME: Int = -3
        const val SIGNIN_FAILD_BLOCK: Int = -4
    }

    /**
     * The order of these calls matters: initViewModel creates mainJob and the view model, which
     * initUI's retry button and initSplash both use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.mainView = this

        handleDynamicLink()
        initViewModel()
        initUI()
        handleGdprConsent()
        initSplash()
    }

    /**
     * The job is cancelled first so delayed coroutines cannot re-run initSplash on a destroyed
     * activity; then the Kakao and Facebook callbacks are unregistered.
     */
    override fun onDestroy() {
        mainJob.cancel()
        disposeLoginProviders()

        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        com.orhanobut.logger.Logger.d("SplashActivity 완료")
    }

    fun obtainViewModel(): SplashViewModel = obtainViewModel(this, SplashViewModel::class.java)

    /**
     * Request codes: 1 is the sign-up screen, 2 is the location-permission screen and 0 is Google
     * sign-in. Any other code goes to the Kakao session first and then to Facebook.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When sign-up succeeds, the activity signs in again with the provider id collected before
        // sign-up.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                signIn(loginType, userId)
            } else {
                // Clearing these means a later loginWithLastType shows the buttons, and stops a
                // cancelled sign-up from being saved as the last login.
                lastLoginType = -1
                lastLoginStrId = ""
            }
        } else if (requestCode == 2) {
            // Returning from the permission screen re-enters goToMain on OK, which checks the
            // permission again.
            if (resultCode == RESULT_OK) goToMain() else closeSplash()
        } else if (requestCode == 0 && data != null) {
            val result: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null) {
                handleGoogleSignInResult(result)
            } else {
                AppUtils.hideProgress()
            }
        } else {
            // If the Kakao session consumed the result, Facebook's callback manager never sees it.
            if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
                return
            }

            facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Example: with stored credentials, continueLogin signs in while loginFlowStarted is false. A
     * -1 result then only registers the providers and leaves the buttons visible. If the stored
     * type was 2, the Google client's onConnected starts the Google picker on its own.
     */
    private fun handleSignInResult(resultCode: Int) {
        AppUtils.hideProgress()

        if (resultCode != SIGNIN_SUCCESS && !loginFlowStarted) {
            initLoginProviders()
            return
        }

        when (resultCode) {
            SIGNIN_SUCCESS -> {
                IgawAdbrix.retention("login")
                goToMain()
                return
            }

            SIGNIN_FAILD_NO_USER -> {
                goToSignUp()
                return
            }

            // An expired-period result falls through to closeSplash with no further screen.
            SIGNIN_FAILD_PERIOD -> {
            }

            SIGNIN_FAILD_NICKNAME -> {
                // Starts MainActivity directly, skipping goToMain's permission check and
                // preference updates, then falls through to closeSplash.
                startActivity(Intent(this, MainActivity::class.java))
            }

            SIGNIN_FAILD_BLOCK -> {
                if (CurrentUser.uid < 0) {
                    closeSplash()
                }

                // The block dialog receives the current uid and the splash stays open behind it.
                BlockAlertDialogFragment.newInstance(CurrentUser.uid)
                        .show(supportFragmentManager, "")
                return
            }

            else -> return
        }

        closeSplash()
    }

    /**
     * Google gives no gender, so gender is -1. Both userId and userEmail hold the account email,
     * and that email is the id sent to the server.
     */
    private fun handleGoogleSignInResult(result: GoogleSignInResult) {
        if (result.isSuccess && result.signInAccount != null) {
            val acct: GoogleSignInAccount = result.signInAccount!!
            loginType = 2
            userId = acct.email ?: ""
            userEmail = acct.email ?: ""
            lastLoginType = 2
            lastLoginStrId = userEmail
            userName = acct.displayName ?: ""
            gender = -1

            acct.photoUrl?.let {
                photoUrl = it.toString()
            }

            signIn(2, userEmail)
        } else {
            AppUtils.hideProgress()

            showSnsSection()
        }
    }

    /**
     * Marks CurrentUser as mid-sign-in and sends the FCM id with the request; the answer arrives
     * through signInEvent.
     */
    private fun signIn(loginType: Int, userId: String) {
        CurrentUser.trySignIn = true
        viewModel.signInToServer(loginType, userId, AppPreferences.getFcmId(this))
    }

    /**
     * The agreement is saved in the "login" preferences so later launches skip the dialog;
     * onAgreed re-invokes the login method that asked for it.
     */
    private fun showTermsAgreement(onAgreed: (() -> Unit)?) {
        val dialog = TermsAgreementDialog.Companion.newInstance(object : TermsAgreementDialog.SuccessListener {
            override fun onSuccess() {
                SPUtils.getInstance("login").put("is_agree_terms", true)
                isAgreeTerms = true
                onAgreed?.invoke()
            }
        })

        dialog.show(supportFragmentManager, "")
    }

    /**
     * A referer is stored only when the link carries a non-empty partnerId; a missing partnerType
     * becomes "". A failed lookup is ignored.
     */
    private fun handleDynamicLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, object : OnSuccessListener<PendingDynamicLinkData> {
                    override fun onSuccess(data: PendingDynamicLinkData?) {
                        if (data != null && data.link != null) {
                            val link = data.link as Uri
                            val partnerId = link.getQueryParameter("partnerId")
                            val refererType = link.getQueryParameter("partnerType")

                            if (partnerId != null && partnerId.isNotEmpty()) {
                                CurrentUser.setReferer(partnerId, refererType ?: "")
                                CurrentUser.saveReferer(this@SplashActivity)
                            }
                        }
                    }
                })
                .addOnFailureListener(this) { }
    }

    /**
     * The provider buttons follow the language type: 0 shows Kakao and Facebook, 2 hides both and
     * returns early so only Google stays, and other values hide only Kakao. This matches which
     * callbacks initLoginProviders registers.
     */
    private fun initUI() {
        setupTermsText()

        dataBinding.clSnsSection.visibility = View.VISIBLE

        // The retry button hides the error text and shows progress at once. The coroutine waits
        // 500 ms, then polls every 500 ms until a connection exists, hides the network panel and
        // re-runs initSplash.
        dataBinding.btnRetry.setOnClickListener {
            launch {
                delay(500)
                do {
                    if (AppUtils.haveInternet(this@SplashActivity)) {
                        dataBinding.llCheckNetwork.visibility = if (AppUtils.haveInternet(this@SplashActivity)) View.GONE else View.VISIBLE
                        initSplash()
                        break
                    }

                    delay(500)
                } while (true)

            }
            dataBinding.txtServerDisconnected.visibility = View.GONE
            dataBinding.btnRetry.visibility = View.GONE
            dataBinding.pbLoading.visibility = View.VISIBLE
        }

        when (DeviceInfo.getPhoneLanguageType(this)) {
            0 -> {
                dataBinding.btnKakao.visibility = View.VISIBLE
                dataBinding.txtKakao.visibility = View.VISIBLE
            }

            2 -> {
                dataBinding.btnKakao.visibility = View.GONE
                dataBinding.txtKakao.visibility = View.GONE
                dataBinding.btnFacebook.visibility = View.GONE
                dataBinding.txtFaceBook.visibility = View.GONE

                return
            }

            else -> {
                dataBinding.btnKakao.visibility = View.GONE
                dataBinding.txtKakao.visibility = View.GONE
            }
        }

        dataBinding.btnFacebook.visibility = View.VISIBLE
        dataBinding.txtFaceBook.visibility = View.VISIBLE
    }

    /**
     * The string resource must mark the service link with [ ] and the privacy link with { }. Each
     * index is taken after the earlier markers are removed, so the closing index is already the
     * exclusive end in the stripped text. Example: "Agree to [Terms] and {Privacy}" gives spans
     * 9–14 ("Terms") and 19–26 ("Privacy").
     */
    private fun setupTermsText() {
        var strTerms = getString(R.string.lbl_splash_desc)
        val serviceStart = strTerms.indexOf('[')
        strTerms = strTerms.replace("[", "")
        val serviceEnd = strTerms.indexOf(']')
        strTerms = strTerms.replace("]", "")
        val privacyStart = strTerms.indexOf('{')
        strTerms = strTerms.replace("{", "")
        val privacyEnd = strTerms.indexOf('}')
        strTerms = strTerms.replace("}", "")

        val spannable = SpannableString(strTerms)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/home/termsofservice")))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Overrides the link colour to white; the base updateDrawState still underlines
                // the text.
                ds.linkColor = resources.getColor(R.color.white)
            }
        }, serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/home/privacypolicy")))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.linkColor = resources.getColor(R.color.white)
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        dataBinding.tvTerms.text = spannable
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        dataBinding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * mainJob is created here, before any launch. The view model observes the activity lifecycle,
     * and its toast, force-update and sign-in events are bound to this activity's lifecycle.
     */
    private fun initViewModel() {
        mainJob = Job()
        viewModel = obtainViewModel().apply {
            lifecycle.addObserver(this)

            setupToast(this@SplashActivity, this@SplashActivity, toastMessage, Toast.LENGTH_LONG)
            setupStrToast(this@SplashActivity, this@SplashActivity, toastStrMessage, Toast.LENGTH_SHORT)

            forceUpdateEvent.observe(this@SplashActivity, Observer {
                it?.let {
                    showForceUpdateDialog(it)
                }
            })

            signInEvent.observe(this@SplashActivity, Observer {
                it?.let {
                    handleSignInResult(it)
                }
            })
        }

        lastLoginType = AppPreferences.getLastLoginType(this)
        lastLoginStrId = AppPreferences.getLastLoginStrID(this)
        isFirstRun = SPUtils.getInstance("login").getBoolean("is_first_run", true)
        isAgreeTerms = SPUtils.getInstance("login").getBoolean("is_agree_terms", false)
        // Written immediately after reading, so isFirstRun is true on only one launch.
        SPUtils.getInstance("login").put("is_first_run", false)
        // With no stored login there is nothing to retry silently, so the providers are registered
        // now and continueLogin will show the buttons.
        if (lastLoginType == -1 || lastLoginStrId.isEmpty()) {
            initLoginProviders()
        }
    }

    /**
     * OK opens the market link, falls back to the web link when no app handles it, and closes the
     * splash either way; cancel continues the normal login flow.
     */
    private fun showForceUpdateDialog(updateInfo: FmUpdateInfoResponse.FmUpdateInfo) {
        val title = getString(R.string.msg_software_update)
        val msg = viewModel.forceUpdateMsg.get() ?: ""
        val confirmText = getString(R.string.common_ok)
        val cancelText = getString(R.string.common_cancel)
        MessageDialog.show(supportFragmentManager, title, msg, confirmText, cancelText, !updateInfo.forceUpdate, object : MessageDialog.MessageListener {
            override fun onOk(dialog: MessageDialog) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.marketLink)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.webLink)))
                }

                closeSplash()
            }

            override fun onCancel(dialog: MessageDialog) {
                continueLogin()
            }
        })
    }

    /**
     * A false loginFlowStarted means stored credentials exist, so the server sign-in is tried
     * directly; otherwise the last provider's login is started, or the buttons are shown.
     */
    private fun continueLogin() {
        if (!loginFlowStarted) {
            signIn(lastLoginType, lastLoginStrId)
        } else {
            loginWithLastType()
        }
    }

    /**
     * Without a connection only the network panel is shown, and its retry button re-enters here.
     * Otherwise the update check runs, delayed 2 seconds on the first run, with continueLogin as
     * its callback.
     */
    private fun initSplash() {
        if (!AppUtils.haveInternet(this)) {
            dataBinding.llCheckNetwork.visibility = View.VISIBLE
        } else {
            if (isFirstRun) {
                launch {
                    delay(2000)
                    viewModel.getUpdateInfo { continueLogin() }
                }
            } else {
                viewModel.getUpdateInfo { continueLogin() }
            }
        }
    }

    private fun initLoginProviders() {
        // Set before registering anything so that handleSignInResult and continueLogin treat the
        // interactive flow as started.
        loginFlowStarted = true

        val deviceLanguage = DeviceInfo.getPhoneLanguageType(this)
        if (deviceLanguage != 2) {

            //페이스북
            facebookCallbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(facebookCallbackManager!!, facebookLoginCallback)
        }

        //구글
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // so disposeLoginProviders does not touch it. When the client connects with a stored
        // Google login, the Google picker starts automatically.
        googleApiClient = GoogleApiClient.Builder(this,
                object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {
                        if (!AppUtils.haveInternet(this@SplashActivity)) {
                            return
                        }

                        if (lastLoginType == 2) {
                            onGoogleLogin()
                        }
                    }

                    override fun onConnectionSuspended(status: Int) {

                    }
                },
                GoogleApiClient.OnConnectionFailedListener { })
                .enableAutoManage(this@SplashActivity, GoogleApiClient.OnConnectionFailedListener { })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()

        // The Kakao session callback is registered only for language type 0, the only case where
        // the Kakao button is shown.
        if (deviceLanguage == 0) {
            //카카오
            kakaoCallback = KakaoSessionCallback()
            Session.getCurrentSession().addCallback(kakaoCallback)
        }
    }

    /**
     * Each callback is removed only if initLoginProviders created it.
     */
    private fun disposeLoginProviders() {
        if (kakaoCallback != null) {
            Session.getCurrentSession().removeCallback(kakaoCallback)
        }
        if (facebookCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(facebookCallbackManager!!)
        }
    }

    private fun handleGdprConsent() {
        val consentInformation = ConsentInformation.getInstance(this)
        val isRequestLocationInEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown

        // Supports GDPR privacy policy for igaworks lib (Forget me API).
        if (isRequestLocationInEeaOrUnknown) {
            IgawCommon.gdprForgetMe(this)
        }
    }

    /**
     * -1 shows the buttons. Codes 0, 1 and 2 start the Kakao, Facebook or Google login, and any
     * other value does nothing.
     */
    private fun loginWithLastType() {
        when (lastLoginType) {
            -1 -> showSnsSection()
            0 -> onKakaoLogin()
            1 -> onFacebookLogin()
            2 -> onGoogleLogin()
        }
    }

    private fun showSnsSection() {
        dataBinding.clSnsSection.visibility = View.VISIBLE
    }

    /**
     * The location permission is checked first; result code 2 brings the flow back here. When the
     * signed-in uid differs from the last one, the local database and app settings are cleared
     * before the new uid is stored.
     */
    private fun goToMain() {
        if (!PermissionHelper.INSTANCE.checkLocationPermission(this)) {
            startActivityForResult(Intent(this, SplashAuthorityActivity::class.java), 2)
            return
        }

        if (AppPreferences.getLastLoginUserId(this@SplashActivity) != CurrentUser.uid) {
            viewModel.clearLocalDB()
            AppPreferences.clearAppSetting(this@SplashActivity)
            AppPreferences.setLastLoginUserId(this@SplashActivity, CurrentUser.uid)
        }

        /**
         * 로그인 성공시 처리
         */
        CurrentUser.loginType = lastLoginType
        // Persisting the type and id is what lets the next launch sign in silently through
        // continueLogin.
        AppPreferences.setLastLoginType(this@SplashActivity, lastLoginType)
        AppPreferences.setLastLoginStrId(this@SplashActivity, lastLoginStrId)

        updatePushTopics()

        //Adbrix
        IgawCommon.setGender(if (CurrentUser.sex == 0) 2 else 1)

        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        if (!notificationMessage.isNullOrEmpty()) {
            intent.putExtra("Notification", notificationMessage)
        }
        startActivity(intent)
        closeSplash()
    }

    /**
     * Unsupported languages fall back to "en". Example: language "fr" supported in ["en","fr"]
     * with sex 0 subscribes push_auto_fr and push_auto_male_fr, and unsubscribes
     * push_auto_female_fr plus all three push_auto_*en topics.
     */
    private fun updatePushTopics() {
        val oldTopics = arrayListOf<String>()
        val newTopics = arrayListOf<String>()
        var language = DeviceInfo.getLanguageCode()
        // toMutableList makes a new list, so the later remove does not change the list DeviceInfo
        // returned.
        val urLTopics = DeviceInfo.getSupportLanguageCodes().toMutableList()
        if (urLTopics.indexOf(language) < 0) {
            language = "en"
        }

        newTopics.add("push_auto_$language")

        if (CurrentUser.sex == 0) {
            newTopics.add("push_auto_male_$language")
            oldTopics.add("push_auto_female_$language")
        } else {
            newTopics.add("push_auto_female_$language")
            oldTopics.add("push_auto_male_$language")
        }

        urLTopics.remove(language)

        for (topic in urLTopics) {
            oldTopics.add("push_auto_$topic")
            oldTopics.add("push_auto_male_$topic")
            oldTopics.add("push_auto_female_$topic")
        }

        for (topic in newTopics) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }

        for (topic in oldTopics) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        }
    }

    /**
     * Passes the collected provider profile to sign-up; result code 1 makes onActivityResult sign
     * in again. If the launch throws, the splash closes.
     */
    private fun goToSignUp() {
        AppUtils.hideProgress()

        try {
            val intent = Intent(this@SplashActivity, SignUpActivity::class.java)
            intent.putExtra("nLoginType", loginType)
            intent.putExtra("strId", userId)
            intent.putExtra("strEmail", userEmail)
            intent.putExtra("strName", userName)
            intent.putExtra("strPhoto", photoUrl)
            intent.putExtra("nGender", gender)

            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            closeSplash()
        }
    }

    /**
     * After a successful Kakao app sign-up the profile is fetched again. The not-signed-up and
     * session-closed callbacks do nothing, and only a failure hides the progress.
     */
    private fun requestKakaoSignup() {
        AppUtils.showProgress()

        UserManagement.getInstance().requestSignup(object : com.kakao.auth.ApiResponseCallback<Long>() {
            override fun onNotSignedUp() {}

            override fun onSessionClosed(errorResult: com.kakao.network.ErrorResult?) {}

            override fun onSuccess(result: Long?) {
                requestKakaoProfile()
            }

            override fun onFailure(errorResult: com.kakao.network.ErrorResult?) {
                super.onFailure(errorResult)

                com.kakao.util.helper.log.Logger.w("UsermgmtResponseCallback : failure : $errorResult")
                com.orhanobut.logger.Logger.d("UsermgmtResponseCallback : failure : $errorResult")
                AppUtils.hideProgress()
            }
        }, HashMap())
    }

    /**
     * Loops back on itself: if the user has not signed up, it calls requestKakaoSignup, and if the
     * email scope is missing, it calls requestKakaoScopes; both return here. Only a complete
     * profile reaches signIn, with the numeric Kakao id as the user id.
     */
    private fun requestKakaoProfile() {
        val keys = ArrayList<String>()
        keys.add("properties.nickname")
        keys.add("properties.profile_image")
        keys.add("kakao_account.email")
        keys.add("kakao_account.gender")

        UserManagement.getInstance().me(keys, object : com.kakao.usermgmt.callback.MeV2ResponseCallback() {
            override fun onSessionClosed(errorResult: com.kakao.network.ErrorResult?) {
                AppUtils.hideProgress()
            }

            override fun onSuccess(userProfile: com.kakao.usermgmt.response.MeV2Response?) {
                if (userProfile == null) {
                    AppUtils.hideProgress()
                    return
                }

                if (userProfile.hasSignedUp() == com.kakao.util.OptionalBoolean.FALSE) {
                    requestKakaoSignup()
                    return
                }

                AppUtils.hideProgress()

                //kakao account
                if (userProfile.kakaoAccount.needsScopeAccountEmail()) {
                    requestKakaoScopes(userProfile.kakaoAccount)
                    return
                }

                loginType = 0
                lastLoginType = loginType
                userName = userProfile.nickname ?: ""
                userId = userProfile.id.toString()
                lastLoginStrId = userId
                userEmail = userProfile.kakaoAccount.email ?: ""
                photoUrl = userProfile.profileImagePath ?: ""
                // FEMALE maps to 1, MALE to 0, and anything else, including no answer, to -1.
                gender = when {
                    userProfile.kakaoAccount.gender == Gender.FEMALE -> 1
                    userProfile.kakaoAccount.gender == Gender.MALE -> 0
                    else -> -1
                }

                signIn(0, userId)
            }

            override fun onFailure(errorResult: com.kakao.network.ErrorResult?) {
                com.kakao.util.helper.log.Logger.w("UsermgmtResponseCallback : failure : " + errorResult.toString())
                showSnsSection()
                AppUtils.hideProgress()
                com.orhanobut.logger.Logger.d("UsermgmtResponseCallback : failure : " + errorResult.toString())

                // Known error codes are replaced by localized messages; any other message is shown
                // as is, and an empty one shows no toast.
                errorResult?.errorMessage?.let {
                    val msg: String = when (it) {
                        "server_error" -> getString(R.string.msg_failed_connect_server)
                        "network_error" -> getString(R.string.msg_network_connection_error)
                        else -> it
                    }

                    if (it.isNotEmpty()) {
                        Toast.makeText(this@SplashActivity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Also asks for gender when that scope is missing. A failure adds no further handling, and a
     * granted token re-fetches the profile.
     */
    private fun requestKakaoScopes(kakaoAccount: com.kakao.usermgmt.response.model.UserAccount) {
        val builder = ArrayList<String>()
        if (kakaoAccount.needsScopeAccountEmail()) {
            builder.add("account_email")
        }

        if (kakaoAccount.needsScopeGender()) {
            builder.add("gender")
        }

        Session.getCurrentSession().updateScopes(this, builder, object : com.kakao.auth.AccessTokenCallback {
            override fun onAccessTokenFailure(errorResult: com.kakao.network.ErrorResult?) {
                // 동의 변경 중 에러가 발생한 경우 별도 처리 필요 없음.
            }

            override fun onAccessTokenReceived(accessToken: com.kakao.auth.authorization.accesstoken.AccessToken?) {
                requestKakaoProfile()
            }
        })
    }

    /**
     * A cached Facebook profile signs in at once with its id. In that path no email is read, the
     * name is last name plus first name, and the photo URL is built from the id. Without a cached
     * profile, the SDK login starts, and its result reaches facebookLoginCallback through
     * onActivityResult.
     */
    fun onFacebookLogin() {
        if (!isAgreeTerms) {
            showTermsAgreement {
                onFacebookLogin()
            }

            return
        }

        var facebookUserId = ""
        val profile: Profile? = Profile.getCurrentProfile()
        if (profile != null && !profile.id.isNullOrEmpty()) {
            facebookUserId = profile.id
        }

        if (facebookUserId.isEmpty()) {
            AppUtils.showProgress()
            LoginManager.getInstance().logInWithReadPermissions(this@SplashActivity, Arrays.asList("public_profile", "email", "user_gender"))
        } else {
            loginType = 1
            lastLoginType = loginType
            userId = facebookUserId
            lastLoginStrId = userId
            userName = profile!!.lastName + profile.firstName
            photoUrl = "https://graph.facebook.com/$userId/picture?width=200&height=200"

            signIn(1, userId)
        }
    }

    /**
     * On success, fetches the profile fields from the Graph API. Gender null maps to -1, "female"
     * to 1 and anything else to 0. A missing field throws a JSONException: if id, email and name
     * were already filled, sign-in still proceeds with the email; otherwise the fields are
     * cleared. A Graph error or a failed parse ends with the buttons shown.
     */
    private val facebookLoginCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            AppUtils.hideProgress()
            val graphRequest: GraphRequest = GraphRequest.newMeRequest(loginResult.accessToken) { user, graphResponse ->
                if (graphResponse.error == null) {
                    Log.i("TAG", "user: $user")
                    try {
                        loginType = 1
                        lastLoginType = loginType
                        userId = user.getString("id")
                        lastLoginStrId = userId
                        userEmail = user.getString("email")
                        userName = user.getString("last_name") + user.getString("first_name")
                        photoUrl = "https://graph.facebook.com/" + userId + "/picture?width=" + 200.toString() + "&height=" + 200.toString()
                        gender = when {
                            user!!.isNull("gender") -> -1
                            user.getString("gender") == "female" -> 1
                            else -> 0
                        }
                        signIn(1, userId)

                        return@newMeRequest
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()

                        if (userId.isNotEmpty() && userEmail.isNotEmpty() && userName.isNotEmpty()) {
                            lastLoginType = 1
                            signIn(1, userEmail)
                            return@newMeRequest
                        }
                    } catch (e: NullPointerException) {

                    }

                    userId = ""
                    userEmail = ""
                    photoUrl = ""
                    userName = ""
                    gender = -1
                }

                showSnsSection()
            }

            val parameters = Bundle()
            parameters.putString("fields", "id,name,first_name,last_name,email,gender")
            graphRequest.parameters = parameters
            graphRequest.executeAsync()
        }

        override fun onCancel() {
            AppUtils.hideProgress()
        }

        override fun onError(exception: FacebookException) {
            AppUtils.hideProgress()
        }
    }

    /**
     * checkAndImplicitOpen reuses a cached token. If the session is still closed, the interactive
     * login opens, and its outcome arrives through KakaoSessionCallback after onActivityResult
     * forwards the result.
     */
    fun onKakaoLogin() {
        if (!isAgreeTerms) {
            showTermsAgreement {
                onKakaoLogin()
            }

            return
        }

        AppUtils.showProgress()
        Session.getCurrentSession().checkAndImplicitOpen()

        if (!Session.getCurrentSession().isOpened) {
            Session.getCurrentSession().open(com.kakao.auth.AuthType.KAKAO_LOGIN_ALL, this@SplashActivity)
        }
    }

    /**
     * An opened session goes straight to the profile fetch. A failure with an exception maps known
     * error codes to localized toasts and shows the buttons.
     */
    private inner class KakaoSessionCallback : ISessionCallback {
        override fun onSessionOpened() {
            requestKakaoProfile()
        }

        override fun onSessionOpenFailed(exception: com.kakao.util.exception.KakaoException?) {
            AppUtils.hideProgress()

            if (exception != null) {
                com.kakao.util.helper.log.Logger.e(exception)
                val errMsg = exception.localizedMessage
                val msg: String = when (errMsg) {
                    "server_error" -> getString(R.string.msg_failed_connect_server)
                    "network_error" -> getString(R.string.msg_network_connection_error)
                    else -> errMsg
                }

                if (errMsg.isNotEmpty()) {
                    Toast.makeText(this@SplashActivity, msg, Toast.LENGTH_SHORT).show()
                }

                showSnsSection()
            }
        }
    }

    /**
     * The sign-in intent uses request code 0, which onActivityResult turns into
     * handleGoogleSignInResult. Without a client, because the providers are not registered yet,
     * only a toast is shown.
     */
    fun onGoogleLogin() {
        if (!isAgreeTerms) {
            showTermsAgreement {
                onGoogleLogin()
            }

            return
        }

        AppUtils.showProgress()
        if (googleApiClient != null) {
            val i = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            startActivityForResult(i, 0)
        } else {
            AppUtils.hideProgress()

            val strErr = "구글 서버에 연결중입니다.\n잠시만 기다려 주세요."
            val msg: String = when (strErr) {
                "server_error" -> getString(R.string.msg_failed_connect_server)
                "network_error" -> getString(R.string.msg_network_connection_error)
                else -> strErr
            }

            if (strErr.isNotEmpty()) {
                Toast.makeText(this@SplashActivity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Every route out of the splash ends here.
     */
    private fun closeSplash() {
        finish()
    }
}
