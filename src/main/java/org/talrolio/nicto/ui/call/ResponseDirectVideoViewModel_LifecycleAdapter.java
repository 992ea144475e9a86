/*
 * Forwards lifecycle events from an owner to the view model, and its only action is calling
 * onDestroy.
 */
package org.talrolio.nicto.ui.call;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ResponseDirectVideoViewModel_LifecycleAdapter implements GeneratedAdapter {
    final ResponseDirectVideoViewModel viewModel;

    ResponseDirectVideoViewModel_LifecycleAdapter(ResponseDirectVideoViewModel responseDirectVideoViewModel) {
        viewModel = responseDirectVideoViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // z marks a pass for any-event handlers, so onDestroy runs only on a specific ON_DESTROY
        // dispatch. When a logger is present it must approve the call, which keeps the method from
        // running twice for the same event.
        if (!z && event == Lifecycle.Event.ON_DESTROY) {
            if (!z2 || methodCallsLogger.approveCall("onDestroy", 1)) {
                this.viewModel.onDestroy();
            }
        }
    }
}
