/*
 * Commits a user update locally only after the server accepts it. On a 2xx reply, the User sent
 * with the request becomes CurrentUserHolder.currentUser and SUCCESS is reported. Any other status
 * or a transport failure is logged under USER and reported as FAILURE, leaving the current user
 * unchanged.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * plan is the updated User that was sent with the request. It is stored as is, because the Void
 * reply carries no body to read it back from.
 */
internal class UpdateUserCallback(private val plan: User, private val callback: (Outcome) -> Unit) : Callback<Void?> {
    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        if (response.code() in 200..299) {
            CurrentUserHolder.currentUser = plan
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "USER",
                    "Update user SUCCESSFUL",
                    ""
                )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "USER",
                "Update user FAILED",
                "Response code: ${response.code()}"
            )
        callback(Outcome.FAILURE)
    }

    /**
     * No response was received, so a fixed code of 500 is logged.
     */
    override fun onFailure(call: Call<Void?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "USER",
                "Update user FAILED",
                "Response code: 500"
            )
        callback(Outcome.FAILURE)
    }

}
