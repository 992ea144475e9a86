/*
 * Drives the home screen by holding bindable flags and the live user list, and by emitting
 * one-shot events that ask the UI to open user details, the shop, a video request or a message
 * screen. At construction it starts a background loop that sends a live signal every five minutes
 * while the user is logged in and the network is up. onDestroy cancels that loop, signs out from
 * the server and detaches the messaging listeners; it runs through the lifecycle annotation only
 * when this object is added as an observer. Follow data is read from the local data source and
 * sent to remote calls, and their callbacks write users back through the repository.
 */
package org.talrolio.nicto.ui.home

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.talrolio.nicto.R
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.GpsLocation
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.model.User.Companion as UserCompanion
import org.talrolio.nicto.model.type.LiveType
import org.talrolio.nicto.model.type.Scope
import org.talrolio.nicto.repository.MainRepository
import org.talrolio.nicto.repository.remote.MainRemoteDataSource
import org.talrolio.nicto.repository.remote.http.model.FmOnlineResponse
import org.talrolio.nicto.repository.remote.http.model.FmResponse
import org.talrolio.nicto.repository.remote.http.model.FmUserListResponse
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.base.BaseViewModel
import org.talrolio.nicto.util.DeviceInfo
import org.talrolio.nicto.location.SingleLiveEvent
import kotlin.math.abs

class MainViewModel(context: Application, mainRepository: MainRepository) : BaseViewModel(context, mainRepository), LifecycleObserver {

    private val repository: MainRepository = mainRepository

    val followingViewVisible = ObservableBoolean(false)
    val emptyFriend = ObservableBoolean(true)

    /**
     * A LiveData of the unread note count, taken from the local data source when the object is
     * built.
     */
    var unReadNoteLiveData: LiveData<Int> = repository.mainLocalDataSource.getUnreadNoteCount()

    val onShowUserDetailEvent = SingleLiveEvent<User>()
    val onShowShopEvent     = SingleLiveEvent<Any>()
    val onShowVideoRequestEvent = SingleLiveEvent<User>()
    val onShowMessageEvent  = SingleLiveEvent<User>()

    // live user list
    val liveDataLoading = ObservableBoolean(false)
    val liveDataEmpty = ObservableBoolean(false)
    val liveListData: ObservableList<User> = ObservableArrayList()
    val liveWaitViewVisible = ObservableBoolean(false)

    /**
     * Changing to a different type resets the filters to the defaults: gender opposite to the
     * current user and a global scope. The waiting-view flag is updated on every assignment, even
     * when the value is the same.
     */
    var liveType: LiveType = LiveType.LIVE_RECENT
        set(value) {
            if (field != value) {
                // Both assignments go through the setters below, so liveGenderMale and liveGlobal
                // stay in step with these values.
                liveGender = if(CurrentUser.sex == 0) 1 else 0
                liveNation = Scope.GLOBAL
            }
            liveWaitViewVisible.set(value == LiveType.LIVE_WAITING)
            field = value
        }

    var liveNation = Scope.GLOBAL
        set(value) {
            field = value
            liveGlobal.set(field == Scope.GLOBAL)
        }

    /**
     * For example, a current user with sex 0 gets 1 here. liveGenderMale is true exactly when this
     * value is 0.
     */
    var liveGender = if(CurrentUser.sex == 0) 1 else 0 //opposite gender
        set(value) {
            field = value
            liveGenderMale.set(field == 0)
        }
    /**
     * Starts from liveGender's initial value. After that, only the liveGender setter keeps it in
     * sync.
     */
    var liveGenderMale = ObservableBoolean(liveGender == 0)
    var liveGlobal = ObservableBoolean(true)

    private var pollingJob: Job? = null

    init {
        // GlobalScope is not tied to this ViewModel, so only cancelling pollingJob in onDestroy
        // ends this loop. Each delay is 5 × 60 × 1000 = 300000 ms.
        pollingJob = GlobalScope.launch {
            delay(5 * 60 * 1000)
            while (true) {
                if (CurrentUser.loggedIn && DeviceInfo.isNetworkConnected(context))
                    repository.mainRemoteDataSource.sendLiveSignal(CurrentUser.uid)
                delay(5 * 60 * 1000)
            }
        }
    }

