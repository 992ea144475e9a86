/*
 * Drives a peer user's detail screen: it pages that user's photos into photoListData, reports a
 * photo, blocks or unblocks the user, and loads the full user record. Navigation is not done here.
 * Methods post values to SingleLiveEvent fields that the screen observes. photoListData and
 * listDataEmpty are observable state for the view. A load with isRefresh true starts over, and any
 * other load continues from the current list size.
 */
package org.talrolio.nicto.ui.profile

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleObserver
import org.talrolio.nicto.R
import org.talrolio.nicto.location.SingleLiveEvent
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.model.User.Companion as UserCompanion
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmUserDeailInfo
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.BaseViewModel

class UserDetailViewModel(
        context:Application,
        mainRepository: MainRepository
): BaseViewModel(context, mainRepository), LifecycleObserver {
    private val repository = mainRepository

    /**
     * Set to true only when a refresh returns no photos, and reset to false on every successful
     * load.
     */
    val listDataEmpty = ObservableBoolean(false)
    val photoListData: ObservableList<Photo> = ObservableArrayList()

    val onShowShopEvent = SingleLiveEvent<Any>()
    val onShowVideoRequestEvent = SingleLiveEvent<User>()
    val onShowMessageEvent = SingleLiveEvent<User>()
    val onShowUserDetailInfo = SingleLiveEvent<User>()

    fun loadPhotoList(peerUserInfo: User, isRefresh:Boolean, onPhotosLoaded:(Int, Int)->Unit) {
        // For example, with 60 photos already loaded, a non-refresh call asks for offset 60 with a
        // page size of 60.
        val offset = if(isRefresh) 0 else photoListData.size
        repository.mainRemoteDataSource.getPhotoList(CurrentUser.uid, peerUserInfo.uid, offset, 60, object : MainRemoteDataSource.ApiCallback<FmPhotoInfoResponse>{
            override fun onSuccess(response: FmPhotoInfoResponse) {
                listDataEmpty.set(false)
                // The list is cleared only on refresh, so other loads append to it.
                if(isRefresh) {
                    photoListData.clear()
                    listDataEmpty.set(response.result_data.isEmpty())
                }

                photoListData.addAll(response.result_data.map { Photo.Companion.transform(it) })
                // The callback gets this page's count and the new total before any placeholder is
                // added, so a total of 0 means nothing is loaded.
                onPhotosLoaded(response.result_data.size, photoListData.size)

                // Placeholder entry (id -1) carrying the peer's info when there are no photos
                if(photoListData.isEmpty()) {
                    photoListData.add(Photo().also {
                        it.id = -1
                        it.userInfo = peerUserInfo
                    })
                }
            }

            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
                // On failure the list is left as it is, and the callback gets 0 new items with the
                // current size.
                onPhotosLoaded(0, photoListData.size)
            }
        })
    }

    fun reportPhoto(photoInfo: Photo) {
        // Only the outcome is toasted, and the photo stays in photoListData.
        repository.mainRemoteDataSource.reportPhoto(CurrentUser.uid, photoInfo.id, 0, object :  MainRemoteDataSource.ApiCallback<FmResponse>{
            override fun onSuccess(response: FmResponse) {
                toastMessage.value = R.string.photo_report_completed
            }

            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
            }
        })
    }

    /**
     * Both wrap the base class's addBlock and deleteBlock with a lambda that runs the optional
     * callback only if one was given.
     */
    fun blockUser(userInfo: User, callback:(()->Unit)?=null) = addBlock(userInfo, callback = {callback?.invoke()})

    fun unblockUser(userInfo: User, callback:(()->Unit)?=null) = deleteBlock(userInfo, callback = {callback?.invoke()})

    /**
     * saveUser and setMessageRead run first, then onShowMessageEvent hands the same user to the
     * observer.
     */
    fun doMessageSendRequest(user: User) {
        saveUser(user)
        setMessageRead(user)
        onShowMessageEvent.value = user
    }

    fun doVideoCallRequest(user: User) {
        // When chatStatus equals 2, the request stops here with the video_09 toast.
        if(XmppEndPoint.getInstance().chatStatus == 2) {
            toastMessage.value = R.string.video_09
            return
        }

        // Otherwise the event fires only if point is at least pointChatMinus or sex is not 0. For
        // example, point 50 with pointChatMinus 100 and sex 0 gives neither an event nor a toast.
        if(CurrentUser.point>= ServerConfig.pointChatMinus || CurrentUser.sex!=0) {
            onShowVideoRequestEvent.value = user
        }
    }

    fun loadDetailUserInfo(userId: Int) {
        repository.mainRemoteDataSource.getDetailUserInfo(CurrentUser.uid, userId, object : MainRemoteDataSource.ApiCallback<FmUserDeailInfo> {
            override fun onSuccess(response: FmUserDeailInfo) {
                // The response is turned into a User before it is posted, and a failure only
                // toasts result_msg.
                val userItem = UserCompanion.transform(response.result_data)
                onShowUserDetailInfo.value = userItem
            }

            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
            }
        })
    }
}
