/*
 * Callback that receives the outcome of a report-settings save. It reads the fragment's
 * progressDialog and activity only when it is invoked, so if either is null by then, that step is
 * skipped without error.
 */
package app.export2

import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Ends a save of the report settings: the progress dialog is closed, a saved setting closes the
 * screen and a failed one shows the generic error.
 */
class ExportResultHandler(private val fragment: ExportFragment2) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        fragment.progressDialog?.dismiss()
        if (success) {
            fragment.activity?.onBackPressed()
        } else {
            DialogUtils.showAlertDialog(
                fragment.context,
                fragment.getString(R.string.error),
                fragment.getString(R.string.error_generic),
                fragment.getString(R.string.action_ok)
            )
        }
    }
}
