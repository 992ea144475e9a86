/*
 * Keeps the recent-contacts adapter in step with the view model's list and shows or hides the
 * no-recent text to match.
 */
package org.talrolio.nicto.ui.contact;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import org.talrolio.nicto.databinding.FragmentContactsBinding;
import org.talrolio.nicto.model.User;

final class RecentListObserver<T> implements Observer<List<? extends User>> {

    final FragmentContactsBinding binding;
    final ContactFragment fragment;

    RecentListObserver(FragmentContactsBinding binding, ContactFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends User> list) {

        // A non-null list replaces the adapter's contents entirely and redraws it, while a null
        // list leaves the old items displayed.
        if (list != null && fragment.recentAdapter  != null) {
            UserContactsAdapter adapter = fragment.recentAdapter;
            if (adapter != null) {
                adapter.clear();
            }

            adapter = fragment.recentAdapter;
            if (adapter != null) {
                adapter.addAll(list);
            }

            adapter = fragment.recentAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The empty text shows only while the recent list is visible and the list is null or
        // empty; otherwise it is hidden, and onRecentTab re-evaluates it from the adapter's item
        // count on the next switch.
        if(binding.rvRecent.getVisibility() == View.VISIBLE && (list == null || list.isEmpty())) {
            binding.tvNoRecent.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoRecent.setVisibility(View.GONE);
        }
    }
}
