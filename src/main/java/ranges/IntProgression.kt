/*
 * Iterates ints from first to last by a positive step, and works out the exact last value up front
 * so that iteration stops without overshooting.
 */
package ranges

/**
 * Ints from [first] up to [last] by [step] (step > 0), as IntRange in this package needs.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        // A zero or negative step fails at construction with IllegalArgumentException.
        require(step > 0) { "Step must be positive, was: $step." }
    }

    val first: Int = start

    /** The last value reached from [first] by [step] that is not past endInclusive. */
    val last: Int = if (start >= endInclusive) endInclusive else endInclusive - Math.floorMod(endInclusive - start, step)

    /**
     * For example, start 5 and endInclusive 3 set last to 3, so the progression is empty; a start
     * equal to the end gives one element.
     */
    open fun isEmpty(): Boolean = first > last

    override fun iterator(): Iterator<Int> = object : Iterator<Int> {
        private var next = first
        private var hasNext = first <= last

        override fun hasNext(): Boolean = hasNext

        override fun next(): Int {
            if (!hasNext) throw NoSuchElementException()
            val value = next
            // Stopping when value equals last, instead of adding past it, keeps next from
            // overflowing near Int.MAX_VALUE; for example, 1..10 by 4 has last 10 - (9 mod 4) = 9
            // and yields 1, 5, 9.
            if (value == last) hasNext = false else next += step
            return value
        }
    }
}
