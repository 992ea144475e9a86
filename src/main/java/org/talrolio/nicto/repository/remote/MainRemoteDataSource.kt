package org.talrolio.nicto.repository.remote

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.repository.remote.http.ApiClient
import org.talrolio.nicto.repository.remote.http.HttpService
import org.talrolio.nicto.repository.remote.http.UploadHttpService
import org.talrolio.nicto.repository.remote.http.model.AnnounceInfoList
import org.talrolio.nicto.repository.remote.http.model.FmCallMaxTimeResponse
import org.talrolio.nicto.repository.remote.http.model.FmOnlineResponse
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentResponse
import org.talrolio.nicto.repository.remote.http.model.FmPhotoContentResponse
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCreateResponse
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse
import org.talrolio.nicto.repository.remote.http.model.FmPointResponse
import org.talrolio.nicto.repository.remote.http.model.FmPurchaseResponse
import org.talrolio.nicto.repository.remote.http.model.FmRecommendPhotoResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmRoomInfoResponse
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo
import org.talrolio.nicto.repository.remote.http.model.FmStartCallResponse
import org.talrolio.nicto.repository.remote.http.model.FmTalkResponse
import org.talrolio.nicto.repository.remote.http.model.FmUpdateInfoResponse
import org.talrolio.nicto.repository.remote.http.model.FmUploadResponse
import org.talrolio.nicto.repository.remote.http.model.FmUseHistoryResponse
import org.talrolio.nicto.repository.remote.http.model.FmUserDeailInfo
import org.talrolio.nicto.repository.remote.http.model.FmUserListResponse
import org.talrolio.nicto.util.AudioFileSaver
import org.talrolio.nicto.util.AppUtils
import org.json.JSONObject
import retrofit2.Call
import java.io.File
import java.io.FileNotFoundException

/**
 * Wraps the two Retrofit services. Every public method returns at once and reports the result
 * later through its callback, if one is given. Most requests go through uploadApi for file parts
 * and remoteApi for everything else.
 */
class MainRemoteDataSource(private val remoteApi: HttpService, private val uploadApi: UploadHttpService) {
    /**
     * Result contract for every callback-style request. onSuccess carries the typed body for that
     * call, and onFailure carries an FmResponse.
     */
    interface ApiCallback<T> {
        fun onSuccess(data: T)
        fun onFailure(response: FmResponse)
    }

    companion object {
        private var instance: MainRemoteDataSource? = null

        /**
         * After this, the next getInstance call builds a fresh object from the services it is
         * given. Holders of the old reference keep using the old services.
         */
        fun clearInstance() {
            instance = null
        }

        @JvmStatic
        fun getInstance(remoteApi: HttpService, uploadApi: UploadHttpService): MainRemoteDataSource {
            if (instance == null) {
                synchronized(JavaClassPropertyReference.INSTANCE) {
                    instance = MainRemoteDataSource(remoteApi, uploadApi)
                }
            }
            // Only the first call after start or after clearInstance builds the object. Later
            // calls return the same instance and ignore the remoteApi and uploadApi they pass.
            return instance!!
        }
    }

    object ShowProgressTask : Runnable
    {
        override fun run()
        {
            AppUtils.showProgress()
        }
    }

    /**
     * Hides the progress indicator before forwarding either outcome, so it is dismissed even when
     * callback is null.
     */
    class ProgressHidingCallback<T>(private val callback: ApiCallback<T>?) :
        ApiClient.ResponseCallback<T>()
    {
        override fun onFailure(response: FmResponse)
        {
            AppUtils.hideProgress()
            callback?.onFailure(response)
        }

        override fun onSuccess(value: T)
        {
            AppUtils.hideProgress()
            callback?.onSuccess(value)
        }
    }

    /**
     * Shared path for callback-style requests. The callback may be null; the request is still sent
     * and the progress task is still posted, and only the result is dropped.
     */
    private fun <T : Any> executeApi(call: Call<T>, callback: ApiCallback<T>?) {
        val showProgressInvoker = Handler(Looper.getMainLooper())
        // The callers run on a background coroutine, so the task is handed to the main looper to
        // run on the UI thread. A zero delay queues it behind work already posted there; it does
        // not run inline.
        showProgressInvoker.postDelayed(ShowProgressTask, 0)
        // enqueue returns at once and Retrofit runs the request on its own threads. The wrapper
        // gets the outcome and passes it on to callback.
        call.enqueue(ProgressHidingCallback(callback))
    }

