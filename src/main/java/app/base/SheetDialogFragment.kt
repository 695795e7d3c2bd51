/*
 * Dialog that shows its hosted fragment in a bottom sheet, optionally expanded from the start.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows another screen as a bottom sheet; expanded opens it at full height instead of peeking.
 */
class SheetDialogFragment : BaseDialogFragment() {

    /**
     * Read when the dialog is created, so set it before showing the sheet.
     */
    var expanded = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            if (expanded) behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
