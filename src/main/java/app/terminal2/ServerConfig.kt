package app.terminal2

import payment.model.Environment
import printer.PrinterListViewModel

object ServerConfig {
    var terminalSerial = ""
    var terminalId = ""
    var terminalReady = false
    var logging = false
    var sandbox = false

    /**
     * Two addresses share one port; production environment is fixed here regardless of the sandbox
     * flag.
     */
    val serverEndpoints =
        PrinterListViewModel(
            "203.0.113.10",
            11183,
            "203.0.113.20",
            11183,
            true,
            Environment.PRODUCTION
        )
}
