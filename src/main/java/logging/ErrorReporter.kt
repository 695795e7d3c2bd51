/*
 * Forwards errors to ApplicationLogger with the same first argument, 3. report uses the
 * throwable's simple class name as the tag and adds its stack trace.
 */
package logging

import app.logging.ApplicationLogger

/**
 * Reports errors that are caught and not shown to the user to the application log.
 */
object ErrorReporter {

    fun report(error: Throwable, message: String) {
        ApplicationLogger.onLogMessage(3, error.javaClass.simpleName, message, error.stackTraceToString())
    }

    fun logError(tag: String, message: String) {
        ApplicationLogger.onLogMessage(3, tag, message)
    }
}
