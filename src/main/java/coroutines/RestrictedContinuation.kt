/*
 * A continuation whose context is always EmptyCoroutineContext. Construction fails when a given
 * completion carries any other context.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class RestrictedContinuation(completion: Continuation<Any?>?) :
    BaseContinuation(completion) {
    init {
        // The check compares by identity, and a null completion passes it.
        if (
            completion != null
            &&
            completion.context !== EmptyCoroutineContext)
            throw IllegalArgumentException(
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            )
    }

    public override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
