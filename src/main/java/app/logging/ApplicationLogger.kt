package app.logging

/**
 * Application event log: every message is stored through ApplicationLogWrapper (the log database
 * sent with "send logs").
 */
object ApplicationLogger {

    @JvmField
    val instance: ApplicationLogger = this

    @JvmStatic
    fun getInstance(): ApplicationLogger = this

    fun onLogMessage(severity: Int, module: String?, message: String?, detail: String? = "") {
        ApplicationLogWrapper.onLogMessage(severity, module ?: "", message ?: "", detail ?: "")
    }

    fun log(severity: Int, module: String?, message: String?, detail: String? = "") =
        onLogMessage(severity, module, message, detail)

    fun dispatch(severity: Int, module: String?, message: String?, detail: String? = "") =
        onLogMessage(severity, module, message, detail)
}
