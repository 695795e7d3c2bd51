package app.model

import s8.b_2

/**
 * Payload for uploading logs; every field defaults to an empty string, so a partly filled instance
 * still serializes each key.
 */
data class SpLog(
    @b_2("app_version") var appVersion: String = "",
    @b_2("platform") var platform: String = "",
    @b_2("platform_version") var platformVersion: String = "",
    @b_2("device") var device: String = "",
    @b_2("terminal_id") var terminalId: String = "",
    @b_2("mpos_sdk") var mposSdk: String = "",
    @b_2("eft4_version") var eft4Version: String = "",
    @b_2("castles_version") var castlesVersion: String = "",
    @b_2("logs") var logs: String = "",
    @b_2("device_logs") var deviceLogs: String = ""
)
