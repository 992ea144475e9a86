/*
 * Shows MyPhotoViewModel's photo list in a two-column staggered grid and drives its paging. A full
 * reload runs on every resume and on swipe refresh, starting again from offset zero. Scrolling to
 * the bottom asks for the page after the rows already loaded. The adapter reports row taps and
 * menu choices back through PhotoItemListener.
 */
package org.talrolio.nicto.ui.profile

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.MyPhotoListBinding
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.User
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.ui.profile.photo.PhotoListAdapter

/**
 * The signed-in user's photo posts. A row opens PhotoDetailActivity; its menu edits
 * (CreatePhotoActivity with "photo_info") or deletes; the button writes a new post. The list is
 * reloaded whenever the screen comes back, so new and edited posts show.
 */
class MyPhotoListActivity : AppCompatActivity(), PhotoListAdapter.PhotoItemListener {

    /**
     * The first read, in onCreate, sets the content view; every later read returns the same
     * binding.
     */
    private val dataBinding: MyPhotoListBinding by lazy {
        DataBindingUtil.setContentView<MyPhotoListBinding>(this, R.layout.activity_my_photo_list)
    }

    private lateinit var viewModel: MyPhotoViewModel
    /**
     * Keeps a second page request from starting while one is pending. The load callback clears it,
     * and the view model calls that callback on both success and failure.
     */
    private var isLoadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(dataBinding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = obtainViewModel(this, MyPhotoViewModel::class.java)
        lifecycle.addObserver(viewModel)
        setupStrToast(this, this, viewModel.toastStrMessage, Toast.LENGTH_SHORT)
        setupToast(this, this, viewModel.toastMessage, Toast.LENGTH_SHORT)

        dataBinding.rvPhoto.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        dataBinding.rvPhoto.adapter = PhotoListAdapter(this)
        dataBinding.rvPhoto.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the bottom: the next page.
                if (dy > 0 && !isLoadingMore && !recyclerView.canScrollVertically(1)) {
                    isLoadingMore = true
                    // Passing false keeps the current rows and uses their count as the offset of
                    // the next page.
                    viewModel.loadPhotoList(false) { isLoadingMore = false }
                }
            }
        })
        dataBinding.srlPhoto.setOnRefreshListener { loadPhotos() }
        dataBinding.mainView = this
        dataBinding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // This is also the first load, since onCreate starts none. Coming back from
        // CreatePhotoActivity or PhotoDetailActivity fetches the first page again.
        loadPhotos()
    }

    private fun loadPhotos() {
        // The callback clears the refresh spinner after success or failure alike.
        viewModel.loadPhotoList(true) { dataBinding.srlPhoto.isRefreshing = false }
    }

    fun onCreateBtnClick() {
        startActivity(Intent(this, CreatePhotoActivity::class.java))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onItemClick(item: Photo) {
        val intent = Intent(this, PhotoDetailActivity::class.java)
        // The Photo goes in as a Serializable extra, and PhotoDetailActivity reads it back under
        // the same key.
        intent.putExtra("PhotoInfo", item)
        startActivity(intent)
    }

    // Every post here is the user's own, for which the adapter offers edit and delete only.
    override fun onReportPost(item: Photo) = Unit

    override fun onReportUser(item: User) = Unit

    override fun onDeletePost(item: Photo) {
        viewModel.deletePhoto(item)
    }

    override fun onEditPost(item: Photo) {
        val intent = Intent(this, CreatePhotoActivity::class.java)
        intent.putExtra("photo_info", item)
        startActivity(intent)
    }
}
