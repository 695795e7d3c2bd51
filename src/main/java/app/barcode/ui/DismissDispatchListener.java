/*
 * Serves three dialog dismiss events through one listener, and the constructor picks the branch by
 * target type. Depending on the target, a scan dialog's listener is told to accept, the barcode
 * scanner activity is finished, or the printer settings view model re-posts its selected printer.
 */
package app.barcode.ui;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import app.printer.PrinterSettingsFragment;
import app.printer.PrinterSettingsViewModel;
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity;

import kotlin.jvm.internal.Intrinsics;

// Dialog dismiss handler; kind selects which captured target is served
public final class DismissDispatchListener implements DialogInterface.OnDismissListener {
    /**
     * kind is 0 for ScanDialogListener, 1 for BarcodeScannerActivity and 2 for
     * PrinterSettingsFragment, and the default branch takes 2. onDismiss fires on any dismissal, a
     * cancel included, so these actions are not tied to one button.
     */
    public final int kind; public final Object target; @Override public final void onDismiss(DialogInterface dialog) { switch (kind) { case 0: { ScanDialogListener listener = (ScanDialogListener) this.target;

        Intrinsics.checkNotNullParameter(listener, "$listener");

        listener.onAccept();

    } break; case 1: { BarcodeScannerActivity this$0 = (BarcodeScannerActivity) this.target;

        int DEFAULT_INDEX = BarcodeScannerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Closing the dialog therefore ends the scanner screen as well.
        this$0.finish();

    } break; default: { PrinterSettingsFragment this$0 = (PrinterSettingsFragment) this.target;

        int INITIAL_FLAG = PrinterSettingsFragment.INITIAL_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        PrinterSettingsViewModel printerSettingsViewModel = this$0.viewModel;
        if (printerSettingsViewModel != null) {

            MutableLiveData selectedPrinter = printerSettingsViewModel.selectedPrinter;

            // Re-post the current value so observers refresh
            selectedPrinter.setValue(selectedPrinter.getValue());

        } else {
            { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;}
        }
    } break; }}

    public DismissDispatchListener(ScanDialogListener target) { this.kind = 0; this.target = target; }

    public DismissDispatchListener(BarcodeScannerActivity target) { this.kind = 1; this.target = target; }

    public DismissDispatchListener(PrinterSettingsFragment target) { this.kind = 2; this.target = target; }
}
