package util.sequences

/**
 * Implementation of the Iterable<T> interface on top of a sequence.
 */
internal class SequenceIterable<T>(val sequence: Sequence<T>) : Iterable<T> {
    /**
     * Each call to iterator starts a fresh pass over the sequence.
     */
    override fun iterator(): Iterator<T> = sequence.iterator()
}
