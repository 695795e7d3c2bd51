/*
 * Validates and saves the edited profile when the header save action is clicked. The first name
 * and then the last name must be non-empty, and each has its own dialog. After that the loading
 * dialog is shown. If the profile changed, a backend update runs with SaveResultCallback;
 * otherwise SAVE_SUCCESSFUL is set directly.
 */
package profile

import app.ui2.DialogUtils
import app.base.ClickListener
import com.mividex.pinbox.mpos.R

class SaveProfileListener(
    private val viewModel: ProfileViewModel,
    private val fragment: ProfileFragment
) : ClickListener {

    override fun onClick() {

        // first name is required
        if (viewModel.editedUser.firstName.isNullOrEmpty()) {
            DialogUtils.showAlertDialog(fragment.context,
                fragment.getString(R.string.dialog_settings_missing_firstname_failed),
                fragment.getString(R.string.dialog_settings_missing_firstname_message),
                fragment.getString(R.string.dialog_settings_missing_firstname_failed_button))
            // Returns before the loading dialog is shown, so a missing name leaves saveState
            // unchanged.
            return
        }

        // last name is required
        if (viewModel.editedUser.lastName.isNullOrEmpty()) {
            DialogUtils.showAlertDialog(
                fragment.context,
                fragment.getString(R.string.dialog_settings_missing_lastname_failed),
                fragment.getString(R.string.dialog_settings_missing_lastname_failed_message),
                fragment.getString(R.string.dialog_settings_missing_lastname_failed_button))
            return
        }

        fragment.loadingDialog?.show()

        // skip backend call if nothing changed
        if (viewModel.editedUser.differsFrom(viewModel.originalUser)) {
            val user = viewModel.editedUser
            val callback = SaveResultCallback(viewModel)
            user.update(callback)
        } else {
            // No update request is made, but observers still receive success.
            viewModel.saveState.setValue(ProfileSaveState.SAVE_SUCCESSFUL)
        }
    }
}
