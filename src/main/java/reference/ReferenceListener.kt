/*
 * A contract with one method, handed the full current text on each change.
 */
package reference

/**
 * Told by a ReferenceView each time its reference text changes.
 */
interface ReferenceListener {
    fun onReferenceChanged(reference: String)
}
