/*
 * Reformats a currency field as the user types. Non-digits are removed and the rest is read as a
 * cent amount. The amount may be capped or negated, then written back as a Dutch-style euro string
 * with the cursor at the end. The field stores the cent amount and its raw cent string, and passes
 * the amount to its callback. In hideSymbol mode, a leading minus switches the field to negative.
 */
package app.productview

import android.text.Editable
import android.text.TextWatcher
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency
import app.receipt.printer.CurrencyFormats
import java.util.Currency
import java.util.regex.Pattern

internal class CurrencyTextWatcher(val textField: RaboTextfieldCurrency): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
        val inputString = input.toString()

        if (textField.hideSymbol && inputString.startsWith("-")) {
            textField.showBorder = true
            textField.text = "-"
        }

        if (inputString != textField.text) {

            // keep only the digits of the input
            val replaceable = "\\D"
            val cleanStringObj: String = Pattern.compile(replaceable).matcher(inputString).replaceAll("")
            // Input with no digits counts as zero cents.
            val cleanString = if(cleanStringObj.isBlank()){
                0L
            }else{
                cleanStringObj.toLong()
            }

            var parsed = cleanString

            // Enabled fields cap at 9999999 cents (99999.99 euros), which fits the five integer
            // digits allowed below. For example, 123456789 becomes 9999999.
            if (textField.enabled && parsed >= 10000000) {
                parsed = 9999999
            }

            // showBorder marks a negative amount, so the digit-only value is negated here.
            if(textField.showBorder)
                parsed *= -1

            val format = CurrencyFormats.createCurrencyFormat("nl", 2)
            if (textField.enabled) {
                format.maximumIntegerDigits = 5
            } else {
                format.maximumIntegerDigits = 10
            }
            format.currency = Currency.getInstance("EUR")
            // Cents become euros here, so 12345 is formatted as 123.45.
            val formatted = format.format(parsed / 100.0)

            if(textField.hideSymbol && inputString != "-" && parsed == (0).toLong())
                textField.showBorder = false

            // The amount setter re-attaches this watcher, so it is detached only after it.
            textField.amount = parsed
            textField.binding.editText.removeTextChangedListener(this)
            textField.text = parsed.toString()
            // While this watcher is attached, setText would call it again. Moving the selection to
            // the end keeps the cursor after the amount.
            textField.binding.editText.setText(formatted)
            textField.binding.editText.setSelection(formatted.length)
            textField.binding.editText.addTextChangedListener(this)

            if(textField.callback != null) {
                textField.callback?.invoke(textField.amount)
            }
        }
    }
}
