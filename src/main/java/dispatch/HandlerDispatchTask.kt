package dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutine blocks by posting them to [handler]; with [invokeImmediately] a block that
 * is already on the handler's thread runs without posting.
 */
class HandlerDispatchTask(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : DispatchTask() {

    override val immediate: HandlerDispatchTask
        get() = if (invokeImmediately) this else HandlerDispatchTask(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = name ?: handler.toString()
}
