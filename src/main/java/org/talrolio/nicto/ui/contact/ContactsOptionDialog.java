/*
 * Popup of actions on one user (report, block, follow, unfollow, remove from recent), shown
 * centred and full width over a transparent background. Callers create it through
 * Companion.newInstance, which writes the type, friend flag, user and listener straight into the
 * fields; onCreateView then builds the view and shows or hides options from them. Each click
 * handler forwards the user to the listener and closes the dialog.
 */
package org.talrolio.nicto.ui.contact;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ContactsOptionPopupBinding;
import org.talrolio.nicto.model.User;

public final class ContactsOptionDialog extends DialogFragment {
    /**
     * Origin passed as type; only FROM_FOLLOW_VIEW changes the layout, by hiding delete.
     */
    public static final int FROM_RECENT_VIEW = 0;
    public static final int FROM_FOLLOW_VIEW = 1;

    public static final Companion Companion = new Companion();

    private ContactsOptionPopupBinding dataBinding;

    private User userInfo;

    /**
     * Defaults to FROM_RECENT_VIEW, so delete shows unless the caller says otherwise.
     */
    private int type = 0;
    private boolean isFriend = false;
    private OptionListener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is set on the window, so it comes
        // first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.popup_contacts_option, null);
        dataBinding = ContactsOptionPopupBinding.bind(view);
        // Hands this dialog to the binding as its mainView variable.
        dataBinding.setMainView(this);

        bindViewState();

        return view;
    }

    private void bindViewState() {
        // A null user leaves the title empty instead of failing.
        dataBinding.tvTitle.setText(userInfo != null ? userInfo.getShortNickname() : null);

        // Exactly one of follow and unfollow is visible: friends see unfollow, others see follow.
        if (isFriend) {
            dataBinding.tvFollow.setVisibility(View.GONE);
            dataBinding.tvUnFollow.setVisibility(View.VISIBLE);
        } else {
            dataBinding.tvFollow.setVisibility(View.VISIBLE);
            dataBinding.tvUnFollow.setVisibility(View.GONE);
        }

        // Delete is shown only when type differs from FROM_FOLLOW_VIEW (a recent contact can be deleted).
        if (type == FROM_FOLLOW_VIEW) {
            dataBinding.tvDelete.setVisibility(View.GONE);
        } else {
            dataBinding.tvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the dialog or its window is absent, the default window layout stays.
        if (getDialog() == null) {
            return;
        }

        if (getDialog().getWindow() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void onReportClick() {
        // Without a user the click does nothing and the dialog stays open; every handler below has
        // the same guard.
        if (userInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onReport(userInfo);
        }
        // Dismissal happens whether or not a listener was supplied.
        dismiss();
    }

    public final void onBlockClick() {
        if (userInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onBlock(userInfo);
        }
        dismiss();
    }

    public final void onFollowClick() {
        if (userInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onFollow(userInfo);
        }
        dismiss();
    }

    public final void onDeleteClick() {
        if (userInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onDelteFromRecent(userInfo);
        }
        dismiss();
    }

    public final void onUnfollowClick() {
        if (userInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onUnFollow(userInfo);
        }
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Errors from showing, such as a commit after state was saved, are printed and dropped, so
        // the caller gets no exception.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // Errors from dismissing are likewise printed and dropped.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each callback receives the user the dialog was built with, just before the dialog dismisses.
     */
    public interface OptionListener {
        void onReport(User userInfo);

        void onBlock(User userInfo);

        void onUnFollow(User userInfo);

        void onFollow(User userInfo);

        void onDelteFromRecent(User userInfo);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * State goes straight into fields rather than into an arguments bundle.
         */
        public final ContactsOptionDialog newInstance(int type, boolean isFriend, User userInfo, OptionListener listener) {
            ContactsOptionDialog dialog = new ContactsOptionDialog();
            dialog.type = type;
            dialog.userInfo = userInfo;
            dialog.listener = listener;
            dialog.isFriend = isFriend;

            return dialog;
        }
    }
}
