/*
 * Feeds a RecyclerView with a list of User objects, one row per user, inflated from the user
 * contacts item binding. Its addAll appends to the list instead of replacing it, and clear empties
 * it. Rows are bound with the user and the shared view model. Taps and long presses pass the row's
 * current adapter position, and the user at that position, to the listener.
 */
package org.talrolio.nicto.ui.contact;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.talrolio.nicto.databinding.UserContactsItemBinding;
import org.talrolio.nicto.model.User;

public final class UserContactsAdapter extends RecyclerView.Adapter<UserContactsAdapter.UserContactViewHolder> implements View.OnTouchListener {
   /**
    * Assigned only when a row is created, to the parent's application context; null before that.
    */
   private Context context;
   /**
    * Read by the count, by binding and by the click handlers, which fetch the user when the
    * gesture happens.
    */
   private List<User> items;
   private final UserContactsAdapter.OnUserItemClickListener listener;
   /**
    * The same view model instance is set on every row's binding.
    */
   private final ContactsViewModel viewModel;

   public UserContactsAdapter(ContactsViewModel viewModel, UserContactsAdapter.OnUserItemClickListener mListener) {
      super();
      // Intrinsics throws at once if either argument is null, so both final fields always hold
      // values.
      Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
      Intrinsics.checkParameterIsNotNull(mListener, "mListener");
      this.viewModel = viewModel;
      this.listener = mListener;
      this.items = (List)(new ArrayList());
   }

   // Appends the given users to the current items.
   public final void addAll(List<? extends User> userInfoList) {
      Intrinsics.checkParameterIsNotNull(userInfoList, "userInfoList");
      // Nothing is cleared first: 4 users plus a list of 3 gives a count of 7, so call clear
      // beforehand to replace the list.
      this.items.addAll((Collection)userInfoList);
   }

   public final void clear() {
      // With the list empty, getItemCount returns zero.
      this.items.clear();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(UserContactsAdapter.UserContactViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // The position must lie inside the list, or get throws IndexOutOfBoundsException.
      holder.bind((User)this.items.get(position));
   }

   @Override
   public UserContactsAdapter.UserContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Context parentContext = parent.getContext();
      Context appContext;
      if (parentContext != null) {
         // Inflation uses this application context, not the parent's own context.
         appContext = parentContext.getApplicationContext();
      } else {
         appContext = null;
      }

      this.context = appContext;
      Context inflaterContext = this.context;
      LayoutInflater inflater = LayoutInflater.from(inflaterContext);
      // RecyclerView attaches the row itself, hence false for attachToRoot.
      UserContactsItemBinding binding = UserContactsItemBinding.inflate(inflater, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(binding, "ItemUserContactsBinding.…mContext), parent, false)");
      return new UserContactsAdapter.UserContactViewHolder(binding);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      Intrinsics.checkParameterIsNotNull(event, "event");
      // Returning false consumes nothing, so normal touch handling goes on.
      return false;
   }

   public interface OnUserItemClickListener {
      void onItemClick(int position, User user);

      void onItemLongClick(int position, User user);
   }

   public final class UserContactViewHolder extends RecyclerView.ViewHolder {
      private final UserContactsItemBinding binding;
      /**
       * Holds the user from the last bind, set before the listeners are attached.
       */
      private User item;

      public UserContactViewHolder(UserContactsItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkParameterIsNotNull(binding, "binding");
         this.binding = binding;
      }

      public final void bind(User user) {
         Intrinsics.checkParameterIsNotNull(user, "user");
         this.item = user;
         // Listeners are replaced on each bind, so a recycled holder never keeps a handler from
         // its previous user.
         this.binding.getRoot().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               int position = UserContactViewHolder.this.getAdapterPosition();
               // NO_POSITION means the row is being removed or a layout is pending; such a tap is
               // ignored.
               if (position == RecyclerView.NO_POSITION) {
                  return;
               }
               UserContactsAdapter.this.listener.onItemClick(position, (User)UserContactsAdapter.this.items.get(position));
            }
         }));
         this.binding.getRoot().setOnLongClickListener((View.OnLongClickListener)(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               int position = UserContactViewHolder.this.getAdapterPosition();
               if (position == RecyclerView.NO_POSITION) {
                  // The long press is still consumed when the position is unknown.
                  return true;
               }
               UserContactsAdapter.this.listener.onItemLongClick(position, (User)UserContactsAdapter.this.items.get(position));
               // Consuming the long press keeps a click from following when the finger lifts.
               return true;
            }
         }));
         this.binding.setUserinfo(user);
         this.binding.setViewmodel(UserContactsAdapter.this.viewModel);
         // Applies the bindings at once, so the row shows this user before it is drawn.
         this.binding.executePendingBindings();
      }

      public final UserContactsItemBinding getBinding() {
         return this.binding;
      }

      public final User getMItem() {
         return this.item;
      }

      public final void setMItem(User item) {
         this.item = item;
      }
   }
}
