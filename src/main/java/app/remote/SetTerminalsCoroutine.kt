/*
 * Replaces the stored terminals: the DAO is cleared first and then the given list is written, so
 * afterwards only these terminals remain.
 */
package app.remote

import app.model.Terminal
import com.mividex.pinbox.mpos.data.db.DataBase

internal suspend fun setTerminals(terminals: List<Terminal>) {

        // DataBase.instance must be set, since a null instance throws here before anything is
        // cleared.
        DataBase.instance!!.septenaryDao.clear()

        DataBase.instance!!.septenaryDao.setItems(terminals)
    }
