package app.viewmodel2

import app.model.Receipt

/**
 * Callback that gets a receipt result or a cancellation.
 */
interface ResultCallback {
    fun onResultReady(result: Receipt)
    fun onCancelled()
}
