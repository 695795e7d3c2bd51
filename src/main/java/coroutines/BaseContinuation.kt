package coroutines

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the state-machine continuations here: resumeWith runs invokeSuspend and hands each
 * finished result up the completion chain without recursion.
 */
public abstract class BaseContinuation(
    public val completion: Continuation<Any?>?
) : Continuation<Any?>, ParentContinuation, Serializable {

    public final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            current.releaseIntercepted()
            if (completion is BaseContinuation) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {
    }

    public override val parent: ParentContinuation?
        get() = completion as? ParentContinuation

    public override fun toString(): String = "Continuation at ${javaClass.name}"
}

/** Marks an intercepted continuation that was released; it must never be resumed. */
internal object CompletedContinuation : Continuation<Any?> {
    override val context: kotlin.coroutines.CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
