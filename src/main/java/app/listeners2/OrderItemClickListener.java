/*
 * Click handler for the VAT rate buttons of one order line in the cash register detail view. kind
 * picks the rate: 0 sets zero, 1 sets low, and any other value sets regular. Each branch marks the
 * chosen button index in the detail binding and writes the rate onto the item's price. It then
 * tells the shared Cart that the entry at position changed and returns the screen to idle.
 */
package app.listeners2;

import android.view.View;

import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode;

import app.databinding.TabbedBinding;
import kotlin.jvm.internal.Intrinsics;
import model.OrderItem;
import app.model.VatRate;
import app.remote.Cart;

public final class OrderItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CashRegisterFragment fragment;
    public final OrderItem orderItem;
    /**
     * Index of orderItem in the cart; it is passed to Cart.notifyValueChanged to name the entry
     * that changed.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        // Every branch ends in idle mode after a rate is chosen.
        CashRegisterMode mode = CashRegisterMode.IDLE;
        switch (this.kind) {
            case 0: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                OrderItem orderItem = this.orderItem;
                int position = this.position;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                Intrinsics.checkNotNullParameter(orderItem, "$orderItem");
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The index passed equals the branch number (0 zero, 1 low, 2 regular), so the
                // marked button matches the rate set next.
                binding.detailBinding.setCount(0);
                // The rate is set before the cart is notified, so the refresh reads the new rate.
                orderItem.getPrice().setVatRate(VatRate.ZERO);
                Cart.INSTANCE.notifyValueChanged(position);
                cashRegisterFragment.updateUiState(mode);
                return;
            }
            case 1: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                OrderItem orderItem = this.orderItem;
                int position = this.position;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                Intrinsics.checkNotNullParameter(orderItem, "$orderItem");
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.detailBinding.setCount(1);
                orderItem.getPrice().setVatRate(VatRate.LOW);
                Cart.INSTANCE.notifyValueChanged(position);
                cashRegisterFragment.updateUiState(mode);
                return;
            }
            default: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                OrderItem orderItem = this.orderItem;
                int position = this.position;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                Intrinsics.checkNotNullParameter(orderItem, "$orderItem");
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached for kind 2 and for any other value outside 0 and 1.
                binding.detailBinding.setCount(2);
                orderItem.getPrice().setVatRate(VatRate.REGULAR);
                Cart.INSTANCE.notifyValueChanged(position);
                cashRegisterFragment.updateUiState(mode);
                return;
            }
        }
    }

    /**
     * Argument order is fragment, item, position, kind.
     */
    public OrderItemClickListener(CashRegisterFragment fragment, OrderItem orderItem, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.orderItem = orderItem;
        this.position = position;
    }
}
