/*
 * Handles export screen events for an ExportFragment2, reading and writing its binding, viewModel
 * and progressDialog directly. As a StaticConfig observer it refills the title text. As the
 * toolbar listener it validates e-mail and category state, hides the keyboard and calls save. As
 * an activity result callback it turns a picked contact into a chip and a view model address. It
 * keeps no state of its own.
 */
package app.export2

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.mividex.pinbox.mpos.R
import app.model.StaticConfig
import app.ui2.DialogUtils

class ExportFragment(private val fragment: ExportFragment2) : Observer<StaticConfig?>, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {


    /**
     * A null config and a null yearlyExportDelayDays both fall back to the no-response string in
     * the tip.
     */
    override fun onChanged(config: StaticConfig?) {
        fragment.binding.titleText.text = String.format(
            fragment.getString(R.string.yearly_export_tip),
            config?.yearlyExportDelayDays ?: fragment.getString(R.string.yearly_export_days_no_response)
        )
    }

    /**
     * Only action_save acts, but true is returned for every item, so any click counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            var ok = true
            // Checks run only with a selection and stop at the first failing rule: userId "abc"
            // shows the invalid e-mail dialog even if categories are also empty.
            if (viewModel.hasSelection) {
                if (viewModel.userId.isNotEmpty() && !DialogUtils.isValidEmail(viewModel.userId)) {
                    showDialog(
                        context,
                        R.string.export_invalid_email_title,
                        R.string.export_invalid_email_message
                    )
                    ok = false
                } else if (viewModel.userId.isEmpty() && viewModel.emailAddresses
                        .isEmpty()
                ) {
                    showDialog(
                        context,
                        R.string.dialog_no_valid_email_or_empty_title,
                        R.string.dialog_no_valid_email_or_empty_message
                    )
                    ok = false
                } else if (viewModel.categories
                        .isEmpty()
                ) {
                    showDialog(
                        context,
                        R.string.receipt_mail_warning_title,
                        R.string.receipt_mail_warning_message
                    )
                    ok = false
                }
            }
            // Also reached when hasSelection is false, so save then runs with no validation.
            if (ok) {

                // The fragment context is null when detached; focus is cleared either way, but the
                // keyboard is hidden only with a context.
                val currentFocus = fragment.context
                val view = fragment.binding.nameField
                view.clearFocus()
                if (currentFocus != null) {
                    val imm = currentFocus.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }

                if (fragment.progressDialog != null) fragment.progressDialog!!.show()
                // The dialog is shown only if the fragment created one; the save outcome goes to a
                // new ExportResultHandler around the same fragment.
                viewModel.save(ExportResultHandler(fragment))
            }
            return true
        }
        return true
    }

    private fun showDialog(context: Context, titleRes: Int, messageRes: Int) {
        DialogUtils.showAlertDialog(
            context,
            context.getString(titleRes),
            context.getString(messageRes),
            context.getString(R.string.action_ok)
        )
    }

    // Adds the e-mail address picked from the contacts
    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val contactUri: Uri? = activityResult.data?.data
            if (contactUri != null) {
                val mContentResolver = fragment.activity?.contentResolver
                // A null projection requests every column of the picked row.
                val cursor: Cursor? = mContentResolver?.query(
                    contactUri,
                    null,
                    null,
                    null,
                    null
                )
                // The result of moveToFirst is ignored; on an empty cursor getString throws, and
                // the catch below logs it.
                cursor?.moveToFirst()

                var number: String? = null
                try {
                    // getColumnIndexOrThrow throws if the row lacks the e-mail data column, which
                    // is caught, leaving number null.
                    number = cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA))
                    if (number != null && number.isNotEmpty()) {
                        fragment.binding.nameField.addChip(number)
                        fragment.viewModel.addEmail(number)
                        cursor?.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Closes the cursor when no address was read; a non-empty address already closed
                // it above.
                if (TextUtils.isEmpty(number)) {
                    try {
                        cursor?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
