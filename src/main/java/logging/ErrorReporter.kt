package logging

import android.util.Log

/**
 * Writes errors that are caught and not rethrown to the Android log.
 */
object ErrorReporter {

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun report(throwable: Throwable, message: String) {
        Log.e("ErrorReporter", message, throwable)
    }
}
