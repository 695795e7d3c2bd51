package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase

internal suspend fun callGetTerminalsLimitedMode(
    callback: (Outcome) -> Unit

) {
    // Limited mode takes terminals from the local database instead of the server and always
    // reports SUCCESS.
    TerminalLookup.terminals = DataBase.instance!!.septenaryDao.items.toList()
    callback(Outcome.SUCCESS)
}
