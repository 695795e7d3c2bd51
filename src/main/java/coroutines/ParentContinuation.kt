package coroutines

/**
 * Exposes an optional parent of the same type, forming an upward chain.
 */
interface ParentContinuation {
    val parent: ParentContinuation?

}
