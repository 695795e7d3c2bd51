/*
 * Implemented by the host of a card and called when area 0 is clicked.
 */
package app.productview

/** Told when the action of a feature highlight card is clicked. */
interface FeatureHighlightListener {
    fun onActionClick()
}
