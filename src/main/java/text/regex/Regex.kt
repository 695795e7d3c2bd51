package text.regex

import java.io.Serializable

class Regex(
        pattern: String
        ) : Serializable {
    /**
     * Represents a compiled regex pattern.
     */
    internal val nativePattern: java.util.regex.Pattern = java.util.regex.Pattern.compile(pattern)

    /**
     * Attempts to match entire [input] CharSequence against the pattern.
     *
     * @return `true` if the regular expression matches the entire input.
     */
    fun matches2(input: CharSequence): Boolean = nativePattern.matcher(input).matches()

    /** Returns the string representation of this regex. */
    override fun toString(): String = nativePattern.toString()
}
