package app.receipts.style

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snap helper that reports every snap target it finds through callback.
 */
class SnapCallbackHelper(val callback: StyleClickListener) : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // The linear snap search checks vertical scrolling first, so a manager that scrolls both
        // ways is handled as vertical.
        val view = super.findSnapView(layoutManager)
        // Report the snapped view, also when there is none
        callback.onClick2(view)
        return view
    }
}
