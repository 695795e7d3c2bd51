/*
 * A Sequence that supplies its own drop(n), so skipping values returns a Sequence directly.
 */
package util.sequences

/**
 * A sequence that can skip a count of its first values without nesting another sequence.
 */
internal interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
