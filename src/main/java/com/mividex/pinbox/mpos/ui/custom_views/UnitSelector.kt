/*
 * Shows an amount with its unit inside an inflated text field layout, and switches between a
 * display view and an edit frame. setUnitAmount formats the number, writes it into the title and
 * helper text, and picks which icons show. setUnitType only stores the unit, so call it before
 * setUnitAmount for the unit to appear. Taps on the root layout go to whatever callback
 * clickListener holds at tap time.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding.RaboTextFieldBinding

import java.text.NumberFormat
import java.util.Locale

class UnitSelector(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private var binding: RaboTextFieldBinding
    internal var clickListener: (() -> Unit)? = null

    private var unitType: String = ""

    init {
        val inflater = LayoutInflater.from(context)
        binding = RaboTextFieldBinding.inflate(inflater, this, true)

        // Starts at zero, which hides the title and start icon and shows the end icon.
        setUnitAmount(DEFAULT_VALUE.toFloat())
        setEditMode(false)
        binding.rootLayout.setOnClickListener { clickListener?.invoke() }
    }

    fun setClickListener(callback: () -> Unit) {
        this.clickListener = callback
    }

    fun setEditMode(editMode: Boolean) {
        if (editMode) {
            binding.content.visibility = GONE
            binding.frame.visibility = VISIBLE
        } else {
            binding.content.visibility = VISIBLE
            binding.frame.visibility = GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun setUnitAmount(value: Float) {
        // Dutch format uses a comma for decimals and a period for grouping, so 1234.5 becomes
        // "1.234,5", and 0.12345 is cut to three digits as "0,123".
        val formatter = NumberFormat.getInstance(Locale("nl"))
        formatter.maximumFractionDigits = 3
        val amount: String = formatter.format(value)

        binding.titleView.text = "$amount $unitType"
        binding.helperView.text = "$amount $unitType"

        // Zero and negative amounts both count as empty. The helper text is still updated in that
        // case.
        if (value > 0) {
            binding.endIcon.visibility = GONE
            binding.startIcon.visibility = VISIBLE
            binding.titleView.visibility = VISIBLE
        } else {
            binding.endIcon.visibility = VISIBLE
            binding.startIcon.visibility = GONE
            binding.titleView.visibility = GONE
        }
    }

    fun setUnitType(type: String) {
        this.unitType = type
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
