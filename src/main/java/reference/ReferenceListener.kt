package reference

/**
 * Told of every edit of the payment reference in a ReferenceView.
 */
interface ReferenceListener {
    fun onReferenceChanged(reference: String)
}
