/*
 * Feeds a chat ListView from a list of MessageItem entries, turning each entry into one of three
 * kinds of row: the current user's message, the other person's message, or a date separator. Rows
 * with Type 0 carry a NoteItem and are split first by its isSent flag, then by its text. Exact
 * markers mean a video call request or a gift, a prefix means a finished video chat, kind 1 with
 * an http link means an image, and anything else is plain text. The other person's rows show the
 * nickname and photo of the User given to setTargetUser, so that call must come before message
 * rows are drawn. Image taps go out through OnImageClickListener with the image URL, and clear and
 * setMessageList change the list in place before asking the view to redraw.
 */
package org.talrolio.nicto.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.talrolio.nicto.AppConstants
import org.talrolio.nicto.GlideApp
import org.talrolio.nicto.R
import org.talrolio.nicto.common.time.DateTimeConverter.Companion as DateTimeConverter
import org.talrolio.nicto.util.AppUtils
import org.talrolio.nicto.databinding.ChatItemMeGiftBinding
import org.talrolio.nicto.databinding.ChatItemOtherTextBinding
import org.talrolio.nicto.databinding.MeImageItemBinding
import org.talrolio.nicto.databinding.MeTextItemBinding
import org.talrolio.nicto.databinding.OtherGiftItemBinding
import org.talrolio.nicto.databinding.OtherImageItemBinding
import org.talrolio.nicto.model.MessageItem
import org.talrolio.nicto.model.User

/**
 * Class for managing message items
 */

class MessageAdapter : BaseAdapter {
    val mContext: Context
    /**
     * Receives the message text, which for image rows is the image URL, when an image in a row is
     * tapped.
     */
    private val imageClickListener : OnImageClickListener
    private var inflater: LayoutInflater
    /**
     * Kept by reference, so clear and setMessageList also empty or refill the list the caller
     * passed to the constructor.
     */
    var m_lstNoteItems: MutableList<MessageItem>
    /**
     * Null until setTargetUser is called; while it is null, getView sends every row, message rows
     * included, to the date separator branch.
     */
    private var targetUser: User? = null

    interface OnImageClickListener {
        fun onImageClickListener(img : String)
    }

