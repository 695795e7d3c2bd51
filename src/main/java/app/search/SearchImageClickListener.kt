/*
 * Routes a click to one of three actions on SearchImageFragment, chosen by the kind given at
 * construction.
 */
package app.search

import android.view.View

/**
 * Clicks of the image search screen; kind 0 is the toolbar's back arrow, 1 the search button
 * (btn_search) and 2 the clear button (btn_clear) beside the search field.
 */
class SearchImageClickListener(private val fragment: SearchImageFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.activity?.onBackPressed()
            // The same as the keyboard's search action: a new search from page one.
            1 -> {
                fragment.viewModel.reset()
                fragment.syncSearchTerm()
            }
            else -> fragment.binding.searchInput.setText("")
        }
    }
}
