/*
 * Two shared click handlers are selected by mode. SYNC_ORDERS (mode 0) backs up the cart items and
 * discount and then clears the cart, which RestoreClickListener can undo. CLEAR_ALL (mode 1)
 * resets the order filters in OrdersManager.
 */
package app.payment.ui;

import android.view.View;

import app.model.Discount;
import app.remote.Cart;
import app.remote.OrdersManager;

public final class SyncClickListener implements View.OnClickListener {
   public static final SyncClickListener CLEAR_ALL;
   public static final SyncClickListener SYNC_ORDERS;
   public final int mode;

   static {
      SYNC_ORDERS = new SyncClickListener(0);
      CLEAR_ALL = new SyncClickListener(1);
   }

   public SyncClickListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      // Any mode other than 0 takes the filter-reset branch.
      if (mode == 0) {
         Cart cart = Cart.INSTANCE;
         // Keep a copy of the cart items and discount so they can be restored.
         Cart.removedItems.clear();
         Cart.removedItems.addAll(Cart.cartItems);
         Discount discount = Cart.discount;
         // The stored backup is the result of copy() rather than the cart's own discount object,
         // and a null discount stays null.
         Discount backup = discount;
         if (discount != null) {
            backup = discount.copy(discount.getPercent(), discount.getDescription());
         }

         Cart.pendingDiscount = backup;
         // The backup is taken before clear() so the items and discount can still be put back
         // afterwards.
         cart.clear();
      } else {
         OrdersManager.INSTANCE.resetFilters();
      }

   }
}
