/*
 * Keeps the followed-users adapter in step with the view model's list and shows or hides the
 * no-following text to match.
 */
package org.talrolio.nicto.ui.contact;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import org.talrolio.nicto.databinding.FragmentContactsBinding;
import org.talrolio.nicto.model.User;

final class FriendListObserver<T> implements Observer<List<? extends User>> {

    final FragmentContactsBinding binding;
    final ContactFragment fragment;

    FriendListObserver(FragmentContactsBinding binding, ContactFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends User> list) {

        // A non-null list replaces the adapter's contents entirely and redraws it, while a null
        // list leaves the old items displayed.
        if (list != null && fragment.friendAdapter != null) {
            ContactsAdapter adapter = fragment.friendAdapter;
            if (adapter != null) {
                adapter.clear();
            }

            adapter = fragment.friendAdapter;
            if (adapter != null) {
                adapter.addAll(list);
            }

            adapter = fragment.friendAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The empty text shows only while the friend list is visible and the list is null or
        // empty; otherwise it is hidden, and onFriendTab re-evaluates it from the adapter's item
        // count on the next switch.
        if(binding.rvFriend.getVisibility() == View.VISIBLE && (list == null || list.isEmpty())) {
            binding.tvNoFollowing.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoFollowing.setVisibility(View.GONE);
        }
    }
}
