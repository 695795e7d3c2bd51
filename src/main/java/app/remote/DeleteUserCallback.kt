/*
 * Handles the reply to a delete-user request. A 2xx response removes the users matched by
 * IdMatchPredicate(userId) from UserRepository.users and reports SUCCESS. Errors and non-2xx
 * responses are logged and reported as FAILURE, leaving the list unchanged.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteUserCallback(
    private val userId: Int,
    private val callback: (Outcome) -> Unit
) : Callback<Void?> {



    override fun onFailure(call: Call<Void?>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "USERS",
            "Delete user FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }



    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        if (response.isSuccessful) {
            // removeAll drops every matching entry, so several users with the same id all go, and
            // finding no match is not treated as an error.
            UserRepository.users.removeAll(
                IdMatchPredicate(userId)
            )
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "USERS",
                "Delete user SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "USERS",
            "Delete user FAILED",
            "Response code: " + response.raw().code
        )
        callback(Outcome.FAILURE)
    }
}
