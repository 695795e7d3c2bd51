package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

public object MainThreadHandler {

  /**
   * Creates a handler for [looper]; an asynchronous one when [async] is set and the platform allows it.
   */
  @JvmStatic
  public fun createHandler(looper: Looper, async: Boolean): Handler =
    if (async) {
      // From API 28 on, the platform offers a factory for asynchronous handlers.
      if (Build.VERSION.SDK_INT >= 28) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
      } else {
        try {
          // Before API 28, the constructor taking an async flag is looked up by reflection; if it
          // is absent, a plain synchronous handler is used.
          Handler::class.java.getDeclaredConstructor(
              Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
          ).newInstance(looper, null, true)
        } catch (error: NoSuchMethodException) {
          Handler(looper)
        }
      }
    } else {
      Handler(looper)
    }

  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * The main-thread task, built once when this object is first used; null when it could not be
   * built.
   */
  @JvmField
  public val mainTask: HandlerDispatchTask? = runCatching {
    HandlerDispatchTask(createHandler(Looper.getMainLooper(), true), null, false)
  }.getOrNull()

}
