/*
 * Shared no-op Function0: invoking INSTANCE runs the empty invokeVoid and returns Unit, for
 * callers that need a callback with no effect.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCallback extends Lambda implements Function0  {
   public static final EmptyCallback INSTANCE;

   @Override
   public Object invoke() {
      this.invokeVoid();
      return Unit.INSTANCE;
   }


   public final void invokeVoid() {
   }

   EmptyCallback() {
      super(0);
   }

   static  {
      EmptyCallback instance = new EmptyCallback();
      INSTANCE = instance;
   }

}
