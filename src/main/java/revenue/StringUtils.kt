package revenue

/**
 * Text helpers of the search result rows.
 */
object StringUtils {
    /** The text with its first character in upper case; null and empty text are returned as they are. */
    @JvmStatic
    fun capitalize(text: String?): String? =
        if (text.isNullOrEmpty()) text else text.substring(0, 1).uppercase() + text.substring(1)
}
