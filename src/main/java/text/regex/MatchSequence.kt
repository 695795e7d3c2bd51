package text.regex

/**
 * A sequence that returns the ranges of substrings of the original [input] sequence,
 * that are delimited by matches of the specified [nextMatch] function, starting from the specified [startIndex].
 *
 * @property limit the maximum number of returned ranges, or 0 to return all ranges.
 */
class MatchSequence(
        private val input: CharSequence,
        private val startIndex: Int,
        private val limit: Int,
        private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        // Clamped so an out-of-range start yields ranges inside the input.
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var nextItem: IntRange? = null
        var counter: Int = 0

        private fun calcNext() {
            // -1 means the trailing range was already produced, so iteration ends.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // Once the counter reaches limit, the final range covers the rest of the input.
                // For example, limit 2 on "a,b,c" gives "a" and "b,c".
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = nextMatch(input, nextSearchIndex)

                    if (match == null) {
                        // No further match, so the rest of the input becomes the last range. An
                        // empty input gives one empty range, 0..-1.
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // A zero-length match moves the search one past it so the same spot is not
                        // matched forever. The next range still starts at the match.
                        nextSearchIndex = if (length == 0) index + length + 1 else index + length
                    }
                }

                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result: IntRange = nextItem ?: throw NullPointerException("null cannot be cast to non-null type kotlin.ranges.IntRange")
            nextItem = null
            // Reset so the next call computes a fresh item.
            nextState = -1

            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()

            return nextState == 1
        }
    }
}
