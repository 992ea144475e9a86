/*
 * Adapter that keeps its own list of Conversation rows and binds each one through
 * RecentMessageItemBinding. bind hands the user, last note and view model to the binding, then
 * fills the nickname, nation, note text, time and unread badge directly. Special note payloads
 * such as call requests, finished video chats, gifts and photo links become readable labels from
 * string resources.
 */
package org.talrolio.nicto.ui.message;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.common.time.DateTimeConverter;
import org.talrolio.nicto.databinding.RecentMessageItemBinding;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.Conversation;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.contact.ContactsViewModel;

/**
 * Rows of the recent conversations: the peer, the last message, its time and the unread count.
 * A row tap goes to viewModel.doMessageSendRequest through the row binding, an avatar tap to
 * doShowUserDetailRequest. addAll replaces the rows; the caller notifies the adapter.
 */
public final class RecentMessageAdapter extends RecyclerView.Adapter<RecentMessageAdapter.ConversationViewHolder> {
   private final ContactsViewModel viewModel;
   private final List<Conversation> items;

   public RecentMessageAdapter(ContactsViewModel viewModel) {
      super();
      this.viewModel = viewModel;
      // The adapter owns this list; addAll copies the caller's items into it rather than keeping
      // the caller's list.
      this.items = new ArrayList<>();
   }

   public final void addAll(List<? extends Conversation> dataList) {
      Intrinsics.checkParameterIsNotNull(dataList, "dataList");
      // Clearing first makes addAll a replacement, so passing an empty list empties the adapter.
      this.items.clear();
      this.items.addAll((Collection) dataList);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(ConversationViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      holder.bind(this.items.get(position));
   }

   @Override
   public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      RecentMessageItemBinding binding = RecentMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ConversationViewHolder(binding);
   }

   public final class ConversationViewHolder extends RecyclerView.ViewHolder {
      private final RecentMessageItemBinding binding;

      public ConversationViewHolder(RecentMessageItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final void bind(Conversation conversation) {
         Intrinsics.checkParameterIsNotNull(conversation, "conversation");
         // user and note may each be null; the setText calls below are skipped for whichever part
         // is missing.
         final User user = conversation.getUserInfo();
         ChatMessage note = conversation.getNote();
         this.binding.setUserinfo(user);
         this.binding.setNoteitem(note);
         this.binding.setViewmodel(viewModel);
         // The listener captures this row's user, and every bind installs a new one, so a recycled
         // avatar opens the user of the row it now shows.
         this.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               if (user != null) {
                  viewModel.doShowUserDetailRequest(user);
               }
            }
         });
         if (user != null) {
            this.binding.nickname.setText(user.getShortNickname());
            this.binding.profile.setText(user.getNationName());
         }
         if (note != null) {
            // The notes worded as MessageAdapter words them.
            android.content.Context context = this.binding.getRoot().getContext();
            String msg = note.getMsg();
            if (msg.equals("VIDEO_CALL_REQUEST")) {
               msg = context.getString(R.string.message_28);
            } else if (msg.startsWith("__!VIDEO_CHAT_FINISH!__")) {
               // Example: "__!VIDEO_CHAT_FINISH!__###3:05" splits into two parts and shows as the
               // video_21 text plus " 3:05"; any other number of parts shows the label alone.
               String[] finish = msg.split("###");
               msg = context.getString(R.string.video_21) + (finish.length == 2 ? " " + finish[1] : "");
            } else if (msg.equals("VIDEO__GIFT")) {
               msg = context.getString(R.string.chat_list_msg_type_gift);
            } else if (note.getKind() == 1 && msg.startsWith("http")) {
               msg = context.getString(R.string.chat_list_msg_type_photo);
            }
            this.binding.lastMsg.setText(msg);
            this.binding.tvDate.setText(note.getCreateAt().toString(DateTimeConverter.Companion.getTimeExpression()));
         }
         int unread = conversation.getUnreadCnt();
         // A count of zero or less hides the badge. The text is set either way, so it is current
         // whenever the badge shows.
         this.binding.unConfirmCnt.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
         this.binding.unConfirmCnt.setText(String.valueOf(unread));
         // Applies the binding variables now rather than on the next frame, so the row is complete
         // when RecyclerView measures it.
         this.binding.executePendingBindings();
      }
   }
}
