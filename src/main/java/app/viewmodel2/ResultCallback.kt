/*
 * Delivers either a finished ResultInfo or a cancellation.
 */
package app.viewmodel2

import app.model.ResultInfo

interface ResultCallback {
    fun onResultReady(result: ResultInfo)
    fun onCancelled()
}
