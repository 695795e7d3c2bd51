/*
 * Forwards every text change of a RaboTextfield to its listener as a String. Nothing happens when
 * no listener is set. A null sequence would arrive as the text "null".
 */
package app.productview

import android.text.Editable
import android.text.TextWatcher
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield

class RaboTextfieldWatcher(val textField: RaboTextfield): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textField.listener?.onLabelChanged(s.toString())
    }
}
