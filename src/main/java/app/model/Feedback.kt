package app.model

import s8.b_2

/**
 * Feedback message payload; all fields default to empty strings rather than null.
 */
data class Feedback(
    @b_2("app_version") var appVersion: String = "",
    @b_2("platform") var platform: String = "",
    @b_2("platform_version") var platformVersion: String = "",
    @b_2("device") var device: String = "",
    @b_2("terminal_id") var terminalId: String = "",
    @b_2("subject") var subject: String = "",
    @b_2("message") var message: String = ""
)
