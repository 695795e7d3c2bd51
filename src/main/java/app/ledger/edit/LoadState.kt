package app.ledger.edit

/**
 * Progress of a ledger request: idle, running, succeeded or failed.
 */
enum class LoadState {
    NONE,
    LOADING,
    SUCCESS,
    FAILED
}
