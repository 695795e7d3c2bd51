package app.remote

import app.model.VatRate2
import app.request.ApiRequest

/**
 * Process-wide mutable holder; values are lost when the process ends.
 */
object AppState {
    var settings: ApiRequest? = null
    var products: MutableList<VatRate2> = mutableListOf()
}
