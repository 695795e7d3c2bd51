package app.remote

import app.model.Terminal

object TerminalLookup {
    var terminals: MutableList<Terminal> =
        ArrayList<Terminal>()

    /**
     * Matches by substring, so the first terminal whose external id occurs inside terminalId wins.
     */
    fun findTerminal(terminalId: String): Terminal? {
        for (terminal in terminals) {
            if (terminalId.contains(terminal.externalId)) {
                return terminal
            }
        }
        return null
    }
}
