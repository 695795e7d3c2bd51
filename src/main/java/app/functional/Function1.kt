/*
 * Declares a one-argument callable that maps a P1 value to an R through invoke.
 */
package app.functional

interface Function1<P1, R> {
    fun invoke(p1: P1): R
}
