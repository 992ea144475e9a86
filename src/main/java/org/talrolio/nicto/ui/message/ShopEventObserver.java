/*
 * Opens ShopActivity on each shop event from the view model, building the intent with the view
 * model's context and starting it from the activity; the event's value is ignored.
 */
package org.talrolio.nicto.ui.message;

import android.content.Intent;

import androidx.lifecycle.Observer;

import org.talrolio.nicto.ui.shop.ShopActivity;

final class ShopEventObserver implements Observer<Object> {

  final MessageViewModel model;
  final MessageDetailActivity activity;

  ShopEventObserver(MessageViewModel model, MessageDetailActivity activity) {
    this.model = model;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object it) {
    activity.startActivity(new Intent(model.getContext(), ShopActivity.class));
  }
}
