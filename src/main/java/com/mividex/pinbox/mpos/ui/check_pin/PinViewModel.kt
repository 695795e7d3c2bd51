/*
 * Holds the PIN being typed and checks it against the server once it reaches five digits. At five
 * digits, editPin sends a login with the current user's email and the pin as the password.
 * pinState starts as NONE, moves to LOADING and ends as PIN_CONFIRMED or PIN_FAILED.
 */
package com.mividex.pinbox.mpos.ui.check_pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import com.mividex.pinbox.mpos.App
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.model.User
import app.remote.CurrentUserHolder
import app.remote.LoginCallback
import app.request.AuthRequest

class PinViewModel: ViewModel() {

    enum class PinState {
        NONE, LOADING, PIN_CONFIRMED, PIN_FAILED
    }

    var pin : String = ""
    val pinState : MutableLiveData<PinState> = MutableLiveData()

    init {
        pinState.let {
            it.value = PinState.NONE
        }
    }

    fun editPin(digit: Int) {
        if (digit >= 0) {
            // A sixth digit is ignored and the method returns early, so no second login starts;
            // for example, "12347" plus 3 stays "12347".
            if (pin.length < 5) {
                pin += digit.toString()
            } else {
                return
            }
        } else if (digit == -1) {
            if (pin.isNotEmpty()) {
                pin = pin.substring(0, pin.length-1)
            }
        }

        if (pin.length == 5) {
            pinState.value = PinState.LOADING
            // With no current user, a new User() supplies the email.
            val currentUser = CurrentUserHolder.currentUser ?: User()
            val request = AuthRequest(username = currentUser.email, password = pin, deviceInfo = DeviceInfo.collect(App.getAppContext()))
            val callback : (Outcome, Int) -> Unit = { outcome, requestCode: Int ->
                if (outcome.success) {
                    pinState.value = PinState.PIN_CONFIRMED
                } else {
                    // Clearing the pin lets the user start over after a rejected attempt.
                    pin = ""
                    pinState.value = PinState.PIN_FAILED
                }
            }

            ApplicationLogger.log(1, "LOGIN", "Authenticating...", "E-Mail: ${request.username}")

            Api.client(false).create(AccountApi::class.java).login(request).enqueue(LoginCallback(callback, request))
        }
    }
}
