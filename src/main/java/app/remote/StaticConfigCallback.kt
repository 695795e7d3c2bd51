/*
 * Handles the reply to the static config request. Each of the three outcomes logs and sets
 * Flags.enabled to true. It then hands the parsed StaticConfig, or null on an error reply or
 * failed call, to the callback.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.StaticConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaticConfigCallback(
    private val callback: (StaticConfig?) -> Unit
) : Callback<StaticConfig> {

    override fun onResponse(call: Call<StaticConfig>, response: Response<StaticConfig>) {
        if (response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1,
                "Static Config",
                "Get static config SUCCESSFUL",
                ""
            )
            Flags.enabled = true
            // The callback runs only when the body is non-null, so a successful reply with an
            // empty body sets the flag but never calls back.
            response.body()?.let { callback(it) }
        } else {
            ApplicationLogger.instance.onLogMessage(
                1,
                "Static Config",
                "Get static config FAILED",
                "Response code: ${response.code()}"
            )
            Flags.enabled = true
            callback(null)
        }
    }

    override fun onFailure(call: Call<StaticConfig>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "Static Config",
            "Get static config FAILED",
            "Response code: 500"
        )
        Flags.enabled = true
        callback(null)
    }

}
