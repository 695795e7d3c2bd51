/*
 * Turns a range of indices into the substring of input, with both ends inclusive.
 */
package text.regex

internal class MatchRangeMapper(
    private val input: CharSequence
) : (IntRange) -> String {
    override fun invoke(range: IntRange): String = input.substring(range)
}
