/*
 * Supplies a continuation's coroutine context, by default the context of its completion. When
 * released, an intercepted continuation is handed back to the context's interceptor, and the field
 * is then set to CompletedContinuation.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ContextContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws when the stored context is null, as it is when the one-argument constructor gets a
     * null completion.
     */
    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    protected override fun releaseIntercepted() {
        val intercepted = intercepted
        // There is nothing to release when nothing was intercepted or the intercepted one is this
        // object; the interceptor lookup throws if the context has no interceptor.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // mark the intercepted continuation as released
        this.intercepted = CompletedContinuation
    }

}
