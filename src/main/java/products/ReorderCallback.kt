/*
 * Lets the user drag products up and down in the fragment's list. Each move swaps entries in the
 * shared view model list as the row travels. Once a drag ends at a new position, the full id order
 * is sent to the server.
 */
package products

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.remote.ProductManager

class ReorderCallback(val fragment: ProductListFragment) : ItemTouchHelper.Callback() {

    /**
     * Positions for the current drag, -1 when no drag is active; from is set once per drag, and to
     * is updated on every move.
     */
    var dragFromPosition = -1
    var dragToPosition = -1

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // Sends only when the row ended somewhere else: dragging 0 to 2 and back to 0 leaves from
        // and to equal, so nothing is sent.
        if (dragFromPosition != -1 && dragToPosition != -1 && dragFromPosition != dragToPosition) {
            val viewModel = fragment.viewModel
            val categoryId = fragment.categoryId
            val sequence = mutableListOf<Int>()
            for (product in viewModel.products) {
                sequence.add(product.id)
            }
            ProductManager.reorderCategoryFavorites(categoryId, sequence, NoOpResultCallback)
        }

        dragFromPosition = -1
        dragToPosition = -1
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (fragment.loading) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            0
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.getAdapterPosition()
        val toPosition = target.getAdapterPosition()

        if (dragFromPosition == -1) {
            dragFromPosition = fromPosition
        }
        dragToPosition = toPosition

        val viewModel = fragment.viewModel
        java.util.Collections.swap(viewModel.products, fromPosition, toPosition)
        val adapter = fragment.adapter
        adapter.notifyItemMoved(fromPosition, toPosition)

        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
