/*
 * Relays lifecycle events from a LifecycleOwner to a DiscoverViewModel. ON_CREATE runs onInit and
 * ON_DESTROY runs onFinish, and nothing runs for other events or for calls with onAny set.
 */
package org.talrolio.nicto.ui.discover;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DiscoverViewModel_LifecycleAdapter implements GeneratedAdapter {
   /**
    * Receives every handler call this adapter makes.
    */
   final DiscoverViewModel viewModel;

   DiscoverViewModel_LifecycleAdapter(DiscoverViewModel viewModel) {
      this.viewModel = viewModel;
   }

   // Forwards ON_CREATE and ON_DESTROY to the view model's lifecycle handlers.
   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      // With no logger, each matching event calls its handler without asking for approval.
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         if (event == Lifecycle.Event.ON_CREATE) {
            // When the logger answers false to approveCall, the handler is skipped, so one
            // dispatch never runs it twice.
            if (!hasLogger || logger.approveCall("onInit", 1)) {
               this.viewModel.onInit();
            }
         } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onFinish", 1))) {
            this.viewModel.onFinish();
         }
      }

   }
}
