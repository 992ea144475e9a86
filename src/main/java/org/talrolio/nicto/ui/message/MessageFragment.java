/*
 * Shows the list of recent conversations and turns the contacts view model's events into
 * navigation. When the view is created, bindViews binds the layout, hooks the view model into the
 * fragment's lifecycle, and registers observers that refresh the adapter or open the user detail,
 * shop, video request and message screens. It then installs the recycler view adapter. The
 * fragment also registers with the XMPP endpoint as a message listener, and each incoming chat
 * message is handed to the view model held by the binding. The options menu and the read-all and
 * delete-all confirmation dialogs either start activities or call that view model. The binding
 * field is the shared state: it stays null until bindViews finishes, so the listener and dialog
 * callbacks check it before use.
 */
package org.talrolio.nicto.ui.message;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.MessageBaseBinding;
import org.talrolio.nicto.model.Conversation;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.service.connection.MessageListener;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog;
import org.talrolio.nicto.ui.contact.ContactsViewModel;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.profile.InviteActivity;
import org.talrolio.nicto.ui.profile.SettingActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;

public final class MessageFragment extends Fragment implements MessageListener {

    /**
     * Assigned as the last step of bindViews and read by onMessage and by both dialog callbacks,
     * which do nothing while it is null.
     */
    private MessageBaseBinding viewBinding;
    /**
     * Created in bindViews from the binding's view model; the conversation list observer skips
     * updates while it is still null.
     */
    private RecentMessageAdapter noteListAdapter;

