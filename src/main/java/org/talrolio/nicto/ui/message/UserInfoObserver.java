/*
 * Handles user info for the chat partner: a null value closes the screen, and every non-null value
 * is bound to the layout and set as the adapter's target user. Only the first non-null value, seen
 * while the activity's userInfo is still null, completes setup. It stores the user, gives the
 * binding its view model and the activity, attaches the adapter and configures the chat views. It
 * then registers for XMPP messages and starts observing the message list for the activity's
 * userId.
 */
package org.talrolio.nicto.ui.message;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.talrolio.nicto.model.MessageItem;
import org.talrolio.nicto.model.User;

final class UserInfoObserver implements Observer<User> {

  final MessageViewModel model;
  final MessageDetailActivity activity;

  UserInfoObserver(MessageViewModel model, MessageDetailActivity activity) {
    this.model = model;
    this.activity = activity;
  }

  @Override
  public final void onChanged(User it) {
    if (it == null) {
      activity.onCloseView();
      return;
    }
    activity.getDataBinding().setUserInfo(it);
    MessageAdapter adapter = activity.messageListAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
    }

    adapter.setTargetUser(it);
    // The first loaded user info sets up the chat screen
    if (activity.userInfo == null) {
      activity.userInfo = it;
      // The view model is set before setupChatView and registerMessagingListener run, so the send
      // action and onMessage find a non-null view model in the binding.
      activity.getDataBinding().setViewModel(model);
      activity.getDataBinding().setMainView(activity);
      ListView chatList = activity.getDataBinding().lstChat;
      Intrinsics.checkExpressionValueIsNotNull(chatList, "dataBinding.lstChat");
      chatList.setAdapter((ListAdapter) adapter);
      activity.setupChatView();
      activity.registerMessagingListener();
      adapter.notifyDataSetChanged();
      activity.getDataBinding().executePendingBindings();
      // Messages are observed only after the adapter is attached; each non-null list replaces the
      // adapter's list, and null lists are ignored.
      model.getMessageList(activity.userId)
          .observe((LifecycleOwner) activity, (Observer) (new Observer() {
            @Override
            public void onChanged(Object value) {
              this.onChanged((List<MessageItem>) value);
            }

            public final void onChanged(List<MessageItem> messages) {
              if (messages == null) {
                return;
              }

              MessageAdapter listAdapter = activity.messageListAdapter;
              if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMessageListAdapter");
              }

              listAdapter.setMessageList(messages);
            }
          }));
    }
  }
}
