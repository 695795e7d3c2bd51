/*
 * Marks a closePeriod request as idle, in flight, succeeded or failed.
 */
package app.ui

enum class LedgerState {
    NONE,
    LOADING,
    SUCCESS,
    FAILED,
}
