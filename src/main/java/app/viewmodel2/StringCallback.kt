/*
 * Single callback that delivers one string value.
 */
package app.viewmodel2

interface StringCallback {
    fun onString(value:String)
}
