/*
 * Load phases of the user list, published by UsersViewModel and observed by the fragment.
 */
package app.users

enum class UsersLoadState {
    NONE,
    LOADING,
    LOADING_DONE
}
