package util.sequences

/**
 * Creates a sequence that returns all values from this iterator. The sequence is constrained to
 * be iterated only once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = IteratorSequence(this).constrainOnce()
