/*
 * Handles the answer to the reactivate-account confirmation dialog. On a positive answer, with a
 * user loaded, it shows the fragment's loading dialog and posts a reactivation request carrying
 * the user's email and collected device info. When the Outcome comes back, the loading dialog is
 * dismissed and either a sent notice or a failure alert is shown. Everything goes through the
 * fragment's dialog, viewModel and string resources, so the fragment must still be able to resolve
 * strings when the result arrives.
 */
package ui.userdetails

import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import app.model.DeviceInfo
import app.remote.SimpleResultCallback
import app.request.ReactivateRequest
import app.ui2.DialogUtils
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R

class ReactivateUserCallback(private val fragment: UserDetailsFragment) : BooleanCallback {

    override fun onResult(reactivate: Boolean) {
        if (reactivate) {
            with (fragment) {
                viewModel.user?.let {
                    // dialog is null if onCreateView had no context, and the request is then still
                    // sent, just without a spinner.
                    dialog?.show()
                    val email = it.email
                    // Given to SimpleResultCallback. On success the message rereads viewModel.user
                    // rather than the captured email, so it shows whatever user the shared view
                    // model holds at that time.
                    val reactivateCallback: (Outcome) -> Unit = { result ->
                        dialog?.dismiss()
                        with(this) {
                            with(DialogUtils) {
                                if (result.success) {
                                    showAlertDialog(
                                        context,
                                        getString(R.string.dialog_settings_saving_user_reactivate_send),
                                        getString(
                                            R.string.dialog_settings_saving_user_reactivate_send_message,
                                            viewModel.user?.email
                                        ),
                                        getString(R.string.dialog_settings_saving_user_reactivate_send_button)
                                    )
                                } else {
                                    showAlertDialog(
                                        context,
                                        getString(R.string.dialog_reactivate_fail),
                                        getString(R.string.dialog_reactivate_fail_message),
                                        getString(R.string.dialog_reactivate_fail_button)
                                    )
                                }
                            }
                        }
                    }
                    val service = Api.createClient(false).create(AccountApi::class.java)
                    // Pairs the email captured before the call with device details gathered from
                    // the application context rather than from the fragment.
                    val request = ReactivateRequest(
                        email,
                        DeviceInfo.collect(App.getContext())
                    )
                    service.reactivateUser(request)
                           .enqueue(SimpleResultCallback(reactivateCallback))
                }
            }
        }
    }
}
