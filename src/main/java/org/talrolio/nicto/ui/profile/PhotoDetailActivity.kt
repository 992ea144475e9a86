/*
 * Shows one photo post through PhotoDetailAdapter and routes every action to PhotoViewModel. The
 * Photo from the intent is kept here as the local copy. After the server call, the comment switch
 * updates its isCommentEnable and then refreshes the input row and the menu. The model's detail
 * event sets the like state, its delete event closes the screen, and three LiveData sources feed
 * the toasts.
 */
package org.talrolio.nicto.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.ActivityPhotoDetailBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.User
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentInfo
import org.talrolio.nicto.ui.base.ImageViewActivity
import org.talrolio.nicto.ui.profile.photo.PhotoDetailAdapter

/**
 * One photo post (extra "PhotoInfo", a Photo) with its comments. Anyone may like it and comment
 * while comments are on; the owner may delete it and turn comments on or off from the menu.
 */
class PhotoDetailActivity : AppCompatActivity(), PhotoDetailAdapter.PhotoDetailListener {

    private val dataBinding: ActivityPhotoDetailBinding by lazy {
        DataBindingUtil.setContentView<ActivityPhotoDetailBinding>(this, R.layout.activity_photo_detail)
    }

    /**
     * Read from the intent at the start of onCreate; the cast fails if the extra is missing or is
     * not a Photo.
     */
    private lateinit var photo: Photo
    private lateinit var viewModel: PhotoViewModel
    private lateinit var adapter: PhotoDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photo = intent.getSerializableExtra("PhotoInfo") as Photo
        setSupportActionBar(dataBinding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = obtainViewModel(this, PhotoViewModel::class.java)
        lifecycle.addObserver(viewModel)
        setupStrToast(this, this, viewModel.toastStrMessage, Toast.LENGTH_SHORT)
        setupToast(this, this, viewModel.toastMessage, Toast.LENGTH_SHORT)
        setupStrToast(this, this, viewModel.onDetailStringToastEvent, Toast.LENGTH_SHORT)
        viewModel.onGetDetailContentEvent.observe(this, Observer {
            // Only a recommend_status of 1 counts as liked; any other value shows as not liked.
            adapter.setRecommendStatus(it.recommend_status == 1)
        })
        // Deletes from the menu or the adapter only call the model; the screen closes only when
        // this event fires.
        viewModel.onPhotoDeletedEvent.observe(this, Observer { finish() })

        // The observers above use adapter, which is assigned here. The detail event comes from
        // getPhotoContent, which starts only at the end of onCreate, after the assignment.
        adapter = PhotoDetailAdapter(this, photo, this)
        dataBinding.lvComments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dataBinding.lvComments.adapter = adapter
        dataBinding.mainView = this
        dataBinding.viewModel = viewModel
        updateCommentInput()

        viewModel.getPhotoContent(photo.id)
    }

    private fun isMyPhoto() = photo.userInfo?.uid == CurrentUser.uid

    private fun updateCommentInput() {
        dataBinding.llComment.visibility = if (photo.isCommentEnable) View.VISIBLE else View.GONE
    }

    fun onSendCommentClick() {
        val comment = dataBinding.edComment.text.toString()
        // An empty field sends nothing, but whitespace alone is still sent.
        if (comment.isEmpty()) return
        viewModel.writeComment(photo.id, comment) {
            // The field is cleared only from the model's callback, not right after sending.
            dataBinding.edComment.setText("")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Non-owners get an empty menu. The title names the action a tap performs: disable while
        // comments are on, enable while they are off.
        if (isMyPhoto()) {
            menu.add(0, MENU_COMMENT_ENABLE, 0,
                if (photo.isCommentEnable) R.string.photo_comment_disable else R.string.photo_comment_enable)
            menu.add(0, MENU_DELETE, 1, R.string.photo_list_item_menu_delete)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_COMMENT_ENABLE -> {
                // The new value is sent first and applied locally only in the callback.
                // invalidateOptionsMenu then reruns onCreateOptionsMenu so the title flips.
                val enable = !photo.isCommentEnable
                viewModel.setCommentEnable(photo.id, enable) {
                    photo.isCommentEnable = enable
                    updateCommentInput()
                    invalidateOptionsMenu()
                }
            }
            MENU_DELETE -> onDeletePhoto(photo)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onImageDetail(imageUrl: String) {
        val intent = Intent(this, ImageViewActivity::class.java)
        intent.putExtra("ImageUrl", imageUrl)
        // The image viewer opens with saving turned off.
        intent.putExtra("IsSaveEnable", false)
        startActivity(intent)
    }

    override fun onMessage(userInfo: User) {
        // The header offers no message button.
    }

    override fun onRecommend(photoInfo: Photo) {
        viewModel.recommendPhoto(photoInfo.id, photoInfo.userInfo!!.uid) {
            adapter.setRecommendStatus(true)
        }
    }

    override fun onUnRecommend(photoInfo: Photo) {
        viewModel.unRecommendPhoto(photoInfo.id, photoInfo.userInfo!!.uid) {
            adapter.setRecommendStatus(false)
        }
    }

    override fun onEditPhoto(photoInfo: Photo) {
        val intent = Intent(this, CreatePhotoActivity::class.java)
        intent.putExtra("photo_info", photoInfo)
        startActivity(intent)
    }

    override fun onDeletePhoto(photoInfo: Photo) {
        viewModel.deletePhoto(photoInfo.id)
    }

    override fun onDeleteComment(photoCommentInfo: FmPhotoCommentInfo) {
        // The comment is removed by its comment_id within this photo's id.
        viewModel.deletePhotoComment(photo.id, photoCommentInfo.comment_id)
    }

    override fun onUserDetail(userInfo: User) {
        val intent = Intent(this, UserDetailViewActivity::class.java)
        // The user is passed as a JSON string under user_data, not as a Serializable.
        intent.putExtra("user_data", userInfo.toJSONObject().toString())
        startActivity(intent)
    }

    companion object {
        /**
         * These are the ids of the two owner menu items, matched in onOptionsItemSelected; any
         * other id goes to the super call.
         */
        private const val MENU_COMMENT_ENABLE = 1
        private const val MENU_DELETE = 2
    }
}
