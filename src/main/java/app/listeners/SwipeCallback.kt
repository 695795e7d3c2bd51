/*
 * Extends ItemTouchHelper.SimpleCallback with no drag directions, so onMove always returns false
 * and rows are never reordered. The background and icon are drawn before the super call moves the
 * row, so they sit behind the sliding row.
 */
package app.listeners

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mividex.pinbox.mpos.R

/**
 * Swipe-to-delete for list rows: a row swiped to the left is handed to onSwiped, which the
 * subclass implements. While it moves, the uncovered part shows a red background with a delete
 * icon (drawn only when a context was given).
 */
abstract class SwipeCallback(context: Context?) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background = context?.let { ColorDrawable(ContextCompat.getColor(it, R.color.danger)) }
    /**
     * mutate() gives this callback its own drawable state, so tinting it white leaves other uses
     * of the icon unchanged.
     */
    private val icon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_delete_red)?.mutate() }
        ?.apply { setTint(Color.WHITE) }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val row = viewHolder.itemView
        if (dX < 0) {
            // dX is negative while the row is swiped left, so row.right + dX is the left edge of
            // the exposed strip. For example, a 300 px swipe on a row ending at 1080 paints from
            // 780 to 1080.
            background?.setBounds(row.right + dX.toInt(), row.top, row.right, row.bottom)
            background?.draw(c)
            icon?.let {
                // The same margin above, below and on the right centres the icon vertically and
                // insets it from the row's right edge.
                val margin = (row.height - it.intrinsicHeight) / 2
                it.setBounds(row.right - margin - it.intrinsicWidth, row.top + margin, row.right - margin, row.top + margin + it.intrinsicHeight)
                it.draw(c)
            }
        }
        // The super call translates the row by dX, so without it the swipe would not show.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
