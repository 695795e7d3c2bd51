/*
 * Routes a tap on a cart item to the item's listener, with the fixed kind code picking the action.
 * Kind 0 acts on the price for unit-based items and asks for deletion otherwise. Kind 1 restyles
 * the view as selected before reporting the tap. Any other kind reports a price tap.
 */
package app.cart.item;

import android.view.View;

import model.OrderItem;

/** Click handler for a cart item; {@code kind} selects which action runs. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction. 0 and 1 have their own branches; every other value takes the
     * price-tap branch.
     */
    public final int kind;
    public final CartItemView itemView;

    public ActionClickListener(CartItemView itemView, int kind) {
        this.kind = kind;
        this.itemView = itemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        boolean usesUnit = true;
        if (kind != 0) {
            if (kind == 1) {
                CartItemView cartItemView = this.itemView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartItemView, "this$0");
                // The style is applied before the listener is told, so it runs even when no
                // listener is set.
                cartItemView.applySelectionStyle(true);
                CartItemListener cartItemListener = cartItemView.listener;
                if (cartItemListener != null) {
                    cartItemListener.onItemTapped();
                }
            } else {
                CartItemView cartItemView = this.itemView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartItemView, "this$0");
                CartItemListener cartItemListener = cartItemView.listener;
                if (cartItemListener != null) {
                    cartItemListener.onPriceTapped();
                }
            }
        } else {
            CartItemView cartItemView = this.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartItemView, "this$0");
            OrderItem orderItem = cartItemView.orderItem;
            // A missing order item counts as not unit-based, so it leads to a delete request, not
            // a price tap.
            if (orderItem == null || !orderItem.isUsesUnit()) {
                usesUnit = false;
            }
            if (usesUnit) {
                // Unit-based items open the price action, and no delete request is sent for them.
                CartItemListener cartItemListener = cartItemView.listener;
                if (cartItemListener != null) {
                    cartItemListener.onPriceTapped();
                    return;
                }
                return;
            }
            // With no listener set, the tap does nothing here and in every other branch.
            CartItemListener cartItemListener = cartItemView.listener;
            if (cartItemListener != null) {
                cartItemListener.onDeleteRequested();
            }
        }
    }
}
