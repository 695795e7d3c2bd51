/*
 * Builds a pick intent over the contacts provider, typed to email entries, and launches it through
 * the fragment's result launcher. Any exception thrown while building or launching it is caught
 * and shown as an alert dialog.
 */
package app.export2

import android.content.Intent
import android.provider.ContactsContract
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

class PickContactAction(
        private val fragment: ExportFragment2
) : () -> Unit {
    override fun invoke() {
        try {
            val i = Intent(
                    Intent.ACTION_PICK)
            i.data = ContactsContract.Contacts.CONTENT_URI
            i.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
            // If the fragment has no launcher set, the safe call skips the launch and no dialog
            // appears.
            fragment.resultLauncher?.launch(i, null)
        } catch (exception: Exception) {
            DialogUtils.showAlertDialog(
                    fragment.context,
                    fragment.getString(R.string.error),
                    fragment.getString(R.string.dialog_contact_picking_not_supported_message),
                    fragment.getString(R.string.action_ok)
            )
        }
    }

}
