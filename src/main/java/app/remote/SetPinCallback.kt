/*
 * Finishes setting a PIN once the server accepts it. On a 2xx reply it first stores the email and
 * PIN through EncryptedPrefs when the terminal is not yet ready. It then either re-keys the local
 * database with the PIN, when a recovery code was given, or opens a database session with it, and
 * only after that logs and reports SUCCESS. Other statuses and transport failures change no local
 * state and report FAILURE.
 */
package app.remote

import api.service.Outcome
import app.convert.DatabaseSession
import app.crypto.EncryptedPrefs
import app.logging.ApplicationLogger
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.data.db.DataBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SetPinCallback(
    email: String,
    pin: String,
    recoveryCode: String?,
    callback: (Outcome) -> Unit
) : Callback<Void?> {
    /**
     * The constructor values are copied into these fields in init. email and pin feed both the
     * preferences step and the database step.
     */
    private val email: String
    private val pin: String
    private val recoveryCode: String?
    private val callback: (Outcome) -> Unit

    init {
        this.email = email
        this.pin = pin
        this.recoveryCode = recoveryCode
        this.callback = callback
    }

    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        if (response.code() in 200..299) {
            // Only an exact false triggers storage, so a ready terminal skips it.
            if (ServerConfig.terminalReady == false) {
                EncryptedPrefs.setEncryptedCode(email, pin)
            }
            // With a non-empty recovery code, the database's encryption code is changed to the new
            // PIN. With a null or empty one, a session is simply opened with the email and PIN.
            if (recoveryCode.isNullOrEmpty() == false) DataBase.changeEncryptionCode(
                email,
                pin
            ) else DatabaseSession.open(
                email,
                pin
            )
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "USER",
                    "Set pin SUCCESSFUL",
                    ""
                )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "USER",
                "Set pin FAILED",
                "Response code: ${response.code()}"
            )
        callback(Outcome.FAILURE)
        return

    }

    /**
     * The call never produced a response, so a fixed code of 500 is logged.
     */
    override fun onFailure(call: Call<Void?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "USER",
                "Set pin FAILED",
                "Response code: 500"
            )

        callback(Outcome.FAILURE)
        return

    }
}
