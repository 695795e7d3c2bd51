/*
 * Shared no-op dialog click listener: any button press, whatever its index, runs no code of its
 * own.
 */
package app.category;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
