/*
 * Handles the authentication response before telling the caller. On success with a body, it stores
 * the refresh token, may save the password per user, opens the local database and keeps the
 * response in AuthStore. The caller gets an Outcome plus the HTTP status, with a fixed 500 when no
 * response arrived.
 */
package app.remote

import api.service.Outcome
import app.api.response.AuthResponse
import app.convert.DatabaseSession
import app.logging.ApplicationLogger
import app.request.AuthRequest
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * credentials supplies the username and password, which name the per-user preferences and open the
 * database.
 */
class LoginCallback(private val callback: (Outcome, Int) -> Unit, private val credentials: AuthRequest) : Callback<AuthResponse> {

    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {

        ApplicationLogger.instance.onLogMessage(
                1,
                "LOGIN",
                "Authentication FAILED",
                "Response code: ${500}"
        )
        callback(Outcome.FAILURE, 500)
    }

    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {

        if (response.isSuccessful) {
            // A 2xx response with a null body skips all storage but still reports SUCCESS.
            response.body()?.let {

                val username = credentials.username
                val password = credentials.password
                val token = it.refreshToken

                // Save refresh token for session refresh
                val tokens = Prefs.Builder()
                    .setContext(App.context)
                    .setPrefsName("encrypted_prefs")
                    .build()
                tokens.edit().putString("refresh_token", token).apply()

                // Save the account's code in encrypted preferences
                if (!ServerConfig.terminalReady) {
                    // This local name shadows the credentials field inside the if block; username
                    // and password were read before it.
                    val credentials = Prefs.Builder()
                        .setContext(App.context)
                        .setPrefsName("${username}_encrypted_prefs")
                        .setUseEncryption(true)
                        .build()
                    credentials.edit().putString("encrypted.code", password).apply()
                }

                // Instantiate the local database
                DatabaseSession.open(username, password)

                AuthStore.authResponse = it
            }
            ApplicationLogger.instance.onLogMessage(
                    1,
                    "LOGIN",
                    "Authentication SUCCESSFUL",
                    ""
            )
            callback(Outcome.SUCCESS, response.code())
        } else {
            ApplicationLogger.instance.onLogMessage(1, "LOGIN", "Authentication FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE, response.code())
        }
    }
}
