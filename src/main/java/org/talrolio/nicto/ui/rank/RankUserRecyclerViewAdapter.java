/*
 * Holds the user rows of one rank list in a list of its own, filled only through add and clear.
 * Neither method notifies, so the count and rows match only after the caller's notify. Each row is
 * set up in UserViewHolder.bind, which installs the click handler, the own-row tag and the
 * data-binding variables. Taps go to the OnItemClickListener given at construction.
 */
package org.talrolio.nicto.ui.rank;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.talrolio.nicto.databinding.ItemUserRankBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.widget.LoadMoreAdapter;

/**
 * Rows of one rank list. BindingAdapters.bindTopRateUserList refills it through clear and add and
 * then notifies it; the next page is asked for through the LoadMoreAdapter listener.
 */
public final class RankUserRecyclerViewAdapter extends LoadMoreAdapter<RankUserRecyclerViewAdapter.UserViewHolder> {
   private final List<User> items;
   /**
    * Only listener is checked for null; viewModel is handed to every row's binding exactly as
    * given.
    */
   private final RankViewModel viewModel;
   private final OnItemClickListener listener;

   public RankUserRecyclerViewAdapter(RankViewModel viewModel, OnItemClickListener listener) {
      super();
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.viewModel = viewModel;
      this.listener = listener;
      this.items = new ArrayList<>();
   }

   public final void add(User user) {
      Intrinsics.checkParameterIsNotNull(user, "user");
      this.items.add(user);
   }

   public final void clear() {
      this.items.clear();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(UserViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      holder.bind(this.items.get(position));
   }

   @Override
   public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      ItemUserRankBinding binding = ItemUserRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new UserViewHolder(binding);
   }

   /**
    * An inner class rather than a static one, so bind can reach the adapter's listener and
    * viewModel.
    */
   public final class UserViewHolder extends RecyclerView.ViewHolder {
      private final ItemUserRankBinding binding;

      public UserViewHolder(ItemUserRankBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final void bind(final User user) {
         Intrinsics.checkParameterIsNotNull(user, "user");
         // The handler is replaced on every bind, so a recycled row always reports the user it
         // currently shows.
         this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The position is read at click time, so it follows any moves since binding.
               // RecyclerView gives NO_POSITION (-1) once the row is no longer in the adapter.
               listener.onItemClick(getAdapterPosition(), user);
            }
         });
         // The "me" tag marks the signed-in user's own row.
         this.binding.ivMeTag.setVisibility(user.getUid() == CurrentUser.INSTANCE.getUid() ? View.VISIBLE : View.GONE);
         this.binding.setUserinfo(user);
         this.binding.setViewmodel(viewModel);
         // Applied immediately so the recycled row is laid out with this user's data rather than
         // the previous one's.
         this.binding.executePendingBindings();
      }
   }

   public interface OnItemClickListener {
      void onItemClick(int position, User user);
   }
}
