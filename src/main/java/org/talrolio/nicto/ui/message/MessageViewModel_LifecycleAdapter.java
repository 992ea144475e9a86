/*
 * Routes lifecycle events from an owner to MessageViewModel. The onAny pass returns at once, and
 * an ON_DESTROY event calls the view model's empty OnDestory hook, with the approval check applied
 * when a logger is given.
 */
package org.talrolio.nicto.ui.message;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MessageViewModel_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The view model whose OnDestory hook is called; fixed at construction.
     */
    final MessageViewModel viewModel;

    MessageViewModel_LifecycleAdapter(MessageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // with a logger, the call is only made once the logger approves it
        if (onAny) {
            // Calls made with onAny set do nothing, since no hook is registered for every event.
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("OnDestory", 1)) {
                viewModel.OnDestory();
            }
        }
    }
}
