package util.sequences

/**
 * A sequence that returns values from the underlying [iterator].
 */
internal class IteratorSequence<T>(private val iterator: Iterator<T>) : Sequence<T> {
    /**
     * Every call returns the same iterator, so the values can only be read once.
     */
    override fun iterator(): Iterator<T> = iterator
}
