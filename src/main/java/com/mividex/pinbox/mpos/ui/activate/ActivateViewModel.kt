/*
 * Holds the e-mail and access code that the activation screen edits, and publishes progress as an
 * ActivateState in LiveData. The activity sets email and code and sends the activate request
 * itself. reactivate() sends the reactivation request and moves the state from LOADING to
 * REACTIVATION_SUCCESSFUL or REACTIVATION_FAILED.
 */
package com.mividex.pinbox.mpos.ui.activate

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import com.mividex.pinbox.mpos.App
import java.util.Locale
import app.model.DeviceInfo
import app.remote.SimpleResultCallback
import app.request.ReactivateRequest

class ActivateViewModel : ViewModel() {

    var email = ""
    var code = ""

    enum class ActivateState {
        IDLE,
        LOADING,
        INVALID_USER_NAME,
        WRONG_ACCESS_CODE,
        ACCESS_CODE_TOO_SHORT,
        REACTIVATION_SUCCESSFUL,
        REACTIVATION_FAILED,
        ACTIVATION_SUCCESSFUL,
        ACTIVATION_FAILED
    }

    var state: MutableLiveData<ActivateState> = MutableLiveData()

    init {
        // Starting at IDLE gives observers a value as soon as they subscribe.
        state.setValue(ActivateState.IDLE)
    }

    /**
     * Sends a reactivation request for the entered user to the backend.
     */
    fun reactivate() {
        state.setValue(ActivateState.LOADING)

        // user names that are not e-mail addresses are sent in upper case
        val emailPattern = Patterns.EMAIL_ADDRESS
        val username = email
        // For example, "ab12" is sent as "AB12", while a name matching EMAIL_ADDRESS is sent
        // unchanged. The upper-casing follows the device's default locale.
        val ru = if (emailPattern.matcher(username).matches()) {
            username
        } else {
            username.uppercase(Locale.getDefault())
        }

        // REST call for the reactivation
        val callback: (Outcome) -> Unit = {
            if (it.success) state.setValue(ActivateState.REACTIVATION_SUCCESSFUL)
            else {
                state.setValue(ActivateState.REACTIVATION_FAILED)
            }
        }

        val body = ReactivateRequest(ru, DeviceInfo.collect(App.context()))
        val client = Api.createClient(false)
        val service = client.create(AccountApi::class.java)
        service.reactivateUser(body).enqueue(SimpleResultCallback(callback))
    }
}