    // authority api
    /**
     * @brief   register user
     * @params
     *              loginType   loginType that the user selected
     *              strId
     *              email
     *              nickname
     *              photo
     *              nSex
     *              fcmToken
     *              referrerUser    referrer user
     *              referrerType    referrer type
     */

    fun signUpToServer(
        loginType: Int,
        strId: String,
        email: String,
        nickname: String,
        photo: String,
        nSex: Int,
        fcmToken: String,
        referrerUser: String,
        referrerType: String,
        callback: ApiCallback<FmSigninInfo>
    ) {
        // Each request is built inside a GlobalScope coroutine, so the method returns before
        // anything is sent. The coroutine is not tied to the caller's lifetime, so the request
        // continues even if the calling screen has gone.
        GlobalScope.launch {
            // All sign-up fields are forwarded unchanged in this order. Reordering the arguments
            // here would silently send values under the wrong fields, since many of them are
            // strings.
            val call = remoteApi.signUp(
                loginType,
                strId,
                email,
                nickname,
                photo,
                nSex,
                fcmToken,
                referrerUser,
                referrerType
            )
            executeApi(call, callback)
        }

    }

    /**
     * @brief   signin server as a user
     * @params
     *              loginType   loginType that the user selected
     *              strId
     */
    fun signInToServer(
        loginType: Int,
        strId: String,
        strToken: String?,
        callback: ApiCallback<FmSigninInfo>
    ) {
        GlobalScope.launch {
            // strToken may be null and is passed on as null.
            val call = remoteApi.signIn(loginType, strId, strToken)
            executeApi(call, callback)
        }

    }

