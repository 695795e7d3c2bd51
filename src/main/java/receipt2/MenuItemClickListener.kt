/*
 * Observes SendStatus for a ReceiptFragment and drives its dialogs. On LOADING it shows the
 * loading dialog; on SUCCESS or FAIL it dismisses that dialog before showing the matching alert.
 * Only SUCCESS also closes the sheet, so after a failure the sheet stays open.
 */
package receipt2

import androidx.lifecycle.Observer
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Follows the receipt mail's send status: the loading dialog while sending, then the result dialog
 * (the sheet closes once the mail is sent).
 */
class MenuItemClickListener(private val fragment: ReceiptFragment) : Observer<SendStatus> {

    override fun onChanged(status: SendStatus) {
        // Any other status value falls into the else branch and changes nothing.
        when (status) {
            // dialog may be null, and the loading state then shows nothing.
            SendStatus.LOADING -> fragment.dialog?.show()
            SendStatus.SUCCESS -> {
                fragment.dialog?.dismiss()
                DialogUtils.showAlertDialog(fragment.context,
                    fragment.getString(R.string.receipt_mail_ok),
                    fragment.getString(R.string.receipt_mail_ok_message),
                    fragment.getString(R.string.action_ok))
                // The alert is built from the fragment's context and strings before the sheet is
                // dismissed, while the fragment is still attached.
                fragment.dismiss()
            }
            SendStatus.FAIL -> {
                fragment.dialog?.dismiss()
                DialogUtils.showAlertDialog(fragment.context,
                    fragment.getString(R.string.receipt_mail_fail),
                    fragment.getString(R.string.receipt_mail_fail_message),
                    fragment.getString(R.string.action_ok))
            }
            else -> Unit
        }
    }
}
