/*
 * Shows a text-entry alert dialog built in code: a padded LinearLayout holding one EditText, with
 * save and cancel buttons. Edits reach the caller's InputCallback through onTextEntered as they
 * happen, and the button pressed is reported afterwards through onConfirmed. A caller therefore
 * keeps the latest text itself and acts on it once confirmed.
 */
package app.orderdetails

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.remote.Cart
import app.receipt.printer.DimensionUtils
import com.mividex.pinbox.mpos.R

/**
 * A dialog that requests input from  the user.
 */
class InputDialog {

    companion object DialogFactory {
        /**
         * Show a dialog that requests customer details.
         *
         * @param context the calling context.
         * @param message the message to show.
         * @param hint the input box hint.
         */
        fun showInputDialog(context: Context?, title: String, message: String, hint: String, name: String, callback: InputCallback?) {
            // With a null context nothing is shown and the callback is never called.
            if (context != null) {
                val linearLayout: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val layout = LinearLayout(context)
                layout.layoutParams = linearLayout
                // Left and right padding come from DimensionUtils.applyDimension with unit 1 and
                // value 24, truncated to Int; top and bottom stay 0.
                layout.setPadding(DimensionUtils.applyDimension(context, 1, 24.toFloat()).toInt(), 0, DimensionUtils.applyDimension(context, 1, 24.toFloat()).toInt(), 0)

                val editTextLayout: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // The active order's reference wins over the name argument, which is used only
                // when there is no active order or its reference is null.
                val customerName = Cart.activeOrder?.reference ?: name
                val editText = EditText(context)
                editText.layoutParams = editTextLayout
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                editText.hint = hint
                editText.setText(customerName)

                layout.addView(editText)

                // The watcher is attached after setText, so the prefilled value does not reach
                // onTextEntered; a caller that needs it when the user saves without typing must
                // already hold it.
                editText.addTextChangedListener(TextChangeListener(callback))

                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setPositiveButton(context.getString(R.string.save), ButtonClickListener(callback, 0))
                builder.setNegativeButton(context.getString(R.string.cancel), ButtonClickListener(callback, 1))
                builder.setView(layout)
                builder.create().show()
            }
        }

        /**
         * Save (index 0) confirms and cancel (index 1) does not; the dialog closes either way.
         */
        class ButtonClickListener(private val callback: InputCallback?, private val index: Int) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                callback?.onConfirmed(index == 0)
            }
        }

        class TextChangeListener(private val callback: InputCallback?) : TextWatcher {
            override fun afterTextChanged(text: Editable?) { }

            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, not just the changed range, so the
                // last call before onConfirmed holds the final value.
                callback?.onTextEntered(text.toString())
            }
        }
    }


}
