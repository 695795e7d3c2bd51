/*
 * Handles the answer to an update-site request. The response carries no body, so a 2xx status
 * alone counts as success. On success only the cached site's name is updated, using the
 * SiteRequest that was sent; failures report FAILURE and leave the cache unchanged.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.request.SiteRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateSiteCallback(
    private val site: SiteRequest,
    private val callback: (Outcome) -> Unit
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "SITES",
            "Update site FAILED", "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {

        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "SITES",
                "Update site FAILED", "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        // The cached site is found by the request's externalId. If none matches, nothing changes
        // but SUCCESS is still reported, and no other field of the request is copied into the
        // cache.
        SiteCache.getSiteById(site.externalId)?.setName(site.name)
        ApplicationLogger.instance.onLogMessage(
            1, "SITES",
            "Update site SUCCESSFUL", ""
        )
        callback(Outcome.SUCCESS)
    }
}
