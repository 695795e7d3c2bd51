/*
 * Overrides LinearSnapHelper's choice of snap view with the child whose midpoint lies closest to
 * the centre of the list, along whichever axis the layout manager scrolls. Every result is handed
 * to callback.onClick2 before it is returned.
 */
package app.receipts.style

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class SnapCallbackHelper(val callback: StyleClickListener) : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val view = if (layoutManager.canScrollVertically()) {
            centerView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            centerView(layoutManager, OrientationHelper.createHorizontalHelper(layoutManager))
        } else {
            null
        }
        // Report the snapped view, also when there is none
        callback.onClick2(view)
        return view
    }

    /** The child whose centre lies nearest the centre of the list, or null for an empty list. */
    private fun centerView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        // Example: a start padding of 16 and a total space of 400 give a centre of 216; a child
        // with decorated start 150 and width 100 has its midpoint at 200, so its distance is 16.
        val center = helper.startAfterPadding + helper.totalSpace / 2
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (index in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(index) ?: continue
            val distance = Math.abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center)
            // On a tie, the strict comparison keeps the earlier child.
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
