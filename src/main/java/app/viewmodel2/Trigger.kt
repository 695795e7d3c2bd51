/*
 * Single no-argument fire call.
 */
package app.viewmodel2

interface Trigger {
    fun fire()
}
