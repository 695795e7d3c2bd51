/*
 * Watches the reference field and acts only once each edit is complete.
 */
package reference

import android.text.Editable
import android.text.TextWatcher
import com.mividex.pinbox.mpos.ui.payment.views.ReferenceView

/**
 * Hands the typed reference to the view's listener after every change. A text equal to the view's
 * stored reference came from ReferenceView.reference (set before any listener may exist) and is
 * not handed on.
 */
class ReferenceTextWatcher(private val view: ReferenceView) : TextWatcher {

    /**
     * The before and during hooks are unused; only the text after the edit matters.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is treated as having no text.
        val text = s?.toString() ?: ""
        if (text == view.reference) return
        // For example, after reference is set to "A", that text is skipped, but typing on to "AB"
        // hands "AB" to the listener.
        view.listener.onReferenceChanged(text)
    }
}
