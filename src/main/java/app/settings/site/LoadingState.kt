/*
 * The loading phases whose changes the site details screen observes.
 */
package app.settings.site

enum class LoadingState {
    NONE,
    LOADING,
    LOADING_DONE
}
