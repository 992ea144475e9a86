/*
 * Opens the user detail screen for a tapped row of the block list, passing the user as a JSON
 * string under user_data, with user_state set to block.
 */
package org.talrolio.nicto.ui.profile;

import android.content.Intent;

import org.talrolio.nicto.model.User;

public final class ItemClickHandler implements BlackFriendListAdapter.OnItemClickListener {
  final BlackFriendListViewModel model;
  final BlackFriendListActivity activity;

  ItemClickHandler(BlackFriendListViewModel model, BlackFriendListActivity activity) {
    this.model = model;
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position, User userInfo) {
    // The view model's context only builds the intent; the launch goes through the held activity.
    Intent intent = new Intent(model.getContext(), UserDetailViewActivity.class);
    intent.putExtra("user_data", userInfo.toJSONObject()
        .toString());
    intent.putExtra("user_state", "block");
    activity.startActivity(intent);
  }
}
