/*
 * Handles clicks for several buttons of the cash register screen, with the action picked by the
 * kind given at construction. Kinds 0, 2 and 6 zero the entered amount in the fragment's view
 * model and refresh the footer subtitle. The default kind shows the total and marks it as shown,
 * and kind 6 leaves that mode again. Kinds 4 and 5 open or toggle the keypad, kind 1 returns the
 * screen to idle, and kind 3 starts the product barcode scanner. The fragment's viewModel and
 * binding must be set before any click, or the branch throws.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import app.databinding.CashRegisterBinding;
import app.databinding.TabbedBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CashRegisterClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: values 0 to 6 have their own case, and any other value runs
     * the default branch that shows the total.
     */
    public final int kind;
    public final CashRegisterFragment fragment;

    public CashRegisterClickListener(CashRegisterFragment cashRegisterFragment, int n) {
        this.kind = n;
        // The switch has only a default branch, so the fragment is stored for every kind.
        switch (n) {
            default:
                this.fragment = cashRegisterFragment;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                CashRegisterViewModel viewModel = cashRegisterFragment.viewModel;
                // viewModel is a late-initialised field, so a null here throws
                // UninitializedPropertyAccessException and the throw null below is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The amount is cleared before formattedAmount is called, so the subtitle shows
                // the cleared value.
                viewModel.amount = 0L;
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.footerBinding.setSubtitle(viewModel.formattedAmount());
                return;
            }
            case 1: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                cashRegisterFragment.updateUiState(CashRegisterMode.IDLE);
                return;
            }
            case 2: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                CashRegisterViewModel viewModel = cashRegisterFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.amount = 0L;
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CashRegisterBinding footerBinding = binding.footerBinding;
                // Formats the amount as euros in the Dutch locale here instead of through the view
                // model. Amounts are divided by 100 as cents, so 1250 would show as 12,50 euros.
                // The value passed is the literal 0, so this always shows zero.
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("nl"));
                numberFormat.setMaximumFractionDigits(2);
                // Two decimals at most, and no more than ten integer digits; NumberFormat drops
                // higher-order digits beyond that limit.
                numberFormat.setMaximumIntegerDigits(10);
                numberFormat.setCurrency(Currency.getInstance("EUR"));
                String formatted = numberFormat.format(0L / 100.0);
                Intrinsics.checkNotNullExpressionValue(formatted, "nf.format(amount / 100.0)");
                footerBinding.setSubtitle(formatted);
                return;
            }
            case 3: {
                Fragment hostFragment = this.fragment;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // Opens the scanner in product mode, and the result comes back to the fragment's
                // onActivityResult with request code 321.
                Intent intent = new Intent(hostFragment.getContext(), BarcodeScannerActivity.class);
                intent.putExtra("barcode_type", BarcodeScannerActivity.BarcodeType.PRODUCTS);
                hostFragment.startActivityForResult(intent, 321);
                return;
            }
            case 4: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                // Always expands, unlike kind 5, which flips the keypad based on whether it is
                // currently visible.
                cashRegisterFragment.setKeypadExpanded(true);
                return;
            }
            case 5: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                cashRegisterFragment.setKeypadExpanded(!cashRegisterFragment.getKeypadVisible());
                return;
            }
            case 6: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                CashRegisterViewModel viewModel = cashRegisterFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Leaves total mode: clears the flag, sets the keypad count back to 0 (the default
                // branch sets 1), zeroes the amount and blanks the subtitle.
                viewModel.showingTotal = false;
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.footerBinding.keypadBinding.setCount(0);
                CashRegisterViewModel viewModel2 = cashRegisterFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel2.amount = 0L;
                TabbedBinding binding2 = cashRegisterFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.footerBinding.setSubtitle("");
                return;
            }
            default: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                TabbedBinding binding = cashRegisterFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Enters total mode: sets keypad count 1 and puts formattedTotal in the subtitle,
                // and only after that sets showingTotal to true.
                binding.footerBinding.keypadBinding.setCount(1);
                TabbedBinding binding2 = cashRegisterFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CashRegisterBinding footerBinding = binding2.footerBinding;
                CashRegisterViewModel viewModel = cashRegisterFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                footerBinding.setSubtitle(viewModel.formattedTotal());
                CashRegisterViewModel viewModel2 = cashRegisterFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel2.showingTotal = true;
                return;
            }
        }
    }
}
