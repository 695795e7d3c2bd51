/*
 * The possible results of the app-version check, as plain constants.
 */
package api.service

/**
 * Outcome of the app-version check (DetailsCallback), handed to LoginResultHandler.
 */
enum class VersionStatus {
    VALID,
    NEED_UPDATE,
    BLOCKED,
    FAILED,
    POS_ACTIVATION
}
