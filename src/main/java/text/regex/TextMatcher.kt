package text.regex

/**
 * Base of the text parsers in this package.
 */
open class TextMatcher
