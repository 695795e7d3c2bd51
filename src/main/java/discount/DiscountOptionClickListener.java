package discount;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;

import order.discount.DiscountItem;
import order.discount.DiscountViewModel;

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on a discount option. When the tapped index differs from the view model's
 * selection, it selects the option, clears the entered value, loads the option's amount and type
 * into the view model, and redraws the list. Tapping the option that is already selected changes
 * nothing. The fragment, index, item and adapter are captured at construction, so each row needs
 * its own listener.
 */
public final class DiscountOptionClickListener implements View.OnClickListener {
    public final DiscountUnitFragment owner;
    public final int index;
    public final DiscountItem discount;
    /**
     * The adapter whose rows are redrawn after a new selection.
     */
    public final DiscountUnitFragment.DiscountAdapter adapterHolder;

    public DiscountOptionClickListener(DiscountUnitFragment fragment, int discountAppliedIndex,
            DiscountItem discountApplied, DiscountUnitFragment.DiscountAdapter adapter) {
        this.owner = fragment;
        this.index = discountAppliedIndex;
        this.discount = discountApplied;
        this.adapterHolder = adapter;
    }

    @Override
    public final void onClick(View v) {
        DiscountUnitFragment discountUnitFragment = this.owner;
        RecyclerView.Adapter adapter = this.adapterHolder;
        Intrinsics.checkNotNullParameter(discountUnitFragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        DiscountViewModel viewModel = discountUnitFragment.viewModel;
        // A null viewModel means the fragment's property was read before it was assigned, so this
        // throws instead of carrying on.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (viewModel.selectedIndex != this.index) {
            viewModel.selectedIndex = this.index;
            // The value is cleared before the option's amount is appended below.
            viewModel.clearValue();
            DiscountItem it = this.discount;
            // With a null item the selection still moves and the value is cleared, but no amount
            // or type is set.
            if (it != null) {
                if (it.discountType == DiscountType.PERCENT) {
                    viewModel = discountUnitFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // Percent values go in as whole numbers with the fraction dropped, so 12.5
                    // becomes 12.
                    viewModel.appendDigit(it.discount.intValue());
                } else {
                    viewModel = discountUnitFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // Other amounts are scaled to hundredths and then truncated, so 2.50 becomes
                    // 250 and 2.505 becomes 250.
                    viewModel.appendDigit(it.discount.multiply(new BigDecimal(100)).intValue());
                }

                viewModel = discountUnitFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The type is set after the amount, using the same item.
                viewModel.setDiscountType(it.discountType);
            }

            // Redraws every row, so both the old and the new selection update.
            adapter.notifyDataSetChanged();
        }
    }
}
