/*
 * Builds a skeleton placeholder inside a parent view and later swaps the visible focus from it to
 * the real content.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import app.productview.SkeletonContainer

object ShimmerViews {

    fun addShimmerPlaceholder(parent: ViewGroup?, layoutHeights: Map<Int, Int>): ViewGroup? {
        // A null parent adds nothing and returns null.
        parent ?: return null

        val layoutHeightsArray: MutableList<Int> = mutableListOf()

        // Each entry's key is how many times its value is added
        layoutHeights.entries.forEach {
            // For example, {3: 80, 1: 120} yields [80, 80, 80, 120], following the map's iteration
            // order.
            for (i in 0 until it.key) {
                layoutHeightsArray.add(it.value)
            }
        }

        val shimmerPlaceholder = SkeletonContainer(parent.context)
        parent.addView(shimmerPlaceholder)

        shimmerPlaceholder.adapter.setData(layoutHeightsArray)

        return shimmerPlaceholder
    }

    /**
     * Not animated: the content becomes fully visible at once, while the placeholder only turns
     * transparent and stays in the hierarchy.
     */
    fun showCrossfade(shimmerPlaceholder: View?, contentView: View?) {
        contentView?.visibility = View.VISIBLE

        contentView?.alpha = 1f

        shimmerPlaceholder?.alpha = 0f

        contentView?.bringToFront()
    }

}
