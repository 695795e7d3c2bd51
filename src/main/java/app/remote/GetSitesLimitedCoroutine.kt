/*
 * Loads the sites stored in the local database's senaryDao into SiteCache.sites and then reports
 * SUCCESS; it never reports FAILURE.
 */
package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase

suspend fun getSitesLimited(callback: (Outcome) -> Unit) {
    val siteStore = DataBase.instance!!.senaryDao
    SiteCache.sites = siteStore.items.toMutableList()
    callback(Outcome.SUCCESS)
}
