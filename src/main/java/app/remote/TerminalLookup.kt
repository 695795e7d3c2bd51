/*
 * Keeps the terminal list loaded from septenaryDao and finds the first terminal whose externalId
 * occurs inside a given id.
 */
package app.remote

import app.model.Terminal
import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase

object TerminalLookup {
    var terminals: MutableList<Terminal> =
        ArrayList<Terminal>()

    fun findTerminal(terminalId: String): Terminal? {
        for (terminal in terminals) {
            // This is a substring match, not equality: a terminal with externalId "12" matches the
            // id "A123".
            if (terminalId.contains(terminal.externalId)) {
                return terminal
            }
        }
        return null
    }

    suspend fun callGetTerminalsLimitedModeCoroutine(
        callback: (Outcome) -> Unit
    ) {
        TerminalLookup.terminals = DataBase.instance!!.septenaryDao.items.toMutableList()
        callback(Outcome.SUCCESS)
    }
}
