/*
 * Starts the shop screen from the given message fragment each time the contacts view model's shop
 * event fires, building the intent with the view model's context; the event's value and the type
 * parameter T are never used.
 */
package org.talrolio.nicto.ui.message;

import android.content.Intent;

import androidx.lifecycle.Observer;

import org.talrolio.nicto.ui.contact.ContactsViewModel;
import org.talrolio.nicto.ui.shop.ShopActivity;

final class ContactsShopEventObserver<T> implements Observer<Object> {
   ContactsShopEventObserver(ContactsViewModel model, MessageFragment fragment){
      this.model = model;
      this.fragment = fragment;

   }

   @Override
   public final void onChanged(Object it) {
      fragment.startActivity(new Intent(model.getContext(), ShopActivity.class));
   }

   private final ContactsViewModel model;
   private final MessageFragment fragment;
   }
