package app.remote

import api.service.Api
import api.service.Outcome
import api.service.SessionApi
import app.logging.ApplicationLogger
import app.model.Setting
import app.model.VatRate2
import app.request.ApiRequest

/**
 * Process-wide mutable holder; values are lost when the process ends.
 */
object AppState {
    var settings: ApiRequest? = null
    var products: MutableList<VatRate2> = mutableListOf()

    /**
     * Whether API (SDK) access is on, as the server's setting; null when it could not be read.
     */
    fun loadSetting(callback: (Setting?) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "API", "Getting API status...", "")
        Api.createClient().create(SessionApi::class.java).getApiStatus().enqueue(ApiStatusCallback(callback))
    }

    fun enableAccess(callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "API", "Enabling access...", "")
        Api.createClient().create(SessionApi::class.java).enableAccess().enqueue(EnableAccessCallback(callback))
    }

    fun disableAccess(callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "API", "Disabling access...", "")
        Api.createClient().create(SessionApi::class.java).disableAccess().enqueue(DisableAccessCallback(callback))
    }

    /**
     * The API credentials of the account; null when they could not be read.
     */
    fun loadCredentials(callback: (ApiRequest?) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "API", "Getting credentials...", "")
        Api.createClient().create(SessionApi::class.java).getCredentials().enqueue(GetCredentialsCallback(callback))
    }
}
