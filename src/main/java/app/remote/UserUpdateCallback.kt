/*
 * Applies the reply to a user update. On an HTTP success it replaces the user with the same id in
 * UserRepository's cached list and reports SUCCESS. An error code or a transport failure leaves
 * the list unchanged and reports FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserUpdateCallback(
    val user: User,
    val callback: (Outcome) -> Unit
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // Removing by id first keeps one entry per id, and the updated user moves to the end
            // of the list.
            UserRepository.users.removeAll { user.id == it.id }
            UserRepository.users.add(user)
            ApplicationLogger.log(1, "USERS", "Update user SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.log(1, "USERS", "Update user FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.log(1, "USERS", "Update user FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }
}
