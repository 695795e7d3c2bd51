/*
 * Radio group listener shared by three owners, with the owner type fixed by the constructor used:
 * the cash register fragment (kind 0), a button tabs view (kind 1) and the discount sheet (kind
 * 2). For the cash register it moves the view pager to the orders page or to the register page
 * stored in the view model. For the button tabs it passes the checked id to a callback. For the
 * discount sheet it switches between the total and unit pages and then refreshes the displays.
 */
package app.listeners2;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment;
import com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.databinding.TabbedBinding;
import app.databinding.KeypadPagerBinding;
import order.discount.DiscountSheet;
import kotlin.jvm.internal.Intrinsics;

public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as Object because it holds one of three owner types. The cast in onCheckedChanged
     * relies on kind matching the constructor that set it.
     */
    public final Object owner;

    public TabCheckedListener(CashRegisterFragment cashRegisterFragment) {
        this.kind = 0;
        this.owner = cashRegisterFragment;
    }

    public TabCheckedListener(DiscountSheet discountSheet) {
        this.kind = 2;
        this.owner = discountSheet;
    }

    public TabCheckedListener(ButtonTabsView buttonTabsView) {
        this.kind = 1;
        this.owner = buttonTabsView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int n_) {
        switch (this.kind) {
            case 0: {
                CashRegisterFragment cashRegisterFragment = (CashRegisterFragment) this.owner;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                // n_ is the id of the newly checked button. Ids other than the two tab buttons
                // leave the pager unchanged.
                switch (n_) {
                    case R.id.radio_button_orders: {
                        TabbedBinding binding = cashRegisterFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.viewPager.setCurrentItem(0);
                        break;
                    }
                    case R.id.radio_button_register: {
                        TabbedBinding binding = cashRegisterFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewPager pager = binding.viewPager;
                        CashRegisterViewModel viewModel = cashRegisterFragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The register page index comes from the view model, not a constant, so
                        // returning to the register tab restores the page held there.
                        pager.setCurrentItem(viewModel.getRegisterPage());
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 1: {
                ButtonTabsView buttonTabsView = (ButtonTabsView) this.owner;
                Intrinsics.checkNotNullParameter(buttonTabsView, "this$0");
                Function1<Integer, Unit> checkListener = buttonTabsView.getCheckListener();
                // The callback is optional; when none is set, the change is ignored.
                if (checkListener != null) {
                    checkListener.invoke(n_);
                }
                return;
            }
            default: {
                // Any kind other than 0 and 1 lands here, and only the discount constructor sets
                // such a kind.
                DiscountSheet discountSheet = (DiscountSheet) this.owner;
                Intrinsics.checkNotNullParameter(discountSheet, "this$0");
                switch (n_) {
                    case R.id.rbtn_total: {
                        KeypadPagerBinding binding = discountSheet.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.pager.setCurrentItem(0);
                        break;
                    }
                    case R.id.rbtn_unit: {
                        KeypadPagerBinding binding = discountSheet.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.pager.setCurrentItem(1);
                        break;
                    }
                    default:
                        break;
                }
                // Runs for every checked id, including unknown ones, after any page switch.
                discountSheet.updateDisplays();
                return;
            }
        }
    }
}
