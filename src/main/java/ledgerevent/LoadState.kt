/*
 * Stages of a ledger event request: idle, in flight, succeeded or failed.
 */
package ledgerevent

enum class LoadState {
    NONE,
    LOADING,
    SUCCESS,
    FAILED
}
