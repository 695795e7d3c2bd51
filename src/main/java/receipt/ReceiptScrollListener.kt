/*
 * Acts once, on the first scroll event of the fragment's list: it selects the given position and
 * sets list scrolling from the lock flag.
 */
package receipt

import androidx.recyclerview.widget.RecyclerView
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsFragment

class ReceiptScrollListener(
    private val receiptFragment: ReceiptDetailsFragment,
    private val targetPosition: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Removing itself first means the scrollBy below cannot call back into this listener.
        receiptFragment.binding.itemList.removeOnScrollListener(this)
        if (dx == 0) {
            receiptFragment.binding.itemList.scrollBy(1, 0)
            receiptFragment.onSelected(targetPosition)
            val layoutManager = receiptFragment.layoutManager
            if (layoutManager != null) {
                layoutManager.scrollEnabled = !receiptFragment.viewModel.locked
            }
        }
    }
}
