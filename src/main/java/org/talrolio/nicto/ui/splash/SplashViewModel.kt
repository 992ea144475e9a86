/*
 * Drives the splash flow against the server: an update check first, then sign-in or sign-up, with
 * outcomes published through observable fields and single-shot events the screen watches.
 * getUpdateInfo either raises forceUpdateEvent or calls onSignNeed, from which the caller can
 * start signInToServer. Sign-in and sign-up fill the shared CurrentUser singleton (and, on
 * sign-in, ServerConfig), save them, and then emit signInEvent or signUpEvent. sendQuestion
 * submits a support message for the current user.
 */
package org.talrolio.nicto.ui.splash

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.R
import org.talrolio.nicto.location.AppPreferences.Companion as AppPreferences
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo
import org.talrolio.nicto.repository.remote.http.model.FmUpdateInfoResponse
import org.talrolio.nicto.ui.base.BaseViewModel
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.location.SingleLiveEvent

class SplashViewModel(context: Application, private val mainRepository: MainRepository) : BaseViewModel(context, mainRepository), LifecycleObserver {

    /**
     * Set to true on a failed or empty update check and on an unrecognised sign-in failure;
     * nothing in this class sets it back to false.
     */
    val isDataLoadingErr = ObservableBoolean(false)
    val dataLoading = ObservableBoolean(false)
    val forceUpdateMsg = ObservableField<String>()
    val forceUpdateEvent = SingleLiveEvent<FmUpdateInfoResponse.FmUpdateInfo>()
    /**
     * Carries 0 after a successful sign-in and the server's result_code after a failed one.
     */
    val signInEvent = SingleLiveEvent<Int>()
    val signUpEvent = SingleLiveEvent<Boolean>()

    /**
     * onSignNeed runs only after a non-null result_data and when no update event was fired: the
     * update dialog carries on from there. On failure, sign-in never starts.
     */
    fun getUpdateInfo(onSignNeed : ()->Unit) {
        mainRepository.mainRemoteDataSource.getUpdateInfo(object : MainRemoteDataSource.ApiCallback<FmUpdateInfoResponse> {
            override fun onFailure(response: FmResponse) {
                postToastMessage(R.string.msg_failed_connect_server)
                isDataLoadingErr.set(true)
            }
            override fun onSuccess(response: FmUpdateInfoResponse) {
                val serverInfo = response.result_data
                // Gets the same toast and error flag as a transport failure.
                if (serverInfo == null) {
                    postToastMessage(R.string.msg_failed_connect_server)
                    isDataLoadingErr.set(true)
                    return
                }

                // Each link is stored only when non-empty, so a blank field from the server leaves
                // the previously saved link in place.
                if(!serverInfo.marketLink.isNullOrEmpty())
                    AppPreferences.setMarketLink(context, serverInfo.marketLink)
                if(!serverInfo.webLink.isNullOrEmpty())
                    AppPreferences.setMarketWebLink(context, serverInfo.webLink)

                // Either the server's forceUpdate flag or a newer versionMax raises the same
                // event. For example, versionMax 42 with local version code "40" fires it, while
                // "42" falls through to onSignNeed. Integer.parseInt throws NumberFormatException
                // if the version code string is not numeric.
                if (serverInfo.forceUpdate) {
                    forceUpdateMsg.set(serverInfo.updateMsg)
                    forceUpdateEvent.setValue(serverInfo)
                }
                else if (serverInfo.versionMax > Integer.parseInt(AppUtils.getVersionCode(context))) {
                    forceUpdateMsg.set(serverInfo.updateMsg)
                    forceUpdateEvent.setValue(serverInfo)
                }
                else {
                    onSignNeed()
                }
            }
        })
    }

    /**
     * The server message is toasted on failure and string support_9 on success, before the
     * matching callback runs.
     */
    fun sendQuestion(type: Int, msg: String, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        mainRepository.mainRemoteDataSource.addSupport(CurrentUser.uid, type, msg, "", object : MainRemoteDataSource.ApiCallback<FmResponse>{
            override fun onSuccess(response: FmResponse) {
                toastMessage.value = R.string.support_9
                onSuccess?.invoke()
            }
            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
                onFailure?.invoke()

            }
        })
    }

    fun signInToServer(loginType: Int, strId: String, nickname: String?) {

        mainRepository.mainRemoteDataSource.signInToServer(loginType, strId, nickname, object : MainRemoteDataSource.ApiCallback<FmSigninInfo> {
            override fun onFailure(response: FmResponse) {
                // Codes -1 to -4 each leave the user logged out and then emit the code at the end.
                // -3 also flags a nickname error, -2 toasts the server message, -1 wipes the
                // in-memory user, its saved preferences and all local data, and -4 reloads the
                // user from preferences.
                when (response.result_code) {
                    -3 -> {
                        CurrentUser.loggedIn = false
                        CurrentUser.nicknameError = true
                    }
                    -2 -> {
                        toastStrMessage.value =response.result_msg
                        CurrentUser.loggedIn = false
                    }
                    -1 -> {
                        CurrentUser.clear()
                        CurrentUser.clearPreference(context)
                        mainRepository.mainLocalDataSource.clearAll()
                        CurrentUser.loggedIn = false
                    }
                    -4 -> {
                        CurrentUser.loadFromPreference(context)
                        CurrentUser.loggedIn = false
                    }
                    else -> {
                        // Any other code shows a generic connection toast and sets the error flag;
                        // the return keeps signInEvent from being emitted a second time below.
                        toastMessage.value =R.string.msg_failed_connect_server
                        signInEvent.value = response.result_code
                        isDataLoadingErr.set(true)
                        return
                    }
                }
                signInEvent.value = response.result_code
            }

            override fun onSuccess(response: FmSigninInfo) {
                // Both singletons are filled from the same result_data, and loggedIn is set before
                // save, so signInEvent 0 is emitted only after the state is stored.
                CurrentUser.transform(response.result_data)
                ServerConfig.transform(response.result_data)
                CurrentUser.loggedIn = true
                CurrentUser.save(context)
                ServerConfig.save(context)
                signInEvent.value = 0
            }
        })
    }

    fun signUpToServer(loginType: Int, strId: String, email: String, nickname: String, photo: String,
                       sex: Int, fcmToken: String, referrerUser: String, referrerType: String) {
        mainRepository.mainRemoteDataSource.signUpToServer(loginType, strId, email, nickname, photo, sex, fcmToken, referrerUser, referrerType, object : MainRemoteDataSource.ApiCallback<FmSigninInfo> {
            override fun onFailure(response: FmResponse) {
                toastStrMessage.value =response.result_msg
                // Sign-up failure toasts the server message and emits false; nothing in
                // CurrentUser changes.
                signUpEvent.value = false
            }
            override fun onSuccess(response: FmSigninInfo) {
                // Unlike sign-in, sign-up fills and saves only CurrentUser; ServerConfig is left
                // as it was.
                CurrentUser.transform(response.result_data)
                CurrentUser.loggedIn = true
                CurrentUser.save(context)
                signUpEvent.value = true
            }
        })
    }

}
