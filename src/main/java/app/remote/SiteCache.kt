/*
 * Keeps a list of sites in memory and answers lookups on it. fetchSites starts a network load
 * whose callback fills sites, while getSitesLimitedCoroutine fills it from the local database
 * instead. The lookups read whatever list was last assigned, so they return empty or null results
 * before either has run.
 */
package app.remote

import app.model.Site
import api.service.Api
import api.service.Outcome
import api.service.SitesApi
import app.logging.ApplicationLogger
import com.mividex.pinbox.mpos.data.db.DataBase

object SiteCache {

    var sites: List<Site> = ArrayList()

    /**
     * Loads the contract's sites; SitesCallback keeps them here and in the local database.
     */
    fun fetchSites(callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "SITES", "Getting sites...", "")
        Api.createClient().create(SitesApi::class.java).getSites().enqueue(SitesCallback(callback))
    }

    fun getSiteById(siteId: String): Site? {
        for (site in sites) {
            // This is a linear search by externalId, and the first match wins if ids repeat.
            if (site.externalId == siteId) return site
        }
        return null
    }

    fun getSitesByIds(ids: List<String>): List<Site> {
        // An empty id list means no filter and returns every cached site, not an empty list.
        if (ids.isEmpty()) return sites

        val sitesFiltered: MutableList<Site> = ArrayList()

        for (id in ids) {
            // Unknown ids are skipped, so the result can be shorter than ids while keeping their
            // order, e.g. ["b", "x", "a"] gives site b, then site a.
            val site = this.getSiteById(id) ?: continue
            sitesFiltered.add(site)
        }

        return sitesFiltered
    }

    fun getActiveSites(): List<Site> {
        val activeSites = ArrayList<Site>()
        for (site in sites) {
            if (site.isIdealEnabled()) activeSites.add(site)
        }
        return activeSites
    }

    /**
     * Does the same as the top-level getSitesLimited function.
     */
    suspend fun getSitesLimitedCoroutine(callback: (Outcome) -> Unit) {
        val siteStore = DataBase.instance!!.senaryDao
        SiteCache.sites = siteStore.items.toMutableList()
        callback(Outcome.SUCCESS)
    }
}
