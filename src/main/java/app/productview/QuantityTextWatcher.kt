package app.productview

import android.text.Editable
import android.text.TextWatcher
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Text watcher for the value input field.
 */
class QuantityTextWatcher(
    val selector: QuantitySelector
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        // Only user edits count; programmatic setText while the field lacks focus would otherwise
        // loop back into the selector.
        if (!selector.binding.etxtValue.hasFocus()) return
        if (!s.isNullOrBlank()) {
            // Digits beyond Int range are treated as over the limit and capped below; blank input
            // keeps the previous value.
            val text = s.toString()
            selector.value = text.toIntOrNull()
                ?: if (text.all { it.isDigit() }) Int.MAX_VALUE else text.toInt()
        }
        // Cap value.
        if (selector.value > selector.limit) {
            selector.value = selector.limit
            // Rewriting the text re-enters this watcher; the second pass sees value equal to limit
            // and does not set text again.
            selector.binding.etxtValue.setText(selector.limit.toString())
        }
        selector.notifyValueChanged()
        selector.updateDeleteIcon()

        // Every keystroke restarts the long reset timer.
        selector.scheduleReset(selector.longTimeoutMs)
    }
}
