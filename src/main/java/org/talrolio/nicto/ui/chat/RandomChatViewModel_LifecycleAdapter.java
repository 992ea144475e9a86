/*
 * Routes lifecycle events from the owner to RandomChatViewModel: ON_CREATE runs its onCreate and
 * ON_DESTROY its onDestroy, while every other event does nothing.
 */
package org.talrolio.nicto.ui.chat;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RandomChatViewModel_LifecycleAdapter implements GeneratedAdapter {
    final RandomChatViewModel mReceiver;

    RandomChatViewModel_LifecycleAdapter(RandomChatViewModel randomChatViewModel) {
        this.mReceiver = randomChatViewModel;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler here is bound to ON_ANY, so the any-event pass ends at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, a handler runs only if the logger approves, which keeps one
            // handler from firing twice for the same event.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.mReceiver.onDestroy();
        }
    }
}
