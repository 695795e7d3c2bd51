package reference

import android.text.Editable
import android.text.TextWatcher
import com.mividex.pinbox.mpos.ui.payment.views.ReferenceView

/**
 * Passes each edit of the reference field on to the view's listener, once one is set.
 */
class ReferenceTextWatcher(private val view: ReferenceView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        view.notifyReferenceChanged(s?.toString() ?: "")
    }
}