    constructor(mContext: Context, m_lstNoteItems: MutableList<MessageItem>, mImgClickListener : OnImageClickListener) {
        this.mContext = mContext
        this.m_lstNoteItems = m_lstNoteItems
        this.imageClickListener = mImgClickListener
        this.inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun clear() {
        m_lstNoteItems.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return m_lstNoteItems.size
    }

    override fun getItem(position: Int): Any? {
        return m_lstNoteItems[position]
    }

    /**
     * Row ids are just positions, so an item's id changes when items before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Message rows use their NoteItem's send value as the view type and all other rows use 2.
     * Because getViewTypeCount returns 3, send must stay within 0 to 2 for the ListView's view
     * recycling. Type 0 rows must have a non-null NoteItem.
     */
    override fun getItemViewType(position: Int): Int {
        if (m_lstNoteItems.get(position).Type == 0) {
            return m_lstNoteItems.get(position).NoteItem!!.send
        }

        // Date separator rows use their own view type
        return 2
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    fun getTargetUser(): User? {
        return targetUser
    }

    fun setTargetUser(user: User) {
        targetUser = user
    }

    /**
     * Inflates a new row on every call and never reuses convertView. The layout is picked first by
     * whether targetUser is set and the row is a message, then by isSent, then by the message
     * text. Every branch assigns view, so the final non-null assertion holds.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = m_lstNoteItems[position]
        var view: View? = null

        if (targetUser != null && item.Type == 0 && item.NoteItem!!.isSent) {
            // An exact match on this marker shows a fixed string with the video call icon at the
            // left of the text, instead of the raw marker.
            if (item.NoteItem!!.msg == "VIDEO_CALL_REQUEST") {
                val binding: MeTextItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_me_text, parent, false)
                view = binding.root
                binding.txtMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call_tag, 0, 0, 0)
                binding.txtMsg.text = mContext.getString(R.string.message_28)
                binding.txtTime.text = item.NoteItem!!.createAt.toString(DateTimeConverter.timeExpression)
            }
            else if (item.NoteItem!!.msg.startsWith("__!VIDEO_CHAT_FINISH!__")) {
                val binding: MeTextItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_me_text, parent, false)
                view = binding.root
                binding.txtMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call_tag, 0, 0, 0)
                binding.txtTime.text = item.NoteItem!!.createAt.toString(DateTimeConverter.timeExpression)
                binding.txtMsg.text = mContext.getString(R.string.video_21)

                // A finished chat message may carry a duration after "###". For example,
                // "__!VIDEO_CHAT_FINISH!__###05:12" splits into two parts, and the text becomes
                // the video_21 string, a space and 05:12. With no separator, or with more than
                // one, the row keeps the plain video_21 string.
                val msgs : List<String> = item.NoteItem!!.msg.split("###")
                if (msgs.size != 2) {
                    return view
                }
                try {
                    val time = msgs[1]
                    // An empty second part, or the literal text null, leaves the plain string that
                    // was set above.
                    if (time.isNotEmpty() && time != "null") {
                        binding.txtMsg.text = mContext.getString(R.string.video_21) + " " + time
                        return view
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            } else if (item.NoteItem!!.msg == "VIDEO__GIFT") {
                val binding: ChatItemMeGiftBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_me_gift, parent, false)
                view = binding.root
                binding.txtTime.text = item.NoteItem!!.createAt.toString(DateTimeConverter.timeExpression)
            } else {
                // Image rows need both kind 1 and text starting with http. A kind 1 row without an
                // http link falls through to a plain text row showing the raw text.
                if (item.NoteItem!!.kind == 1 && item.NoteItem!!.msg.startsWith("http")) {
                    val binding: MeImageItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_me_image, parent, false)
                    view = binding.root

                    // thumbnail(0.2f) shows a copy at a fifth of the full size while the full
                    // image loads, and dontAnimate turns off the fade-in.
                    GlideApp.with(mContext)
                            .load(item.NoteItem!!.msg)
                            .dontAnimate()
                            .thumbnail(0.2f)
                            .into(binding.imgChat)

                    // The lambda captures this row's item, so a tap reports the URL that was bound
                    // here.
                    binding.imgChat.setOnClickListener {
                        imageClickListener.onImageClickListener(item.NoteItem!!.msg)
                    }
                    binding.txtTime.setText(item.NoteItem!!.createAt.toString(DateTimeConverter.timeExpression))
                }
                else {
                    val binding: MeTextItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_me_text, parent, false)
                    view = binding.root
                    binding.txtMsg.setText(item.NoteItem!!.msg)
                    binding.txtTime.setText(item.NoteItem!!.createAt.toString(DateTimeConverter.timeExpression))
                }
            }
        }
        else if (targetUser != null && item.Type == 0) {
            if (item.NoteItem!!.msg == "VIDEO_CALL_REQUEST") {
                val binding: ChatItemOtherTextBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_other_text, parent, false)
                view = binding.root
                binding.txtNickname.setText(targetUser!!.shortNickname)

                // Without a profile image URL, a built-in avatar is chosen from the male list when
                // sex is 0 and from the female list otherwise. It is looked up at index
                // profileAvatar, so profileAvatar must be a valid index for that array.
                if (targetUser!!.profileImage.isNullOrEmpty()) {
                    binding.ivProfilePhoto.setImageResource(if (targetUser!!.sex == 0) {
                        AppConstants.male_Avatar[targetUser!!.profileAvatar]
                    } else {
                        AppConstants.female_Avatar[targetUser!!.profileAvatar]
                    })
                } else {
                    GlideApp.with(mContext)
                            .load(targetUser!!.profileImage)
                            .centerCrop()
                            .into(binding.ivProfilePhoto)
                }

                binding.txtTime.setText(m_lstNoteItems[position].NoteItem!!.createAt.toString(DateTimeConverter.timeExpression))
                binding.txtMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call_tag, 0, 0, 0)
                binding.txtMsg.setText(mContext.getString(R.string.message_28))
            }
            else if (m_lstNoteItems[position].NoteItem!!.msg.startsWith("__!VIDEO_CHAT_FINISH!__")) {
                val binding: ChatItemOtherTextBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_other_text, parent, false)
                view = binding.root
                binding.txtNickname.setText(targetUser!!.shortNickname)

                if (targetUser!!.profileImage.isNullOrEmpty()) {
                    binding.ivProfilePhoto.setImageResource(if (targetUser!!.sex == 0) {
                        AppConstants.male_Avatar[targetUser!!.profileAvatar]
                    } else {
                        AppConstants.female_Avatar[targetUser!!.profileAvatar]
                    })
                } else {
                    GlideApp.with(mContext)
                            .load(targetUser!!.profileImage)
                            .centerCrop()
                            .into(binding.ivProfilePhoto)
                }

                binding.txtMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call_tag, 0, 0, 0)
                binding.txtMsg.text = mContext.getString(R.string.video_21)

                // On this side the duration replaces the time field instead of extending the
                // message text. txtTime is never filled from createAt here, so a finish message
                // without "###" shows no time, and the literal text null is not filtered out.
                val msgs : List<String> = m_lstNoteItems[position].NoteItem!!.msg.split("###")
                if (msgs.size != 2) {
                    return view
                }
                try {
                    val time = msgs[1]
                    if (time.isNotEmpty()) {
                        binding.txtTime.text = time
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }

            }
            else if (m_lstNoteItems[position].NoteItem!!.msg == "VIDEO__GIFT") {
                val binding: OtherGiftItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_other_gift, parent, false)
                view = binding.root
                binding.txtNickname.setText(targetUser!!.shortNickname)
                if (targetUser!!.profileImage.isNullOrEmpty()) {
                    binding.ivProfilePhoto.setImageResource(if (targetUser!!.sex == 0) {
                        AppConstants.male_Avatar[targetUser!!.profileAvatar]
                    } else {
                        AppConstants.female_Avatar[targetUser!!.profileAvatar]
                    })
                } else {
                    GlideApp.with(mContext)
                            .load(targetUser!!.profileImage)
                            .centerCrop()
                            .into(binding.ivProfilePhoto)
                }
                binding.txtTime.setText(m_lstNoteItems[position].NoteItem!!.createAt.toString(DateTimeConverter.timeExpression))
            }
            else if (m_lstNoteItems[position].NoteItem!!.kind == 1 && m_lstNoteItems[position].NoteItem!!.msg.startsWith("http")) {
                val binding: OtherImageItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_other_image, parent, false)
                view = binding.root
                binding.txtNickname.setText(targetUser!!.shortNickname)

                if (targetUser!!.profileImage.isNullOrEmpty()) {
                    binding.ivProfilePhoto.setImageResource(if (targetUser!!.sex == 0) {
                        AppConstants.male_Avatar[targetUser!!.profileAvatar]
                    } else {
                        AppConstants.female_Avatar[targetUser!!.profileAvatar]
                    })
                } else {
                    GlideApp.with(mContext)
                            .load(targetUser!!.profileImage)
                            .dontAnimate()
                            .thumbnail(0.2f)
                            .into(binding.ivProfilePhoto)
                }

                // The chat image here loads without a thumbnail, unlike the sender's image rows.
                GlideApp.with(mContext)
                        .load(m_lstNoteItems[position].NoteItem!!.msg)
                        .into(binding.imgChat)

                // Unlike the sender side, this reads the list by position at tap time, so it
                // reports whichever item sits at that position when the image is tapped.
                binding.imgChat.setOnClickListener {
                    imageClickListener.onImageClickListener(m_lstNoteItems[position].NoteItem!!.msg)
                }

                binding.txtTime.setText(m_lstNoteItems[position].NoteItem!!.createAt.toString(DateTimeConverter.timeExpression))
            }
            else {
                val binding: ChatItemOtherTextBinding = DataBindingUtil.inflate(inflater, R.layout.chat_item_other_text, parent, false)
                view = binding.root
                binding.txtNickname.setText(targetUser!!.shortNickname)
                if (targetUser!!.profileImage.isNullOrEmpty()) {
                    binding.ivProfilePhoto.setImageResource(if (targetUser!!.sex == 0) {
                        AppConstants.male_Avatar[targetUser!!.profileAvatar]
                    } else {
                        AppConstants.female_Avatar[targetUser!!.profileAvatar]
                    })
                } else {
                    GlideApp.with(mContext)
                            .load(targetUser!!.profileImage)
                            .centerCrop()
                            .into(binding.ivProfilePhoto)
                }
                binding.txtMsg.setText(m_lstNoteItems[position].NoteItem!!.msg)
                binding.txtTime.setText(m_lstNoteItems[position].NoteItem!!.createAt.toString(DateTimeConverter.timeExpression))
            }
        }
        else {
            // Rows with a Type other than 0, and every row while targetUser is null, come here.
            // DateObj must then be non-null, and AppUtils.getDateExpression turns it into the
            // separator text.
            view = inflater.inflate(R.layout.item_message_date, parent, false)
            val txtDate = view.findViewById<View>(R.id.txt_date) as TextView
            txtDate.setText(AppUtils.getDateExpression(m_lstNoteItems[position].DateObj!!))
        }

        return view!!
    }

    /**
     * Copies the new items into the existing list object rather than replacing it, so outside
     * references to m_lstNoteItems stay current, then triggers a redraw.
     */
    fun setMessageList(list: List<MessageItem>) {
        this.m_lstNoteItems.clear()
        this.m_lstNoteItems.addAll(list)
        notifyDataSetChanged()
    }
}
