/*
 * Shows one photo post followed by its comments in a single RecyclerView list. Position 0 is a
 * header row bound to the Photo, and every later position maps to photoComments[position - 1], so
 * there is always one more row than there are comments. The header holder gets the shared
 * recommendState, which setRecommendStatus updates and the like button reads to pick between
 * recommend and un-recommend. Most user actions go out through PhotoDetailListener. The avatar tap
 * in the header and the GIF image tap start activities directly instead.
 */
package org.talrolio.nicto.ui.profile.photo

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.adapter.base.BaseViewHolderAdapter
import org.talrolio.nicto.adapter.base.BindingViewHolder
import org.talrolio.nicto.databinding.PhotoCommentItemBinding
import org.talrolio.nicto.databinding.PhotoDetailBinding
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentInfo
import org.talrolio.nicto.ui.base.WebViewActivity
import org.talrolio.nicto.ui.profile.UserDetailViewActivity
import org.talrolio.nicto.util.AppUtils

class PhotoDetailAdapter(val mContext: Context, private val momentInfo: Photo, private var listener: PhotoDetailListener)
    : BaseViewHolderAdapter(mContext) {

    /**
     * Comments shown under the header; the comment at index i appears at adapter position i + 1.
     */
    private val photoComments: MutableList<FmPhotoCommentInfo> = mutableListOf()

    /**
     * One instance is handed to every header holder, so a later setRecommendStatus call reaches
     * the header already on screen, both through the binding and through the like button's click
     * check.
     */
    private var recommendState: ObservableBoolean = ObservableBoolean(false)

    interface PhotoDetailListener {
        fun onImageDetail(imageUrl: String)
        fun onMessage(userInfo: User)
        fun onRecommend(photoInfo: Photo)
        fun onUnRecommend(photoInfo: Photo)
        fun onEditPhoto(photoInfo: Photo)
        fun onDeletePhoto(photoInfo: Photo)
        fun onDeleteComment(photoCommentInfo: FmPhotoCommentInfo)
        fun onUserDetail(userInfo: User)
    }

    /**
     * Example with 3 comments: position 0 returns the Photo, and position 3 returns
     * photoComments[2].
     */
    override fun getItem(position: Int): Any =
            if (position == 0) momentInfo
            else photoComments[position - 1]

    override fun getItemCount(): Int {
        // The extra 1 is the header, so a null or empty comment list still yields one row.
        return photoComments.size + 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            // The header type (100) must differ from the comment type (0) so that
            // onCreateViewHolder picks the right layout and holder.
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_HEADER) {
            val binding = PhotoDetailBinding.inflate(LayoutInflater.from(mContext), parent, false)
            holder = HeaderViewHolder(mContext, binding, recommendState, listener)
        } else {
            val binding = PhotoCommentItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            holder = CommentViewHolder(mContext, binding, momentInfo, listener)
        }
        return holder
    }

    /**
     * Replaces rather than appends; a null list leaves the comments empty and only the header row
     * remains.
     */
    fun replaceData(moments: List<FmPhotoCommentInfo>?) {
        photoComments.clear()
        moments?.let {
            photoComments.addAll(it)
        }
    }

    fun setRecommendStatus(recommended: Boolean) {
        recommendState.set(recommended)
    }

    companion object {

        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_HEADER = 100

    }

    private class HeaderViewHolder(val context: Context,
                                   binding: PhotoDetailBinding,
                                   val recomState: ObservableBoolean,
                                   val action: PhotoDetailListener)
        : BindingViewHolder<Photo, PhotoDetailBinding>(binding) {
        /**
         * imageUrl may hold several URLs joined by "###", but only the first is shown. For
         * example, "a.jpg###b.jpg" gives ["a.jpg", "b.jpg"] and loads "a.jpg". A null, empty or
         * single-space value hides the image.
         */
        private fun bindImages(context: Context, binding: PhotoDetailBinding, item: Photo, action: PhotoDetailListener) {
            val imgs = mutableListOf<String>()
            if (item.imageUrl?.isNotEmpty() == true && item.imageUrl != " ") {
                imgs.addAll(item.imageUrl?.split("###")!!)
            }

            if (imgs.size == 0) {
                binding.ivMain.visibility = View.GONE
            } else {
                binding.ivMain.visibility = View.VISIBLE
                GlideApp.with(context)
                        .load(imgs[0])
                        .into(binding.ivMain)

                // GIFs open in WebViewActivity with the URL under the "GIFURL" extra. Other images
                // go to onImageDetail.
                binding.ivMain.setOnClickListener {
                    if (AppUtils.isGif(imgs[0])) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("GIFURL", imgs[0])
                        context.startActivity(intent)
                    } else {
                        action.onImageDetail(imgs[0])
                    }
                }
            }
        }

        override fun onViewCreated(viewDataBinding: PhotoDetailBinding, item: Photo) {
            viewDataBinding.userInfo = item.userInfo
            viewDataBinding.recomState = recomState

            bindImages(context, viewDataBinding, item, action)

            // The poster's User is passed as a JSON string under "user_data", which
            // UserDetailViewActivity is started with directly rather than through the listener.
            viewDataBinding.avatar.setOnClickListener {
                val i = Intent(context, UserDetailViewActivity::class.java)
                val userInfo = item.userInfo
                val s = userInfo!!.toJSONObject().toString()

                i.putExtra("user_data", s)
                context.startActivity(i)
            }

            viewDataBinding.txtComments.text = item.comments.toString()
            viewDataBinding.txtHits.text = item.hits.toString()
            viewDataBinding.txtRecommends.text = item.recommends.toString()


            viewDataBinding.txtContent.text = item.content

            val isMyMoment = item.userInfo!!.uid == CurrentUser.uid

            // State is read at click time, so the choice follows the latest setRecommendStatus
            // value. This holder never flips recomState itself; the new state has to come back
            // through setRecommendStatus.
            viewDataBinding.btnLike.setOnClickListener {
                if (recomState.get()) {
                    action.onUnRecommend(item)
                } else {
                    action.onRecommend(item)
                }
            }

            // Applies the bound variables now instead of on the next frame, so the row is measured
            // with its data.
            viewDataBinding.executePendingBindings()
        }
    }

    private class CommentViewHolder(val context: Context,
                                    binding: PhotoCommentItemBinding,
                                    val photoInfo: Photo,
                                    val action: PhotoDetailListener)
        : BindingViewHolder<FmPhotoCommentInfo, PhotoCommentItemBinding>(binding) {

        /**
         * The remove button shows when the current user wrote the comment or owns the photo. For
         * example, another user's comment on the current user's own photo is still removable.
         */
        override fun onViewCreated(viewDataBinding: PhotoCommentItemBinding, item: FmPhotoCommentInfo) {
            viewDataBinding.btnRemove.visibility =
                if (CurrentUser.uid == item.userInfo.uid)
                    // Self comments
                    View.VISIBLE
                else if (CurrentUser.uid == photoInfo.userInfo?.uid)
                    // Moments owned by self
                    View.VISIBLE
                else
                    View.GONE

            viewDataBinding.userInfo = item.userInfo
            // Sets the row background to white on every bind.
            viewDataBinding.rlMain.setBackgroundResource(R.color.white)

            viewDataBinding.subject.text = item.comment

            viewDataBinding.btnRemove.setOnClickListener {
                action.onDeleteComment(item)
            }

            viewDataBinding.avatar.setOnClickListener {
                action.onUserDetail(item.userInfo)
            }

            viewDataBinding.executePendingBindings()
        }
    }

}
