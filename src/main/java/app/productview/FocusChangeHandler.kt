/*
 * Routes focus changes of an inner input field to its owning view. A RaboTextfield owner passes
 * the view and the new focus to RaboTextfield.handleFocusChange. A SearchBar owner tells its
 * searchListener, if it has one, only whether focus was gained.
 */
package app.productview

import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar

/**
 * Focus listener of the input field of one of two views; the private constructor limits the
 * owner to those types.
 */
class FocusChangeHandler private constructor(private val owner: Any) : View.OnFocusChangeListener {

    constructor(textfield: RaboTextfield) : this(textfield as Any)
    constructor(searchBar: SearchBar) : this(searchBar as Any)

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (owner) {
            is RaboTextfield -> RaboTextfield.handleFocusChange(owner, v, hasFocus)
            is SearchBar -> owner.searchListener?.onFocusChanged(hasFocus)
        }
    }
}
