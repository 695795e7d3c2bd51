/*
 * Handles the reply to an add-user request. On a successful response with a body, the server id is
 * written onto the given user, the user is appended to UserRepository.users, and the caller's
 * callback gets SUCCESS. Transport failures and non-2xx responses are logged and reported as
 * FAILURE.
 */
package app.remote

import api.service.Outcome
import app.api.response.IdResponse
import app.logging.ApplicationLogger
import app.model.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AddUserCallback(
    private val callback: (Outcome) -> Unit,
    private val user: User
) : Callback<IdResponse> {



    override fun onFailure(call: Call<IdResponse>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "USERS",
            "Add user FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }



    override fun onResponse(call: Call<IdResponse>, response: Response<IdResponse>) {
        if (response.isSuccessful) {
            val responseId = response.body()
            if (responseId != null) {
                // A 2xx response with no body still counts as SUCCESS, but the user keeps its old
                // id and is not added to UserRepository.users.
                user.id = responseId!!.id;
                UserRepository.users.add(user);
            }
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "USERS",
                "Add user SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "USERS",
            "Add user FAILED",
            "Response code: " + response.raw().code
        )
        callback(Outcome.FAILURE)
    }
}
