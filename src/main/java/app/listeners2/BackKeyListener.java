/*
 * Routes the back key of a dialog to its owner's handleBackPressed, firing once when the key goes
 * down and not again on release.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final OrderViewModel owner;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        OrderViewModel orderFragment = this.owner;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        // Key code 4 is the back key, action 0 is a key press.
        if (n == 4 && keyEvent.getAction() == 0) {
            orderFragment.handleBackPressed();
        }
        // Returning true for every key consumes it, so the dialog's own back-key handling never
        // runs, and other keys are swallowed too.
        return true;
    }

    public BackKeyListener(OrderViewModel owner) {
        this.owner = owner;
    }
}
