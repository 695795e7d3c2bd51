package ranges

import cf.n_2
import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : n_2() {
    private val finalElement = last
    /**
     * With step 0 the iterator only has elements when first equals last.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next holds last, so the first call to a hits the final-element check and throws.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    /**
     * Reaching finalElement clears hasNext instead of stepping, so next never steps past last and
     * cannot overflow.
     */
    override fun a(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
