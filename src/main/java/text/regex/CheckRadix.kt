/*
 * Checks a radix against Character.MIN_RADIX..Character.MAX_RADIX (2..36) and returns it
 * unchanged, so the check can be used inline; outside that range it throws
 * IllegalArgumentException.
 */
package text.regex

/** Returns [radix] when it lies in the range Character accepts, else throws. */
fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}
