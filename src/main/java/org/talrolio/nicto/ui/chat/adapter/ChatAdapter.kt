/*
 * Shows chat messages in a RecyclerView, choosing one of seven row layouts from the message type
 * and whether the sender is the local socket user. Callers pass whole lists to replaceData. A
 * conflated actor on GlobalScope takes them one at a time. Each list is applied on the main thread
 * by refilling chatList, calling notifyDataSetChanged and then onUpdateListFinish. The audio and
 * image holders get the same chatList instance, so they always see the current contents.
 * getItemViewType and onCreateViewHolder must agree on the companion's view-type constants.
 */
package org.talrolio.nicto.ui.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import org.talrolio.nicto.adapter.base.BaseViewHolderAdapter
import org.talrolio.nicto.adapter.base.BindingViewHolder
import org.talrolio.nicto.databinding.ChatItemMeAudioBinding
import org.talrolio.nicto.databinding.MeImageItemBinding
import org.talrolio.nicto.databinding.MeTextItemBinding
import org.talrolio.nicto.databinding.OtherAudioItemBinding
import org.talrolio.nicto.databinding.OtherImageItemBinding
import org.talrolio.nicto.databinding.ChatItemOtherTextBinding
import org.talrolio.nicto.databinding.ChatItemSystemBinding
import org.talrolio.nicto.model.ChatState.INSTANCE as ChatState
import org.talrolio.nicto.service.tcp.message.Message
import org.talrolio.nicto.ui.chat.RandomChatViewModel

class ChatAdapter(
    mContext: Context,
    private val viewModel: RandomChatViewModel,
    private val onUpdateListFinish: ()->Unit) : BaseViewHolderAdapter(mContext) {
    private val mContext: Context = mContext
    private val diffCallback: MessageDiffCallback by lazy(LazyThreadSafetyMode.NONE) { MessageDiffCallback() }
    /**
     * This object is shared with several holders and only refilled in place, so it must not be
     * reassigned.
     */
    private var chatList: MutableList<Message> = mutableListOf()
    // Conflated actor: only the most recent pending list gets applied
    private val eventActor = GlobalScope.actor<List<Message>>(
        capacity = Channel.CONFLATED
    ) { for (list in channel) internalUpdate(list) }

    /**
     * join keeps the actor from taking the next list until this one is applied on Main. Lists sent
     * meanwhile collapse into the newest one.
     */
    private suspend fun internalUpdate(list: List<Message>) {
        GlobalScope.launch(Dispatchers.Main) {
            chatList.clear()
            chatList.addAll(list)
            // The whole list is replaced, so every row is rebound rather than diffed.
            notifyDataSetChanged()
            onUpdateListFinish()
        }.join()
    }
    /**
     * Returns the Message at that index. An index outside chatList throws.
     */
    override fun getItem(position: Int): Any? {
        return chatList[position]
    }



    override fun getItemCount(): Int {
        return chatList.size
    }

    override fun getItemViewType(position: Int): Int {
        val message = chatList[position]
        // The status check runs first, so a "text" message without a protocol still gets a system
        // row. For a "text" message whose uid equals mySocketUserId, the result is messageMeText
        // (4). An unknown type such as "video" yields -1.
        return  if(!message.isHasProtocol || message.type == "connected" || message.type == "disconnected")
            messageConnectedStatus
        else  if (message.type == "text") {
            if (message.uid == ChatState.mySocketUserId) {
                messageMeText
            } else {
                messageOtherText
            }
        }
        else if (message.type == "image") {
            if (message.uid == ChatState.mySocketUserId) {
                messageMeImage
            } else {
                messageOtherImage
            }
        }
        else if (message.type == "audio") {
            if (message.uid == ChatState.mySocketUserId) {
                messageMeAudio
            } else {
                messageOtherAudio
            }
        }
        else
            -1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder class must match the binding inflated for each type, and the image and audio
        // holders also receive the view model and the shared list.
        val holder: BindingViewHolder<*, *>
        when (viewType) {
            messageConnectedStatus -> {
                val binding = ChatItemSystemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = ChatStatusHolder(mContext, binding)
            }

            messageMeAudio -> {
                val binding = ChatItemMeAudioBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = ItemMeAudioViewHolder(mContext,viewModel, chatList, binding)
            }
            messageOtherAudio -> {
                val binding = OtherAudioItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = ItemOtherAudioViewHolder(mContext,viewModel, chatList, binding)
            }
            messageMeText -> {
                val binding = MeTextItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = SentTextHolder(mContext, binding)
            }
            messageOtherText -> {
                val binding = ChatItemOtherTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = ReceivedTextHolder(mContext, binding)
            }
            messageMeImage -> {
                val binding = MeImageItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = SentImageHolder(mContext, viewModel, chatList, binding)
            }
            messageOtherImage -> {
                val binding = OtherImageItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = ReceivedImageHolder(mContext,viewModel, chatList, binding)
            }

            else -> {
                 // Handles -1 from getItemViewType, so unknown message types render as a system
                 // row.
                 val binding = ChatItemSystemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = ChatStatusHolder(mContext, binding)
            }
        }
        return holder
    }
    /**
     * trySend fails only if the actor is closed. A conflated channel never rejects for
     * capacity; a newer list replaces a pending one.
     */
    fun replaceData(list: List<Message>) = eventActor.trySend(list).isSuccess

    /**
     * The view-type values must stay distinct, because RecyclerView pools holders by type.
     * tsPercent is public and is not read within this class.
     */
    companion object {
        const val tsPercent = 85
        private const val messageMeText = 4
        private const val messageConnectedStatus = 0
        private const val messageOtherText = 1
        private const val messageMeImage = 5
        private const val messageOtherImage = 2
        private const val messageMeAudio = 6
        private const val messageOtherAudio = 3
    }
}
