/*
 * Supplies RecyclerView rows for a list of User objects, each drawn through a
 * BlockListItemBinding. Callers fill the backing list with addAll and clear. onCreateViewHolder
 * inflates a row, and UserViewHolder.bind gives it the user and the shared view model. A tap on a
 * row is reported to the OnItemClickListener with the row's adapter position and its user.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.talrolio.nicto.databinding.BlockListItemBinding;
import org.talrolio.nicto.model.User;
import org.jetbrains.annotations.NotNull;

public final class BlackFriendListAdapter extends RecyclerView.Adapter<BlackFriendListAdapter.UserViewHolder> {
   private Context context;
   /**
    * Backing list owned by the adapter; getItemCount and onBindViewHolder both read it by
    * position.
    */
   private List<User> items;
   private final OnItemClickListener listener;
   /**
    * Set as the viewmodel variable on every row; unlike the listener, it is not null-checked in
    * the constructor.
    */
   private final BlackFriendListViewModel viewModel;

   /**
    * Appends after the current items in the given order. Neither this nor clear calls a notify
    * method, so the caller has to tell the RecyclerView about the change.
    */
   public final void addAll(@NotNull List<? extends User> userInfoList) {
      Intrinsics.checkParameterIsNotNull(userInfoList, "userInfoList");
      this.items.addAll((Collection)userInfoList);
   }

   public final void clear() {
      this.items.clear();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(@NotNull UserViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      holder.bind(this.items.get(position));
   }

   @NotNull
   @Override
   public UserViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Context parentContext = parent.getContext();
      // The parent's application context is kept in the field and used for the inflater below; a
      // parent with no context leaves it null.
      this.context = parentContext != null?parentContext.getApplicationContext():null;

      LayoutInflater inflater = LayoutInflater.from(this.context);
      // attachToParent is false because the RecyclerView adds the row view itself.
      BlockListItemBinding binding = BlockListItemBinding.inflate(inflater, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBlockListBinding.inf…mContext), parent, false)");
      return new UserViewHolder(binding);
   }

   public BlackFriendListAdapter(BlackFriendListViewModel viewModel, @NotNull OnItemClickListener mListener) {
      super();
      Intrinsics.checkParameterIsNotNull(mListener, "mListener");
      this.viewModel = viewModel;
      this.listener = mListener;
      this.items = (List)(new ArrayList());
   }

   public final class UserViewHolder extends RecyclerView.ViewHolder {
      /**
       * Reassigned on each bind so the click handler reports the user currently shown, not the one
       * the holder first displayed.
       */
      private User user;
      @NotNull
      private final BlockListItemBinding binding;

      @NotNull
      public final BlockListItemBinding getBinding() {
         return this.binding;
      }

      public final void bind(@NotNull User user) {
         Intrinsics.checkParameterIsNotNull(user, "user");
         this.user = user;
         // A new listener replaces the old one on every bind. getAdapterPosition gives the row's
         // current position, or RecyclerView.NO_POSITION (-1) if the holder is no longer bound to
         // an item.
         this.binding.getRoot().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               if (UserViewHolder.this.user != null) {
                  OnItemClickListener listener = BlackFriendListAdapter.this.listener;
                  int position = UserViewHolder.this.getAdapterPosition();
                  User user = UserViewHolder.this.user;
                  if (user == null) {
                     Intrinsics.throwNpe();
                  }

                  listener.onItemClick(position, user);
               }

            }
         }));
         this.binding.setUserinfo(user);
         this.binding.setViewmodel(BlackFriendListAdapter.this.viewModel);
         // Applies the new variables at once so a recycled row does not briefly show the previous
         // user.
         this.binding.executePendingBindings();
      }

      public UserViewHolder(@NotNull BlockListItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkParameterIsNotNull(binding, "binding");
         this.binding = binding;
      }
   }

   public interface OnItemClickListener {
      void onItemClick(int position, @NotNull User user);
   }
}
