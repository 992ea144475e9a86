/*
 * Lists photo posts, each with a thumbnail, text, comment and recommend counts, and an overflow
 * menu. The Context is taken from the parent in the first onCreateViewHolder, and binding is
 * skipped while it is still null. The thumbnail URL comes from the first "###"-separated image
 * URL, with an "s_" prefix added to the file name for posts whose isProfileVideo is 0. The
 * overflow menu offers edit and delete for the current user's own posts and report options for
 * everyone else's. Menu choices and row taps go to PhotoItemListener. addAll, clear and
 * replaceData only change the backing list.
 */
package org.talrolio.nicto.ui.profile.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.User
import org.talrolio.nicto.util.AppUtils

class PhotoListAdapter(private var listener: PhotoItemListener) : RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder>() {

    /**
     * Stays null until the first onCreateViewHolder, and onBindViewHolder returns early while it
     * is null.
     */
    private var context : Context? = null

    private val photos = mutableListOf<Photo>()

    /**
     * Appends after the existing photos, keeping them in place.
     */
    fun addAll(photoList: List<Photo>) {
        photos.addAll(photoList)
    }

    fun clear() {
        photos.clear()
    }

    /**
     * Views are looked up once per holder. mItem holds the photo last bound, and the click
     * handlers read it when clicked rather than when bound.
     */
    inner class PhotoViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val ivTopicPicture: ImageView = mView.findViewById(R.id.ivPic)
        val tvRecommends: TextView = mView.findViewById(R.id.txtRecommends)
        val tvComments: TextView = mView.findViewById(R.id.txtComments)
        val tvContent: TextView = mView.findViewById(R.id.txtContent)
        val btnMore: ImageButton = mView.findViewById(R.id.btnMore)
        var mItem: Photo? = null
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        if (context == null) return
        holder.mItem = photos[position]
        if(holder.mItem == null) return

        if (holder.mItem!!.imageUrl != null && holder.mItem!!.imageUrl!!.isNotEmpty()) {
            holder.ivTopicPicture.visibility = View.VISIBLE
            var baseUrl = ""
            val links = holder.mItem!!.imageUrl!!.split("###")[0].split("/")
            links.forEachIndexed { index, it ->
                baseUrl += if (links.size - 1 > index) {
                    "${it}/"
                } else {
                    val prefix = if (holder.mItem!!.isProfileVideo == 0) "s_" else ""
                    "${prefix}${it}"
                }
            }
            // The GIF check runs on the derived URL; asGif makes Glide decode it as an animation
            // rather than a still.
            val request = if (AppUtils.isGif(baseUrl)) {
                GlideApp.with(holder!!.ivTopicPicture)
                        .asGif()
                        .load(baseUrl)
            } else {
                GlideApp.with(holder!!.ivTopicPicture)
                        .load(baseUrl)
            }
            // Caches both the source and the transformed image on disk, and cross-fades the image
            // in when it loads.
            request.fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivTopicPicture)
        } else {
            // Hides the image when the post has no image URL.
            holder.ivTopicPicture.visibility = View.GONE
        }

        holder.mItem?.let {
            holder.tvContent.text = it.content
            holder.tvComments.text = it.comments.toString()
            holder.tvRecommends.text = it.recommends.toString()
        }

        // Tapping anywhere on the row reports the bound photo through onItemClick.
        holder.mView.setOnClickListener {
            listener.onItemClick(holder.mItem!!)
        }

        holder.btnMore.setOnClickListener {
            // Without the poster's user info ownership cannot be decided, so no menu is shown.
            if (holder.mItem?.userInfo == null ||
                    context == null) {
                return@setOnClickListener
            }

            // The popup is anchored to the overflow button and rebuilt on every tap, so it
            // reflects the current mItem and user.
            val popupMenu = PopupMenu(context!!, holder.btnMore)
            val menu = popupMenu.menu

            // Own posts can be edited or deleted, other posts and users can be reported
            if ((holder.mItem!!.userInfo!!.uid == CurrentUser.uid)) {
                // All items go in group 1, and the order values 1 and 2 fix their position in the
                // popup.
                menu.add(1, R.id.op_edit, 1, context!!.getString(R.string.photo_list_item_menu_edit))
                menu.add(1, R.id.op_delete, 2, context!!.getString(R.string.photo_list_item_menu_delete))
            } else {
                menu.add(1, R.id.op_report_post, 1, context!!.getString(R.string.photo_list_item_menu_report_post))
                menu.add(1, R.id.op_report_user, 2, context!!.getString(R.string.photo_list_item_menu_report_user))
            }

            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                // Returns true for the four known ids, which consumes the tap, and false for
                // anything else. Each case checks mItem again at click time before calling the
                // listener.
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {

                    when (menuItem.itemId) {
                        R.id.op_delete -> {
                            if (holder.mItem != null) {
                                listener.onDeletePost(holder.mItem!!)
                            }
                        }
                        R.id.op_edit -> {
                            if (holder.mItem != null) {
                                listener.onEditPost(holder.mItem!!)
                            }
                        }
                        R.id.op_report_post -> {
                            if (holder.mItem != null) {
                                listener.onReportPost(holder.mItem!!)
                            }
                        }
                        R.id.op_report_user -> {
                            // Reporting a user needs the poster's User, so this case checks
                            // userInfo as well as the item.
                            if (holder!!.mItem?.userInfo != null) {
                                listener.onReportUser(holder.mItem!!.userInfo!!)
                            }
                        }
                        else -> return false
                    }
                    return true
                }
            })

            popupMenu.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // The first parent's Context is kept for later binds and menu strings.
        if (context == null) {
            context = parent.context
        }
        // Every row uses the staggered photo layout; there is only one view type.
        val view = LayoutInflater.from(context).inflate(R.layout.item_photo_staggered, parent, false)
        return PhotoViewHolder(view)
    }

    /**
     * Swaps in the new list in place of all current photos.
     */
    fun replaceData(photoList: List<Photo>) {
        photos.clear()
        photos.addAll(photoList)
    }


    /**
     * Callbacks for row taps and for the overflow menu's edit, delete and report choices.
     */
    interface PhotoItemListener {
        fun onItemClick(item: Photo)
        fun onReportPost(item: Photo)
        fun onReportUser(item: User)
        fun onDeletePost(item: Photo)
        fun onEditPost(item: Photo)
    }
}
