/*
 * Handles Firebase Cloud Messaging data payloads by dispatching on the numeric "type" field.
 * Depending on the type, a payload may update the shared CurrentUser state, store texts from a
 * system user with uid 0 through MessageRepository, or send local broadcasts to the UI. When
 * AppPreferences allows notifications, MyApplication shows a system notification whose tap target
 * is MainActivity if a task of this package has an activity on top, and SplashActivity otherwise.
 * A second notification is raised independently from the "auto_title" and "auto_body" fields, and
 * new tokens are stored in AppPreferences.
 */
package org.talrolio.nicto.service.fcm

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.talrolio.nicto.MyApplication
import org.talrolio.nicto.R
import org.talrolio.nicto.RepositoryProvider
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.User
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.home.MainActivity
import org.talrolio.nicto.ui.splash.SplashActivity
import org.json.JSONException
import org.json.JSONObject

public class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Built on first access, so the local repository is created only once a message needs it.
     */
    private val messageStore: MessageRepository? by lazy { MessageRepository(this, RepositoryProvider.provideMainLocalRepository(this)) }
    /**
     * Assigned at the start of showNotification, and reading it before that call throws.
     */
    private lateinit var notificationManager: NotificationManager

    override fun onMessageReceived(remoteMessage: RemoteMessage){
        if (remoteMessage == null) return

        Log.d(MyFirebaseMessagingService::class.java.name, "From: " + remoteMessage.getFrom()!!)
        Log.d(MyFirebaseMessagingService::class.java.name, "Notification Message Body: " + remoteMessage.data["message"])

        // A payload without data fields produces neither notification.
        if (remoteMessage.data.isEmpty()) return

        // Any exception from type handling is printed, and the auto_title/auto_body notification
        // below still runs.
        try {
            showNotification(remoteMessage)
        }catch (e : Exception){
            e.printStackTrace()
        }

        // The same preference is checked again inside showNotification, so turning it off
        // suppresses both notifications.
        if (!AppPreferences.isNotificationOn(this)) return

        val auto_title = remoteMessage.data["auto_title"]
        val auto_body = remoteMessage.data["auto_body"]

        // Both fields must be non-empty, and one without the other shows nothing.
        if (auto_title.isNullOrEmpty() || auto_body.isNullOrEmpty()) return
        var intent: Intent

        if (isApplicationRunningBackground(applicationContext))
            intent = Intent(applicationContext, MainActivity::class.java)
        else
            intent = Intent(applicationContext, SplashActivity::class.java)

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity and clears
        // activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent take this
        // intent's extras. FLAG_IMMUTABLE is required by recent Android versions.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val application = applicationContext.applicationContext as MyApplication
        application.showSystemNotification(auto_title, auto_body, pendingIntent)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (token != null)
            AppPreferences.setFcmId(this, token)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val data = remoteMessage.data
        // A missing type ends handling with no notification. A non-numeric type throws
        // NumberFormatException, which the caller catches.
        var type: Int? = if (data["type"] != null) data["type"]!!.toInt() else return
        var nickname = data["ticker"]
        var message = data["message"]
        // Missing custom_data and url become empty strings, which the type-7 check and the url
        // check below rely on.
        var customData: String? = if (data["custom_data"] != null) data["custom_data"] else ""
        var url: String? = if (data["url"] != null) data["url"] else ""

        // This system user with uid 0 is saved before any text is stored under its uid.
        val user = User()
        user.uid = 0
        user.nickname = getString(R.string.message_12)

        messageStore?.saveUser(user)

        // For types 0 and 1, the ticker is required, and its absence throws here. A ticker with
        // the fixed prefix is replaced by stock strings and stored, and url is cleared so the
        // notification opens the app rather than a link.
        if ((type == 0) or (type == 1)) {
            if (nickname!!.startsWith("이벤트 하트")) {
                nickname = getString(R.string.message_12)
                message = getString(R.string.message_17)
                messageStore?.saveTextMessage(user.uid, message!!, false, false)
                url = ""
            }
        }
        else if (type == 10) {
            // The payload must name the current uid, otherwise nothing is shown. For example,
            // purchase_point 500 and current_point 1200 set the balance to 1200 and format
            // notification_11 with 500. On a JSON error, the stock nickname and the original
            // message are still shown.
            nickname = getString(R.string.message_12)
            try {
                val jo = JSONObject(customData)
                if (jo.getInt("uid") != CurrentUser.uid) {
                    return
                }
                val purchasePoint = jo.getInt("purchase_point")
                val point = jo.getInt("current_point")
                CurrentUser.point = point
                message = String.format(getString(R.string.notification_11), purchasePoint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (type == 2) {
            // The question is stored with the flags true,true and the answer with false,false,
            // each keeping its own date. If parsing fails, message_16 is still shown without
            // storing anything.
            try {
                message = getString(R.string.message_16)
                nickname = getString(R.string.message_12)

                val jo = JSONObject(customData)
                if (jo.getInt("uid") != CurrentUser.uid) {
                    return
                }
                val question = jo.getString("question")
                val question_date = jo.getString("question_date")
                val answer = jo.getString("answer")
                val answer_date = jo.getString("answer_date")
                messageStore?.saveTextMessage(user.uid, question, true, true, question_date)
                messageStore?.saveTextMessage(user.uid, answer, false, false, answer_date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (type == 5) {
            // The force_quit_command broadcast goes out before the notification is built.
            LocalBroadcastManager.getInstance(baseContext).sendBroadcast(Intent("force_quit_command"))
            nickname = getString(R.string.message_12)
            message = getString(R.string.notification_8)
        }
        else if (type == 4) {
            // This type reads its JSON from the "message" field itself, not from custom_data. Any
            // JSON error returns with no notification.
            try {
                val jo = JSONObject(message)
                val target_user_id = jo.getInt("buyer_user_id")
                val point = jo.getInt("point")
                val purchase_point = jo.getInt("purchased_point")
                val notifyDesc = jo.getString("type")

                if (CurrentUser.uid != target_user_id) {
                    return
                }

                // %s takes the current nickname and %d takes purchased_point, with notifyDesc
                // prefixed. For example, notifyDesc "X" gives a nickname of "X" followed by the
                // fixed suffix.
                message = String.format("$notifyDesc"+"무료충전소를 통하여 %s님에게 %d포인트가 지급되었습니다.", CurrentUser.nickname, purchase_point)
                nickname = "$notifyDesc" + "무료충전소결제"
                CurrentUser.point = point
                // point_update is sent before FreePurchaseSuccessNotify, which carries point, type
                // and purchased_point as extras.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("point_update"))
                val intent = Intent("FreePurchaseSuccessNotify")
                intent.putExtra("point", point)
                intent.putExtra("type", notifyDesc)
                intent.putExtra("purchased_point", purchase_point)
                LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent)
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }
        }
        else if (type == 6) {
            try {
                message = getString(R.string.notification_4)
                nickname = getString(R.string.message_12)
                messageStore?.saveTextMessage(user.uid, message!!, false, false)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        else if (type == 7) {
            // With empty custom_data nothing is shown. Malformed JSON throws to the caller's
            // catch, which also skips the notification. Here the nickname stays as the ticker.
            if (customData == "") return

            val customObj = JSONObject(customData)
            // The type "allow" sets the profile image from img and selects notification_6. Any
            // other value clears the image and selects notification_7.
            CurrentUser.profileImage = if (customObj.getString("type") == "allow") customObj.getString("img") else ""
            message = getString(if (customObj.getString("type") == "allow") R.string.notification_6 else R.string.notification_7)

            messageStore?.saveTextMessage(user.uid, message!!, false, false)

            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("update_me"))
        }
        else {
            // Any other type shows no notification; type 9 only reconnects the endpoint
            if (type == 9 && CurrentUser.isValid() && !XmppEndPoint.getInstance().isConnected) {
                XmppEndPoint.getInstance().start()
            }
            return
        }

        // Handling and storage above happen even when notifications are off, and only the display
        // is skipped.
        if (!AppPreferences.isNotificationOn(this)) return

        var intent: Intent
        if (isApplicationRunningBackground(this)) {
            intent = Intent(this, MainActivity::class.java)
        } else {
            intent = Intent(this, SplashActivity::class.java)
        }

        // Only a type-1 message whose nickname became message_12 gets the NewMessage extra here.
        // Type 0 and other type-1 messages fall through to the last branch.
        if (type == 1 && nickname == getString(R.string.message_12)) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("Notification", "NewMessage")
        } else if (type == 10) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("Notification", "PointPurchased")
        } else if (type == 2 || type == 7 || type == 6) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("Notification", "NewMessage")
        } else {
            // Types 0, 1, 4 and 5 reach this branch. They open the payload url with ACTION_VIEW
            // when one is present, otherwise the app.
            if (url.isNullOrEmpty()) {
                if (isApplicationRunningBackground(this)) {
                    intent = Intent(this, MainActivity::class.java)
                } else {
                    intent = Intent(this, SplashActivity::class.java)
                }
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            } else {
                intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            }
        }

        // Every notification from this method shares request code 0, so a newer one updates the
        // pending intent extras of an older one.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val application = getApplicationContext() as MyApplication?
        application?.showSystemNotification(nickname, message, pendingIntent)
    }

    companion object {

        /**
         * Requests up to as many running tasks as there are running app processes, then returns
         * true at the first task whose top activity belongs to this package. An empty task list
         * returns false.
         */
        fun isApplicationRunningBackground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var return_value: Boolean = false

            // True when any running task has an activity of this package on top
            var topActivity : List<ActivityManager.RunningTaskInfo>? = activityManager.getRunningTasks(activityManager.runningAppProcesses.size)

            mainLoop@for (task in topActivity!!) {
                if (task.topActivity.packageName == context.packageName) {
                    return_value = true
                    break@mainLoop
                }
            }

            return return_value
        }
    }
}
