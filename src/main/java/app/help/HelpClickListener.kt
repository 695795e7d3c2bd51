/*
 * Handles clicks on HelpFragment's controls by action code. DEFAULT_SECTION sends a back press to
 * the hosting activity. Any other code empties the search field, which also fires the fragment's
 * text watcher and reloads the unfiltered list.
 */
package app.help

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class HelpClickListener(private val owner: HelpFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            HelpFragment.DEFAULT_SECTION -> {
                owner.activity?.onBackPressed()
            }
            else -> {
                // clears the search field and hides the keyboard
                owner.binding.etxtSearch.setText("")
                val context = owner.context
                owner.binding.etxtSearch.rootView.apply {
                    clearFocus()
                    // When the fragment has no context, focus is still cleared but the keyboard
                    // stays open.
                    context?.let {
                        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            windowToken,
                            0
                        )
                    }
                }
            }
        }
    }
}
