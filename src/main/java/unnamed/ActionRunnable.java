/*
 * Runnable that, when run, registers a new ActivateCallback built from its dispatcher and
 * requester as the requester's listener, so that registration can happen on whichever thread runs
 * it.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class ActionRunnable implements Runnable {
   public final AdLoadDispatcher dispatcher;
   public final AdRequester requester;

   public ActionRunnable(AdLoadDispatcher dispatcher, AdRequester requester) {
      this.dispatcher = dispatcher;
      this.requester = requester;
   }

   @Override
   public final void run() {
      AdLoadDispatcher dispatcher = this.dispatcher;
      AdRequester requester = this.requester;
      // Throws NullPointerException when no dispatcher was given, before a callback holding a null
      // dispatcher can be registered.
      Objects.requireNonNull(dispatcher);
      requester.setListener(new ActivateCallback(dispatcher, requester));

      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

   }
}
