/*
 * Handles a dialog button click using a barcode held in a shared mutable reference: an empty value
 * just dismisses the dialog, and any other value goes to the scanner activity.
 */
package app.barcode.ui;

import android.content.DialogInterface;

import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BarcodeConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Read at click time, so a value written into element after the dialog was built is the one
     * used; element must be non-null by then.
     */
    public final Ref.ObjectRef barcode;

    public final BarcodeScannerActivity activity;

    public BarcodeConfirmListener(Ref.ObjectRef barcode, BarcodeScannerActivity activity) {

        this.barcode = barcode;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {

        Ref.ObjectRef barcode = this.barcode;
        BarcodeScannerActivity activity = this.activity;
        int DEFAULT_INDEX = BarcodeScannerActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(barcode, "$barcode");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        boolean z;
        if (((CharSequence) barcode.element).length() == 0) {

            z = true;
        } else {

            z = false;
        }

        if (z) {

            dialog.dismiss();
        } else {

            // This path does not dismiss the dialog itself.
            activity.handleScannedCode((String) barcode.element);
        }
    }

}
