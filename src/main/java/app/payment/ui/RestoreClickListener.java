/*
 * Undoes the cart clear done by SyncClickListener mode 0. The saved items replace the cart
 * contents and a copy of the saved discount becomes the cart discount. The backup discount is then
 * cleared, and listeners are notified with ChangeType.RESTORE.
 */
package app.payment.ui;

import android.view.View;

import app.model.Discount;
import app.remote.Cart;
import app.viewmodel2.ChangeType;

public final class RestoreClickListener implements View.OnClickListener {
   public static final RestoreClickListener INSTANCE = new RestoreClickListener();

   @Override
   public final void onClick(View view) {
      Cart cart = Cart.INSTANCE;
      // Clearing first makes the saved items replace the cart rather than append to it;
      // removedItems itself is left in place.
      Cart.cartItems.clear();
      Cart.cartItems.addAll(Cart.removedItems);
      Discount discount;
      if (Cart.pendingDiscount == null) {
         discount = null;
      } else {
         discount = Cart.pendingDiscount.copy(Cart.pendingDiscount.getPercent(), Cart.pendingDiscount.getDescription());
      }

      Cart.discount = discount;
      // Dropping the backup means a second restore sets the discount to null.
      Cart.pendingDiscount = null;
      cart.notifyListeners(ChangeType.RESTORE, null);
   }
}
