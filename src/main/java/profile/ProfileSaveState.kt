/*
 * Outcome of a profile save, published through ProfileViewModel.saveState.
 */
package profile

enum class ProfileSaveState {
    IDLE,
    SAVE_SUCCESSFUL,
    SAVE_FAILED
}
