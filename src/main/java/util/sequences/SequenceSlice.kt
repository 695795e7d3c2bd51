package util.sequences

/**
 * A sequence that skips the first [count] values of the adapted [sequence]
 * and returns the rest.
 */
internal class SequenceSlice<T>(
        private val sequence: Sequence<T>,
        private val count: Int)
    : Sequence<T>, DropTakeSequence<T>
{
    init {
        // A negative count would skip nothing, so it is rejected.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Chains drops by adding counts instead of nesting slices; if the sum overflows below zero, it
     * wraps this slice instead.
     */
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0)
            SequenceSlice(this, n)
        else
            SequenceSlice(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // Skipping is lazy: no element is consumed until hasNext or next is first called.
        var position: Int = count

        // skips elements to satisfy the start index
        private fun skipRemaining() {
            while (position > 0 && iterator.hasNext()) {
                iterator.next()
                position -= 1
            }
        }

        override fun hasNext(): Boolean {
            skipRemaining()
            return iterator.hasNext()
        }
        override fun next(): T {
            skipRemaining()
            return iterator.next()
        }
    }
}
