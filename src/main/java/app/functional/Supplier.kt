/*
 * Declares a no-argument producer of an R value, read through get2.
 */
package app.functional

interface Supplier<R> {
    fun get2(): R
}
