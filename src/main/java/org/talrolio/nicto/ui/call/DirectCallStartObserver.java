/*
 * Reacts to any event by starting VideoDirectCallActivity from the dialog, with the view model's
 * context for the intent, then dismisses the dialog even if its host has already saved state.
 */
package org.talrolio.nicto.ui.call;

import android.content.Intent;

import androidx.lifecycle.Observer;

final class DirectCallStartObserver<T> implements Observer<Object> {
  DirectCallStartObserver(RequestDirectVideoViewModel viewModel, DirectVideoRequestDialog dialog) {
    this.viewModel = viewModel;
    this.dialog = dialog;
  }

  public final void onChanged(Object it) {
    this.dialog.startActivity(new Intent(this.viewModel.getContext(), VideoDirectCallActivity.class));
    this.dialog.dismissAllowingStateLoss();
  }

  final RequestDirectVideoViewModel viewModel;
  final DirectVideoRequestDialog dialog;
}
