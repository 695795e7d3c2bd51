/*
 * A context-carrying continuation that is also a function object of fixed arity, printed as a
 * lambda through Reflection when it has no completion.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class LambdaContinuation(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : ContextContinuation(completion), FunctionBase<Any?> {
    public override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()

}
