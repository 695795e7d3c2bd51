/*
 * After the add request returns, refreshes the queue adapter, toasts a confirmation and goes back.
 */
package app.order.select

import android.widget.Toast
import api.service.Outcome
import com.mividex.pinbox.mpos.R

class ItemsAddedCallback(private val fragment: OrderQueueFragment) : (Outcome) -> Unit {
    override fun invoke(request: Outcome) {
        // The guard keeps requireContext and getString from throwing once the fragment is
        // detached.
        if (!fragment.isAdded) return
        fragment.adapter.notifyDataSetChanged()
        Toast.makeText(fragment.requireContext(), fragment.getString(
            R.string.items_added_successfully), Toast.LENGTH_SHORT).show()
        fragment.activity?.onBackPressed()
    }
}
