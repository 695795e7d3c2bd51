package app.convert

import app.listeners.ResultListener

object ArrayConstants {
    /**
     * Shared zero-length array, reused so callers need not allocate a new empty one.
     */
    val EMPTY = arrayOf<ResultListener>()
}
