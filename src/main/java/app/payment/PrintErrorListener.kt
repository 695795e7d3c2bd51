/*
 * Turns a failed receipt print into an alert on the preview fragment, while a successful print
 * does nothing.
 */
package app.payment

import com.mividex.pinbox.mpos.R
import app.receipt.printer.PrintResultListener
import app.ui2.DialogUtils

class PrintErrorListener(private val fragment: PaymentPreviewFragment) : PrintResultListener {
    override fun onSuccess() {
    }

    override fun onFailure() {
        // getString throws on a detached fragment, so no alert is shown then.
        if (!fragment.isAdded) return
        DialogUtils.showAlertDialog(fragment.context, fragment.getString(R.string.print_failed_title), fragment.getString(R.string.print_failed_message), fragment.getString(R.string.action_ok))
    }

}
