/*
 * Lets category rows be dragged up and down and swaps the entries in the fragment's view model
 * list at each step. When the drag ends, the new order is saved, and only if the row ended
 * somewhere new. selectedFrom and selectedTo follow one gesture and are reset after each drag.
 */
package ui.categories

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.remote.CategoriesManager
import app.terminal2.ServerConfig
import java.util.Collections

class CategoryDragCallback(val fragment: CategoriesFragment) : ItemTouchHelper.Callback() {
    /**
     * -1 means no move has happened yet in this gesture; selectedFrom keeps the first start
     * position, and selectedTo keeps the latest target.
     */
    var selectedFrom = -1
    var selectedTo = -1
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * The swipe flags are zero, so swiping is off and this has nothing to do.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {}
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = source.adapterPosition
        val to = target.adapterPosition
        // Example: dragging row 0 down two places calls onMove(0,1) and then onMove(1,2), which
        // leaves selectedFrom 0 and selectedTo 2; dragging it back up to row 0 ends with
        // selectedTo 0, so nothing is saved.
        if (selectedFrom == -1) {
            selectedFrom = from
        }
        selectedTo = to
        Collections.swap(fragment.viewModel.categories, from, to)
        fragment.adapter.notifyItemMoved(from, to)
        // Returning false means ItemTouchHelper does not call onMoved; the swap and the notify
        // above have already done the work.
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Once a drag ends with a changed position, the new order is saved
        if (selectedFrom != -1 && selectedTo != -1 && selectedFrom != selectedTo) {
            // The id list has the view model's dragged order first, followed by every id from the
            // manager's sorted list.
            val categories: MutableList<Int> = ArrayList()
            for (category in fragment.viewModel.categories.plus(
                CategoriesManager.sortedCategories
            )) {
                categories.add(category.id)
            }
            CategoriesManager
                .reorderCategories(
                    categories
                ) {
                    // Once the reorder finishes, the shared categories are loaded again, leaving
                    // out the site that matches the current terminal serial.
                    fragment.sitesViewModel.categories.value = CategoriesManager
                        .getCategoriesExcludingSite(ServerConfig.terminalSerial)
                }
        }
        // Reset so the next gesture starts with no move recorded.
        selectedFrom = -1
        selectedTo = -1
    }
}
