/*
 * Backs a photo screen: each public method starts one request through
 * mainRepository.mainRemoteDataSource, always passing CurrentUser.uid, and turns the ApiCallback
 * result into observable state. Loaded data reaches views through detailCommentList and
 * onGetDetailContentEvent. Outcomes are signalled by the SingleLiveEvent fields, by
 * BaseViewModel's toastMessage and toastStrMessage, or by optional lambdas from the caller. The
 * methods that change comments, writeComment and deletePhotoComment, re-run getPhotoCommentList on
 * success so the list follows the server. No request is awaited, and every result arrives later in
 * a callback.
 */
package org.talrolio.nicto.ui.profile

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentInfo
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentResponse
import org.talrolio.nicto.repository.remote.http.model.FmPhotoContentResponse
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCreateResponse
import org.talrolio.nicto.repository.remote.http.model.FmRecommendPhotoResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse
import org.talrolio.nicto.ui.base.BaseViewModel

/**
 * Holds no photo id of its own: every method takes the id as an argument, so one instance can
 * serve requests for any photo.
 */
class PhotoViewModel(context : Application, private val mainRepository: MainRepository)
    : BaseViewModel(context, mainRepository) , LifecycleObserver {

    /**
     * Replaced as a whole, cleared and then refilled, by getPhotoCommentList and getPhotoContent.
     * A response whose data or comments are null leaves the previous contents in place. Because
     * this is an ObservableList, both the clear and the addAll notify bound views.
     */
    val detailCommentList: ObservableList<FmPhotoCommentInfo> = ObservableArrayList<FmPhotoCommentInfo>()
    val onGetDetailContentEvent = SingleLiveEvent<FmPhotoContentResponse.GetZzalbeContentResult>()
    /**
     * Error messages from the detail-screen methods go here. Create, update, upload and
     * setCommentEnable report through the base toastStrMessage instead.
     */
    val onDetailStringToastEvent = SingleLiveEvent<String>()
    val onRecommendEvent = SingleLiveEvent<Int>()
    /**
     * These two events carry no payload and are fired with call() once a delete succeeds.
     */
    val onPhotoDeletedEvent = SingleLiveEvent<Any>()
    val onPhotoCommentDeletedEvent = SingleLiveEvent<Any>()

    /**
     * 싸진 삭제
     */
    fun deletePhoto(photoId: Int) {

        mainRepository.mainRemoteDataSource.deletePhoto(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    onPhotoDeletedEvent.call()
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

    /**
     * 싸진 댓글 삭제
     */
    fun deletePhotoComment(photoId: Int, commentId: Int) {

        mainRepository.mainRemoteDataSource.deletePhotoComment(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId, comment_id = commentId,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    onPhotoCommentDeletedEvent.call()
                    // Reloads the comments of the same photo so detailCommentList no longer holds
                    // the deleted one. The event fires first, before that reload has returned.
                    getPhotoCommentList(photoId)
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

    /**
     * 싸진 만들기
     */
    fun doCreatePhoto(content: String, url: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {

        // On success a resource-id toast is set through toastMessage, and on failure the server's
        // result_msg goes through toastStrMessage. In each case the matching lambda runs
        // afterwards, if one was given.
        mainRepository.mainRemoteDataSource.createPhoto(
            cdm_id = CurrentUser.uid, content = content, url = url,
            object : MainRemoteDataSource.ApiCallback<FmPhotoCreateResponse> {
                override fun onSuccess(response: FmPhotoCreateResponse) {
                    toastMessage.value = R.string.photo_create_completed
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onFailure?.invoke()
                }
            })
    }

    /**
     * 싸진내용 수정
     */
    fun doUpdatePhoto(photoId: Int, content: String, url: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {

        // content and url are passed by position after the named ids. The toast-then-lambda order
        // is the same as in doCreatePhoto.
        mainRepository.mainRemoteDataSource.updatePhoto(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId, content, url,
            object : MainRemoteDataSource.ApiCallback<FmPhotoCreateResponse> {
                override fun onSuccess(response: FmPhotoCreateResponse) {
                    toastMessage.value = R.string.photo_edit_completed
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onFailure?.invoke()
                }
            })
    }

    /**
     * 이미지 파일 업로드
     */
    fun doUploadFile(type: Int, filePath: String, onSuccess: ((String) -> Unit)?, onFailure: (() -> Unit)?) {

        mainRepository.mainRemoteDataSource.sendImageFile(
            cdm_id = CurrentUser.uid, type = type, filePath,
            object : MainRemoteDataSource.ApiCallback<FmUploadResponse> {
                override fun onSuccess(response: FmUploadResponse) {
                    // Only file_url is handed on. That String has the type doCreatePhoto and
                    // doUpdatePhoto take as url.
                    onSuccess?.invoke(response.file_url)
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                    onFailure?.invoke()
                }
            }
        )
    }

    /**
     * 싸진 댓글 목록
     */
    fun getPhotoCommentList(photoId: Int) {

        // The user's stored latitude and longitude are sent along with the request.
        mainRepository.mainRemoteDataSource.getPhotoCommentList(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId,
            CurrentUser.latitude, CurrentUser.longitude,
            object : MainRemoteDataSource.ApiCallback<FmPhotoCommentResponse> {
                override fun onSuccess(response: FmPhotoCommentResponse) {
                    // Null data keeps the old list rather than emptying it.
                    if (response.result_data != null) {
                        detailCommentList.clear()
                        detailCommentList.addAll(response.result_data)
                    }
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

    /**
     * 싸진 상세내용
     */
    fun getPhotoContent(photoId: Int) {

        mainRepository.mainRemoteDataSource.getPhotoContent(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId,
            CurrentUser.latitude, CurrentUser.longitude,
            object : MainRemoteDataSource.ApiCallback<FmPhotoContentResponse> {
                override fun onSuccess(response: FmPhotoContentResponse) {
                    // The content is emitted even when comments is null, so on success the view
                    // receives the detail. In that case only the list update is skipped.
                    onGetDetailContentEvent.value = response.result_data
                    if (response.result_data.comments != null) {
                        detailCommentList.clear()
                        detailCommentList.addAll(response.result_data.comments)
                    }
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

    /**
     * 포토 좋아요
     */
    fun recommendPhoto(photoId: Int, userId : Int, onSuccess: (() -> Unit)? = null) {

        // The server is given the photo and its owner (target_id). No like state or count is
        // held here, so the caller updates the display in onSuccess.
        mainRepository.mainRemoteDataSource.recommendPhoto(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId, target_id = userId,
            object : MainRemoteDataSource.ApiCallback<FmRecommendPhotoResponse> {
                override fun onSuccess(response: FmRecommendPhotoResponse) {
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

    /**
     * 포토 댓글 허용 전환
     */
    fun setCommentEnable(photoId: Int, enable : Boolean,onSuccess: (() -> Unit)? = null) {

        // Failure here goes to toastStrMessage and there is no failure lambda, so the caller hears
        // only about success.
        mainRepository.mainRemoteDataSource.setCommentEnable(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId, enable = enable,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    toastStrMessage.value = response.result_msg
                }
            })
    }

    /**
     * 포토 좋아요 해제
     */
    fun unRecommendPhoto(photoId: Int, userId : Int, onSuccess: (() -> Unit)? = null) {

        // Mirrors recommendPhoto: it sends the same ids and target_id and handles success and
        // failure the same way.
        mainRepository.mainRemoteDataSource.unRecommendPhoto(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId, target_id = userId,
            object : MainRemoteDataSource.ApiCallback<FmRecommendPhotoResponse> {
                override fun onSuccess(response: FmRecommendPhotoResponse) {
                    onSuccess?.invoke()
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

    /**
     * 포토 코멘트 작성
     */
    fun writeComment(photoId: Int, comment: String, onSuccess: (() -> Unit)? = null) {

        mainRepository.mainRemoteDataSource.writeCommentInPhoto(
            cdm_id = CurrentUser.uid, zzalbe_id = photoId, comment = comment,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
                override fun onSuccess(response: FmResponse) {
                    // onSuccess runs before the reload, which is asynchronous. The caller's code
                    // therefore executes while detailCommentList still shows the old comments.
                    onSuccess?.invoke()
                    getPhotoCommentList(photoId)
                }
                override fun onFailure(response: FmResponse) {
                    onDetailStringToastEvent.value = response.result_msg
                }
            })
    }

}