     private fun stopMessaging() {
        XmppEndPoint.getInstance().removeAllMessagingListener()
        XmppEndPoint.getInstance().setMessageReading(false,null)
     }

    /**
     * On success, runs successCallback first and then shows the profile_05 string. On failure,
     * runs failureCallback and shows the server's result_msg.
     */
    fun checkNickname(nickname: String, successCallback: (() -> Unit)? = null, failureCallback: (() -> Unit)? = null) {
        repository.mainRemoteDataSource.checkNickname(nickname, object: MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onSuccess(response: FmResponse) {
                successCallback?.invoke()
                toastMessage.value = R.string.profile_05
            }
            override fun onFailure(response: FmResponse) {
                failureCallback?.invoke()
                toastStrMessage.value = response.result_msg
            }
        })
    }

    /**
     * Calls saveUser and setMessageRead before emitting the event, so the message screen opens
     * only after both calls have returned.
     */
    fun doMessageSendRequest(user: User) {
        saveUser(user)
        setMessageRead(user)
        onShowMessageEvent.value = user
    }

    /**
     * The visibility is set first, and the background refresh of online states runs only when the
     * view is being shown.
     */
    fun doShowFollowingView(visible: Boolean) {
        followingViewVisible.set(visible)

        if (followingViewVisible.get()) {
            GlobalScope.launch {
                var fList: MutableList<User> = repository.mainLocalDataSource.getFollowingUserList()

                emptyFriend.set(fList.isEmpty())

                if (!fList.isEmpty()) {
                    // A separate copy is used for indexing inside the async callback.
                    val fListEnum = fList.toMutableList()
                    // Joins the uids with "#". For example, users 3, 7 and 9 give "3#7#9".
                    var fIds: String = fList[0].uid.toString()
                    for (i: Int in 1..fList.size - 1)
                        fIds = fIds + "#" + fList[i].uid.toString()

                    repository.mainRemoteDataSource.checkOnline(fIds, object : MainRemoteDataSource.ApiCallback<FmOnlineResponse> {
                        override fun onSuccess(response: FmOnlineResponse) {
                            var veries : List<String> = response.result_data.split("#")
                            // The reply must split into one more piece than there are users. For
                            // example, "1#0#1#" splits into four pieces for three users. Piece i
                            // belongs to user i, and a reply of any other length changes nothing.
                            if(veries.size-1 == fListEnum.size) {
                                for(i :Int in 0..fListEnum.size-1) {
                                    if(fListEnum[i].online != veries[i].toInt()) {
                                        fListEnum[i].online = veries[i].toInt()
                                        // Only users whose online value actually changed are
                                        // saved.
                                        repository.saveUser(fListEnum[i])
                                    }
                                }
                            }
                        }
                        override fun onFailure(response: FmResponse) {
                            toastStrMessage.value = response.result_msg
                        }
                    })
                }
            }
        }
    }

    fun doShowShopView() {
        onShowShopEvent.call()
    }

    /**
     * The six flags are sent to the server in the same order, each as 1 or 0. onFinish runs only
     * on success.
     */
    fun doUpdateAlarmSetting(noti1: Boolean, noti2: Boolean,
                             noti3: Boolean, noti4: Boolean,
                             noti5: Boolean, noti6: Boolean,
                             onFinish: () -> Unit) {
        repository.mainRemoteDataSource.updateAlarmSetting(
            CurrentUser.uid,
            if (noti1) 1 else 0,
            if (noti2) 1 else 0,
            if (noti3) 1 else 0,
            if (noti4) 1 else 0,
            if (noti5) 1 else 0,
            if (noti6) 1 else 0,
            object : MainRemoteDataSource.ApiCallback<FmResponse> {
            override fun onSuccess(response: FmResponse) {
                onFinish()
            }
            override fun onFailure(response: FmResponse) {
                toastStrMessage.value = response.result_msg
            }
        })
    }

    fun doVideoCallRequest(user: User) {
        // A chatStatus of 2 blocks the request before any point check.
        if (XmppEndPoint.getInstance().chatStatus == 2) {
            toastMessage.value = R.string.video_09
            return
        }
        // The point check applies only to users with sex 0. Too few points shows the video_15
        // message and opens the shop instead.
        if (CurrentUser.point < ServerConfig.pointChatMinus && CurrentUser.sex == 0) {
            toastMessage.value = R.string.video_15
            doShowShopView()
            return
        }
        onShowVideoRequestEvent.value = user
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Polling stops first. Sign-out is sent only for a logged-in, valid user, and messaging
        // listeners are removed last.
        pollingJob?.cancel()
        if (CurrentUser.loggedIn && CurrentUser.isValid())
            repository.mainRemoteDataSource.signOutFromServer(CurrentUser.uid)
        stopMessaging()
    }

     fun onMessage(p_pkt: ChatMessage) {
     }

    /**
     * Invalid locations are dropped.
     */
    fun saveLocation(location: GpsLocation) {
        if (!location.isValid())
            return

        // Stored and sent only when latitude or longitude moves by more than 5. For example, a
        // stored latitude of 37.5 with a new value of 37.6 is ignored, while a new value of 43.0
        // differs by 5.5 and is stored.
        if (abs(CurrentUser.latitude - location.latitude) > 5 || abs(CurrentUser.longitude - location.longitude) > 5) {
            CurrentUser.latitude = location.latitude
            CurrentUser.longitude = location.longitude
            repository.mainRemoteDataSource.updateLocation(CurrentUser.uid, location.latitude, location.longitude)
        }
    }

    /**
     * Reconciles the local following list with the server on a background dispatcher. Which branch
     * runs depends on whether the local list is empty and whether CurrentUser.following is 0.
     */
    fun syncFollowList() {
        GlobalScope.launch(Dispatchers.Default) {
            var fList: MutableList<User> = repository.mainLocalDataSource.getFollowingUserList()

            // There is nothing local and the count is zero, so there is nothing to sync.
            if (fList.isEmpty() && CurrentUser.following == 0) return@launch

            // There are local follows but the count is 0, so the local ids are uploaded as a
            // "#"-joined string.
            if(!fList.isEmpty() && CurrentUser.following == 0) {
                var fIds: String = fList.get(0).uid.toString()
                for(i in 1..fList.size-1) {
                    fIds = fIds + "#" + fList.get(i).uid.toString()
                }

                repository.mainRemoteDataSource.uploadFollowingUserList(CurrentUser.uid, fIds, object : MainRemoteDataSource.ApiCallback<FmUserListResponse> {
                    override fun onSuccess(response: FmUserListResponse) {
                        // Local following entries are cleared before the users returned by the
                        // server are saved and re-added. The server reply therefore replaces the
                        // local list rather than merging with it.
                        repository.removeAllFollowing()
                        for (userinfo in response.result_data) {
                            var user: User = UserCompanion.transform(userinfo)
                            repository.saveUser(user)
                            repository.mainLocalDataSource.addFollowing(user.uid)
                        }
                    }

                    override fun onFailure(response: FmResponse) {
                    }
                })

            } else {
                // In every other case the remote list is fetched and compared with the local one.
                // The current uid is passed as both arguments.
                repository.mainRemoteDataSource.getFollowingUserList(CurrentUser.uid, CurrentUser.uid, object : MainRemoteDataSource.ApiCallback<FmUserListResponse> {
                    override fun onSuccess(response: FmUserListResponse) {
                        var remoteFlist: ArrayList<Int> = ArrayList<Int>()
                        var localFlist: ArrayList<Int> = ArrayList<Int>()

                        for (userinfo in response.result_data) {
                            var user = UserCompanion.transform(userinfo)
                            repository.saveUser(user)
                            remoteFlist.add(user.uid)
                        }

                        for (user in fList)
                            localFlist.add(user.uid)

                        // These are set differences on uids. For example, remote [1,2,3] and local
                        // [2,4] give additions [1,3] and removals [4].
                        var newAddList = remoteFlist.minus(localFlist)
                        var newRemoveList = localFlist.minus(remoteFlist)

                        for(value: Int in newAddList)
                            repository.mainLocalDataSource.addFollowing(value)
                        for(value: Int in newRemoveList)
                            repository.mainLocalDataSource.removeFollowing(value)
                    }

                    // On failure the local following list is left as it was.
                    override fun onFailure(response: FmResponse) {
                    }
                })
            }
        }
    }
}
