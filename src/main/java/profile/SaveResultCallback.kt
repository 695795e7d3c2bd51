package profile

import api.service.Outcome

class SaveResultCallback(
    private val viewModel: ProfileViewModel
) : (Outcome) -> Unit {
    /**
     * Any outcome without success maps to SAVE_FAILED.
     */
    override fun invoke(authData: Outcome) {
        if (authData.success) {
            viewModel.saveState.j(ProfileSaveState.SAVE_SUCCESSFUL)
        } else {
            viewModel.saveState.j(ProfileSaveState.SAVE_FAILED)
        }
    }
}
