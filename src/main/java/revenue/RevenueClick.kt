/*
 * Dispatches the two clickable parts of the revenue screen by kind.
 */
package revenue

import android.view.View
import app.filter.FilterSheetFragment

/**
 * Clicks of the revenue screen: kind 0 (toolbar navigation) goes back, any other kind (the filter
 * badge) opens the filter sheet.
 */
class RevenueClick(private val fragment: RevenueFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            // activity is null after the fragment detaches, and the click then does nothing.
            fragment.activity?.onBackPressed()
        } else {
            // A new sheet is made on each click, under the same tag that the menu's filter action
            // uses.
            FilterSheetFragment().show(fragment.childFragmentManager, "filter_revenue")
        }
    }
}
