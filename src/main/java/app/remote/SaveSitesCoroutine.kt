/*
 * Replaces all sites in the local database's senaryDao with the given list.
 */
package app.remote

import app.model.Site
import com.mividex.pinbox.mpos.data.db.DataBase

suspend fun saveSites(sites: List<Site>) {
    val siteStore = DataBase.instance!!.senaryDao
    siteStore.clear()
    siteStore.setItems(sites)
}
