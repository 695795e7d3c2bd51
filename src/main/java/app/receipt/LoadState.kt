/*
 * Lists the loading and sharing stages a receipt screen reports.
 */
package app.receipt

enum class LoadState {
    NONE,
    LOADING,
    LOADING_DONE,
    SHARING_DONE
}
