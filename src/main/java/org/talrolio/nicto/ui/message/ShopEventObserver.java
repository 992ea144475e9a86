package org.talrolio.nicto.ui.message;

import androidx.lifecycle.Observer;

final class ShopEventObserver implements Observer<Object> {

  final MessageViewModel model;

  ShopEventObserver(MessageViewModel model) {
    this.model = model;
  }

  @Override
  public final void onChanged(Object it) {
    // Any emitted value, including null, opens the shop; the payload is ignored.
    model.doShowShopView();
  }
}
