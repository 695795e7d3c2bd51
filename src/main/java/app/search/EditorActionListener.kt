/*
 * Handles the soft keyboard's editor action for four kinds of owner. The constructor that built
 * the listener picks the kind, and onEditorAction uses it to cast owner back. For the search
 * fragment and the help fragment, a search action clears focus, hides the keyboard and consumes
 * the event. The search fragment first resets its view model and restarts the query from the typed
 * text. For the quantity selector and the text field, a done action that arrives while their input
 * has focus ends editing, but false is returned so default handling still runs.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.help.HelpFragment
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield

class EditorActionListener : TextView.OnEditorActionListener {
    private var owner: Any
    // Tells which kind of owner this listener was created for
    private var kind = 0

    /**
     * kind keeps its default of 0 here, which selects the search-fragment branch.
     */
    constructor(owner: SearchImageFragment) {
        this.owner = owner
    }

    constructor(owner: QuantitySelector) {
        this.owner = owner
        kind = 1
    }

    constructor(owner: RaboTextfield) {
        this.owner = owner
        kind = 2
    }

    constructor(owner: HelpFragment) {
        this.owner = owner
        kind = 3
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val instance = owner as SearchImageFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // reset also empties searchTerm, so syncSearchTerm must follow to refill it
                    // from the input and fetch page 1 again.
                    instance.viewModel.reset()
                    instance.syncSearchTerm()

                    // A detached fragment has no context, so focus is still cleared but the
                    // keyboard is left as it is.
                    val context = instance.context
                    val rootView = instance.binding.searchInput.rootView
                    rootView.clearFocus()
                    if (context != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                val instance = owner as QuantitySelector
                // This is a bit-mask test, so any action id that shares a bit with IME_ACTION_DONE
                // passes, unlike the equality checks in the search branches.
                if ((actionId and EditorInfo.IME_ACTION_DONE) != 0 && instance.binding.etxtValue.hasFocus()) {
                    instance.clearFocusAndHideKeyboard()
                    // Pending callbacks on the reset handler are dropped before collapsing, so
                    // none of them runs after editing has ended.
                    instance.resetHandler.removeCallbacksAndMessages(null)
                    instance.animateExpanded(false)
                }
                false
            }
            2 -> {
                val instance = owner as RaboTextfield
                if ((actionId and EditorInfo.IME_ACTION_DONE) != 0 && instance.binding.etxtInput.hasFocus()) {
                    instance.binding.etxtInput.clearFocus()
                    // With no listener set, the field only loses focus.
                    instance.listener?.onCleared()
                }
                false
            }
            else -> {
                val instance = owner as HelpFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val context = instance.context
                    val rootView = instance.binding.etxtSearch.rootView
                    rootView.clearFocus()
                    if (context != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
