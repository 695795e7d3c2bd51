/*
 * Handles the contracts fetch: on an HTTP success it replaces CatalogHelper.groups with a mutable
 * copy of the returned list, logs the result and reports an Outcome to the caller.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Contract
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ContractsCallback(
    private val callback: (Outcome) -> Unit
) : Callback<List<Contract>> {
    public override fun onFailure(call: Call<List<Contract>>, t: Throwable) {
        // Transport failures carry no status code, yet the log always states 500.
        ApplicationLogger.instance.onLogMessage(1, "CONTRACTS", "Get contracts FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }

    public override fun onResponse(call: Call<List<Contract>>, response: Response<List<Contract>>) {
        if (response.isSuccessful)  {
            val items: List<Contract>? = response.body()
            // A successful response with an empty body leaves the previous contracts in place but
            // still reports SUCCESS.
            if (items != null) {
                CatalogHelper.groups = items.toMutableList()
            }
            ApplicationLogger.instance.onLogMessage(1, "CONTRACTS", "Get contracts SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "CONTRACTS", "Get contracts FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }
}
