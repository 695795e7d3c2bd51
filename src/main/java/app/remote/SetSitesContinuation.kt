package app.remote

import app.model.Site
import com.mividex.pinbox.mpos.data.db.DataBase

suspend fun setSites(sites: List<Site>) {
    // Existing sites are cleared first, so the stored set is exactly the given list.
    DataBase.instance!!.senaryDao.clear()
    // Save sites into the database
    DataBase.instance!!.senaryDao.setItems(sites)
}
