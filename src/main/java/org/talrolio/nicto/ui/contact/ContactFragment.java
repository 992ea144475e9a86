/*
 * Shows two vertical lists of users, one of followed users and one of recent contacts, and
 * switches between them like tabs. onCreateView inflates the layout. bindView then creates the
 * view model, adapters, click listeners and list observers, and setupRecyclerViews attaches layout
 * managers and opens the recent tab. The observers refill the adapters when the view model's lists
 * change. They and the tab methods together decide when each list's empty-state text shows.
 */
package org.talrolio.nicto.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.FragmentContactsBinding;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;

public final class ContactFragment extends Fragment {

    /**
     * Assigned only at the end of bindView, and every tab method dereferences it, so none of them
     * may run before bindView.
     */
    private FragmentContactsBinding binding;

    private LinearLayoutManager friendLayoutManager;
    private LinearLayoutManager recentLayoutManager;

    /**
     * Package-visible so FriendListObserver and RecentListObserver can refill them; both stay null
     * until bindView runs.
     */
    ContactsAdapter friendAdapter;
    UserContactsAdapter recentAdapter;

    /**
     * Needs binding already set by bindView, and ends on the recent tab, so the recent list is
     * what shows first.
     */
    private void setupRecyclerViews() {
        friendLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvFriend.setLayoutManager(friendLayoutManager);
        recentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvRecent.setLayoutManager(recentLayoutManager);
        onRecentTab();
    }

    private void bindView(View view) {
        FragmentContactsBinding vb = FragmentContactsBinding.bind(view);
        vb.setMainView(this);
        // This one view model is registered as a lifecycle observer of the fragment, handed to
        // both adapters and listeners, and stored in the binding, where the listeners read it back
        // later.
        final ContactsViewModel viewModel = obtainViewModel();
        getLifecycle().addObserver(viewModel);
        UiMessagesKt.setupStrToast(this, this, viewModel.getToastStrMessage(), Toast.LENGTH_SHORT);
        UiMessagesKt.setupToast(this, this, viewModel.getToastMessage(), Toast.LENGTH_SHORT);
        friendAdapter = new ContactsAdapter(viewModel, new FriendContactListener(viewModel, vb, this));
        vb.rvFriend.setAdapter(friendAdapter);
        // Both observers use the fragment as lifecycle owner, so LiveData delivers list updates to
        // them only while the fragment is started or resumed.
        viewModel.getFriendLiveData().observe(this, new FriendListObserver<>(vb, this));
        recentAdapter = new UserContactsAdapter(viewModel, new RecentContactListener(viewModel, vb, this));
        vb.rvRecent.setAdapter(recentAdapter);
        viewModel.getRecentLiveData().observe(this, new RecentListObserver<>(vb, this));
        vb.setViewModel(viewModel);
        binding = vb;
    }

    /**
     * Maps view ids to views found under the root view; it is created on the first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }
    }

    // Looks a view up by id in the fragment's root view and caches the result
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A stored null reads back as absent, so an id with no matching view is searched for again
        // on every call; with no root view, null is returned and nothing is cached.
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public final ContactsViewModel obtainViewModel() {
        return ActivityUtilsKt.obtainViewModel(this, ContactsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Without an attached context, no view is created and the fragment has no layout.
        if(this.getContext() == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // bindView must come first because it assigns binding, which setupRecyclerViews and
        // onRecentTab both dereference.
        bindView(view);
        setupRecyclerViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so views from the destroyed hierarchy are not returned after the view is
        // recreated.
        _$_clearFindViewByIdCache();
    }

    public final void onFriendTab() {
        binding.btnTabFriend.setChecked(true);
        binding.btnTabRecent.setChecked(false);
        binding.rvFriend.setVisibility(View.VISIBLE);
        binding.rvRecent.setVisibility(View.GONE);
        binding.tvNoRecent.setVisibility(View.GONE);
        // The empty text shows only when an adapter exists and holds zero items. For example, if
        // friends arrive as an empty list while the recent tab is open, the observer hides the
        // text, and this check shows it on switching.
        if(binding.rvFriend.getAdapter() != null && binding.rvFriend.getAdapter().getItemCount() == 0) {
            binding.tvNoFollowing.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoFollowing.setVisibility(View.GONE);
        }

    }

    public final void onRecentTab() {
        binding.btnTabFriend.setChecked(false);
        binding.btnTabRecent.setChecked(true);
        binding.rvFriend.setVisibility(View.GONE);
        binding.tvNoFollowing.setVisibility(View.GONE);
        binding.rvRecent.setVisibility(View.VISIBLE);
        if(binding.rvRecent.getAdapter() != null && binding.rvRecent.getAdapter().getItemCount() == 0) {
            binding.tvNoRecent.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoRecent.setVisibility(View.GONE);
        }

    }
}