    /**
     * Runs from onCreateView, before the fragment starts. The LiveData observers registered here
     * only deliver once the lifecycle is at least started, and by then noteListAdapter has been
     * created further down, so the list observer's null check does not drop the first value.
     */
    private void bindViews(View view) {
        MessageBaseBinding binding = MessageBaseBinding.bind(view);
        binding.setMainView(this);
        ContactsViewModel viewModel = obtainViewModel();
        // Registered on the fragment's own lifecycle rather than the view's, so the view model
        // follows the fragment until the fragment itself is destroyed.
        getLifecycle().addObserver(viewModel);
        // Toasts that the view model posts, as plain strings or as string resources, are shown
        // here for a short duration.
        UiMessagesKt.setupStrToast(this, this, viewModel.getToastStrMessage(), Toast.LENGTH_SHORT);
        UiMessagesKt.setupToast(this, this, viewModel.getToastMessage(), Toast.LENGTH_SHORT);

        viewModel.getNoteLiveData().observe(this, new Observer<List<? extends Conversation>>() {
            @Override
            public final void onChanged(List<? extends Conversation> noteList) {
                RecentMessageAdapter adapter;
                // A null list is ignored. Otherwise the adapter receives the whole list and then
                // redraws everything, rather than individual rows.
                if (noteList != null && noteListAdapter != null) {
                    adapter = noteListAdapter;
                    if (adapter != null) {
                        adapter.addAll(noteList);
                    }
                    adapter = noteListAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        viewModel.getOnShowUserDetailEvent().observe(this, new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                // Null users are skipped in this observer and in the other user events, so an
                // event without a user opens nothing.
                if (user != null) {
                    showUserDetail(user);
                }
            }
        });

        // The shop event's value is not used; its observer only starts the shop activity.
        viewModel.getOnShowShopEvent().observe(this, new ContactsShopEventObserver(viewModel, this));

        viewModel.getOnShowVideoRequestEvent().observe(this, new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                if (user != null) {
                    showVideoRequest(user);
                }
            }
        });

        viewModel.getOnShowMessageEvent().observe(this, new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                if (user != null) {
                    showMessageDetail(user);
                }
            }
        });
        // Must be set before the adapter is built, because the adapter takes its view model from
        // the binding rather than from the local variable.
        binding.setViewmodel(viewModel);

        RecyclerView rvNicks = binding.lvRecentMessages;
        // Throws at once if the layout has no recent messages list, instead of failing later on a
        // null view.
        Intrinsics.checkExpressionValueIsNotNull(rvNicks, "lvRecentMessages");
        // Lays the rows out as a vertical list that is not reversed.
        rvNicks.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)));
        this.noteListAdapter = new RecentMessageAdapter(binding.getViewmodel());
        RecyclerView mRecyclerView = binding.lvRecentMessages;
        Intrinsics.checkExpressionValueIsNotNull(mRecyclerView, "lvRecentMessages");
        mRecyclerView.setAdapter((RecyclerView.Adapter) this.noteListAdapter);
        this.viewBinding = binding;
    }

    /**
     * Fetched through a helper keyed on the ContactsViewModel class; each call asks the helper
     * again rather than caching the result in this fragment.
     */
    public final ContactsViewModel obtainViewModel() {
        return ActivityUtilsKt.obtainViewModel(this, ContactsViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            // In touch mode a view must be focusable in touch mode before requestFocus can give it
            // focus, so the flag is set on the root view first; both steps are skipped if no view
            // was created.
            view.setFocusableInTouchMode(true);
        }

        view = getView();
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The common menu is inflated only when an inflater is supplied, while the super call runs
        // in both cases.
        if (inflater != null) {
            inflater.inflate(R.menu.menu_common, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Without a host activity no view is created and null is returned, so nothing is bound and
        // no message listener is registered.
        if (this.getActivity() == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_messge, container, false);
        Toolbar toolbar = view.findViewById(R.id.main_toolbar);
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity;
        // The toolbar becomes the action bar only when the host is MainActivity; under any other
        // host it stays a plain view.
        if (!(activity instanceof MainActivity)) {
            mainActivity = null;
        } else {
            mainActivity = (MainActivity) activity;
        }

        if (mainActivity != null) {
            // A layout without the toolbar throws here, but only when the host is MainActivity.
            if (toolbar == null) {
                Intrinsics.throwNpe();
            }

            mainActivity.setSupportActionBar(toolbar);
        }

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        this.setHasOptionsMenu(true);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        this.bindViews(view);

        // Runs on every view creation; onDestroyView removes it.
        XmppEndPoint.Companion.getInstance().addMessagingListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView so the endpoint stops calling onMessage once
        // the view is gone. The view cache is then cleared so no view from the old hierarchy is
        // handed out.
        XmppEndPoint.Companion.getInstance().removeMessagingListener(this);
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onMessage(org.talrolio.nicto.service.connection.ChatMessage p_pkt) {
        // Forwards each incoming chat message to the view model held by the binding; messages that
        // arrive before bindViews has finished are dropped.
        Intrinsics.checkParameterIsNotNull(p_pkt, "p_pkt");
        MessageBaseBinding binding = this.viewBinding;
        ContactsViewModel viewModel;
        if (binding != null) {
            viewModel = binding.getViewmodel();
            if (viewModel != null) {
                viewModel.onMessage(p_pkt);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }
        Intent intent;
        // Any id other than shop, free coin or setting, including a null item, goes to the default
        // handling. Otherwise one activity is started and true reports the item as handled; for
        // example the setting id fails both inner checks and falls through to SettingActivity.
        if ((itemId == null || itemId.intValue() != R.id.action_shop) && (itemId == null || itemId.intValue() != R.id.action_free_coin) && (itemId == null || itemId.intValue() != R.id.action_setting)) {
            return super.onOptionsItemSelected(item);
        } else {
            if (itemId == null || itemId.intValue() != R.id.action_shop) {
                if (itemId != null && itemId.intValue() == R.id.action_free_coin) {
                    intent = new Intent(this.getContext(), InviteActivity.class);
                } else {
                    intent = new Intent(this.getContext(), SettingActivity.class);
                }
            } else {
                intent = new Intent(this.getContext(), ShopActivity.class);
            }

            this.startActivity(intent);
            return true;
        }
    }

    /**
     * Passes the whole user to the detail screen as a JSON string under the user_data extra.
     */
    private final void showUserDetail(User user) {
        Intent intent = new Intent(this.getContext(), UserDetailViewActivity.class);
        String jsonStr = user.toJSONObject().toString();
        Intrinsics.checkExpressionValueIsNotNull(jsonStr, "user.toJSONObject()\n        .toString()");
        intent.putExtra("user_data", jsonStr);
        this.startActivity(intent);
    }

    /**
     * Only the user's uid is passed, under the mUserId extra.
     */
    private final void showMessageDetail(User user) {
        Intent intent = new Intent(this.getContext(), MessageDetailActivity.class);
        intent.putExtra("mUserId", user.getUid());
        this.startActivity(intent);
    }

    private final void showVideoRequest(User user) {
        // Does nothing when the fragment has no context, that is when it is not attached to a
        // host.
        if (this.getContext() == null) {
            return;
        }

        DirectVideoRequestDialog dialog = (DirectVideoRequestDialog) DirectVideoRequestDialog.Companion.newInstance(user);
        FragmentManager fragmentManager = this.getFragmentManager();
        // Shown through the parent fragment manager with an empty tag.
        dialog.show(fragmentManager, "");
    }

    /**
     * Asks for confirmation in a dialog on the child fragment manager. Only the confirm button
     * marks the messages read, through the view model bound to the layout, and cancel does
     * nothing.
     */
    public final void onMessageReadAll() {
        MessageDialog.Companion dialogCompanion = MessageDialog.Companion;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        String title = this.getString(R.string.message_02);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.message_02)");
        String message = this.getString(R.string.message_03);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.message_03)");
        String confirm = this.getString(R.string.common_confirm);
        Intrinsics.checkExpressionValueIsNotNull(confirm, "getString(R.string.common_confirm)");
        String cancel = this.getString(R.string.common_cancel);
        Intrinsics.checkExpressionValueIsNotNull(cancel, "getString(R.string.common_cancel)");
        dialogCompanion.show(childFragmentManager, title, message, confirm, cancel, true, (MessageDialog.MessageListener) (new MessageDialog.MessageListener() {
            @Override
            public void onCancel(MessageDialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            }

            @Override
            public void onOk(MessageDialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                // The binding is read when the button is pressed, not when the dialog opens, and
                // the call is skipped if the binding or its view model is missing.
                MessageBaseBinding viewBinding = MessageFragment.this.viewBinding;
                if (viewBinding != null) {
                    ContactsViewModel viewmodel = viewBinding.getViewmodel();
                    if (viewmodel != null) {
                        viewmodel.doReadAllMessage();
                    }
                }
            }
        }));
    }

    /**
     * Uses the same confirmation flow as onMessageReadAll but with the delete texts. Confirming
     * removes all messages through the view model and then shows a confirmation toast.
     */
    public final void onMessageDeleteAll() {
        MessageDialog.Companion dialogCompanion = MessageDialog.Companion;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        String title = this.getString(R.string.message_04);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.message_04)");
        String message = this.getString(R.string.message_05);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.message_05)");
        String confirm = this.getString(R.string.common_confirm);
        Intrinsics.checkExpressionValueIsNotNull(confirm, "getString(R.string.common_confirm)");
        String cancel = this.getString(R.string.common_cancel);
        Intrinsics.checkExpressionValueIsNotNull(cancel, "getString(R.string.common_cancel)");
        dialogCompanion.show(childFragmentManager, title, message, confirm, cancel, true, (MessageDialog.MessageListener) (new MessageDialog.MessageListener() {
            @Override
            public void onCancel(MessageDialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            }

            @Override
            public void onOk(MessageDialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                MessageBaseBinding viewBinding = MessageFragment.this.viewBinding;
                if (viewBinding != null) {
                    ContactsViewModel viewmodel = viewBinding.getViewmodel();
                    if (viewmodel != null) {
                        viewmodel.doRemoveAllMessage();
                    }
                }

                // The toast is shown only while the fragment still has an activity, whereas the
                // removal above does not depend on one.
                FragmentActivity activity = MessageFragment.this.getActivity();
                if (activity != null) {
                    Context context = (Context) activity;
                    Toast toast = Toast.makeText(context, R.string.message_06, Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this\u2026pply {\n      show()\n    }");
                }

            }
        }));
    }

    /**
     * Empties the view cache. It is called from onDestroyView so that lookups after a new view is
     * created search the new hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks a view up by id, first in the cache and then in the current root view, and stores what
     * it finds. It returns null without touching the cache when there is no root view. A lookup
     * that finds nothing stores null, which the next call treats as a miss and searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    /**
     * Maps view ids to views of the current root view; created lazily on the first lookup.
     */
    private HashMap cachedViews;
}