    /**
     * @brief   signout
     * @params
     *              userId  current user id
     */
    fun signOutFromServer(cdm_id: Int, resultInvoker: ApiCallback<FmResponse>? = null) {
        GlobalScope.launch {
            // Passing a callback switches to the same async, progress-showing path as the other
            // requests.
            if (resultInvoker != null) {
                val call = remoteApi.signout(cdm_id)
                executeApi(call, resultInvoker)
            } else {
                // With no callback, the request runs synchronously on the coroutine's thread. No
                // progress task is posted and the response is discarded.
                try {
                    remoteApi.signout(cdm_id).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    // Photo related api
    /**
     * @brief   To get the information list of photos.
     * @params
     *              nUserId     current user id
     *              nOtherId    other user id
     *              nOffset     offset number for the list
     *              nLimit      count of photo to show
     */
    fun getPhotoList(
        nUserId: Int,
        nOtherId: Int,
        nOffset: Int,
        nLimit: Int,
        callback: ApiCallback<FmPhotoInfoResponse>
    ) {
        GlobalScope.launch {
            // nOffset and nLimit are passed through unchanged; no bounds are applied here.
            val call = remoteApi.getPhotos(nUserId, nOtherId, nOffset, nLimit)
            executeApi(call, callback)
        }

    }

    /**
     * @brief   To get the photo information
     * @params
     *              nUserId     current user id
     *              nPhotoId    target photo id
     *              latitude
     *              longitude
     */
    fun getPhotoContent(
        cdm_id: Int,
        zzalbe_id: Int,
        latitude: Double,
        longitude: Double,
        callback: ApiCallback<FmPhotoContentResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.getPhotoContent(cdm_id, zzalbe_id, latitude, longitude)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To add the preference information to the user's photo information.
     * @params
     *              nFromUId    request user
     *              nToUid      target user id
     */
    fun sendThumbsUp(
        nFromUId: Int,
        nToUid: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.sendThumbsUp(nFromUId, nToUid)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To write the comment to the photo.
     * @params
     *              nFromUId    request user id
     *              nToUid      target user id
     *              comment     comment contents to write
     */
    fun writeCommentInPhoto(
        cdm_id: Int,
        zzalbe_id: Int,
        comment: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.writePhotoComment(cdm_id, zzalbe_id, comment)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To create the photo and save into the server and to show the other users
     * @params
     *              nFromUId    request user id
     *              content     comment to register with the photo.
     *              url         uploaded photo url
     */
    fun createPhoto(
        cdm_id: Int,
        content: String,
        url: String,
        callback: ApiCallback<FmPhotoCreateResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.createPhoto(cdm_id, content, url)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To update the photo
     * @params
     *              nUserId     current user id
     *              nPhotoId    target photo id
     *              content     comment to register with the photo.
     *              url         uploaded photo url
     */
    fun updatePhoto(
        cdm_id: Int,
        zzalbe_id: Int,
        content: String,
        url: String,
        callback: ApiCallback<FmPhotoCreateResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.updatePhoto(cdm_id, zzalbe_id, content, url)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To report spam user
     * @params
     *              nMyUid  my id
     *              nFromUId    spam user id
     *              nType  report type
     *              desc  report message
     *              imageUrl  attached file url
     */
    fun reportSpamUser(
        nMyUid: Int,
        nFromUId: Int,
        nType: Int,
        desc: String,
        imageUrl: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.reportSpamUser(nMyUid, nFromUId, nType, desc, imageUrl)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To report photo
     * @params
     *              nMyUid  my id
     *              nFromUId    request user id
     *              nToUid  target photo user id
     */
    fun reportPhoto(
        nMyUid: Int,
        nFromUId: Int,
        nToUid: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.reportPhoto(nMyUid, nFromUId, nToUid)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To deletephoto
     * @params
     *              nMyUid  my id
     *              nPhotoId  target photo id
     */
    fun deletePhoto(
        cdm_id: Int,
        zzalbe_id: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.deletePhoto(cdm_id, zzalbe_id)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To leave user from current chat room
     * @params
     *              nMyUid  my id
     *              nOtherUid  other user id
     *              strUserId  user id string
     */
    fun leaveUser(
        cdm_id: Int,
        nOtherUid: Int,
        strUserId: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.leaveUser(cdm_id, nOtherUid, strUserId)
            executeApi(call, callback)
        }
    }


    /**
     * @brief   To recommend photo
     * @params
     *              cdm_id  my id
     *              zzalbe_id  photo id (sent as photo_id)
     *              target_id  the photo owner's user id (sent as peer_user_id)
     */
    fun recommendPhoto(
        cdm_id: Int,
        zzalbe_id: Int,
        target_id: Int,
        callback: ApiCallback<FmRecommendPhotoResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.recommendPhoto(cdm_id, target_id, zzalbe_id)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To unrecommend photo
     * @params
     *              cdm_id  my id
     *              zzalbe_id  photo id (sent as photo_id)
     *              target_id  the photo owner's user id (sent as peer_user_id)
     */
    fun unRecommendPhoto(
        cdm_id: Int,
        zzalbe_id: Int,
        target_id: Int,
        callback: ApiCallback<FmRecommendPhotoResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.unRecommendPhoto(cdm_id, target_id, zzalbe_id)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To delete comment
     * @params
     *              cdm_id  my id
     *              zzalbe_id  photo id
     *              comment_id  id of the comment to delete
     */
    fun deletePhotoComment(
        cdm_id: Int,
        zzalbe_id: Int,
        comment_id: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.deletePhotoComment(cdm_id, zzalbe_id, comment_id)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To get the comment list
     * @params
     *              nUserId     current user id
     *              nPhotoId    target photo id
     */
    fun getPhotoCommentList(
        cdm_id: Int,
        zzalbe_id: Int,
        latitude: Double,
        longitude: Double,
        callback: ApiCallback<FmPhotoCommentResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.getPhotoComments(cdm_id, zzalbe_id, latitude, longitude)
            executeApi(call, callback)
        }
    }


    /**
     * @brief   To set comment status for photo
     * @params
     *              nUserId     current user id
     *              nPhotoId    target photo id
     *              isEnable    true: enable        false: disable
     */
    fun setCommentEnable(
        cdm_id: Int,
        zzalbe_id: Int,
        enable: Boolean,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.setCommentEnable(cdm_id, zzalbe_id, enable)
            executeApi(call, callback)
        }
    }


    /**
     * @brief   To update the location of the user
     * @params
     *              nUserId     current user id
     *              latitude
     *              longtitude
     */
    fun updateLocation(
        nUserId: Int,
        latitude: Double,
        longitude: Double,
        callback: ApiCallback<FmResponse>? = null
    ) {
        GlobalScope.launch {
            val call = remoteApi.updateLocation(nUserId, latitude, longitude)
            // The callback is optional here. With null, the location is still sent and the
            // progress task is still shown, but nobody is told the result.
            executeApi(call, callback)
        }
    }

    // Profile related api
    /**
     * @brief   To update motto(message) of the user
     * @params
     *              nUserId     current user id
     *              motto       new motto to update
     */
    fun updateMotto(cdm_id: Int, motto: String, callback: ApiCallback<FmResponse>?) {
        GlobalScope.launch {
            val call = remoteApi.updateMotto(cdm_id, motto)
            // callback may be null. The request is still sent and its result is then ignored.
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To register/update the gcm token of the user
     * @params
     *              nUserId     current user id
     *              gcmToken    new token to update
     */
    fun registerFCMToken(
        nUserId: Int,
        gcmToken: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.registerPushToken(nUserId, gcmToken)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To update the profile photo from the user
     * @params
     *              nUserId     current user id
     *              fileUrl     uploaded file url
     */
    fun updatePhotoProfile(
        cdm_id: Int,
        fileUrl: String,
        callback: ApiCallback<FmSigninInfo>
    ) {
        GlobalScope.launch {
            val call = remoteApi.updatePhotoProfile(cdm_id, fileUrl)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To update the my user nickname
     * @params
     *              nUserId     current user id
     *              nickname    new nickname
     */
    fun updateNickname(cdm_id: Int, nickname: String, callback: ApiCallback<FmResponse>? = null) {
        GlobalScope.launch {
            val call = remoteApi.updateNickname(cdm_id, nickname)
            // callback defaults to null, so callers that don't need the outcome can omit it.
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To update the current user's avatar
     * @params
     *              nUserId     current user id
     *              nPhotoId     photo id that will select as my avatar
     */
    fun updateAvatars(cdm_id: Int, nPhotoId: Int, callback: ApiCallback<FmResponse>?) {
        GlobalScope.launch {
            val call = remoteApi.updateUserAvatars(cdm_id, nPhotoId)
            // callback may be null, and the avatar update is sent either way.
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To get the detailed User Information
     * @params
     *              nUserId     current user id
     *              nOtherId    other user id to get information
     */

    fun getDetailUserInfo(
        nUserId: Int,
        nOtherId: Int,
        callback: ApiCallback<FmUserDeailInfo>
    ) {
        GlobalScope.launch {
            val call = remoteApi.getDetailUserInfo(nUserId, nOtherId)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To update basic alarm setting value
     * @params
     *              nUserId     current user id
     *              chat
     *              like
     *              follow
     *              comment
     *              notice
     *              sound
     */
    fun updateAlarmSetting(
        nUserId: Int,
        nChat: Int,
        nLike: Int,
        nFollow: Int,
        nComment: Int,
        nNotice: Int,
        nSound: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.updateAlarmSetting(
                nUserId,
                nChat,
                nLike,
                nFollow,
                nComment,
                nNotice,
                nSound
            )
            executeApi(call, callback)
        }
    }

    fun getUpdateInfo(callback: ApiCallback<FmUpdateInfoResponse>) {
        GlobalScope.launch {
            // Takes no arguments and fetches the same data for every user.
            val call = remoteApi.getUpdateInfo()
            executeApi(call, callback)
        }
    }

    fun getAnnounceList(callback: ApiCallback<AnnounceInfoList>) {
        GlobalScope.launch {
            // Like getUpdateInfo, the request carries no user id.
            val call = remoteApi.getAnnounceList()
            executeApi(call, callback)
        }
    }


    /**
     * @brief   To block or unblock the user
     * @params
     *              nMyUid  my id
     *              nFromUId    target user id
     *              isBlock     true: block     false: unblock
     */
    fun setBlockUser(
        nMyUid: Int,
        nFromUId: Int,
        isBlock: Boolean,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            // The server takes the block flag as an integer: true is sent as 1, false as 0.
            val call = remoteApi.setBlackUser(nMyUid, nFromUId, if (isBlock) 1 else 0)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To remove all blocked user
     * @params
     *              nMyUid  my id
     */
    fun removeAllBlockUser(
        nMyUid: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.removeAllBlackUser(nMyUid)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To verify the email
     * @params
     *              nMyUid  my id
     */
    fun verifyEmail(
        nMyUid: Int,
        nType: Int,
        email: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            // The same nType and email must later be passed to verifyEmailCode together with the
            // received code.
            val call = remoteApi.verifyEmail(nMyUid, nType, email)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To verify the email code
     * @params
     *              nMyUid  my id
     */
    fun verifyEmailCode(
        nMyUid: Int,
        nType: Int,
        email: String,
        code: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.verifyEmailCode(nMyUid, nType, email, code)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To check the nickname
     * @params
     *              nickname  nickname to check
     */
    fun checkNickname(
        nickname: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            // No user id is sent; only the nickname is checked.
            val call = remoteApi.checkNickname(nickname)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To add my following list
     * @params
     *              nMyUid  my id
     *              nOtherId  target follwong user id
     */
    fun addFollowing(
        nMyUid: Int,
        nOtherId: Int,
        callback: ApiCallback<FmResponse>? = null
    ) {
        GlobalScope.launch {
            val call = remoteApi.addFollowing(nMyUid, nOtherId)
            // callback defaults to null. The follow request is sent whether or not anyone listens
            // for the result.
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To remove my following list
     * @params
     *              nMyUid  my id
     *              nOtherId  target follwong user id
     */
    fun removeFollowing(
        nMyUid: Int,
        nOtherId: Int,
        callback: ApiCallback<FmResponse>? = null
    ) {
        GlobalScope.launch {
            val call = remoteApi.removeFollowing(nMyUid, nOtherId)
            // callback defaults to null, as in addFollowing.
            executeApi(call, callback)
        }
    }

    fun uploadFollowingUserList(
        nMyUid: Int,
        perrUserIds: String,
        callback: ApiCallback<FmUserListResponse>
    ) {
        GlobalScope.launch {
            // perrUserIds is passed through as a single string, unchanged; no splitting or
            // checking happens here.
            val call = remoteApi.uploadFollowingUserList(nMyUid, perrUserIds)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To add support: message, image url
     * @params
     *              nMyUid  my id
     *              nToUid  target user id
     *              msg         sending message
     *              imageUrl    sending file url
     */
    // Talk realted api
    fun addSupport(
        nMyUid: Int,
        nToUid: Int,
        msg: String,
        imageUrl: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.addSupport(nMyUid, nToUid, msg, imageUrl)
            executeApi(call, callback)
        }
    }


    /**
     * @brief   To get the talk list by category
     * @params
     *              nMyUid  my id
     *              nCategory   talk category
     *              nOffset     offset number for the list
     *              nCount      count of talks to show
     */
    fun getTalkList(
        nMyUid: Int,
        nCategory: Int,
        nOffset: Int,
        nCount: Int,
        callback: ApiCallback<FmTalkResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.talk_getList(nMyUid, nCategory, nOffset, nCount)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To create talk by my content
     * @params
     *              nMyUid  my id
     *              desc    sending message content
     */
    fun createTalk(
        nMyUid: Int,
        desc: String,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            // Only the user id and desc vary. The other talk_create arguments are always sent as 0
            // and empty strings.
            val call = remoteApi.talk_create(nMyUid, 0, "", desc, "")
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To delete talk by my content
     * @params
     *              nMyUid  my id
     *              nTalkId  Id of talk that want to delete
     */
    fun deleteTalk(
        nMyUid: Int,
        nTalkId: Int,
        callback: ApiCallback<FmResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.talk_delete(nMyUid, nTalkId)
            executeApi(call, callback)
        }
    }

    // File upload api
    /**
     * @brief   To upload the file on the server
     * @params
     *              nMyUid      my id
     *              nMCategory  category param for storage
     *              filePath    localfile path to upload to server
     */
    fun sendImageFile(
        cdm_id: Int,
        type: Int,
        filePath: String,
        callback: ApiCallback<FmUploadResponse>
    ) {
        GlobalScope.launch {
            try {
                // When the file does not exist, nothing is sent and the caller gets onFailure on
                // the main thread, as for a failed request.
                if (AudioFileSaver.isFileExist(filePath)) {
                    val file = File(filePath)
                    // Plain fields go as text parts of the same multipart request. For example,
                    // cdm_id 42 becomes a part whose body is "42".
                    val id = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        cdm_id.toString()
                    )
                    val category = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        type.toString()
                    )

//                    creating request body for file
                    val requestFile = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                    )

//                    creating MultiPartBody.Part for file
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                    // Three parts go to the upload service: id, category, and the file under the
                    // form name "file", using the local file name as the uploaded file name.
                    val call = uploadApi.uploadFile(id, category, body)
                    executeApi(call, callback)
                } else {
                    throw FileNotFoundException(filePath)
                }
            } catch (e: FileNotFoundException) {
                // Only FileNotFoundException is caught here. It is logged and reported to the
                // callback.
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post { callback.onFailure(FmResponse(-2000, "file_not_found")) }
            }
        }
    }

    // Random chat related api
    /**
     * @brief   To update random msg status at the LINE_CHAT_RANDOM
     * @params
     *              nMyUid  my id
     *              nStatus line status
     */
    fun setLineBusy(nMyUid: Int, nStatus: Int) {
        GlobalScope.launch {
            // No callback and no progress task; the server's reply is discarded.
            try {
                remoteApi.setLineBusy(nMyUid, nStatus).execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * @brief   To set check status at the LINE_CHAT_RANDOM to show the other user can chat with me
     */
    fun checkRandomMsgChat(callback: ApiCallback<FmResponse>) {
        GlobalScope.launch {
            // The user id comes from CurrentUser at the moment the coroutine runs, not from a
            // parameter, so it follows whoever is signed in at send time.
            val call = remoteApi.checkRandomMsgChat(CurrentUser.uid)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To search random user to start direct message and video call at the LINE_CHAT_RANDOM
     * @params
     *              nRoomType  room type
     */
    fun searchRandomRoom(nRoomType: Int, callback: ApiCallback<FmRoomInfoResponse>) {
        GlobalScope.launch {
            // Uses CurrentUser.uid read at send time. The third argument is a fixed literal sent
            // unchanged with every search.
            val call = remoteApi.searchRandomRoom(CurrentUser.uid, nRoomType, "sid7Txiuc")
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To verify the receipt when user bought diamond from google play
     * @params
     *              nMyUid  my id
     *              productId           productId returned when user bought
     *              orderId             order id returned when user bought
     *              purchase_data       payment data returned when user bought
     *              purchase_signature  payment signature returned when user bought
     */
    fun purchasePointInGoogle(
        nMyUid: Int,
        productId: String,
        orderId: String,
        purchase_data: String,
        purchase_signature: String,
        callback: ApiCallback<FmPurchaseResponse>
    ) {
        GlobalScope.launch {
            // The caller hands in the purchase token as orderId, so order_id is taken from the
            // Play receipt (purchase_data). Nothing here checks or changes the signature or data.
            val call = remoteApi.purchasePointInGoogle(
                nMyUid,
                productId,
                JSONObject(purchase_data).optString("orderId", orderId),
                purchase_data,
                purchase_signature
            )

            executeApi(call, callback)
        }
    }

    /**
     * @brief   To verify the receipt when user bought diamond from onestore
     * @params
     *              nMyUid  my id
     *              productId           productId returned when user bought
     *              transaction_id      transaction id returned when user bought
     *              purchase_data       payment data returned when user bought
     *              purchase_signature  payment signature returned when user bought
     */
    fun purchasePointInOneStroe(
        nMyUid: Int,
        productId: String,
        transaction_id: String,
        purchase_data: String,
        purchase_signature: String,
        callback: ApiCallback<FmPurchaseResponse>
    ) {
        GlobalScope.launch {
            // Same forwarding as purchasePointInGoogle, with transaction_id in place of orderId.
            val call = remoteApi.purchasePointInOneStore(
                nMyUid,
                productId,
                transaction_id,
                purchase_data,
                purchase_signature
            )
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To report the live status
     * @params
     *              nMyUid  my id
     */
    fun sendLiveSignal(nMyUid: Int) {
        GlobalScope.launch {
            try {
                // Fire-and-forget heartbeat: it runs synchronously on the coroutine thread, with
                // no callback and no progress task.
                remoteApi.sendLiveSignal(nMyUid).execute()
            } catch (e: Exception) {
                // Any exception from the call is only logged, so a failed signal never reaches a
                // caller.
                e.printStackTrace()
            }
        }
    }

    /**
     * @brief   To check current user is online
     * @params
     *              idList  list of user ids to check online status
     */
    fun checkOnline(idList: String, callback: ApiCallback<FmOnlineResponse>) {
        GlobalScope.launch {
            // idList is sent as one string, unchanged; its format is decided by the caller and the
            // service.
            val call = remoteApi.checkOnline(idList)
            executeApi(call, callback)
        }
    }

    // Direct room related api
    /**
     * @brief   To accept the user when user want to enter in the direct message room before starting direct message
     * @params
     *              nRoomId  current room id
     *              nSenderId   request user id to enter in this room
     */
    fun acceptDirectRoom(nRoomId: Int, nSenderId: Int, callback: ApiCallback<FmRoomInfoResponse>) {
        GlobalScope.launch {
            val call = remoteApi.acceptDirectRoom(nRoomId, nSenderId)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To reject the user when user want to enter in the direct message room before starting direct message
     * @params
     *              nRoomId  current room id
     *              nSenderId   request user id to enter in this room
     */
    fun rejectDirectRoom(nRoomId: Int, nSenderId: Int) {
        GlobalScope.launch {
            // Rejection is sent without a callback or progress task, and its result is discarded.
            try {
                remoteApi.rejectDirectRoom(nRoomId, nSenderId).execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @brief   To open the direct message room if the user satisfies with required condition
     * @params
     *              nMyUid  my id
     *              nCheckerId   target user id that my want to try direct talk
     */

    fun openDirectRoom(nMyUid: Int, nCheckerId: Int, callback: ApiCallback<FmRoomInfoResponse>) {
        GlobalScope.launch {
            val call = remoteApi.openDirectRoom(nMyUid, nCheckerId)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To close the empty direct message room
     * @params
     *              nRoomId  current room id
     *              nSenderId   request user id to close this room
     */
    fun closeEmptyDirectRoom(nRoomId: Int, nSenderId: Int) {
        GlobalScope.launch {
            val call = remoteApi.closeEmptyDirectRoom(nRoomId, nSenderId)
            // Passing a null callback still posts the progress task through executeApi, but the
            // server's reply is dropped.
            executeApi(call, null)
        }
    }

    /**
     * @brief   To close the direct message room after finishing message session
     * @params
     *              nRoomId  current room id
     *              nSenderId   request user id to close this room
     *              nCheckerId  target user id that has participated in this room
     */
    fun closeDirectRoom(
        nRoomId: Int,
        nSenderId: Int,
        nCheckerId: Int,
        nStartTime: Long,
        nEndTime: Long,
        callback: ApiCallback<FmPointResponse>
    ) {
        GlobalScope.launch {
            // nStartTime and nEndTime are forwarded unchanged as Long values; no unit conversion
            // or ordering check happens here.
            val call = remoteApi.closeDirectRoom(nRoomId, nSenderId, nCheckerId, nStartTime, nEndTime)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To send message in the direct message room
     * @params
     *              nMyUid  request user id
     *              nRoomId current room id
     */
    fun sendMessageOnce(nMyUid: Int, nRoomId: Int, callback: ApiCallback<FmPointResponse>) {
        GlobalScope.launch {
            val call = remoteApi.sendMessage(nMyUid, nRoomId)
            executeApi(call, callback)
        }
    }

    // Video call related api
    /**
     * @brief   To initiate the video call process between two participants
     * @params
     *              nMyUid              my user id
     *              nTargetId           target user id
     */
    fun startVideoCallInDirectRoom(
        nMyUid: Int,
        nTargetId: Int,
        callback: ApiCallback<FmCallMaxTimeResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.startVideoCallInDirectRoom(nMyUid, nTargetId)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To send gift to target user in the video call room when direct talk
     * @params
     *              nMyUid              my user id
     *              nTargetId           target user id
     *              nGiftId             sending gift id
     *              nCount              count of sending gifts
     */
    fun sendVideoGiftInDirect(
        nMyUid: Int,
        nTargetId: Int,
        nGiftId: Int,
        nCount: Int,
        callback: ApiCallback<FmCallMaxTimeResponse>
    ) {
        GlobalScope.launch {
            // The gift count is forwarded as is; no range check happens here.
            val call = remoteApi.sendVideoGiftInDirect(nMyUid, nTargetId, nGiftId, nCount)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To start the video call in the random talk room
     * @params
     *              nMyUid              my user id
     *              nRoomId             video call room id to enter
     */
    fun startVideoCallInRandomRoom(
        nMyUid: Int,
        nRoomId: Int,
        callback: ApiCallback<FmStartCallResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.startVideoCallInRandomRoom(nMyUid, nRoomId)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To close the video call room after finishing the video call in the random talk
     * @params
     *              nMyUid              my user id
     *              nRoomId             video call room id to close
     *              nPartnerId          current partner id(target user)
     */
    fun closeRandomRoom(
        nMyUid: Int,
        nRoomId: Int,
        nPartnerId: Int,
        callback: ApiCallback<FmPointResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.closeRandomRoom(nMyUid, nRoomId, nPartnerId)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To get the history that I have paid or get points in the current service
     * @params
     *              nMyUid              my user id
     *              nOffset             offset number for the list
     *              nCount              count of list items to show
     */
    fun getPointHistoryList(
        nMyUid: Int,
        nOffset: Int,
        nCount: Int,
        callback: ApiCallback<FmUseHistoryResponse>
    ) {
        GlobalScope.launch {
            // Offset and count are forwarded unchanged; getCashHistoryList pages the same way.
            val call = remoteApi.getPointHistoryList(nMyUid, nOffset, nCount)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To get the cash history list
     * @params
     *              nMyUid              my user id
     *              nOffset             offset number for the list
     *              nCount              count of list items to show
     */
    fun getCashHistoryList(
        nMyUid: Int,
        nOffset: Int,
        nCount: Int,
        callback: ApiCallback<FmUseHistoryResponse>
    ) {
        GlobalScope.launch {
            val call = remoteApi.getCashHistoryList(nMyUid, nOffset, nCount)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To get the friends list
     * @params
     *              nMyUid              my user id
     *              nPage               page number to show
     */
    fun getFollowingUserList(
        nMyUid: Int,
        nPage: Int,
        callback: ApiCallback<FmUserListResponse>
    ) {
        GlobalScope.launch {
            // This list is paged by page number, not by offset like getPhotoList and getTalkList.
            val call = remoteApi.getFollowingUserList(nMyUid, nPage)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To get the top rating list
     * @params
     *              nMyUid              my user id
     *              nGender             gender filter
     *              nPage               page number to show
     *              nCount              item count to show
     */
    fun loadTopRateUserList(
        nMyUid: Int,
        nGender: Int,
        nPage: Int,
        nCount: Int,
        callback: ApiCallback<FmUserListResponse>
    ) {
        GlobalScope.launch {
            // nPage and nCount are forwarded unchanged; paging is done by the service.
            val call = remoteApi.loadTopRateUserList(nMyUid, nGender, nPage, nCount)
            executeApi(call, callback)
        }
    }

    /**
     * @brief   To send gift in the random video call room
     * @params
     *              nMyUid              my user id
     *              nRoomId             room id
     *              nGiftId             sending gift id
     *              nCount              count of sending gifts
     */
    fun sendVideoGiftInRandom(
        nMyUid: Int,
        nRoomId: Int,
        nGiftId: Int,
        nCount: Int,
        callback: ApiCallback<FmPointResponse>
    ) {
        GlobalScope.launch {
            // As in sendVideoGiftInDirect, but keyed by room id instead of target user.
            val call = remoteApi.sendVideoGiftInRandom(nMyUid, nRoomId, nGiftId, nCount)
            executeApi(call, callback)
        }
    }
}
