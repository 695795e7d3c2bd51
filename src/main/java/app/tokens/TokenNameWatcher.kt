/*
 * Copies each edit of the token name field into the fragment's view model as tokenName; the before
 * and after hooks do nothing.
 */
package app.tokens

import android.text.Editable
import android.text.TextWatcher

class TokenNameWatcher(private val fragment: ManageTokensFragment) : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.tokenName = text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
