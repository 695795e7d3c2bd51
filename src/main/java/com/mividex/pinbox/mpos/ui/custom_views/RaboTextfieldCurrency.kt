/*
 * An amount field in euro cents. Setting amount rewrites the inner EditText with a formatted
 * value, and the CurrencyTextWatcher, which is given this view, is detached during that write so
 * the write does not reach it. The constructor fills the label, hint and helper text from
 * attributes and registers the watcher once. callback holds the Long listener set through
 * setListener.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.databinding.EditTextBinding2
import app.model.CurrencyFormats
import app.productview.CurrencyTextWatcher
import com.mividex.pinbox.mpos.R
import java.util.Currency

class RaboTextfieldCurrency(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    internal var binding: EditTextBinding2
    internal var text: String = ""
    internal var enabled: Boolean = true
    internal var hideSymbol: Boolean = false
    internal var showBorder: Boolean = false
    private var amountWatcher: CurrencyTextWatcher
    internal var callback: ((Long) -> Unit)? = null

    /**
     * Value in cents; 1234 becomes 12.34 before being formatted as EUR with the nl locale format.
     */
    var amount: Long = 0
        set(amount) {
            field = amount
            binding.editText.removeTextChangedListener(amountWatcher)
            // The old cursor offset is restored only if it still fits the new text, so a shorter
            // formatted value never gets an out-of-range selection.
            val cursorPosition: Int = binding.editText.selectionStart
            binding.editText.setText(
                CurrencyFormats.createLocaleFormat(
                    "nl",
                    2,
                    5
                )
                    .apply { setCurrency(Currency.getInstance("EUR")) }.format(amount / 100.0)
            )
            if (cursorPosition <= binding.editText.length()) {
                binding.editText.setSelection(cursorPosition)
            }
            binding.editText.addTextChangedListener(amountWatcher)
        }

    init {
        binding = EditTextBinding2.inflate(LayoutInflater.from(context), this, true)
        enabled = true
        // Must exist before the watcher is added at the end of init; the amount setter also
        // removes and re-adds this same instance.
        amountWatcher = CurrencyTextWatcher(this)
        orientation = VERTICAL
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RaboTextfieldCurrency)
        binding.label.text = array.getString(2)
        binding.editText.hint = array.getString(1)
        binding.hint.text = array.getString(4)
        enabled = array.getBoolean(3, true)
        hideSymbol = array.getBoolean(0, false)
        array.recycle()
        binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.editText.addTextChangedListener(amountWatcher)
    }

    fun setListener(callback: (Long) -> Unit) {
        this.callback = callback
    }

    fun setValueId(id: String) {
        binding.hint.text = id
    }
}
