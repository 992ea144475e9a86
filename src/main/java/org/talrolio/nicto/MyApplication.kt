/*
 * Sets up the process when Android creates the Application. Multidex is installed before onCreate,
 * which then sets up debugging, crash reporting, logging, image memory and third-party SDKs, loads
 * saved user and server settings, creates a notification channel and requests an FCM token.
 * onCreate stores itself in the companion's volatile instance field, which
 * globalApplicationContext hands to other code. Two helpers post notifications on that channel,
 * gated by AppPreferences switches, and exitApplication ends the process after a delay.
 */
package org.talrolio.nicto

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.multidex.MultiDex
import com.bumptech.glide.MemoryCategory
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.stetho.Stetho
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.igaworks.IgawCommon
import com.kakao.auth.KakaoSDK
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import org.talrolio.nicto.adapter.base.KakaoConfigProvider
import org.talrolio.nicto.location.ActivityTracker
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.home.MainActivity

/**
 * Entry point for the application.
 */
class MyApplication : Application() {

    /**
     * MultiDex.install has to run here, before onCreate, so classes from secondary dex files can
     * be loaded when the SDK setup below runs.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    public fun exitApplication() {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one; 3000 ms later ProcessKiller kills the whole process.
        Handler().postDelayed(ProcessKiller, 3000)
    }

    override fun onCreate() {
        super.onCreate()

        // Instantiate instance:
        instance = this

        // FirebaseApp is initialized here, before initFcmToken at the end of onCreate requests an
        // instance ID from it.
        Stetho.initializeWithDefaults(this)
        FirebaseApp.initializeApp(this)
        initCrashReporting()
        initLogging()
        configureGlideMemory()
        initThirdPartySdks()

        IgawCommon.autoSessionTracking(this)

        // Load App configuration
        CurrentUser.loadFromPreference(this)
        ServerConfig.loadFromPreference(this)

        // Runs after the preference load, so each process start begins with the logged-in flag
        // false, whatever was loaded.
        CurrentUser.setLoggedIn(false)

        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is set up before either notification helper can be called.
        createNotificationChannel()

        XmppEndPoint.getInstance().setApplicationContext(this)

        initFcmToken()

        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    private fun initThirdPartySdks() {
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
        KakaoSDK.init(KakaoConfigProvider())
    }

    private fun initCrashReporting() {
        val fabric = Fabric.Builder(this)
                .kits(Crashlytics())
                .build()
        Fabric.with(fabric)

        Fabric.with(this, Answers())
    }

    private fun initLogging() {
        Logger.addLogAdapter(QuietLogAdapter())
    }

    private fun configureGlideMemory() {
        val requestManager = GlideApp.get(this)
        requestManager.setMemoryCategory(MemoryCategory.HIGH)
    }

    private fun initFcmToken() {
        // The try covers only getting the instance and adding the listener; the token arrives
        // later, and a failed task is dropped because only a success listener is attached.
        try {
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                override fun onSuccess(instanceIdResult: InstanceIdResult) {
                    val token = instanceIdResult.token
                    AppPreferences.setFcmId(this@MyApplication, token)
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    private fun createNotificationChannel() {

        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val name = getString(R.string.notification_9)

        val importance = NotificationManager.IMPORTANCE_HIGH

        // Must equal the CHANNEL_ID in both notification helpers, or their notifications target a
        // channel that was never created.
        val CHANNEL_ID = "org.talrolio.nicto1"

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
        // The channel is built only when absent; later launches find it and keep its current
        // settings, which the user may have changed.
        if (mChannel == null) {
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.enableVibration(true)
            channel.description = getString(R.string.notification_10)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            // Register the channel with the system.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun getNotificationIcon() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                R.drawable.ic_push_notification
            else
                R.mipmap.ic_launcher

    // show a system notification with the given title and message
    fun showSystemNotification(title: String?, message: String?, contentIntent: PendingIntent) {
        // Posts nothing unless the global and message switches are both on; each of the vibrate,
        // sound and lights switches adds one DEFAULT_ flag, so vibrate and lights on with sound
        // off gives DEFAULT_VIBRATE or DEFAULT_LIGHTS.
        if (AppPreferences.isNotificationOn(this) && AppPreferences.isNotificationMsgOn(this)) {
            var defaults = 0
            val CHANNEL_ID = "org.talrolio.nicto1"

            if (AppPreferences.isNotificationVibrateOn(this)) {
                defaults = defaults or Notification.DEFAULT_VIBRATE
            }
            if (AppPreferences.isNotificationMsgSoundOn(this)) {
                defaults = defaults or Notification.DEFAULT_SOUND
            }
            if (AppPreferences.isNotificationLightsOn(this)) {
                defaults = defaults or Notification.DEFAULT_LIGHTS
            }

            // With vibration off, setVibrate gets a single 0 entry instead of the 50, 200, 100,
            // 400 pattern; on API 26+ the channel's settings govern sound and vibration.
            val notification = NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(getNotificationIcon()).setContentTitle(title)
                    .setAutoCancel(true)
                    .setDefaults(defaults).setVibrate(if (AppPreferences.isNotificationVibrateOn(this)) longArrayOf(50, 200, 100, 400) else longArrayOf(0))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message)).setTicker(title).setContentText(message)
                    .setContentIntent(contentIntent)

            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // ID 1 is also used by showXmppNotification, so each new notification from either
            // method replaces the one shown before.
            mNotificationManager.notify(1, notification.build())
        }
    }

    // show Notification for XMPP
    fun showXmppNotification(p_strMessage: String) {
        // Same gates and defaults mask as showSystemNotification, but the title is the app name
        // and the tap target is built here.
        if (AppPreferences.isNotificationOn(this) && AppPreferences.isNotificationMsgOn(this)) {
            var defaults = 0

            val CHANNEL_ID = "org.talrolio.nicto1"

            if (AppPreferences.isNotificationVibrateOn(this)) {
                defaults = defaults or Notification.DEFAULT_VIBRATE
            }
            if (AppPreferences.isNotificationMsgSoundOn(this)) {
                defaults = defaults or Notification.DEFAULT_SOUND
            }
            if (AppPreferences.isNotificationLightsOn(this)) {
                defaults = defaults or Notification.DEFAULT_LIGHTS
            }

            // display notification
            val notifyIntent = Intent(this, MainActivity::class.java)
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // SINGLE_TOP reuses MainActivity when it is already on top; FLAG_ONE_SHOT lets the
            // PendingIntent be sent only once.
            val pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT)

            // Reads the same switch as DEFAULT_SOUND above, so when it is off both the flag and
            // the explicit sound URI are absent.
            val sound = if (AppPreferences.isNotificationMsgSoundOn(this)) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null

            val notification = NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(getNotificationIcon())
                    .setTicker(p_strMessage).setContentTitle(getString(R.string.lbl_app_name)).setContentText(p_strMessage).setAutoCancel(true)
                    .setDefaults(defaults).setSound(sound).setContentIntent(pendingIntent)

            // Unlike showSystemNotification, no pattern is set when vibration is off.
            if (AppPreferences.isNotificationVibrateOn(this)) {
                notification.setVibrate(longArrayOf(50, 200, 100, 400))
            }
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(1, notification.build())
        }
    }

    // Holds the static reference to the running application instance.
    companion object {

        @Volatile private var instance: MyApplication? = null

        // hide the progress on Rest Call
        @Volatile public var hideRestCallProgress = false

        public val globalApplicationContext: MyApplication
            get() {
                // Throws if read before onCreate has set instance.
                var i = instance ?:
                        throw IllegalStateException("this application does not inherit com.kakao.GlobalApplication")
                return i
            }
    }
}
