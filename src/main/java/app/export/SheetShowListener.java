/*
 * Show callback for LanguageSheetFragment. Once the dialog appears, it finds the bottom sheet
 * container and puts its behavior into expanded, hideable, skip-collapsed mode.
 */
package app.export;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final LanguageSheetFragment fragment;

    public SheetShowListener(LanguageSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        DialogFragment fragment = this.fragment;
        int i = LanguageSheetFragment.DEFAULT_VALUE;
        // Reads the dialog from the fragment; the cast holds because onCreateDialog builds a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) fragment.getDialog();

        // Looked up by the Material design_bottom_sheet id, taken from a library R class.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

        // If the container is not found, the sheet keeps its default behavior.
        if (bottomSheet != null) {
            // Opened expanded; dragging down skips the collapsed state and hides the sheet.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
        }
    }
}
