/*
 * Shows one user's profile, built from a JSON string in the "user_data" intent extra, with that
 * user's photo list, follow, block and report actions, and video call or message requests.
 * onCreate parses the user and then wires a UserDetailViewModel. Its LiveData events open the
 * shop, a video request dialog or a message screen, and its follow state drives the follow
 * button's text and icon. The photo RecyclerView asks for further pages when scrolled to its end,
 * and isLoadingMore guards against repeat requests. App bar offset changes fade the header photo
 * out and the toolbar title in, while userState and isFollowing decide which overflow menu items
 * onPrepareOptionsMenu shows.
 */
package org.talrolio.nicto.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.talrolio.nicto.MyApplication
import org.talrolio.nicto.R
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.ui.base.ImageViewActivity
import org.talrolio.nicto.ui.base.dialog.MessageDialog
import org.talrolio.nicto.ui.base.dialog.PointLackDialog
import org.talrolio.nicto.ui.base.dialog.ReportDialog
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog
import org.talrolio.nicto.ui.message.MessageDetailActivity
import org.talrolio.nicto.ui.profile.photo.UserPhotoAdapter
import org.talrolio.nicto.ui.shop.ShopActivity
import org.talrolio.nicto.databinding.UserDetailViewBinding
import org.json.JSONObject

/**
 * The activity is its own AppBarLayout offset listener, and onCreate registers it with the app
 * bar.
 */
class UserDetailViewActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener
{
    companion object {
        /**
         * These are collapse ratios, where 0 is fully expanded and 1 is fully collapsed. The photo
         * hides from 0.7 and the title shows from 0.9, so the photo is gone before the title
         * appears.
         */
        private const val titleFadeThreshold = 0.9f
        private const val photoFadeThreshold = 0.7f
        private const val fadeDurationMs = 200L
    }

    // These hold the last requested visibility, so an animation starts only when a threshold is
    // crossed, not on every offset callback. The starting values match onCreate, which hides the
    // title with a zero-duration fade while the photo starts shown.
    private var isTitleVisible = false
    private var isPhotoVisible = true

    // Example: at ratio 0.95 with the title hidden, it fades in. A later callback at 0.97 does
    // nothing, and dropping to 0.5 fades it out once.
    private fun updateTitleAlpha(ratio: Float) {
        if (ratio >= titleFadeThreshold) {
            if (!isTitleVisible) {
                startAlphaAnimation(dataBinding.tvNicknameTitle, fadeDurationMs, View.VISIBLE)
                isTitleVisible = true
            }
        } else if (isTitleVisible) {
            startAlphaAnimation(dataBinding.tvNicknameTitle, fadeDurationMs, View.INVISIBLE)
            isTitleVisible = false
        }
    }

    // Reuses the app bar's existing AppBarLayout.Behavior or creates a new one, then installs a
    // drag callback. With enabled false, the bar cannot be collapsed or expanded by dragging the
    // bar itself.
    private fun setDragEnabled(layout: AppBarLayout, enabled: Boolean) {
        val itemParam = layout.layoutParams as CoordinatorLayout.LayoutParams
        var behavior = itemParam.getBehavior() as? AppBarLayout.Behavior
        if (behavior == null) {
            behavior = AppBarLayout.Behavior()
        }
        behavior.setDragCallback(AppBarDragCallback(enabled))
        itemParam.setBehavior(behavior)
    }

    // Any emission opens ShopActivity, whatever its value; the intent is built from the view
    // model's context.
    private class ShopRedirectObserver(
        private val model: UserDetailViewModel,
        private val activity: UserDetailViewActivity,
        private val other: UserDetailViewActivity
    ) : Observer<Any>
    {
        override fun onChanged(value: Any?) {
            activity.startActivity(Intent(this.model.context, ShopActivity::class.java))
        }
    }

