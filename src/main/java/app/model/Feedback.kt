/*
 * Carries a feedback subject and message with app, platform, device and terminal details, mapped
 * to snake_case JSON names by Gson annotations.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so callers pass only what they know.
 */
data class Feedback(
    @SerializedName("app_version") var appVersion: String = "",
    @SerializedName("platform") var platform: String = "",
    @SerializedName("platform_version") var platformVersion: String = "",
    @SerializedName("device") var device: String = "",
    @SerializedName("terminal_id") var terminalId: String = "",
    @SerializedName("subject") var subject: String = "",
    @SerializedName("message") var message: String = ""
)
