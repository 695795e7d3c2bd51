/*
 * Copies the search bar's text into its current term and refreshes the clear button after every
 * change. The listener hears of the term only when searchTermSet was false. The flag is then
 * reset, so a set term suppresses just one notification.
 */
package app.productview

import android.text.Editable
import android.text.TextWatcher
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar

class SearchBarTextWatcher(private val searchBar: SearchBar): TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, view: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, view: Int, count: Int, after: Int) {
        searchBar.currentTerm = text.toString()
        if (!searchBar.searchTermSet) {
            searchBar.searchListener?.onSearchSubmitted(searchBar.searchTerm)
        }
        searchBar.searchTermSet = false
    }

    override fun afterTextChanged(text: Editable?) {
        searchBar.updateClearButton()
    }
}
