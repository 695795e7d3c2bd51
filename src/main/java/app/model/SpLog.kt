/*
 * Bundles app logs and device logs with app, platform, device, terminal and SDK version details,
 * mapped to snake_case JSON names by Gson annotations.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, so an instance can be built with no arguments.
 */
data class SpLog(
    @SerializedName("app_version") var appVersion: String = "",
    @SerializedName("platform") var platform: String = "",
    @SerializedName("platform_version") var platformVersion: String = "",
    @SerializedName("device") var device: String = "",
    @SerializedName("terminal_id") var terminalId: String = "",
    @SerializedName("mpos_sdk") var mposSdk: String = "",
    @SerializedName("eft4_version") var eft4Version: String = "",
    @SerializedName("castles_version") var castlesVersion: String = "",
    @SerializedName("logs") var logs: String = "",
    @SerializedName("device_logs") var deviceLogs: String = ""
)
