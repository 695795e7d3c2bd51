/*
 * Offers a decimal Int parser that returns null instead of throwing. It builds the value as a
 * negative number, so Int.MIN_VALUE, which has no positive counterpart, can be reached, and checks
 * each step against a limit chosen by the sign.
 */
package text.regex

import text.regex.checkRadix

open class NumberParser : TextMatcherBase() {
    companion object {
        /** Parses [text] as a signed decimal [Int], or returns null if it is not a valid number or overflows. */
        @JvmStatic
        fun parseIntOrNull(text: String): Int? {
            checkRadix(10)
            val len = text.length
            if (len == 0)
                return null

            var index = 0
            var negative = false
            (text[index].compareTo('0') < 0).let {
                if (it) {
                    if (len == 1) return null

                    when (text[index]) {
                        '-' -> negative = true
                        '+' -> Unit
                        else -> return null
                    }

                    index++
                }
            }

            var result = 0
            var max = -59652323 // -Int.MAX_VALUE / 36, narrowed to limit / 10 when first reached

            val limit = if (negative) Int.MIN_VALUE else -Int.MAX_VALUE

            while (index < len) {
                val digit = Character.digit(text[index++].code, 10)

                if (digit < 0) return null

                if (result < max) {
                    if (max != -59652323) return null else max = limit / 10
                    if (result < max) return null
                }

                val nresult = result * 10

                // For "2147483648", after nine digits result is -214748364, and nresult
                // -2147483640 is below limit + 8 = -2147483639, so the result is null. With a
                // leading '-', the limit is Int.MIN_VALUE and the same digits give -2147483648.
                if (nresult < limit + digit) return null

                result = nresult - digit
            }
            return if (negative) result else -result
        }
    }
}
