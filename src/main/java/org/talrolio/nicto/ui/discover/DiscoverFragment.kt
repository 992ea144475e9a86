/*
 * Runs the random-match screen: it inflates the binding, wires up a view model whose LiveData
 * events drive the UI, and forwards every XMPP message to that view model between onCreateView and
 * onDestroyView. The start button checks the startup permissions first and shows the permission
 * panel instead of searching when any are missing. The switch picks the path: either a view model
 * search whose results fill the partner card and whose room event opens the video call, or a check
 * that opens the text chat when it passes. The shop and profile buttons hand off to MainActivity
 * when it hosts the fragment.
 */
package org.talrolio.nicto.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.talrolio.nicto.binding.BindingAdapters
import org.talrolio.nicto.databinding.FragmentDiscoverBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.User
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.NumberUtilsKt.NumberString
import org.talrolio.nicto.nation.PermissionHelper
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.MessageListener
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.call.VideoRandomCallActivity
import org.talrolio.nicto.ui.chat.RandomChatActivity
import org.talrolio.nicto.ui.home.MainActivity
import org.talrolio.nicto.ui.home.SexSelectDialog

/**
 * Discover tab: random partner search. With the chat type switch on, the start button searches a
 * video partner (both sides accept, then the random video room opens); with it off, it opens the
 * random text chat once the server allows it. Packets 108, 109 and 110 reach the view model
 * through this fragment, which listens to XMPP while its view exists.
 */
class DiscoverFragment : Fragment(), MessageListener {
    private lateinit var viewModel: DiscoverViewModel
    private lateinit var dataBinding: FragmentDiscoverBinding

    fun obtainViewModel(): DiscoverViewModel = obtainViewModel(this, DiscoverViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = FragmentDiscoverBinding.inflate(inflater, container, false)
        viewModel = obtainViewModel().also {
            lifecycle.addObserver(it)
            setupToast(this, this, it.toastMessage, Toast.LENGTH_SHORT)
            setupStrToast(this, this, it.toastStrMessage, Toast.LENGTH_SHORT)

            // Null users are dropped, so an event without a user leaves the last partner shown on
            // the card.
            it.onUserSearchedEvent.observe(this, Observer<User> { user ->
                if (user != null) {
                    showSearchedUser(user)
                }
            })
            // The event value is ignored; any emission opens the video room.
            it.onGoRandomRoomEvent.observe(this, Observer<Any> {
                startActivity(Intent(context, VideoRandomCallActivity::class.java))
            })
        }
        dataBinding.mainView = this
        dataBinding.myInfo = CurrentUser
        dataBinding.viewModel = viewModel

        // The four icons and labels only set the switch. doStartSearch reads isChecked later, so
        // checked means video and unchecked means text.
        dataBinding.ivTextToggle.setOnClickListener { dataBinding.chatTypeSwitch.isChecked = false }
        dataBinding.txtTextToggle.setOnClickListener { dataBinding.chatTypeSwitch.isChecked = false }
        dataBinding.ivVideoToggle.setOnClickListener { dataBinding.chatTypeSwitch.isChecked = true }
        dataBinding.txtVideoToggle.setOnClickListener { dataBinding.chatTypeSwitch.isChecked = true }
        updatePermissionPanel()

        // This is registered only after viewModel is assigned, because onMessage dereferences it.
        // onDestroyView removes it, so messages stop reaching the view model once the view is
        // gone.
        XmppEndPoint.getInstance().addMessagingListener(this)
        return dataBinding.root
    }

    override fun onDestroyView() {
        XmppEndPoint.getInstance().removeMessagingListener(this)
        super.onDestroyView()
    }

    override fun onMessage(p_message: ChatMessage) {
        viewModel.onMessage(p_message)
    }

    private fun showSearchedUser(user: User) {
        BindingAdapters.bindProfilePhotoImage(dataBinding.ivUserProfile, user.profileImage, user.sex, user.profileAvatar)
        user.nation?.let { BindingAdapters.bindNationImage(dataBinding.ivUserNation, it) }
        dataBinding.tvUserNickname.text = user.shortNickname
        dataBinding.tvUserLike.text = NumberString(user.like)
    }

    /**
     * The panel asks for camera, microphone and location, the permissions a random call needs.
     */
    private fun updatePermissionPanel() {
        dataBinding.clPermission.visibility =
            if (PermissionHelper.INSTANCE.checkStartUpPermissions(context)) View.GONE else View.VISIBLE
    }

    fun doStartSearch() {
        // Permissions are checked again when the button is tapped, because they may have changed
        // since the panel was last updated. When they are missing, only the panel updates and no
        // search starts.
        if (!PermissionHelper.INSTANCE.checkStartUpPermissions(context)) {
            updatePermissionPanel()
            return
        }
        if (dataBinding.chatTypeSwitch.isChecked) {
            viewModel.doStartSearch()
        } else {
            viewModel.checkRandomMsgChat {
                startActivity(Intent(context, RandomChatActivity::class.java))
            }
        }
    }

    fun onAllowPermission() {
        PermissionHelper.INSTANCE.requestStartUpPermission(activity, PermissionHelper.STARTUP_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored. For the startup code, the panel is recomputed from the
        // current grants rather than from grantResults.
        if (requestCode == PermissionHelper.STARTUP_PERMISSION) {
            updatePermissionPanel()
        }
    }

    fun onFavGenderBtnClick() {
        SexSelectDialog.newInstance().show(childFragmentManager, "")
    }

    /**
     * The host's onShowShopEvent opens the shop (ShopObserver).
     */
    fun onShopBtnClick() {
        (activity as? MainActivity)?.obtainViewModel()?.doShowShopView()
    }

    /**
     * Does nothing when the host is not a MainActivity.
     */
    fun onShowProfile() {
        (activity as? MainActivity)?.onProfileMenu()
    }
}
