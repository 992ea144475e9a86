/*
 * Backs a RecyclerView of a user's photo posts using two row layouts. A list whose only entry has
 * id -1 shows one empty-state row that names the user. Any other list shows photo rows, each with
 * a picture, the post text and its counts. The Context is taken from the parent in
 * onCreateViewHolder, so binding does nothing until a holder has been created. Row taps and the
 * report choices in a popup menu are passed to the PhotoActionListener given to the constructor.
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
import org.talrolio.nicto.R
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.User
import org.talrolio.nicto.util.AppUtils

/**
 * Photo list recyclerview adapter.
 */
class UserPhotoAdapter(listener: PhotoActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val EMPTY_VIEW = 0
        const val PHOTO_VIEW = 1
    }

    private var mListener: PhotoActionListener
    private var mPhotos: MutableList<Photo> = mutableListOf()
    /**
     * Stays null until the first onCreateViewHolder call. While it is null, onBindViewHolder and
     * the more-button click return early.
     */
    private var mContext: Context? = null

    init {
        mListener = listener
    }

    /**
     * Appends without calling any notify method, so the caller must tell the RecyclerView that the
     * data changed.
     */
    fun addAll(photoList: List<Photo>) {
        mPhotos.addAll(photoList)
    }

    fun clear() {
        mPhotos.clear()
    }

    override fun getItemCount(): Int {
        return mPhotos.size
    }

    /**
     * The type depends on the whole list, not on the position. For example, [Photo(id=-1)] gives
     * EMPTY_VIEW, while [Photo(id=-1), Photo(id=5)] gives PHOTO_VIEW for both rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (mPhotos.size == 1 && mPhotos[0].id == -1) {
            return EMPTY_VIEW
        }

        return PHOTO_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mContext == null) {
            return
        }

        val viewType = getItemViewType(position)
        if (viewType == EMPTY_VIEW) {
            (holder as EmptyViewHolder).mItem = mPhotos[position]
            // The message is set only when userInfo is present. Otherwise tvDesc keeps the text it
            // already had.
            if (holder.mItem?.userInfo != null) {
                holder.tvDesc.text = String.format(mContext!!.resources.getString(R.string.profile_user_empty_post),
                    holder.mItem!!.userInfo!!.shortNickname)
            }
        } else if (viewType == PHOTO_VIEW) {
            (holder as PhotoViewHolder).mItem = mPhotos[position]
            if (holder.mItem == null) {
                return
            }

            if (holder.mItem!!.imageUrl != null && holder.mItem!!.imageUrl!!.isNotEmpty()) {
                // Only the first of the "###"-separated urls is shown; non-video images use the "s_" prefixed file
                val urls = holder.mItem!!.imageUrl!!.split("###")[0].split("/")
                // Example: "a/b/c.jpg###x/y.jpg" with isProfileVideo 0 splits to [a, b, c.jpg] and
                // is rebuilt as "a/b/s_c.jpg". With any other isProfileVideo value it becomes
                // "a/b/c.jpg".
                var imageUrl = ""
                for (index in urls.indices) {
                    if (urls.size > index) {
                        imageUrl += if (urls.size - 1 > index) {
                            urls[index] + "/"
                        } else {
                            (if (holder.mItem!!.isProfileVideo == 0) "s_" else "") + urls[index]
                        }
                    }
                }

                holder.ivTopicPicture.visibility = View.VISIBLE
                // Urls that AppUtils.isGif accepts are loaded through asGif; all others load as a
                // plain drawable. Both branches fit to center, cache on disk with
                // DiskCacheStrategy.ALL and cross-fade in.
                if (AppUtils.isGif(imageUrl)) {
                    GlideApp.with(holder.ivTopicPicture)
                        .asGif()
                        .load(imageUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivTopicPicture)
                } else {
                    GlideApp.with(holder.ivTopicPicture)
                        .load(imageUrl)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivTopicPicture)
                }
            } else {
                // A post without an image url hides the picture view, so the row shows only text
                // and counts.
                holder.ivTopicPicture.visibility = View.GONE
            }

            if (holder.mItem != null) {
                holder.tvContent.text = holder.mItem!!.content
                holder.tvComments.text = holder.mItem!!.comments.toString()
                holder.tvRecommends.text = holder.mItem!!.recommends.toString()
            }

            // Listeners are set again on every bind and read holder.mItem when clicked, so a
            // reused holder reports the photo it is showing at that moment.
            holder.mView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    mListener.onItemClick(holder.mItem!!)
                }
            })

            holder.btnMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The menu opens only for posts that have userInfo, so report-user always has
                    // a User to pass on.
                    if (holder.mItem?.userInfo == null ||  mContext == null) {
                        return
                    }

                    val popupMenu = PopupMenu(mContext!!, holder.btnMore)
                    val menu = popupMenu.menu
                    // Both entries are in group 1 with orders 1 and 2, so report post appears
                    // above report user. Their ids are matched in the click listener below.
                    menu.add(1, R.id.op_report_post, 1, mContext!!.getString(R.string.photo_list_item_menu_report_post))
                    menu.add(1, R.id.op_report_user, 2, mContext!!.getString(R.string.photo_list_item_menu_report_user))
                    popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            // Returns true to mark the click as handled. Any id other than the two
                            // report ids returns false.
                            when (item.itemId) {
                                R.id.op_report_post -> {
                                    if (holder.mItem != null) {
                                        mListener.onReportPost(holder.mItem!!)
                                    }
                                }
                                R.id.op_report_user -> {
                                    if (holder.mItem?.userInfo != null) {
                                        mListener.onReportUser(holder.mItem!!.userInfo!!)
                                    }
                                }
                                else -> return false
                            }

                            return true
                        }
                    })

                    popupMenu.show()
                }
            })
        }
    }

    /**
     * The first call stores the parent's context in mContext, and later calls keep that first
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mContext == null) {
            mContext = parent.context
        }

        return if (viewType == EMPTY_VIEW) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_user_empty_photo, parent, false)
            EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_user_photo_staggered, parent, false)
            PhotoViewHolder(view)
        }
    }

    /**
     * Copies the elements of the given list into this adapter's own list. Like addAll and clear,
     * it does not notify the RecyclerView.
     */
    fun replaceData(photoList: List<Photo>) {
        this.mPhotos.clear()
        this.mPhotos.addAll(photoList)
    }

    /**
     * Views are looked up once per inflated row. mItem is set on each bind and read later by the
     * click listeners.
     */
    inner class PhotoViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val ivTopicPicture: ImageView = mView.findViewById(R.id.ivPic)
        val tvRecommends: TextView = mView.findViewById(R.id.txtRecommends)
        val tvComments: TextView = mView.findViewById(R.id.txtComments)
        val tvContent: TextView = mView.findViewById(R.id.txtContent)
        val btnMore: ImageButton = mView.findViewById(R.id.btnMore)

        var mItem: Photo? = null
    }

    inner class EmptyViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvDesc: TextView = mView.findViewById(R.id.tvDesc)

        var mItem: Photo? = null
    }

    /**
     * Receives the bound Photo on a row tap or report-post, and the post's User on report-user.
     */
    interface PhotoActionListener {
        fun onItemClick(photo: Photo)

        fun onReportUser(user: User)

        fun onReportPost(photo: Photo)
    }
}
