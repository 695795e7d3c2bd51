/*
 * Singleton that forwards every call to ApplicationLogWrapper; log and dispatch are other names
 * for onLogMessage, and instance and getInstance both return the object for Java callers.
 */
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

    fun onLogMessage(priority: Int, title: String?, message: String?, data: String? = "") {
        // Nulls become empty strings, so the wrapper never receives null.
        ApplicationLogWrapper.onLogMessage(priority, title ?: "", message ?: "", data ?: "")
    }

    fun log(priority: Int, title: String?, message: String?, data: String? = "") =
        onLogMessage(priority, title, message, data)

    fun dispatch(priority: Int, title: String?, message: String?, data: String? = "") =
        onLogMessage(priority, title, message, data)
}
