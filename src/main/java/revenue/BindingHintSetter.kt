/*
 * Listens to the app bar's offset and drops the search field's focus once the header starts to
 * collapse.
 */
package revenue

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.appbar.AppBarLayout
import com.mividex.pinbox.mpos.R

/**
 * Scroll of the revenue screen's header: once the header moves away from fully open, the search
 * field loses focus and the keyboard is hidden, as when the screen is paused.
 */
class BindingHintSetter(private val fragment: RevenueFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Offset 0 is the fully expanded header; any other offset, for example -12 after a small
        // scroll, goes on.
        if (verticalOffset == 0) {
            return
        }
        // The search field is looked up by id on each call, and a missing field ends the handler.
        val searchBar = fragment.binding.searchTransaction.findViewById<EditText>(R.id.etxt_search) ?: return
        // Without focus there is nothing to undo, so the many offset changes of one scroll act
        // only once.
        if (!searchBar.hasFocus()) {
            return
        }
        searchBar.clearFocus()
        // Focus is cleared even when the fragment is detached; only hiding the keyboard needs a
        // context.
        val context = fragment.context ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchBar.windowToken, 0)
    }
}
