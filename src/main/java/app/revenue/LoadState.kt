/*
 * Load progress of the month's revenues; only LOADING shows the refresh spinner.
 */
package app.revenue

enum class LoadState {
    NONE, LOADING, LOADING_DONE
}
