/*
 * Handles the answer to the get-sites request. On success it replaces SiteCache.sites with the
 * returned list, rebuilds TerminalLookup.terminals from every site's terminals, and starts a
 * background write of the same list to the local database. Failures log under "SITES" and report
 * FAILURE, leaving both caches alone.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Site
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SitesCallback(private val callback: (Outcome) -> Unit) : Callback<List<Site>> {

    override fun onFailure(call: Call<List<Site>>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "SITES",
            "Get sites FAILED", "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<List<Site>>, response: Response<List<Site>>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "SITES",
                "Get sites FAILED", "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        response.body()?.let {
            SiteCache.sites = it.toMutableList()
            // flatMap joins the terminal lists in site order, e.g. sites with [t1, t2] and [t3]
            // give [t1, t2, t3].
            TerminalLookup.terminals = it.flatMap { site -> site.terminals }.toMutableList()

            // The database write is launched but not awaited, so SUCCESS can reach the caller
            // before saveSites has finished.
            GlobalScope.launch {
                saveSites(it)
            }
        }

        ApplicationLogger.instance.onLogMessage(
            1, "SITES",
            "Get sites SUCCESSFUL", ""
        )
        callback(Outcome.SUCCESS)
    }
}
