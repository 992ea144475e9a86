/*
 * Shared base for screens that turns user actions into repository calls: blocking, following,
 * recent users, reporting, uploads and local chat notes. Remote actions pass an ApiCallback. On
 * failure the server's result_msg goes to toastStrMessage. On success the local data source is
 * updated before any caller callback runs. Local-only actions write straight to
 * mainLocalDataSource. reportUser chains uploadFile into the report request, so the uploaded image
 * URL becomes part of the report.
 */
package org.talrolio.nicto.ui.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.ChatMessage
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.local.entity.FriendEntity
import org.talrolio.nicto.repository.local.entity.UserEntity
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse

abstract class BaseViewModel(context: Application, private val mainRepository: MainRepository)
    : AndroidViewModel(context) {
    /**
     * This is the application-level context, used for string lookups inside callbacks; the !!
     * makes construction throw if it is null.
     */
    val context: Context = context.applicationContext!!

    /**
     * The Int events carry string resource ids, as in postToastMessage and report_success, while
     * the String events carry ready text such as a server result_msg.
     */
    val toastMessage: SingleLiveEvent<Int> = SingleLiveEvent()
    val snackBarMessage: SingleLiveEvent<Int> = SingleLiveEvent()
    val toastStrMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val snackBarStrMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val networkLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()


    protected fun postToastMessage(message: Int) {
        toastMessage.value = message
    }

    fun addBlock(user: User, callback: (() -> Unit)? = null) {

        // The server is asked first. Only on success is the user added to the local block list and
        // removed from local following. The remote following entry is not touched, and the
        // callback runs only on success.
        mainRepository.mainRemoteDataSource.setBlockUser(CurrentUser.uid, user.uid, true, object : MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onFailure(failResponse: FmResponse) {
                toastStrMessage.value = failResponse.result_msg
            }

            override fun onSuccess(response: FmResponse) {
                mainRepository.addBlockToLocal(user)
                mainRepository.mainLocalDataSource.removeFollowing(user.uid)
                val msg = context.getString(R.string.message_11)
                // message_11 is a format string, and the user's shortNickname fills its
                // placeholder.
                val finalMsg = String.format(msg, user.shortNickname)
                toastStrMessage.value = finalMsg
                callback?.invoke()
            }

        })
    }

    fun addFollowing(user: User) {
        // Invalid users and the current user are skipped. The user is stored locally before the
        // local following entry, and then the remote call is made without a callback, so its
        // outcome is not reported here.
        if (user.isValid() && user.uid != CurrentUser.uid) {
            saveUser(user)
            mainRepository.mainLocalDataSource.addFollowing(user.uid)
            mainRepository.mainRemoteDataSource.addFollowing(CurrentUser.uid, user.uid)
        }
    }

    fun addRecent(user: User) {
        if (user.isValid() && user.uid != CurrentUser.uid) {
            mainRepository.mainLocalDataSource.addRecent(user)
        }
    }

    fun clearLocalDB() {
        mainRepository.mainLocalDataSource.clearAll()
    }

    fun deleteBlock(user: User, callback: (() -> Unit)? = null) {
        // This mirrors addBlock but only removes the local block; a following removed by addBlock
        // is not restored.
        mainRepository.mainRemoteDataSource.setBlockUser(CurrentUser.uid, user.uid, false, object : MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onFailure(failResponse: FmResponse) {
                toastStrMessage.value = failResponse.result_msg
            }

            override fun onSuccess(response: FmResponse) {
                mainRepository.removeBlockFromLocal(user)
                callback?.invoke()
            }

        })
    }

    /**
     * Unlike addFollowing, this has no validity or self check; it removes locally first, then
     * remotely, with no result callback.
     */
    fun deleteFollowing(user: User) {
        mainRepository.mainLocalDataSource.removeFollowing(user.uid)
        mainRepository.mainRemoteDataSource.removeFollowing(CurrentUser.uid, user.uid)
    }

    fun deleteRecent(user: User) {
        mainRepository.mainLocalDataSource.removeRecent(user.uid)
    }

    /**
     * The result arrives asynchronously through the callback, from the local data source only.
     */
    fun isBlockUser(uid: Int, callback: (Boolean) -> Unit) {
        mainRepository.mainLocalDataSource.isBlockUser(uid) {
            callback(it)
        }
    }

    /**
     * The LiveData overloads observe isFriend by uid. The callback overload below instead asks
     * isFollowing with a FriendEntity built from the whole user.
     */
    fun isFollowing(uid: Int): LiveData<Boolean> {
        return mainRepository.mainLocalDataSource.isFriend(uid)
    }

    fun isFollowing(user: User): LiveData<Boolean> {
        return mainRepository.mainLocalDataSource.isFriend(user.uid)
    }

    fun isFollowing(user: User, callback: (Boolean) -> Unit) {
        mainRepository.mainLocalDataSource.isFollowing(FriendEntity(user), callback)
    }

    /**
     * If the upload fails, no report is sent; uploadFile has already shown the server message.
     * Without an evidence image (empty path) the report is sent at once, with an empty image URL.
     */
    fun reportUser(userInfo: User, reportType: Int, desc: String, filePath: String) {
        // The report lambda receives the image URL, either from a finished upload or empty; its
        // success shows report_success as a resource-id toast.
        val report = { imageUrl: String ->
            mainRepository.mainRemoteDataSource.reportSpamUser(CurrentUser.uid, userInfo.uid, reportType, desc, imageUrl, object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onFailure(failResponse: FmResponse) {
                    toastStrMessage.value = failResponse.result_msg
                }

                override fun onSuccess(response: FmResponse) {
                    toastMessage.value = R.string.report_success
                }

            })
        }
        // upload the evidence image first, then report with its URL
        if (filePath.isEmpty()) report("") else uploadFile(3, filePath, report)
    }

    fun saveTextMessage(uid: Int, content: String, isRead: Boolean, isSent: Boolean) {
        // This builds a note with kind 0 and the given read and sent flags and stores it locally
        // only; nothing is sent to the server here.
        val chat = ChatMessage()
        chat.uid = uid
        chat.msg = content
        chat.kind = 0
        chat.isRead = isRead
        chat.isSent = isSent
        mainRepository.mainLocalDataSource.saveNote(chat)
    }

    fun saveUser(user: User?) {
        // A null user is ignored silently.
        if (user == null) return
        mainRepository.mainLocalDataSource.saveUser(UserEntity(user))
    }

    fun setMessageRead(uid: Int) {
        mainRepository.mainLocalDataSource.setNoteReadState(true, uid)
    }

    fun setMessageRead(user: User) {
        mainRepository.mainLocalDataSource.setNoteReadState(true, user.uid)
    }

    /**
     * onUploaded receives the server's file_url. On failure the server message is toasted before
     * onFailed runs, so callers need not show it again. Both callbacks are optional.
     */
    fun uploadFile(fileType: Int, filePath: String, onUploaded: ((String) -> Unit)? = null, onFailed: (() -> Unit)? = null) {

        mainRepository.mainRemoteDataSource.sendImageFile(CurrentUser.uid, fileType, filePath, object : MainRemoteDataSource.ApiCallback<FmUploadResponse> {
            override fun onSuccess(response: FmUploadResponse) {
                onUploaded?.invoke(response.file_url);
            }

            override fun onFailure(errorResponse: FmResponse) {
                toastStrMessage.value = errorResponse.result_msg
                onFailed?.invoke()

            }
        })
    }
}
