/*
 * Backs the profile settings screen: it checks a nickname, clears recent users through the
 * repository, and sends support questions, with or without an uploaded image. Each remote call
 * answers through an ApiCallback that sets the base view model's toastMessage (a string resource)
 * or toastStrMessage (the server's result_msg). A question that succeeds fires onAskFinishEvent.
 * Every failure path of a question calls ProgressHelper.exit(), while the success path leaves
 * progress handling to whoever observes the event.
 */
package org.talrolio.nicto.ui.profile

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.ui.base.BaseViewModel
import org.talrolio.nicto.util.ProgressHelper.INSTANCE as ProgressHelper

class SettingViwModel(
        context:Application,
        mainRepository: MainRepository
) : BaseViewModel(context, mainRepository), LifecycleObserver {
    private val repository = mainRepository

    /**
     * Fired through call() with no payload once addSupport succeeds, in both the plain and the
     * image branch of sendQuestion.
     */
    val onAskFinishEvent = SingleLiveEvent<Any>()

    /**
     * Both callbacks are optional and run before the toast is set, so a caller's own UI update
     * happens first. Success shows the fixed profile_05 resource, and failure shows the server's
     * result_msg.
     */
    fun checkNickname(nickname:String, onSuccessCallback:(()->Unit)?=null, onFailureCallback:(()->Unit)?=null) {
        repository.mainRemoteDataSource.checkNickname(nickname, object : MainRemoteDataSource.ApiCallback<FmResponse>{
            override fun onSuccess(response: FmResponse) {
                onSuccessCallback?.invoke()
                toastMessage.value = R.string.profile_05
            }

            override fun onFailure(response: FmResponse) {
                onFailureCallback?.invoke()
                toastStrMessage.value = response.result_msg
            }
        })
    }

    /**
     * Delegates straight to the repository, so no toast or event follows.
     */
    fun clearAllRecentUsers() = repository.removeAllRecent()

    /**
     * If the upload itself fails, only ProgressHelper.exit() runs. No toast is set here and
     * addSupport is never called.
     */
    fun sendQuestion(type:Int, msg:String, imagePath:String?=null) {
        // isNullOrEmpty treats null and "" alike, so both send the question at once with an empty
        // string as the image URL.
        if(imagePath.isNullOrEmpty()) {
            repository.mainRemoteDataSource.addSupport(CurrentUser.uid, type, msg, "", object : MainRemoteDataSource.ApiCallback<FmResponse>{
                override fun onSuccess(response: FmResponse) {
                    toastMessage.value = R.string.support_9
                    onAskFinishEvent.call()
                }

                override fun onFailure(response: FmResponse) {
                    // The dialog's progress goes too: the user can try again.
                    ProgressHelper.exit()
                    toastStrMessage.value = response.result_msg
                }
            })
            // Without this return the upload branch would also run and the question could be sent
            // twice.
            return
        }

        // Upload the attached image first, then send the question with its URL
        uploadFile(3, imagePath, { imageUrl->
            repository.mainRemoteDataSource.addSupport(CurrentUser.uid, type, msg, imageUrl, object : MainRemoteDataSource.ApiCallback<FmResponse>{
                // The same handling as the plain branch, so either path ends the screen's flow the
                // same way.
                override fun onSuccess(response: FmResponse) {
                    toastMessage.value = R.string.support_9
                    onAskFinishEvent.call()
                }

                override fun onFailure(response: FmResponse) {
                    // The dialog's progress goes too: the user can try again.
                    ProgressHelper.exit()
                    toastStrMessage.value = response.result_msg
                }
            })
        }, { ProgressHelper.exit() })
    }
}
