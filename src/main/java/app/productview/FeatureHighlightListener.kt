package app.productview

/**
 * Told when the action of a FeatureHighlightCard is clicked.
 */
interface FeatureHighlightListener {
    fun onActionClick()
}
