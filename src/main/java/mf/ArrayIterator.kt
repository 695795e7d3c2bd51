/*
 * Walks an array in order under Kotlin's Iterator protocol.
 */
package mf

import java.util.NoSuchElementException

internal class ArrayIterator<T : Any?>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size
    override fun next() = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undoes the post-increment so that a failed next call leaves the position unchanged.
        index--
        throw NoSuchElementException(e.message)
    }
}
