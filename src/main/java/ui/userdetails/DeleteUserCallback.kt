/*
 * Handles the answer to the delete-user confirmation dialog. On a positive answer, with a user
 * loaded, it sets the shared view model to LOADING, logs the attempt and sends a delete request
 * for that user's id. The response callback is given a LoadingStateLambda for the final state.
 */
package ui.userdetails

import api.service.Api
import api.service.UserApi
import app.logging.ApplicationLogger
import app.remote.DeleteUserCallback as DeleteUserResponseCallback
import app.remote.EventLogHelper
import app.viewmodel2.BooleanCallback

class DeleteUserCallback(val fragment: UserDetailsFragment) : BooleanCallback {
    override fun onResult(delete: Boolean) {
        if (delete) {
            with (fragment.viewModel) {
                // With no user in the view model, nothing is sent and loadingState keeps its
                // value.
                user?.let {
                    loadingState.setValue(LoadingState.LOADING)
                    val userId = it.id
                    val callback = LoadingStateLambda(fragment.viewModel)
                    EventLogHelper.logEvent(userId, "UserId: ", ApplicationLogger, 1, "USERS", "Deleting user...")
                    val service = Api.createClient().create(UserApi::class.java)
                    service.deleteUser(userId)
                           .enqueue(DeleteUserResponseCallback(userId, callback))
                }
            }
        }
    }
}
