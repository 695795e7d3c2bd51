/*
 * Send-logs progress values watched by the About screen; NONE is the starting value.
 */
package app.settings.about

enum class SendLogsState {
    NONE,
    LOADING,
    LOADING_DONE,
    LOGS_SENT,
    LOGS_SENT_FAILED,
}
