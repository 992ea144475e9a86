/*
 * Handles the signed-in user's account and profile: removing the account, signing out, and
 * changing the avatar, motto, nickname and photo. Each request goes through
 * mainRepository.mainRemoteDataSource with CurrentUser.uid. Local CurrentUser fields change only
 * inside success callbacks, so a failed request leaves them as they were and shows the server's
 * result_msg through toastStrMessage. Changing the photo chains two requests: the private
 * uploadImage runs first, then the profile update with the returned URL.
 */
package org.talrolio.nicto.ui.profile

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.R
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo
import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse
import org.talrolio.nicto.ui.base.BaseViewModel

class ProfileViewModel(context : Application, private val mainRepository: MainRepository)
    : BaseViewModel(context, mainRepository) , LifecycleObserver {


    /**
     * 회원 탈퇴
     */
    fun removeAccount(strUserId: String, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {

        // The login type and strUserId are sent alongside uid. On success the toast is set and
        // clearLocalDB runs before onSuccess, so the caller's code runs after that call has
        // finished.
        mainRepository.mainRemoteDataSource.leaveUser(
            cdm_id = CurrentUser.uid, CurrentUser.loginType, strUserId,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    toastMessage.value = R.string.leave_success
                    clearLocalDB()
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onFailure?.invoke()
                }
            })
    }

    /**
     * 로그아웃
     */
    fun logout(onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {

        // Unlike removeAccount, this method does not call clearLocalDB or change CurrentUser.
        mainRepository.mainRemoteDataSource.signOutFromServer(
            cdm_id = CurrentUser.uid,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    // onSuccess runs only when the server accepts the sign-out. On failure the
                    // caller gets the toast and onFailure.
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onFailure?.invoke()
                }
            })
    }

    /**
     * 본인 프로필 변경 : 아바타
     */
    fun updateMyAvatars(avatar: Int) {

        mainRepository.mainRemoteDataSource.updateAvatars(
            cdm_id = CurrentUser.uid, avatar,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    // The profile image field is cleared and the new avatar stored. No
                    // CurrentUser.save call follows here, unlike in updateMyPhoto.
                    CurrentUser.profileImage = ""
                    CurrentUser.profileAvatar = avatar
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                }
            })
    }

    /**
     * 본인 프로필 변경 : 각오
     */
    fun updateMyMotto(motto: String) {

        mainRepository.mainRemoteDataSource.updateMotto(
            cdm_id = CurrentUser.uid, motto,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    // The local motto is set to the value that was sent, not to anything read from
                    // the response. updateMyNickname does the same.
                    CurrentUser.motto = motto
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                }
            })
    }

    /**
     * 본인 프로필 변경 : 닉네임
     */
    fun updateMyNickname(nickname: String) {

        mainRepository.mainRemoteDataSource.updateNickname(
            cdm_id = CurrentUser.uid, nickname,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    CurrentUser.nickname = nickname
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                }
            })
    }

    /**
     * 사진 변경
     */
    fun updateMyPhoto(filePath: String, onSuccess: (() -> Unit)? = null) {

        // The upload's file URL feeds updatePhotoProfile. onSuccess is invoked on all three
        // endings (upload failure, profile update failure and success), so the caller is notified
        // once whenever the chain stops.
        uploadImage(0, filePath,
            onSuccess = { fileUrl ->
                mainRepository.mainRemoteDataSource.updatePhotoProfile(
                    cdm_id = CurrentUser.uid, fileUrl,
                    object : MainRemoteDataSource.ApiCallback<FmSigninInfo> {
                        override fun onSuccess(response: FmSigninInfo) {
                            // The profile returned by the server replaces CurrentUser via
                            // transform and is saved with the application context. The toast and
                            // the callback come only after that.
                            CurrentUser.transform(response.result_data)
                            CurrentUser.save(context)
                            toastMessage.value = R.string.profile_21
                            onSuccess?.invoke()
                        }
                        override fun onFailure(response: FmResponse) {
                            toastStrMessage.value = response.result_msg
                            onSuccess?.invoke()
                        }
                    })
            },
            onFailure = { onSuccess?.invoke() })
    }

    /**
     * 이미지 업로드
     */
    private fun uploadImage(type: Int, filePath: String, onSuccess: ((String) -> Unit)?, onFailure: (() -> Unit)?) {

        // Sends the same request as PhotoViewModel.doUploadFile. Failures set the toast here
        // before onFailure runs, so callers need not report them.
        mainRepository.mainRemoteDataSource.sendImageFile(
            cdm_id = CurrentUser.uid, type = type, filePath,
            object : MainRemoteDataSource.ApiCallback<FmUploadResponse> {
                override fun onSuccess(response: FmUploadResponse) {
                    onSuccess?.invoke(response.file_url)
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onFailure?.invoke()
                }
            }
        )
    }

}
