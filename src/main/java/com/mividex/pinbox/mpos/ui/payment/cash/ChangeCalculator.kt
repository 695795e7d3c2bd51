/*
 * A compound view for cash change. Keypad input on the image strip goes to a
 * CalculatorKeyListener, and the icon goes to a NavigationClickListener. updateChange turns the
 * amount, held in cents, into euro text. It also records whether the amount exceeds payAmount and
 * sets the strip's loading state.
 */
package com.mividex.pinbox.mpos.ui.payment.cash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.cash.CalculatorCallback
import app.cash.CalculatorKeyListener
import app.databinding.ImageRowBinding
import app.model.CurrencyFormats
import app.ui.NavigationClickListener
import java.util.Currency

class ChangeCalculator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private lateinit var binding: ImageRowBinding

    lateinit var listener: CalculatorCallback

    /**
     * Amount due, in cents, like amount.
     */
    var payAmount = 0L

    var amount = 0L

    var exceedsPayAmount = false

    init {
        binding = ImageRowBinding.inflate(LayoutInflater.from(context), this, true)
        binding.imageStrip.setPaymentMethod(CalculatorKeyListener(this))
        binding.iconView.setOnClickListener(NavigationClickListener(this))
        // With both amounts at 0, the first display shows zero euro, exceedsPayAmount false and
        // the strip not loading.
        updateChange()
    }

    fun updateChange() {
        val payment = this.amount

        // Example: amount 1250 and payAmount 1000 set this true and show 12.50 in euro. Equal
        // amounts leave it false.
        this.exceedsPayAmount = payment > this.payAmount

        binding.captionView.text =
            CurrencyFormats.createLocaleFormat("nl", 2, 10)
                .apply { currency = Currency.getInstance("EUR") }
                .format(payment.toDouble() / 100)

        // Confirm is disabled while the entered amount is below payAmount (no change to give).
        binding.imageStrip.setLoading(payment < this.payAmount)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
