/*
 * Single no-argument callback for one action.
 */
package app.viewmodel2

interface SimpleCallback {
    fun onAction()
}
