/*
 * Declares a five-parameter function type with no members to implement.
 */
package app.functional

interface Function5<P1, P2, P3, P4, P5, R> {
}
