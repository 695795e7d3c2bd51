/*
 * Declares a three-parameter function type with no members to implement.
 */
package app.functional

interface Function3<P1, P2, P3, R> {
}