    // Answers canDrag with the fixed flag chosen when setDragEnabled created it.
    private class AppBarDragCallback(private val enabled: Boolean) : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = this.enabled
    }

    // The first access, in initUser, calls setContentView and inflates the layout; every later
    // access returns the same binding.
    private val dataBinding: UserDetailViewBinding by lazy {
        DataBindingUtil.setContentView<UserDetailViewBinding>(this, R.layout.activity_user_detail_view)
    }

    // This vertical, non-reversed manager is shared by the RecyclerView and by the scroll listener
    // that reads its counts.
    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private lateinit var app: MyApplication
    private var user: User? = null
    private var isFollowing = false
    private lateinit var viewModel: UserDetailViewModel
    private var postsAdapter: UserPhotoAdapter? = null
    // These counts are refreshed by the scroll listener on each downward scroll and hold the last
    // values it computed.
    var pastVisiblesItems = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    // Stays true while a scroll-triggered page request is pending. Only a callback reporting a
    // count of at least 60 clears it, so a callback with a smaller count leaves it true, and later
    // scrolls then start no further loads.
    private var isLoadingMore = false
    // Holds either "normal" or "block"; onPrepareOptionsMenu compares it with "block" to choose
    // the menu items.
    private var userState = "normal"

    // A missing or empty extra leaves user null, and onCreate then finishes the activity.
    // Malformed JSON throws from the JSONObject constructor. Binding the activity as mainView
    // exposes it to the layout's data-binding expressions.
    private fun initUser() {
        app = applicationContext as MyApplication
        val userDataStr = intent.getStringExtra("user_data")
        if (userDataStr.isNullOrEmpty().not()) {
            user = User.fromJSONObject(JSONObject(intent.getStringExtra("user_data")!!))
        }
        dataBinding.userInfo = user
        dataBinding.mainView = this
    }

    // Must run after initUser and before loadPhotosAndDetail, which uses the lateinit viewModel
    // assigned at the end of this method.
    private fun setupViewModel() {
        if (user == null) return
        val vm = obtainViewModel()
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(vm)
        setupStrToast(this, this, vm.toastStrMessage, 0)
        setupToast(this, this, vm.toastMessage, 0)
        dataBinding.viewModel = vm

        // The block check is asynchronous; its callback sets userState, which the menu reads the
        // next time it is prepared.
        vm.isBlockUser(user!!.uid) {
            userState = if (it) "block" else "normal"
        }

        vm.onShowShopEvent.observe(this, ShopRedirectObserver(vm, this, this))
        // The video request and message observers both skip null emissions.
        vm.onShowVideoRequestEvent.observe(this) {
            if (it != null) {
                showVideoCallDialog(it)
            }
        }
        vm.onShowMessageEvent.observe(this) {
            if (it != null) {
                openMessage(it)
            }
        }
        // The fuller user from loadDetailUserInfo replaces the one parsed from the intent, and the
        // view is rebound.
        vm.onShowUserDetailInfo.observe(this) {
            user = it
            refreshUserInfo()
        }

        // Follow state arrives as LiveData; a null value is ignored and keeps the previous
        // isFollowing.
        vm.isFollowing(user!!.uid)
            .observe(this) {
                if (it == null) return@observe
                isFollowing = it
                dataBinding.tvFollow.text =
                    resources.getString(if (isFollowing) R.string.profile_unfollow else R.string.profile_follow)
                dataBinding.ivFollowing.setImageResource(if (isFollowing) R.drawable.ic_profile_unfollow else R.drawable.ic_profile_follow)
            }

        viewModel = vm
    }

    // Called with true here and with false from the scroll listener. This callback re-enables
    // paging when at least 60 items came back, and enables app bar dragging only when status is
    // non-zero; for example, status 0 locks the header against dragging.
    private fun loadPhotosAndDetail() {
        if (user == null) return
        viewModel.loadPhotoList(user!!, true) { count, status ->
            if (count >= 60) {
                isLoadingMore = false
            }
            setDragEnabled(dataBinding.appbar, status != 0)
        }
        viewModel.loadDetailUserInfo(user!!.uid)
    }

    // Item clicks open PhotoDetailActivity with the Photo passed under "PhotoInfo".
    private fun setupPostsList() {
        if (user == null) return
        dataBinding.rvPosts.layoutManager = mLayoutManager
        postsAdapter = UserPhotoAdapter(object : UserPhotoAdapter.PhotoActionListener {
            override fun onItemClick(info: Photo) {
                val intent = Intent(this@UserDetailViewActivity, PhotoDetailActivity::class.java)
                intent.putExtra("PhotoInfo", info as java.io.Serializable)
                startActivity(intent)
            }

            // Photo reports go through a confirm dialog; choosing cancel does nothing.
            override fun onReportPost(info: Photo) {
                MessageDialog.show(
                    supportFragmentManager,
                    getString(R.string.photo_report_title),
                    getString(R.string.photo_report_desc),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel),
                    true,
                    object : MessageDialog.MessageListener {
                        override fun onOk(dialog: MessageDialog) {
                            viewModel.reportPhoto(info)
                        }

                        override fun onCancel(dialog: MessageDialog) {}
                    }
                )
            }

            override fun onReportUser(info: User) {
                // A report started from a list item reaches viewModel.reportUser, as the menu's does.
                ReportDialog.newInstance(info, "", object : ReportDialog.ReportListener {
                    override fun onConfirm(first: Int, reportType: Int, desc: String, filePath: String) {
                        viewModel.reportUser(info, reportType, desc, filePath)
                    }
                })
                    .show(supportFragmentManager, "")
            }
        })
        dataBinding.rvPosts.adapter = postsAdapter
        dataBinding.rvPosts.setHasFixedSize(true)
        // Keeps up to 20 offscreen item views cached.
        dataBinding.rvPosts.setItemViewCacheSize(20)
        dataBinding.rvPosts.isDrawingCacheEnabled = true
        dataBinding.rvPosts.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        dataBinding.rvPosts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only downward scrolls check for the end of the list. Example: with 5 children
            // visible, first visible position 15 and 20 items in total, 5 + 15 >= 20, so the next
            // page is requested and isLoadingMore blocks repeats until a callback clears it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount()
                    totalItemCount = mLayoutManager.getItemCount()
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition()
                    if (!isLoadingMore && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        isLoadingMore = true
                        if (user != null) {
                            viewModel.loadPhotoList(user!!, false) { count, _ ->
                                if (count >= 60) isLoadingMore = false
                            }
                        }
                    }
                }
            }
        })
    }

    // Rebinds the current user, checks the block state again for its uid, and applies the bindings
    // now rather than at the next frame. It requires a non-null user and an initialised viewModel.
    private fun refreshUserInfo() {
        dataBinding.userInfo = user
        viewModel.isBlockUser(user!!.uid) {
            userState = if (it) "block" else "normal"
        }
        dataBinding.executePendingBindings()
    }

    fun onClose() {
        finish()
    }

    fun onHideMotto() {
        dataBinding.tvMotto.visibility = View.GONE
    }

    fun onShowMotto() {
        dataBinding.tvMotto.visibility = View.VISIBLE
    }

    // The description is formatted with the user's short nickname. After confirmation, userState
    // becomes "block" only when blockUser's callback runs.
    private fun confirmBlockUser() {
        if (user == null) return
        val title = getString(R.string.common_qa_block_title)
        val raw =
            String.format(getString(R.string.common_qa_block_desc), user?.shortNickname)
        MessageDialog.show(
            supportFragmentManager,
            title,
            raw,
            getString(R.string.common_confirm),
            getString(R.string.common_cancel),
            true,
            object : MessageDialog.MessageListener {
                override fun onOk(dialog: MessageDialog) {
                    viewModel.blockUser(user!!) {
                        userState = "block"
                    }
                }

                override fun onCancel(dialog: MessageDialog) {}
            })
    }

    // Unblocks without asking for confirmation.
    private fun confirmUnblockUser() {
        if (user == null) return
        viewModel.unblockUser(user!!) {
            userState = "normal"
        }
    }

    private fun showReportUserDialog() {
        if (user == null) return
        ReportDialog.newInstance(user!!, "", object : ReportDialog.ReportListener {
            override fun onConfirm(first: Int, reportType: Int, desc: String, filePath: String) {
                viewModel.reportUser(user!!, reportType, desc, filePath)
            }
        })
            .show(supportFragmentManager, "")
    }

    // The follower count is incremented locally right after the view model request. The follow
    // button changes only when the isFollowing LiveData reports back.
    private fun followUser() {
        if (user == null) return
        viewModel.addFollowing(user!!)
        user!!.follower++
    }

    // On OK, follower is decremented but never goes below 0; a count of 0 stays 0.
    private fun confirmUnfollow() {
        if (user == null) return
        val title = resources.getString(R.string.common_unfollow_ask_title)
        val raw =
            String.format(resources.getString(R.string.common_unfollow_ask_desc), user!!.shortNickname)
        MessageDialog.show(
            supportFragmentManager,
            title,
            raw,
            resources.getString(R.string.common_ok),
            resources.getString(R.string.common_cancel),
            true,
            object : MessageDialog.MessageListener {
                override fun onOk(dialog: MessageDialog) {
                    viewModel.deleteFollowing(user!!)
                    if (user!!.follower >= 1) user!!.follower--
                }

                override fun onCancel(dialog: MessageDialog) {}
            })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // FLAG_SECURE: block screenshots and screen recording
        window.addFlags(8192)
        initUser()
        // A missing user ends the activity before the view model or the list is set up.
        if (user == null) {
            finish()
            return
        }
        setupViewModel()
        setupPostsList()
        loadPhotosAndDetail()

        setSupportActionBar(dataBinding.mainToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        dataBinding.appbar.addOnOffsetChangedListener(this)

        // A zero-duration fade with fillAfter hides the title at once, matching isTitleVisible =
        // false.
        startAlphaAnimation(dataBinding.tvNicknameTitle, 0, View.INVISIBLE)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    // The point balance is checked only when CurrentUser.sex is 0, and the user needs twice
    // pointChatMinus. For example, with pointChatMinus at 10, 19 points shows the PointLackDialog,
    // which offers the shop, and no request is sent.
    fun onVideoCallBtnClick() {
        if (CurrentUser.point < ServerConfig.pointChatMinus * 2 && CurrentUser.sex == 0) {
            PointLackDialog.Companion.newInstance(PointLackDialog.VIDEO_CALL_POINT_NEED, object : PointLackDialog.OnShopListener {
                override fun onShowShop() {
                    startActivity(Intent(this@UserDetailViewActivity, ShopActivity::class.java))
                }
            }).show(supportFragmentManager, "")
            return
        }
        if (user == null) return
        viewModel.doVideoCallRequest(user!!)
    }

    // Uses the same gate as the video call, but compares against pointMsg.
    fun onMessageBtnClick() {
        if (CurrentUser.point < ServerConfig.pointMsg && CurrentUser.sex == 0) {
            PointLackDialog.Companion.newInstance(PointLackDialog.SEND_MESSAGE_POINT_NEED, object : PointLackDialog.OnShopListener {
                override fun onShowShop() {
                    startActivity(Intent(this@UserDetailViewActivity, ShopActivity::class.java))
                }
            }).show(supportFragmentManager, "")
            return
        }
        if (user == null) return
        viewModel.doMessageSendRequest(user!!)
    }

    // Unfollowing asks for confirmation; following happens immediately.
    fun onFollowBtnClick() {
        if(isFollowing) {
            confirmUnfollow()
        }
        else {
            followUser()
        }
    }

    private fun showVideoCallDialog(targetUser: User) {
        DirectVideoRequestDialog.Companion.newInstance(targetUser).show(supportFragmentManager, "")
    }

    // Saves the target through the view model before starting MessageDetailActivity, which
    // receives only the uid, under "mUserId".
    private fun openMessage(targetUser: User) {
        viewModel.saveUser(targetUser)
        val intent = Intent(this, MessageDetailActivity::class.java)
        intent.putExtra("mUserId", targetUser.uid)
        startActivity(intent)
    }

    // Handles a new intent delivered to this activity. An extra with the same uid as the shown
    // user is ignored. A different user resets userState to "normal" until the block check in
    // refreshUserInfo answers, then the view is rebound and the first photo page and details are
    // loaded again.
    override fun onNewIntent(intent: Intent?)
    {
        super.onNewIntent(intent)
        if (intent == null) return
        var userParam: User? = null
        val userDataStr = intent.getStringExtra("user_data")
        if (userDataStr.isNullOrEmpty().not()) {
            val mUser = User.fromJSONObject(JSONObject(intent.getStringExtra("user_data")!!))
            userParam = mUser
        }
        if (userParam == null) return
        if (user != null && userParam.uid == user!!.uid) return

        user = userParam
        userState = "normal"
        dataBinding.userInfo = user
        dataBinding.executePendingBindings()
        refreshUserInfo()
        loadPhotosAndDetail()
    }

    // ratio is 0 when expanded and 1 when fully collapsed. For example, offset -150 with
    // totalScrollRange 200 gives 0.75, which hides the photo (0.75 >= 0.7) but does not yet show
    // the title (0.75 < 0.9).
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return
        val ratio = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat()
        updatePhotoAlpha(ratio)
        updateTitleAlpha(ratio)
    }

    // Each known item runs its action, and the method returns false in every case.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        super.onOptionsItemSelected(item)
        when (item?.itemId) {
            R.id.action_block -> {
                confirmBlockUser()
            }

            R.id.action_unblock -> {
                confirmUnblockUser()
            }

            R.id.action_report -> {
                showReportUserDialog()
            }

            R.id.action_follow -> {
                followUser()
            }

            R.id.action_unfollow -> {
                confirmUnfollow()
            }
        }
        return false
    }

    // All five items start hidden. A blocked user then gets report and unblock; otherwise the menu
    // shows report, block, and exactly one of follow or unfollow, chosen by isFollowing.
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_report)?.setVisible(false)
        menu?.findItem(R.id.action_block)?.setVisible(false)
        menu?.findItem(R.id.action_unblock)?.setVisible(false)
        menu?.findItem(R.id.action_follow)?.setVisible(false)
        menu?.findItem(R.id.action_unfollow)?.setVisible(false)

        if (userState == "block") {
            menu?.findItem(R.id.action_report)?.setVisible(true)
            menu?.findItem(R.id.action_unblock)?.setVisible(true)
        } else {
            if(isFollowing) {
                menu?.findItem(R.id.action_unfollow)?.setVisible(true)
            }
            else {
                menu?.findItem(R.id.action_follow)?.setVisible(true)
            }
            menu?.findItem(R.id.action_report)?.setVisible(true)
            menu?.findItem(R.id.action_block)?.setVisible(true)
        }

        return true
    }

    // Does nothing when the profile image is null or empty; otherwise the viewer opens with saving
    // disabled.
    fun onProfileImageClick() {
        if (user == null) return
        if (user!!.profileImage.isNullOrEmpty()) return
        val intent = Intent(this, ImageViewActivity::class.java)
        intent.putExtra("ImageUrl", user!!.profileImage)
        intent.putExtra("IsSaveEnable", false)
        startActivity(intent)
    }

    // Works like updateTitleAlpha in the opposite direction: at a ratio of 0.7 or more the photo
    // fades out once, and below 0.7 it fades back in once.
    private fun updatePhotoAlpha(ratio: Float) {
        if (ratio >= photoFadeThreshold) {
            if (isPhotoVisible) {
                startAlphaAnimation(dataBinding.clPhoto, fadeDurationMs, View.INVISIBLE)
                isPhotoVisible = false
            }
        } else if (!isPhotoVisible) {
            startAlphaAnimation(dataBinding.clPhoto, fadeDurationMs, View.VISIBLE)
            isPhotoVisible = true
        }
    }
    // The toolbar's up arrow behaves like the back button.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Delegates to the imported helper of the same name, passing this activity and the view model
    // class.
    fun obtainViewModel(): UserDetailViewModel =
        obtainViewModel(this, UserDetailViewModel::class.java)

    // Fades v from transparent to fully opaque when visibility is VISIBLE, and from opaque to
    // transparent otherwise. fillAfter keeps the final alpha after the animation ends, and the
    // view's visibility property is left unchanged.
    fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val fromAlpha = if (visibility == View.VISIBLE) 0.0f else 1.0f
        val toAlpha = if (visibility == View.VISIBLE) 1.0f else 0.0f
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }
}
