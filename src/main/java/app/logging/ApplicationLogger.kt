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

    fun onLogMessage(level: Int, tag: String?, message: String?, details: String? = "") {
        ApplicationLogWrapper.onLogMessage(level, tag ?: "", message ?: "", details ?: "")
    }

    fun log(level: Int, tag: String?, message: String?, details: String? = "") =
        onLogMessage(level, tag, message, details)

    fun dispatch(level: Int, tag: String?, message: String?, details: String? = "") =
        onLogMessage(level, tag, message, details)
}
