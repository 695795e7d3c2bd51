/*
 * After each change to the title field, copies the new text into the label, the held discount or
 * order item, and the listener.
 */
package app.cart.item

import android.text.Editable
import android.text.TextWatcher

class TitleWatcher(private val view: CartItemView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed.
    }

    override fun afterTextChanged(s: Editable?) {
        // Only acts while the field has focus, so text set from code while the field is unfocused,
        // as in setOrderItem, does not overwrite the model or reach the listener.
        if (view.binding.etxtTitle.hasFocus()) {
            view.binding.discountText.text = s.toString()
            // The discount and the order item are updated independently, so a view that holds both
            // writes the title into each.
            if (view.discount != null) {
                view.discount!!.description = s.toString()
            }
            if (view.orderItem != null) {
                view.orderItem!!.name = s.toString()
            }
            if (view.listener != null) {
                view.listener!!.onTitleChanged(s.toString())
            }
        }
    }
}
