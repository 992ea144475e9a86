/*
 * Routes an owner's lifecycle events to VideoRandomCallViewModel. ON_CREATE calls onInit and
 * ON_DESTROY calls onFinish, while other events and onAny passes do nothing.
 */
package org.talrolio.nicto.ui.call;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VideoRandomCallViewModel_LifecycleAdapter implements GeneratedAdapter {
    final VideoRandomCallViewModel mReceiver;

    VideoRandomCallViewModel_LifecycleAdapter(VideoRandomCallViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only specific events are handled, so a pass made for onAny does nothing.
        if(!onAny) {
            if(event == Lifecycle.Event.ON_CREATE) {
                // With a logger, the call runs only when approveCall returns true for the method
                // name and call type 1. Without a logger, it always runs.
                if(!hasLogger || logger.approveCall("onInit", 1)) {
                    this.mReceiver.onInit();
                }
            } else if(event == Lifecycle.Event.ON_DESTROY) {
                if(!hasLogger || logger.approveCall("onFinish", 1)) {
                    this.mReceiver.onFinish();
                }
            }

        }
    }
}
