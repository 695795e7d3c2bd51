/*
 * Returns increasing ints from one shared atomic counter, starting at 1, without locking.
 */
package ids

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out process-unique ids (1, 2, 3, ...), used to key activity registrations.
 */
object IdGenerator {
    private val counter = AtomicInteger(0)

    @JvmStatic
    fun getNext(): Int = counter.incrementAndGet()
}
