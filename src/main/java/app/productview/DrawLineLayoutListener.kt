/*
 * Runs a callback once, on the first global layout after registration, and unregisters itself
 * before calling it.
 */
package app.productview

import android.view.ViewTreeObserver
import com.mividex.pinbox.mpos.ui.custom_views.DrawLine

class DrawLineLayoutListener(private val line: DrawLine, val callback: () -> Unit): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        line.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }
}
