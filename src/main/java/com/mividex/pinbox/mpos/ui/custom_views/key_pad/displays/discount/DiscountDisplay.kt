/*
 * Shows a discount being typed as either a euro amount or a percentage, and reports user actions
 * to an ObdeVia listener. One raw amount and one DiscountType are kept. setValue formats the
 * amount for the current type, and setType switches the toolbar selection and renders the same
 * stored amount again under the new type. The clear image and the two toolbar texts notify the
 * listener; only the toolbar texts also change the view itself.
 */
package com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.mividex.pinbox.mpos.R

import obdevia.ObdeVia

import java.util.Currency

import app.model.CurrencyFormats

import app.databinding.ContentLayoutBinding

class DiscountDisplay(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes, 0, 0) {
    private val binding: ContentLayoutBinding
    private var type: DiscountType = DiscountType.AMOUNT
    /**
     * Read as cents under AMOUNT and as whole percent under PERCENT.
     */
    private var amount: Long = 0
    var listener: ObdeVia? = null

    init {
        binding = ContentLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Only notifies; the shown value stays until setValue is called.
        binding.imageView.setOnClickListener { listener?.onClear() }
        binding.toolbarBinding.primaryText.setOnClickListener {
            // The listener hears the new type before the display switches to it.
            listener?.onTypeChanged(DiscountType.AMOUNT)
            setType(DiscountType.AMOUNT)
        }
        binding.toolbarBinding.secondaryText.setOnClickListener {
            listener?.onTypeChanged(DiscountType.PERCENT)
            setType(DiscountType.PERCENT)
        }

        setValue(0)
    }

    fun setHint(hint: String) {
        binding.subtitleText.setText(hint)
    }

    fun setType(type: DiscountType) {
        this.type = type

        when (type) {
            DiscountType.AMOUNT -> {
                binding.toolbarBinding.setCount(0)

                // The same number is reused across types: 2500 shows as 25 euro, but switching to
                // PERCENT clamps and stores 100, so switching back shows 1 euro.
                setValue(amount)
            }

            DiscountType.PERCENT -> {
                binding.toolbarBinding.setCount(1)

                setValue(amount)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setValue(amount: Long) {
        this.amount = amount
        when (type) {
            DiscountType.AMOUNT -> {
                val format = CurrencyFormats.createLocaleFormat("nl", 2, 10)
                format.currency = Currency.getInstance("EUR")
                // Cents become euros here: 1250 is formatted from 12.5.
                binding.titleText.setText(format.format(amount / 100.0))
            }
            DiscountType.PERCENT -> {
                // The clamp is written back to amount, so the cap survives a later type switch;
                // negative values are not clamped.
                if (this.amount > 100) {
                    this.amount = 100
                }
                binding.titleText.setText("${this.amount}%")
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
