/*
 * Runnable that, when run, smoothly scrolls the fragment's item list to a position fixed at
 * construction.
 */
package app.payment.ui;

import app.databinding.ListScreenBinding2;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionRunnable implements Runnable {
   public final CheckoutFragment owner;

   public final int position;

   public ScrollToPositionRunnable(CheckoutFragment owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void run() {
      CheckoutFragment owner = this.owner;
      int position = this.position;
      // binding is read when the runnable runs, not when it is built, so the scroll uses the
      // fragment's current binding. If binding was never set, an
      // UninitializedPropertyAccessException is thrown.
      ListScreenBinding2 binding = owner.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.itemList.smoothScrollToPosition(position);
   }
}
