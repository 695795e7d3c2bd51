/*
 * Copies an edit field's text into a shared string reference on each change, so code holding the
 * reference reads the latest input.
 */
package app.barcode.ui

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class TextSyncWatcher(
    private val text: Ref.ObjectRef<String>,
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is stored as the text "null".
        text.element = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed.
    }

    override fun afterTextChanged(s: Editable?) {
        // Not needed.
    }
}
