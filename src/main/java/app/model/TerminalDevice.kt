/*
 * Holds a terminal's name and address, with terminalId defaulting to "".
 */
package app.model

data class TerminalDevice(var name: String, var address: String, var terminalId: String = "")
