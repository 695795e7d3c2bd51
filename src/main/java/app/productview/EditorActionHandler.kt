/*
 * Handles the keyboard action key for a search bar or a reference view. On the matching action it
 * clears focus and hides the soft keyboard. For the search bar it also sends the current term to
 * the search listener and reports every action as handled. For the reference view, only the
 * matching action is handled and others return false.
 */
package app.productview

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar
import com.mividex.pinbox.mpos.ui.payment.views.ReferenceView

class EditorActionHandler private constructor(private val target: Any, private val context: Context): TextView.OnEditorActionListener {

    constructor(bar: SearchBar, context: Context): this(bar as Any, context)
    constructor(bar: ReferenceView, context: Context): this(bar as Any, context)

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The private Any constructor can only be reached through the two typed constructors. So
        // the else branch always receives a ReferenceView, and the cast below cannot fail.
        return when(target) {
            is SearchBar -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    target.findViewById<EditText>(R.id.etxt_search).clearFocus()
                    textView.clearFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(textView.windowToken, 0)
                    target.searchListener?.onTextChanged(target.searchTerm)
                }
                true
            }
            else -> {
                val actionDone = 6
                if (actionId == actionDone) {
                    val view = (target as ReferenceView)

                    view.binding.inputField.clearFocus()
                    val rootView = view.binding.inputField.rootView
                    rootView.clearFocus()

                    // The keyboard is hidden using the root view's window token after focus has
                    // been cleared from the whole hierarchy.
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(rootView.windowToken, 0)
                    true
                } else {
                    false
                }
            }
        }
    }
}
