package app.receipts.style

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p_2

/**
 * Snap helper that reports every snap target it finds through callback.
 */
class SnapCallbackHelper(val callback: StyleClickListener) : p_2() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical scrolling is checked first, so a manager that scrolls both ways is handled as
        // vertical.
        val view = if (layoutManager.canScrollVertically()) {
            i(layoutManager, k(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            i(layoutManager, j(layoutManager))
        } else {
            null
        }
        // Report the snapped view, also when there is none
        callback.onClick2(view)
        return view
    }
}
