/*
 * Inflates the shared keypad layout and gives its twelve buttons the key codes 1 to 12. Every tap
 * goes through dispatchKey to the optional StateListener: code 10 calls onLoading, code 12 calls
 * onDone, and every other code calls onProgress with that code. setState stores a CashRegisterMode
 * and, for two mode ordinals, changes the label, color, enabled flag or icon of the two corner
 * buttons. The listener is read at tap time, so it can be set or replaced after construction.
 */
package com.mividex.pinbox.mpos.ui.custom_views.key_pad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding.KeypadLayoutBinding
import app.viewmodel2.StateListener

import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode

class CustomKeypad(
    context: Context,
    attributes: AttributeSet?
) : LinearLayout(context, attributes, 0, 0) {
    /**
     * Last mode given to setState; IDLE until the first call.
     */
    private var state: CashRegisterMode
    private val binding: KeypadLayoutBinding
    var listener: StateListener? = null

    init {
        binding = KeypadLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        state = CashRegisterMode.IDLE

        // Button ids do not follow key order: button1 sends 1, buttons 5 to 12 send 2 to 9, and
        // buttons 2, 3 and 4 send 10, 11 and 12.
        binding.keypadButton1.setClickListener { dispatchKey(this, 1) }
        binding.keypadButton5.setClickListener { dispatchKey(this, 2) }
        binding.keypadButton6.setClickListener { dispatchKey(this, 3) }
        binding.keypadButton7.setClickListener { dispatchKey(this, 4) }
        binding.keypadButton8.setClickListener { dispatchKey(this, 5) }
        binding.keypadButton9.setClickListener { dispatchKey(this, 6) }
        binding.keypadButton10.setClickListener { dispatchKey(this, 7) }
        binding.keypadButton11.setClickListener { dispatchKey(this, 8) }
        binding.keypadButton12.setClickListener { dispatchKey(this, 9) }
        binding.keypadButton2.setClickListener { dispatchKey(this, 10) }
        binding.keypadButton3.setClickListener { dispatchKey(this, 11) }
        binding.keypadButton4.setClickListener { dispatchKey(this, 12) }
    }

    fun setState(state: CashRegisterMode) {
        this.state = state

        // Matching on ordinal ties this to CashRegisterMode's declaration order, so reordering
        // that enum changes which branch runs. Ordinals other than 3 and 7 leave the buttons as
        // earlier calls set them.
        when (state.ordinal) {
            3 -> {
                // Colors are passed as resource ids, which CustomKeypadButton resolves itself.
                binding.keypadButton2.setTextColor(R.color.rabo_key_pad_text_color)
                binding.keypadButton2.setText(context.getString(R.string.cancel))

                binding.keypadButton4.setTextColor(R.color.rabo_key_pad_text_color_primary)
                binding.keypadButton4.setText(context.getString(R.string.action_add))
            }

            7 -> {
                binding.keypadButton2.isEnabled = false
                binding.keypadButton4.setDrawable(R.drawable.ic_backspace)
            }
            else -> {
            }
        }
    }

    companion object {
        // Keys 10 and 12 are the two action keys; every other key is passed on as a digit
        fun dispatchKey(instance: CustomKeypad, key: Int) {
            // With no listener set, the tap is dropped; code 11 reaches onProgress like a digit.
            when (key) {
                10 -> instance.listener?.onLoading()
                12 -> instance.listener?.onDone()
                else -> instance.listener?.onProgress(key)
            }
        }
    }
}
