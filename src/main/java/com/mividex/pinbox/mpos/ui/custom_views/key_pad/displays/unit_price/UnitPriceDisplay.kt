/*
 * Builds a number from keypad digits in one of two modes chosen by the unit selector. Index 0
 * enters a quantity of at most maxWholeDigits whole and maxDecimalDigits decimal digits, and any
 * other index enters a euro price typed as cents. appendDigit updates the BigDecimal amount and
 * the digit counters. updateAmountText renders the amount, or shows the hint when it is zero, and
 * reset clears everything and then notifies resetListener and, through updateLabels, listener.
 * setUnitType has to run before any reset, because updateLabels reads unitTypes by index.
 */
package com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.unit_price

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.databinding.OptionSelectorBase
import app.ui.dispatch.DecimalScaler
import app.model.MoneyMath

import com.mividex.pinbox.mpos.R

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@SuppressLint("SetTextI18n")
class UnitPriceDisplay(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes, 0, 0) {
    private val binding: OptionSelectorBase = OptionSelectorBase.inflate(
            LayoutInflater.from(context),
            this,
            true
    )

    /**
     * Entry 0 is the unit name, entry 1 the euro sign; it stays empty until setUnitType, and
     * updateLabels would then fail on the index.
     */
    var unitTypes: List<String> = listOf()
    var resetListener: (() -> Unit)? = null
    var listener: ((index: Int) -> Unit)? = null

    var unitIndex: Int = 0

    var amount: BigDecimal = BigDecimal.ZERO
        private set

    var maxWholeDigits = 5
    var maxDecimalDigits = 3

    /**
     * Set by callers; appendDigit only reads it and reset clears it.
     */
    var decimalMode = false
    var wholeDigits = 0
    var decimalDigits = 0

    /**
     * Starts true so the first digit clears any earlier value before being entered.
     */
    var resetPending = true

    init {
        // Changing units discards the typed amount, since quantity and price digits are counted
        // differently.
        binding.unitSelector.setSelectedListener {
            unitIndex = it
            reset()
        }
        binding.clearButton.setOnClickListener { reset() }


        updateAmountText()
    }

    fun appendDigit(number: Int) {
        if (unitIndex == 0) {
            // Quantity entry: whole digits and decimals are counted separately, each with its own limit
            if (resetPending) {
                reset()
                resetPending = false
            }

            // The whole-digit limit applies only while not in decimal mode, so digits can still
            // follow the decimal point.
            if (!decimalMode && wholeDigits == maxWholeDigits) {
                return
            }

            if (decimalDigits == maxDecimalDigits) {
                return
            }

            if (decimalMode) {
                when (decimalDigits) {
                    // 12 with digit 5 becomes 120 plus 5, divided by ten, giving 12.5; dividing by
                    // ten always terminates, so the plain BigDecimal.divide cannot throw here.
                    0 -> amount = amount.multiply(BigDecimal.TEN).add(number.toBigDecimal()).divide(BigDecimal.TEN)
                    // The amount is shifted two places so the digit lands in the second decimal:
                    // 12.5 becomes 1250 and then 1257 before DecimalScaler.divideBy with 100.
                    1 -> amount = DecimalScaler.divideBy(100, amount.multiply(BigDecimal(100)).add(number.toBigDecimal()))
                    2 -> amount = DecimalScaler.divideBy(1000, amount.multiply(BigDecimal(1000)).add(number.toBigDecimal()))
                }
            } else {
                amount = amount.multiply(BigDecimal.TEN).add(number.toBigDecimal())
            }


            // The text is refreshed before the counter grows, so each limit check above counts
            // only digits already entered.
            updateAmountText()

            if (decimalMode) {
                ++decimalDigits
            } else {
                ++wholeDigits
            }
        } else {
            // Price entry: each digit is appended to the amount in cents
            if (resetPending) {
                reset()
                resetPending = false
            }

            val integral = MoneyMath.multiplyToLong(100, amount)

            // The digit is appended to the decimal text of integral: 125 with digit 4 gives 1254,
            // and when integral is 0 the digit alone is used, so no leading zero is kept.
            val current = if (integral == 0L) number.toLong() else "$integral$number".toLong()

            // A digit that would pass 9999999 is dropped silently and amount stays unchanged.
            if (current <= 9999999L) {
                amount = DecimalScaler.divideBy(100, BigDecimal(current))

                updateAmountText()
            }
        }
    }

    /**
     * Every reset fires resetListener, and through updateLabels also listener; it leaves
     * resetPending as it is, so appendDigit clears that flag after calling it.
     */
    fun reset() {
        decimalMode = false
        amount = BigDecimal.ZERO
        wholeDigits = 0
        decimalDigits = 0

        resetListener?.invoke()

        updateAmountText()
        updateLabels()
    }

    fun updateLabels() {
        if (unitIndex == 0) {
            binding.unitText.text = unitTypes[unitIndex]
            binding.hintText.text = "${context.getString(R.string.amount_unit)} (${unitTypes[unitIndex]})"
        } else {
            binding.unitText.text = context.getString(R.string.amount)
            binding.hintText.text = context.getString(R.string.amount_unit)
        }

        listener?.invoke(unitIndex)
    }

    fun updateAmountText() {
        // compareTo ignores scale, so 0.0 and 0 both count as empty, where BigDecimal.equals would
        // not.
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            binding.amountText.text = ""
            binding.hintText.visibility = View.VISIBLE
            binding.amountContainer.visibility = View.GONE
        } else {
            if (unitIndex == 0) {
                // The Dutch locale uses a comma separator, so 12.5 shows as 12,5.
                val formatter = NumberFormat.getInstance(Locale("nl"))
                    formatter.maximumFractionDigits = 3

                binding.amountText.text = formatter.format(amount)
            } else {
                val formatter = NumberFormat.getCurrencyInstance(Locale("nl"))
                formatter.maximumFractionDigits = 2
                formatter.currency = Currency.getInstance("EUR")

                binding.amountText.text = formatter.format(amount)
            }
            binding.hintText.visibility = View.GONE
            binding.amountContainer.visibility = View.VISIBLE
        }
    }

    fun setUnitAmount(amount: Float) {
        // Going through toString keeps the short decimal form: 1.1f gives 1.1, where
        // BigDecimal(1.1f) would give the float's long binary expansion.
        this.amount = BigDecimal(amount.toString())

        updateAmountText()

        // The next typed digit clears this preset value instead of extending it; the digit
        // counters are not updated for it.
        this.resetPending = true
    }

    fun setUnitType(type: String) {
        unitTypes = listOf(type, "€")

        binding.unitSelector.setOptions(unitTypes)
        // The current unitIndex is kept across a new unit name, and updateLabels then notifies
        // listener with it.
        binding.unitSelector.setSelected(unitIndex)
        updateLabels()
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
