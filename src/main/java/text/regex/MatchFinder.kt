/*
 * Finds the first of the given characters at or after currentIndex and returns its index with
 * length 1, or null if none remains.
 */
package text.regex

internal class MatchFinder(
    private val delimiters: CharArray,
    private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(charSequence: CharSequence, currentIndex: Int): Pair<Int, Int>? {
        val start: Int = charSequence.indexOfAny(delimiters, currentIndex, ignoreCase)
    return if (start < 0) null else start to 1
    }
}
