/*
 * Passes lifecycle events on to a MainViewModel. Calls made as part of the on-any pass are
 * ignored, and on ON_DESTROY the receiver's onDestroy runs, but only if the logger approves the
 * call.
 */
package org.talrolio.nicto.ui.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainViewModel_LifecycleAdapter implements GeneratedAdapter {
  final MainViewModel mReceiver;

  MainViewModel_LifecycleAdapter(MainViewModel mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // Without a logger the call always goes through. With one, approveCall decides.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
    }
  }
}
