/*
 * Feeds a RecyclerView with a list of User objects, one row per user, each inflated from the user
 * contacts item binding. Callers fill the list through add, addAll or clear, and the count, bind
 * and click paths all read that same list. Each bound row gets its user and the shared view model
 * as binding variables. Taps and long presses report the row's current adapter position, with the
 * user found at that position, to the listener.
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

public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> implements View.OnTouchListener {
   /**
    * Set only in onCreateViewHolder, to the application context of the latest parent; null until
    * the first row is created.
    */
   private Context context;
   /**
    * A click looks its user up here at click time, so it sees any change made after the row was
    * bound.
    */
   private List<User> items;
   private final ContactsAdapter.OnItemClickListener listener;
   /**
    * Handed to every row's binding, so all rows share one view model.
    */
   private final ContactsViewModel viewModel;

   public ContactsAdapter(ContactsViewModel viewModel, ContactsAdapter.OnItemClickListener mListener) {
      super();
      // The Kotlin Intrinsics check throws at once on a null argument, so neither final field can
      // hold null.
      Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
      Intrinsics.checkParameterIsNotNull(mListener, "mListener");
      this.viewModel = viewModel;
      this.listener = mListener;
      // Starts empty, so getItemCount returns zero until users are added.
      this.items = (List)(new ArrayList());
   }

   public final void add(User data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // Appends at the end: with 3 users, the new one takes position 3.
      this.items.add(data);
   }

   // Replaces the current items with the given list.
   public final void addAll(List<? extends User> dataList) {
      Intrinsics.checkParameterIsNotNull(dataList, "dataList");
      // Clearing first makes this a replace: 5 users plus a list of 2 leaves a count of 2.
      this.items.clear();
      this.items.addAll((Collection)dataList);
   }

   public final void clear() {
      this.items.clear();
   }

   @Override
   public int getItemCount() {
      // RecyclerView asks to bind positions 0 to size minus 1 based on this count.
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(ContactsAdapter.ContactViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // A position outside the list makes get throw IndexOutOfBoundsException.
      holder.bind((User)this.items.get(position));
   }

   @Override
   public ContactsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Context parentContext = parent.getContext();
      Context appContext;
      if (parentContext != null) {
         // The application context, not the parent's, is stored and then used for inflating.
         appContext = parentContext.getApplicationContext();
      } else {
         appContext = null;
      }

      this.context = appContext;
      Context inflaterContext = this.context;
      LayoutInflater inflater = LayoutInflater.from(inflaterContext);
      // False for attachToRoot, because RecyclerView attaches the row itself.
      UserContactsItemBinding binding = UserContactsItemBinding.inflate(inflater, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(binding, "ItemUserContactsBinding.…mContext), parent, false)");
      return new ContactsAdapter.ContactViewHolder(binding);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      Intrinsics.checkParameterIsNotNull(event, "event");
      // Returning false leaves the touch unconsumed, so the view handles it as usual.
      return false;
   }

   /**
    * Both callbacks get the adapter position as it stands at the gesture.
    */
   public interface OnItemClickListener {
      void onItemClick(int position, User user);

      void onItemLongClick(int position, User user);
   }

   public final class ContactViewHolder extends RecyclerView.ViewHolder {
      private final UserContactsItemBinding binding;
      /**
       * Written on each bind; the click handlers read the adapter's list, not this field.
       */
      private User mItem;

      public ContactViewHolder(UserContactsItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkParameterIsNotNull(binding, "binding");
         this.binding = binding;
      }

      public final void bind(User user) {
         Intrinsics.checkParameterIsNotNull(user, "user");
         // Each bind sets fresh listeners, replacing those left from an earlier user when the
         // holder is recycled.
         this.binding.getRoot().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               int position = ContactViewHolder.this.getAdapterPosition();
               // The position is NO_POSITION while the row is being removed or awaits a layout;
               // the tap is then dropped.
               if (position == RecyclerView.NO_POSITION) {
                  return;
               }
               ContactsAdapter.this.listener.onItemClick(position, (User)ContactsAdapter.this.items.get(position));
            }
         }));
         this.binding.getRoot().setOnLongClickListener((View.OnLongClickListener)(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               int position = ContactViewHolder.this.getAdapterPosition();
               if (position == RecyclerView.NO_POSITION) {
                  // Even with no position, the long press is consumed, so no tap follows it.
                  return true;
               }
               ContactsAdapter.this.listener.onItemLongClick(position, (User)ContactsAdapter.this.items.get(position));
               // Returning true consumes the long press, so no click is delivered when the
               // finger lifts.
               return true;
            }
         }));
         this.mItem = user;
         this.binding.setUserinfo(user);
         this.binding.setViewmodel(ContactsAdapter.this.viewModel);
         // Applies the variables now rather than on the next frame, so a recycled row never
         // briefly shows its previous user.
         this.binding.executePendingBindings();
      }

      public final UserContactsItemBinding getBinding() {
         return this.binding;
      }

      public final User getMItem() {
         return this.mItem;
      }

      public final void setMItem(User mItem) {
         this.mItem = mItem;
      }
   }
}
