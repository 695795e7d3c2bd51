/*
 * Holds the developer screen state: a LoadStep LiveData, two access flags and the fetched
 * credentials. loadCredentials brackets an AppState fetch with LOAD_CREDENTIALS and its DONE step,
 * and toggleSdkAccess flips the flag locally before asking AppState to enable or disable access,
 * discarding the outcome.
 */
package app.developer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.service.Outcome
import app.remote.AppState
import app.remote.SettingsManager
import app.request.ApiRequest

class DeveloperViewModel : ViewModel() {

    private object AccessToggleCallback: (Outcome) -> Unit {

        override fun invoke(outcome: Outcome) { }
    }

    val loadState = MutableLiveData<LoadStep>().apply { value = LoadStep.NONE }

    @JvmField
    var sdkAccessEnabled = false

    @JvmField
    var allowThirdParty = SettingsManager.findSetting("allow_third_party", "")?.isEnabled ?: false

    var credentials: ApiRequest? = null

    fun loadCredentials() {
        loadState.value = LoadStep.LOAD_CREDENTIALS

        AppState.loadCredentials { credentials ->
            this.credentials = credentials

            loadState.value = LoadStep.LOAD_CREDENTIALS_DONE
        }
    }

    fun toggleSdkAccess() {
        sdkAccessEnabled = !sdkAccessEnabled

        when(sdkAccessEnabled) {
            true -> AppState.enableAccess(AccessToggleCallback)
            else -> AppState.disableAccess(AccessToggleCallback)
        }
    }
}
