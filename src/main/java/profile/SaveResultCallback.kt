/*
 * Maps the update Outcome to SAVE_SUCCESSFUL or SAVE_FAILED on the view model's saveState, which
 * the fragment observes.
 */
package profile

import api.service.Outcome

class SaveResultCallback(
    private val viewModel: ProfileViewModel
) : (Outcome) -> Unit {
    override fun invoke(authData: Outcome) {
        if (authData.success) {
            viewModel.saveState.setValue(ProfileSaveState.SAVE_SUCCESSFUL)
        } else {
            viewModel.saveState.setValue(ProfileSaveState.SAVE_FAILED)
        }
    }
}
