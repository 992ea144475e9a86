/*
 * Handles taps and long presses on the recent contacts list. A tap opens the user's detail screen
 * with the user as JSON. A long press first asks the view model whether the user is followed, then
 * opens the option dialog with that state, offering follow or unfollow, removal from recents,
 * report and block. Each dialog choice reads the view model from the binding at that moment and
 * does nothing if it is null, but the long press itself requires one.
 */
package org.talrolio.nicto.ui.contact;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.FragmentContactsBinding;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.base.dialog.ReportDialog;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;

public final class RecentContactListener implements UserContactsAdapter.OnUserItemClickListener {

    /**
     * Only supplies the context for the detail-screen intent; everything else goes through the
     * binding's view model.
     */
    final ContactsViewModel viewModel;
    final FragmentContactsBinding binding;
    final ContactFragment fragment;

    RecentContactListener(ContactsViewModel viewModel, FragmentContactsBinding binding, ContactFragment fragment) {
        this.viewModel = viewModel;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, User userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // The extras match those of the followed list exactly, so they do not reveal which list
        // was tapped.
        Intent intent = new Intent(viewModel.getContext(), UserDetailViewActivity.class);
        final String json = userInfo.toJSONObject().toString();
        intent.putExtra("user_data", json);
        intent.putExtra("user_state", "normal");
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(int pos, final User userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // Unlike the dialog callbacks, this path does not ignore a missing view model: throwNpe
        // raises a NullPointerException and no dialog opens.
        ContactsViewModel bindingViewModel = binding.getViewModel();
        if(bindingViewModel == null) {
            Intrinsics.throwNpe();
        }

        // Opens the option dialog once the follow state of the user is known
        bindingViewModel.isFollowing(userInfo, (Function1)(new Function1() {
            // Bridge method for Function1. It unboxes the argument to a boolean, so the argument
            // must be a non-null Boolean, and it returns Unit as Kotlin expects.
            @Override
            public Object invoke(Object arg) {
                this.invoke(((Boolean) arg).booleanValue());
                return Unit.INSTANCE;
            }

            // Builds a new option dialog for every answer and shows it in the fragment's child
            // fragment manager.
            public final void invoke(boolean isFollowing) {
                // Passes the looked-up follow state, whereas the followed list always passes true.
                ContactsOptionDialog.Companion.newInstance(ContactsOptionDialog.FROM_RECENT_VIEW, isFollowing, userInfo, new ContactsOptionDialog.OptionListener() {
                    @Override
                    public void onFollow(final User user) {
                        Intrinsics.checkParameterIsNotNull(user, "userInfo");
                        ContactsViewModel viewModel = RecentContactListener.this.binding.getViewModel();
                        // The callbacks fetch the view model again instead of reusing
                        // bindingViewModel, so they use whatever the binding holds when the user
                        // chooses.
                        if(viewModel == null) {
                            return;
                        } else {
                            viewModel.addFollowing(user);
                            return;
                        }
                    }

                    @Override
                    public void onUnFollow(final User user) {
                        Intrinsics.checkParameterIsNotNull(user, "userInfo");
                        ContactsViewModel viewModel = RecentContactListener.this.binding.getViewModel();
                        if(viewModel == null) {
                            return;
                        } else {
                            viewModel.deleteFollowing(user);
                            return;
                        }
                    }

                    @Override
                    public void onDelteFromRecent(final User user) {
                        Intrinsics.checkParameterIsNotNull(user, "userInfo");
                        ContactsViewModel viewModel = RecentContactListener.this.binding.getViewModel();
                        if(viewModel == null) {
                            return;
                        } else {
                            // Only this list acts on removal from recents; the followed list's
                            // handler does nothing with it.
                            viewModel.deleteRecent(user);
                            return;
                        }
                    }

                    @Override
                    public void onReport(final User user) {
                        Intrinsics.checkParameterIsNotNull(user, "userInfo");
                        // On confirm the report type is dropped, and the reason, description and
                        // attached file path go to reportUser for the user the dialog passed in.
                        ReportDialog.Companion.newInstance(user, "", new ReportDialog.ReportListener() {
                            @Override
                            public void onConfirm(int type, int reason, String desc, String filePath) {
                                Intrinsics.checkParameterIsNotNull(desc, "desc");
                                Intrinsics.checkParameterIsNotNull(filePath, "filePath");
                                ContactsViewModel viewModel = RecentContactListener.this.binding.getViewModel();
                                if(viewModel != null) {
                                    viewModel.reportUser(user, reason, desc, filePath);
                                } else {
                                    return;
                                }

                            }
                        }).show(RecentContactListener.this.fragment.getChildFragmentManager(), "");
                    }

                    @Override
                    public void onBlock(final User user) {
                        // Blocking asks for confirmation first, and only onOk calls doBlockUser.
                        Intrinsics.checkParameterIsNotNull(user, "userInfo");
                        MessageDialog.Companion companion = MessageDialog.Companion;
                        FragmentManager fragmentManager = RecentContactListener.this.fragment.getChildFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
                        String title = RecentContactListener.this.fragment.getString(R.string.common_qa_block_title);
                        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.common_qa_block_title)");
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        String descFormat = RecentContactListener.this.fragment.getString(R.string.common_qa_block_desc);
                        Intrinsics.checkExpressionValueIsNotNull(descFormat, "getString(R.string.common_qa_block_desc)");
                        // Example: with a format holding one %s and the short nickname Ann, the
                        // description shows Ann where %s stood.
                        Object[] formatArgs = new Object[]{user.getShortNickname()};
                        String description = String.format(descFormat, Arrays.copyOf(formatArgs, formatArgs.length));
                        String checkMessage = "java.lang.String.format(format, *args)";
                        Intrinsics.checkExpressionValueIsNotNull(description, checkMessage);
                        String confirmText = RecentContactListener.this.fragment.getString(R.string.common_confirm);
                        Intrinsics.checkExpressionValueIsNotNull(confirmText, "getString(R.string.common_confirm)");
                        String cancelText = RecentContactListener.this.fragment.getString(R.string.common_cancel);
                        Intrinsics.checkExpressionValueIsNotNull(cancelText, "getString(R.string.common_cancel)");
                        // Uses the same true flag and listener shape as the followed list, so both
                        // lists confirm blocks the same way.
                        companion.show(fragmentManager, title, description, confirmText, cancelText, true, new MessageDialog.MessageListener() {
                            @Override
                            public void onCancel(MessageDialog dialog) {
                                // Cancelling takes no action.
                                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                            }

                            @Override
                            public void onOk(MessageDialog dialog) {
                                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                                ContactsViewModel viewModel = RecentContactListener.this.binding.getViewModel();
                                if(viewModel != null) {
                                    viewModel.doBlockUser(user);
                                }

                            }
                        });
                    }
                }).show(RecentContactListener.this.fragment.getChildFragmentManager(), "");
            }
        }));
    }
}
