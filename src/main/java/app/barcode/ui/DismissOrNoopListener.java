/*
 * Provides two shared dialog click listeners: one dismisses the dialog it is attached to, and the
 * other does nothing when clicked.
 */
package app.barcode.ui;

import android.content.DialogInterface;

import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity;

public final class DismissOrNoopListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance for kind 0. It holds no state but kind, so any number of dialogs can reuse
     * it.
     */
    public static final DismissOrNoopListener DISMISS_LISTENER = new DismissOrNoopListener(0);

    public static final DismissOrNoopListener NO_OP_LISTENER = new DismissOrNoopListener(1);

    /**
     * In the default branch nothing is done, so a click leaves the dialog untouched.
     */
    public final int kind; public final void onClick(DialogInterface dialog, int which) { switch (kind) {
    case 0: { int DEFAULT_INDEX = BarcodeScannerActivity.DEFAULT_INDEX;

        dialog.dismiss();
    } break;
    default: {
    } break;
}}
    public DismissOrNoopListener(int kind) { this.kind = kind;}}
