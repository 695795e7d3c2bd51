/*
 * States a search passes through: NONE at first, SEARCHING while a request runs, and
 * SEARCHING_DONE once it returns.
 */
package app.search

enum class SearchState {
    NONE, SEARCHING, SEARCHING_DONE
}
