/*
 * Declares a two-argument callable that maps P1 and P2 to R through invoke.
 */
package app.functional

interface Function2<P1, P2, R> {
    fun invoke(p1: P1, p2: P2): R
}
