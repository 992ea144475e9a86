/*
 * Data-binding adapters that map layout attributes to view updates: numbers and times become text,
 * URLs become Glide image loads with avatar fallbacks, flags become visibility, and lists are
 * pushed into several RecyclerView adapters. Each method is static through @JvmStatic and is
 * picked by the generated binding code from its attribute name and parameter types. List adapters
 * are matched by their runtime class, so a RecyclerView with any other adapter is left unchanged,
 * except in the comment-list binding, which casts without checking.
 */
package org.talrolio.nicto.binding

import android.content.res.Resources
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.model.Photo
import org.talrolio.nicto.model.User
import org.talrolio.nicto.repository.remote.http.model.FmPhotoCommentInfo
import org.talrolio.nicto.service.tcp.message.Message
import org.talrolio.nicto.ui.chat.adapter.ChatAdapter
import org.talrolio.nicto.ui.contact.ContactsAdapter
import org.talrolio.nicto.ui.profile.photo.PhotoDetailAdapter
import org.talrolio.nicto.ui.profile.photo.PhotoListAdapter
import org.talrolio.nicto.ui.profile.photo.UserPhotoAdapter
import org.talrolio.nicto.ui.rank.RankUserRecyclerViewAdapter

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("app:bind_formatted_number")
    fun bindFormattedNumber(view: TextView, integer: Int?) {
        // Groups thousands using the default locale, e.g. 1234567 becomes "1,234,567" in English;
        // a null Int is printed as "null".
        val value = String.format("%,d", integer) as CharSequence
        view.text = value
    }

    @JvmStatic
    @BindingAdapter("app:bind_remote_image")
    fun bindRemoteImage(view: ImageView, url: String) {
        GlideApp.with(view.context)
                .load(url)
                .centerCrop()
                .into(view)
    }

    @JvmStatic
    @BindingAdapter("app:bind_gender_text")
    fun binGenderText(view: TextView, gender: Int) {
        // Only the text colour changes: 0 selects the male colour and any other value selects the
        // female colour.
        view.setTextColor(view.resources.getColor( if (gender == 0) R.color.male_color else R.color.female_color))
    }

    @JvmStatic
    @BindingAdapter("app:bind_nation_image")
    fun bindNationImage(view: ImageView, nationStr: String) {

        try {
            view.context.apply {
                // The drawable is looked up by name at runtime, so nationStr must match a drawable
                // resource name in this package.
                view.setImageResource(resources.getIdentifier(nationStr, "drawable", packageName))
            }
        } catch (ex: Resources.NotFoundException) {
            ex.printStackTrace()
            // If the resource lookup throws, the flag view is hidden rather than left showing an
            // empty image.
            view.visibility = View.GONE
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_gender_text")
    fun binGenderText(view: ImageButton, gender: Boolean) {
    }

    @JvmStatic
    @BindingAdapter("app:bin_online_image")
    fun binOnlineImage(view: ImageView, online: Boolean) {
    }

    @JvmStatic
    @BindingAdapter(value = ["app:bind_profile_image", "app:person_gender", "app:default_avatar_index"], requireAll = true)
    fun bindProfilePhotoImage(view: ImageView, profileImageUrl: String?, person_gender: Int, default_avatar_index: Int) {
        if (profileImageUrl == null || profileImageUrl.isEmpty()) {
            // Both branches pick avatars the same way (0 for male, else female), and
            // default_avatar_index must be a valid index into that array.
            val avatars = if ( person_gender == 0 ) AppConstants.male_Avatar else AppConstants.female_Avatar
            view.setImageResource(avatars[default_avatar_index])
        } else {
            val avatars = if ( person_gender == 0 ) AppConstants.male_Avatar else AppConstants.female_Avatar
            // The chosen default avatar is shown only if the remote load fails; a 20% thumbnail is
            // shown while the full image loads.
            GlideApp.with(view.context)
                .load(profileImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .thumbnail(0.2f)
                .error(avatars[default_avatar_index])
                .centerCrop()
                .into(view)
        }
    }


    @JvmStatic
    @BindingAdapter("app:bind_blur_image")
    fun bindBlurPhotoImage(view: ImageView, user: User) {

        // Blur radius 14 with sampling 14, then darkening by 0.2, applied in that order.
        val multiTransformation = MultiTransformation(BlurTransformation(14, 14), BrightnessFilterTransformation(-0.2f))

        // With no profile image nothing is loaded, and the view keeps whatever it already shows.
        if (user.profileImage.isNotEmpty() ) {
            GlideApp.with(view.context)
                .asBitmap()
                .load(user.profileImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.5f)
                .transform(multiTransformation)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_like_status")
    fun bindButtonEnableState(button: ImageButton, isLiked: Boolean) {
        button.setImageResource(if (isLiked) R.drawable.ic_photo_like_on else R.drawable.ic_photo_like_off)
    }

    @JvmStatic
    @BindingAdapter("app:bind_chat_photo_visibility")
    fun bindChatPhotovisibility(view: ConstraintLayout, isVisible: Boolean) {
        // INVISIBLE keeps the layout space, unlike convertBooleanToVisibility, which uses GONE.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("app:bind_rec_time")
    fun bindRecTime(view: TextView, time: Int) {
        // time is in seconds: 125 gives "02:05"; values of 6000 or more give three-digit minutes.
        view.text = String.format("%02d:%02d", time / 60, time % 60)
    }

    @JvmStatic
    @BindingAdapter("app:bind_html_text")
    fun binHtmlText(view: TextView, res: String) {
        view.text = Html.fromHtml(res)
    }

    @JvmStatic
    @BindingAdapter("app:bind_top_rate_user_list")
    fun bindTopRateUserList(view: RecyclerView, list: List<User>?) {
        // Clears the adapter and adds users one by one, so a null list leaves the adapter empty.
        when (view.adapter) {
            is RankUserRecyclerViewAdapter -> (view.adapter as RankUserRecyclerViewAdapter).apply {
                clear()
                list?.forEach {
                    add(it)
                }
                view.adapter?.notifyDataSetChanged()
            }

        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_photo_list_items")
    fun bindPhotoListItems(recyclerView: RecyclerView, items: List<Photo>) {
        when (recyclerView.adapter) {
            is PhotoListAdapter -> {
                (recyclerView.adapter as PhotoListAdapter).apply {
                    // Both photo adapters get the same replace-then-refresh treatment; any other
                    // adapter type is ignored.
                    replaceData(items)
                    notifyDataSetChanged()
                }
            }
            is UserPhotoAdapter -> {
                (recyclerView.adapter as UserPhotoAdapter ).apply {
                    replaceData(items)
                    notifyDataSetChanged()
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_photo_comment_list_items")
    fun bindPhotoCommentListItems(recyclerView: RecyclerView, items: List<FmPhotoCommentInfo>) {
        (recyclerView.adapter as PhotoDetailAdapter).apply {
            // The adapter must be a PhotoDetailAdapter, otherwise the cast throws.
            replaceData(items)
            // A full refresh is requested after each replacement, with no item diffing.
            notifyDataSetChanged()
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_friends")
    fun bindFriends(view: RecyclerView, list: List<User>?) {
        when (view.adapter) {
            is ContactsAdapter -> (view.adapter as ContactsAdapter).apply {
                // Same clear-and-add pattern as the top-rate list; null empties the list.
                clear()
                list?.forEach {
                    add(it)
                }
                view.adapter?.notifyDataSetChanged()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_player_time_text")
    fun bindPlyerTimeText(view: TextView, msec: Int, dur: Int, isDur: Boolean) {
        // Both values go through the same minutes:seconds formatting, so msec is split as seconds:
        // 75 gives "01:15".
        view.text = if (isDur) {
            String.format("%02d:%02d", dur / 60, dur % 60)
        } else {
            String.format("%02d:%02d", msec / 60, msec % 60)
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_audio_play_btn")
    fun bindAudioPlayBtn(view: ImageButton, isPlaying: Boolean, isLoading: Boolean) {
        // The play button shows except while playing with loading done, which is the opposite of
        // the stop button below, so exactly one of them is visible.
        view.visibility = if (isPlaying && !isLoading) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("app:bind_audio_stop_btn")
    fun bindAudioStopBtn(view: ImageButton, isPlaying: Boolean, isLoading: Boolean) {
        view.visibility = if (isPlaying && !isLoading) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("app:bind_chat_message_list")
    fun bindChatMessageList(recyclerView: RecyclerView, list: List<Message>) {
        try {
            (recyclerView.adapter as ChatAdapter).apply {
                replaceData(list)
            }
            if (recyclerView.adapter != null)
                // Scrolls to the last message after each replacement; an adapter that is not a
                // ChatAdapter throws, the catch handles it, and no scroll happens.
                recyclerView.scrollToPosition(recyclerView.adapter!!.itemCount - 1)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    @BindingAdapter("app:bind_favorite_gender_circle_image")
    fun bindFaveGenderItemCircleImage(view: ImageView, filterItem: Int) {
        // 0 means male, 1 means female, and any other value means random gender; the same mapping
        // is used for the plain image and the text below.
        view.setImageResource(when (filterItem) {
            0 -> R.drawable.ic_circle_chat_gender_male
            1 -> R.drawable.ic_circle_chat_gender_female
            else -> R.drawable.ic_circle_chat_random_gender
        })
    }

    @JvmStatic
    @BindingAdapter("app:bind_favorite_gender_image")
    fun bindFaveGenderItemImage(view: ImageView, filterItem: Int) {
        view.setImageResource(when (filterItem) {
            0 -> R.drawable.ic_color_gender_male
            1 -> R.drawable.ic_color_gender_female
            else -> R.drawable.ic_color_random_gender
        })
    }

    @JvmStatic
    @BindingAdapter("app:bind_favorite_gender_text")
    fun bindFaveGenderItemText(view: TextView, filterItem: Int) {
        view.setText( when (filterItem) {
            // The text resource follows the same 0, 1, other mapping, with other shown as all.
            0 ->  R.string.random_gender_male
            1 -> R.string.random_gender_female
            else -> R.string.random_gender_all
        })
    }

    @JvmStatic
    @BindingAdapter("app:bind_favorite_gender_on", requireAll = false)
    fun bindFavGenderItemOnVisiblity(view: ImageView, filterItem: Int) {
        // A negative filterItem means none is selected; the "on" and "off" views below always take
        // opposite visibilities for the same value.
        view.visibility = if (filterItem < 0) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("app:bind_favorite_gender_off", requireAll = false)
    fun bindFavGenderItemOffVisiblity(view: ImageView, filterItem: Int) {
        view.visibility = if (filterItem < 0) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun convertBooleanToVisibility(value: Boolean): Int = if (value) View.VISIBLE else View.GONE
}
