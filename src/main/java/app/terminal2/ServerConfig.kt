package app.terminal2

import payment.model.Environment
import printer.PrinterListViewModel

object ServerConfig {
    @JvmField var terminalSerial = ""
    @JvmField var terminalId = ""
    @JvmField var terminalReady = false
    @JvmField var logging = false
    @JvmField var sandbox = false

    /**
     * Two addresses share one port; production environment is fixed here regardless of the sandbox
     * flag. The addresses and the port are read from the system properties "acquirer.host.primary",
     * "acquirer.host.backup" and "acquirer.port" (the coded values are the defaults).
     */
    val serverEndpoints =
        PrinterListViewModel(
            System.getProperty("acquirer.host.primary", "203.0.113.10"),
            Integer.getInteger("acquirer.port", 11183),
            System.getProperty("acquirer.host.backup", "203.0.113.20"),
            Integer.getInteger("acquirer.port", 11183),
            true,
            Environment.PRODUCTION
        )

    fun getTerminalSerial(): String = terminalSerial
    fun setTerminalSerial(value: String) { terminalSerial = value }
    fun setTerminalId(value: String) { terminalId = value }
    fun getTerminalReady(): Boolean = terminalReady
    fun getLogging(): Boolean = logging
    fun isLogging(): Boolean = logging
}
