/*
 * InputFilter that builds the text as it would be after the edit and rejects the whole edit when
 * the digit counts do not fit.
 */
package app.ui2

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets a text field hold a decimal number with at most [digitsBefore] digits before and
 * [digitsAfter] digits after the separator ('.' or ',').
 */
class DecimalInputFilter(private val digitsBefore: Int, private val digitsAfter: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        // Signs are left to the field's own handling; only the digits are counted here.
        val number = result.replace("-", "").replace("+", "")
        // Only the first '.' or ',' splits the number; any further one lands in the fraction and
        // fails the check.
        val separator = number.indexOfFirst { it == '.' || it == ',' }
        val whole = if (separator == -1) number else number.substring(0, separator)
        val fraction = if (separator == -1) "" else number.substring(separator + 1)
        // With 3 and 2 digits, typing 5 after "12.34" gives "12.345", a fraction of three digits,
        // so the edit is dropped.
        val valid = whole.length <= digitsBefore &&
                fraction.length <= digitsAfter &&
                fraction.none { it == '.' || it == ',' }
        // null keeps the typed text; an empty string drops it.
        return if (valid) null else ""
    }
}
