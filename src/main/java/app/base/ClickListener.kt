/*
 * A single-method interface, so a Kotlin lambda can stand for it.
 */
package app.base

/**
 * Click handler handed to the data-binding layouts (model/item/listener variables); the layout
 * calls [onClick] when its view is clicked.
 */
fun interface ClickListener {
    fun onClick()
}
