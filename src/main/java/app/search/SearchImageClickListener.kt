package app.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Clicks of the image search screen; kind 0 is the toolbar's back arrow, 1 the search button,
 * 2 the clear button of the search field.
 */
class SearchImageClickListener(
    private val fragment: SearchImageFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            1 -> {
                // Like the keyboard's search action: a new search from page one.
                fragment.viewModel.reset()
                fragment.syncSearchTerm()
                val rootView = fragment.binding.searchInput.rootView
                rootView.clearFocus()
                fragment.context?.let {
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(rootView.windowToken, 0)
                }
            }
            else -> fragment.binding.searchInput.setText("")
        }
    }
}
