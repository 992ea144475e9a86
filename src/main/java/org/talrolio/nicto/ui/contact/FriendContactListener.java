/*
 * Handles taps and long presses on the followed-users list. A tap opens the user's detail screen
 * with the user serialized as JSON. A long press opens an option dialog whose choices call the
 * view model to follow, unfollow, report or block; report and block each pass through a second
 * dialog first. The dialog callbacks read the view model from the binding at the moment of the
 * choice and do nothing when it is null.
 */
package org.talrolio.nicto.ui.contact;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.FragmentContactsBinding;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.base.dialog.ReportDialog;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;

public final class FriendContactListener implements ContactsAdapter.OnItemClickListener {

    /**
     * Used only as the context of the detail-screen intent; the dialog callbacks use the binding's
     * view model instead.
     */
    final ContactsViewModel viewModel;
    final FragmentContactsBinding binding;
    final ContactFragment fragment;

    FriendContactListener(ContactsViewModel viewModel, FragmentContactsBinding binding, ContactFragment fragment) {
        this.viewModel = viewModel;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, User userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // The user is carried as a JSON string in the user_data extra, with user_state set to
        // normal.
        Intent intent = new Intent(viewModel.getContext(), UserDetailViewActivity.class);
        final String json = userInfo.toJSONObject().toString();
        intent.putExtra("user_data", json);
        intent.putExtra("user_state", "normal");
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(int pos, final User userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // The follow flag is passed as a constant true instead of being looked up, whereas the
        // recent list asks the view model first.
        ContactsOptionDialog.Companion.newInstance(ContactsOptionDialog.FROM_FOLLOW_VIEW, true, userInfo, new ContactsOptionDialog.OptionListener() {
            @Override
            public void onFollow(User user) {
                Intrinsics.checkParameterIsNotNull(user, "userInfo");
                // Read from the binding at choice time; if the binding holds no view model, the
                // choice is dropped without effect.
                ContactsViewModel viewModel = FriendContactListener.this.binding.getViewModel();
                if(viewModel != null) {
                    viewModel.addFollowing(user);
                }

            }

            @Override
            public void onUnFollow(User user) {
                Intrinsics.checkParameterIsNotNull(user, "userInfo");
                ContactsViewModel viewModel = FriendContactListener.this.binding.getViewModel();
                if(viewModel != null) {
                    viewModel.deleteFollowing(user);
                }

            }

            // Removal from recents has no action for this list beyond the null check on the user.
            @Override
            public void onDelteFromRecent(User user) {
                Intrinsics.checkParameterIsNotNull(user, "userInfo");
            }

            @Override
            public void onReport(final User user) {
                Intrinsics.checkParameterIsNotNull(user, "userInfo");
                // The report dialog gets an empty string as its second argument. On confirm, the
                // report type is ignored and only the reason, description and file path reach
                // reportUser.
                ReportDialog.Companion.newInstance(user, "", new ReportDialog.ReportListener() {
                    @Override
                    public void onConfirm(int type, int reason, String desc, String filePath) {
                        Intrinsics.checkParameterIsNotNull(desc, "desc");
                        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
                        ContactsViewModel viewModel = FriendContactListener.this.binding.getViewModel();
                        if(viewModel != null) {
                            viewModel.reportUser(user, reason, desc, filePath);
                        } else {
                            return;
                        }

                    }
                }).show(FriendContactListener.this.fragment.getChildFragmentManager(), "");
            }

            // Blocking needs confirmation first. The dialog text comes from string resources with
            // the user's short nickname filled into the description format, and only onOk blocks.
            @Override
            public void onBlock(final User user) {
                Intrinsics.checkParameterIsNotNull(user, "userInfo");
                MessageDialog.Companion companion = MessageDialog.Companion;
                FragmentManager fragmentManager = FriendContactListener.this.fragment.getChildFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
                String title = FriendContactListener.this.fragment.getString(R.string.common_qa_block_title);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.common_qa_block_title)");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String descFormat = FriendContactListener.this.fragment.getString(R.string.common_qa_block_desc);
                Intrinsics.checkExpressionValueIsNotNull(descFormat, "getString(R.string.common_qa_block_desc)");
                Object[] formatArgs = new Object[]{user.getShortNickname()};
                // Example: a description format holding one %s with the short nickname Ann yields
                // the text with Ann in place of %s, while a format with no placeholder leaves the
                // nickname out.
                String description = String.format(descFormat, Arrays.copyOf(formatArgs, formatArgs.length));
                String checkMessage = "java.lang.String.format(format, *args)";
                Intrinsics.checkExpressionValueIsNotNull(description, checkMessage);
                String confirmText = FriendContactListener.this.fragment.getString(R.string.common_confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmText, "getString(R.string.common_confirm)");
                String cancelText = FriendContactListener.this.fragment.getString(R.string.common_cancel);
                Intrinsics.checkExpressionValueIsNotNull(cancelText, "getString(R.string.common_cancel)");
                companion.show(fragmentManager, title, description, confirmText, cancelText, true, new MessageDialog.MessageListener() {
                    @Override
                    public void onCancel(MessageDialog dialog) {
                        // Cancelling takes no action.
                        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                    }

                    @Override
                    public void onOk(MessageDialog dialog) {
                        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                        ContactsViewModel viewModel = FriendContactListener.this.binding.getViewModel();
                        if(viewModel != null) {
                            viewModel.doBlockUser(user);
                        }

                    }
                });
            }
        }).show(fragment.getChildFragmentManager(), "");
    }
}
