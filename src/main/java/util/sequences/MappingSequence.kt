package util.sequences

/**
 * A sequence which returns the results of applying the given [transformer] function to the values in
 * the underlying [sequence].
 */
internal class MappingSequence<T, R>(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R)
    : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        // The transformer runs once per next call, never for hasNext, so unconsumed elements are
        // never transformed.
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
