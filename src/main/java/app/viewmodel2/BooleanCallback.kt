/*
 * Single callback that delivers one boolean result.
 */
package app.viewmodel2

interface BooleanCallback {
    fun onResult(value:Boolean)
}
