/*
 * Adds nothing to TextMatcher; it only provides an open class that NumberParser extends.
 */
package text.regex

open class TextMatcherBase : TextMatcher()
