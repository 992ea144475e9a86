/*
 * Ignores every Boolean it receives; one shared INSTANCE serves as a LiveData subscriber that does
 * nothing.
 */
package org.talrolio.nicto.ui.call;

import androidx.lifecycle.Observer;

final class FollowingStateObserver<T> implements Observer<Boolean> {
  public static final FollowingStateObserver INSTANCE = new FollowingStateObserver();

  public final void onChanged(Boolean it) {
  }
}
