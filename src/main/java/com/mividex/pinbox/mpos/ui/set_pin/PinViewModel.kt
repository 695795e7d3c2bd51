package com.mividex.pinbox.mpos.ui.set_pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.pin.CurrentPinCheckHandler
import com.mividex.pinbox.mpos.App
import common.DefaultCategory
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.model.User
import app.remote.CurrentUserHolder
import app.remote.LoginCallback
import app.request.AuthRequest
import api.service.AccountApi
import api.service.Api

class PinViewModel : ViewModel() {
    enum class PinState {
        NONE,
        LOADING,
        CURRENT_PIN_VALID,
        CURRENT_PIN_INVALID,
        PIN_TOO_SIMPLE,
        PIN_ENTERED,
        PIN_CONFIRMED,
        PIN_NO_MATCH,
        PIN_SET_SUCCESSFUL,
        PIN_SET_FAILED
    }

    var isChangingPin = false
    var email = ""
    var enteredPin = ""
    var currentPin = ""
    var newPin = ""
    var confirmPin = ""
    val state: MutableLiveData<PinState> = MutableLiveData<PinState>().apply {
        j(PinState.NONE)
    }

    /**
     * Digits beyond five are ignored and -1 deletes one. Every call that leaves exactly five
     * digits starts a check, deletes included.
     */
    fun onDigitInput(digit: Int) {
        if (digit >= 0) {
            if (enteredPin.length < 5) {
                enteredPin += digit
            }
        } else if (digit == -1 && enteredPin.isNotEmpty()) {
            enteredPin = enteredPin.substring(0, enteredPin.length - 1)
        }

        if (enteredPin.length == 5) {
            if (isChangingPin) {
                // An empty currentPin means the current PIN has not been checked yet, so five
                // digits at this point go to the server instead of verifyPin.
                if (currentPin.isEmpty()) {
                    // Verify the current PIN against the server before a new one may be chosen
                    state.j(PinState.LOADING)
                    val authRequest = AuthRequest(
                        username = (CurrentUserHolder.currentUser ?: User()).email,
                        password = enteredPin,
                        deviceInfo = DeviceInfo.collect(App.getContext()))
                    val callback = CurrentPinCheckHandler(this)
                    ApplicationLogger.log(1, "LOGIN", "Authenticating...", "E-Mail: " + authRequest.username)
                    val accountApi = Api.getClient(false).create(AccountApi::class.java)
                    accountApi.authenticate(authRequest).enqueue(LoginCallback(callback, authRequest))
                } else {
                    verifyPin()
                }
            } else {
                verifyPin()
            }
        }
    }

    fun verifyPin() {
        if (newPin.isEmpty()) {
            val isTooSimple = DefaultCategory.blockedPins.contains(enteredPin)
                    || enteredPin.toCharArray().distinct().size < 3

            if (isTooSimple) {
                state.j(PinState.PIN_TOO_SIMPLE)
            } else {
                newPin = enteredPin
                state.j(PinState.PIN_ENTERED)
            }
            // The entry is cleared whether or not the PIN passed, so the user types again from
            // nothing.
            enteredPin = ""
        } else { // Confirming PIN
            confirmPin = enteredPin
            if (newPin == confirmPin) {
                state.j(PinState.PIN_CONFIRMED)
            } else {
                // A mismatch throws away the first PIN too, so both the new PIN and its repeat
                // must be entered again.
                newPin = ""
                confirmPin = ""
                enteredPin = ""
                state.j(PinState.PIN_NO_MATCH)
            }
        }
    }
}
