/*
 * Turns the Retrofit result of a rename request, sent by OrderGroupManager.setOrderGroupReference,
 * into a logged Outcome passed to the caller's lambda; no local state is changed.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChangeOrderGroupNameCallback(
    private val callback: (Outcome) -> Unit
) : Callback<Void> {
    public override fun onFailure(call: Call<Void>, t: Throwable) {
        // A transport failure carries no HTTP status, yet the log always states code 500 and the
        // throwable itself is not recorded.
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Change order group name FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }

    public override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful)  {
            ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Change order group name SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Change order group name FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }
}
