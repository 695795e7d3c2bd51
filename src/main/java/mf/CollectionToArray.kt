/*
 * Copies a collection's elements into a new Object array or into an array the caller supplies.
 * Both methods use size only as a first guess. They fill the buffer by iterating, grow it by about
 * half when the iterator yields more, and trim it when it yields fewer, so the result matches what
 * iteration actually produced.
 */
package mf

/**
 * Copies the elements of a collection into arrays.
 */
internal object CollectionToArray {
    /**
     * Returns collection as array with `Array<Any?>` type.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0)
            return EMPTY
        val it = collection.iterator()
        // A collection may report a nonzero size yet iterate nothing, so the iterator is checked
        // as well.
        if (!it.hasNext())
            return EMPTY
        var r = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                if (!it.hasNext())
                    return r
                // Grows by about half: when i = 10, (10 * 3 + 1) >>> 1 gives 15.
                var cap = (i * 3 + 1).ushr(1)
                // cap <= i only when i * 3 + 1 overflowed Int. Capacity then pins to 2147483645,
                // or the method fails if the buffer is already that large.
                if (cap <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    cap = 2147483645
                }

                r = r.copyOf(cap)
            } else if (!it.hasNext()) {
                // The iterator gave fewer elements than size, so the copy is trimmed to the count
                // actually read.
                return r.copyOf(i)
            }
        }
    }

    /**
     * Returns collection as typed array according to [array] parameter.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // Nulls slot 0 so that a caller reading until the first null sees no elements.
            if (array.size > 0)
                array[0] = null
            return array
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.size > 0)
                array[0] = null
            return array
        }

        @Suppress("UNCHECKED_CAST")
        var r: Array<Any?> = if (size <= array.size) {
            array
        } else {
            // When the caller's array is too small, a new one of the same component type is
            // allocated, so the result keeps the caller's runtime array type.
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }

        var i = 0
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                if (!it.hasNext())
                    return r
                var cap = (i * 3 + 1).ushr(1)
                if (cap <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    cap = 2147483645
                }

                r = r.copyOf(cap)
            } else if (!it.hasNext()) {
                // When the caller's own array was filled and has room left, a null right after the
                // last element marks where the data ends.
                if (r === array) {
                    array[i] = null
                    return array
                } else {
                    return r.copyOf(i)
                }
            }
        }
    }

    private val EMPTY = arrayOfNulls<Any>(0)
}
