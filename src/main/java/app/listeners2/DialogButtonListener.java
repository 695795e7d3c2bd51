/*
 * Handles a button of the order dialog: kind 0 saves, and any other kind dismisses the dialog.
 */
package app.listeners2;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OrderViewModel owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0: {
                OrderViewModel orderFragment = this.owner;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                // Kind 0 returns right after saving, so the dismiss below runs only for other
                // kinds.
                orderFragment.save();
                return;
            }
            default: break;
        }
        // The owner is used as a DialogFragment here, so dismiss closes the dialog itself.
        DialogFragment dialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
    }

    public DialogButtonListener(OrderViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
