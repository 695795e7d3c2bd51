/*
 * Inflates the same keypad layout as CustomKeypad with the same button-to-code mapping, but hands
 * every code from 1 to 12 unchanged to one lambda. The caller decides which codes are digits and
 * which are actions. Setters change the text and color of the two corner keys only. Taps made
 * before listener is set are dropped.
 */
package com.mividex.pinbox.mpos.ui.custom_views.key_pad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding.KeypadLayoutBinding

import com.mividex.pinbox.mpos.R

class RaboKeyPad(
    context: Context,
    attributes: AttributeSet?
) : LinearLayout(context, attributes, 0, 0) {
    var listener: ((key: Int) -> Unit)? = null
    private val binding: KeypadLayoutBinding

    init {
        binding = KeypadLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Button1 sends 1, buttons 5 to 12 send 2 to 9, and buttons 2, 3 and 4 send 10, 11 and 12.
        binding.keypadButton1.setClickListener { listener?.invoke(1) }
        binding.keypadButton5.setClickListener { listener?.invoke(2) }
        binding.keypadButton6.setClickListener { listener?.invoke(3) }
        binding.keypadButton7.setClickListener { listener?.invoke(4) }
        binding.keypadButton8.setClickListener { listener?.invoke(5) }
        binding.keypadButton9.setClickListener { listener?.invoke(6) }
        binding.keypadButton10.setClickListener { listener?.invoke(7) }
        binding.keypadButton11.setClickListener { listener?.invoke(8) }
        binding.keypadButton12.setClickListener { listener?.invoke(9) }
        binding.keypadButton2.setClickListener { listener?.invoke(10) }
        binding.keypadButton3.setClickListener { listener?.invoke(11) }
        binding.keypadButton4.setClickListener { listener?.invoke(12) }
    }

    /**
     * The left corner key is keypadButton2, which sends code 10; setText gives it the small 16sp
     * label.
     */
    fun setLeftButtonText(value: String) {
        binding.keypadButton2.setText(value)
    }

    /**
     * Expects a color resource id, since CustomKeypadButton resolves it with ContextCompat.
     */
    fun setLeftButtonTextColor(textColor: Int) {
        binding.keypadButton2.setTextColor(textColor)
    }

    /**
     * The right corner key is keypadButton4, which sends code 12; setting text here replaces any
     * icon shown on it.
     */
    fun setRightButtonText(value: String) {
        binding.keypadButton4.setText(value)
    }

    fun setRightButtonTextColor(textColor: Int) {
        binding.keypadButton4.setTextColor(textColor)
    }
}
