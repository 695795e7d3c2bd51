/*
 * Progress of a user request, held in UserDetailsViewModel.loadingState.
 */
package ui.userdetails

enum class LoadingState {
    NONE,
    LOADING,
    LOADING_DONE,
    ERROR
}
