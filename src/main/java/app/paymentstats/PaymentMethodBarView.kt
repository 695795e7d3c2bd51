/*
 * Draws one row of the payment-method breakdown. The row inflates its layout once, then shows
 * either a no-revenue placeholder or, through bind, a method's name, a colour by rank, its value
 * for the chosen metric and its share of a total that the caller sums over all rows.
 */
package app.paymentstats

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.RelativeTextBinding
import app.model.StatsPaymentMethod
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import kotlin.math.round

@SuppressLint("ViewConstructor")
class PaymentMethodBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned once in init. It is attached to this view, so the row lays itself out with no
     * further setup.
     */
    val binding : RelativeTextBinding


    init {
        binding = RelativeTextBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun showEmpty() {

        binding.actionView.text = context.getString(R.string.no_revenue)

        // Titles are blanked as well as tinted, so a recycled row keeps no name, value or
        // percentage from an earlier bind.
        binding.relativeLayout.backgroundTintList = ContextCompat.getColorStateList(context, R.color.chrome)


        binding.titleView.text = ""
        binding.subtitleView.text  = ""
    }


    @SuppressLint("SetTextI18n")
    fun bind(
        type: AggregateType,
        i: Int,
        stats: StatsPaymentMethod,
        total: Float
    ) {

        // Without a positive total there is nothing to compare against
        if (!(total > 0)) {
            showEmpty()
            return
        }


        // The placeholder text is replaced here, so showEmpty and bind can run on the same row in
        // either order.
        binding.actionView.text = stats.paymentMethodName

        // Rows 0 to 2 get a light title colour over the first three strong tints. Later rows use
        // the dark colour over the lighter tints.
        val titleTextColor = ContextCompat.getColor(context, if (i in 0..2) {
            R.color.ceramic
        } else {
            R.color.rabo_primary_darkest
        })

        binding.titleView.setTextColor(titleTextColor)

        // Indexes 0 to 3 each get their own tint, and every later index shares the grey chrome
        // tint used by the placeholder.
        val colorRes = when (i) {
            0 -> R.color.rabo_secondary
            1 -> R.color.rabo_blue
            2 -> R.color.rank3
            3 -> R.color.rank4
            else -> R.color.chrome
        }
        binding.relativeLayout.backgroundTintList = ContextCompat.getColorStateList(context, colorRes)

        var weight = 0f

        when (type) {

            AggregateType.AMOUNT -> {
                // The amount is rounded half-up to whole units before formatting, so 12.50 shows
                // as 13 and 12.49 as 12.
                val totalRevenueRounded = stats.totalAmount.setScale(0, RoundingMode.HALF_UP)
                // Absolute values keep refunds from giving negative shares. They match the total
                // that showAmounts builds from absolute amounts.
                weight = stats.totalAmount.abs().toFloat()
                binding.titleView.gravity = Gravity.CENTER_VERTICAL
                // The Dutch locale with EUR and no fraction digits yields a whole-euro text in
                // Dutch currency style.
                val nf = NumberFormat.getCurrencyInstance(Locale("nl"))
                nf.maximumFractionDigits = 0
                nf.currency = Currency.getInstance("EUR")
                binding.titleView.text = nf.format(totalRevenueRounded)
            }
            AggregateType.COUNT -> {
                weight = abs(stats.totalCount).toFloat()
                binding.titleView.gravity = Gravity.CENTER
                binding.titleView.text = "${stats.totalCount}"
            }
        }


        // The share is weight over total rounded to a whole percent, so 1 of 3 gives 33 %. Shares
        // across rows need not add up to exactly 100.
        binding.subtitleView.text  = "${round(weight / total * 100).toInt()} %"
    }

}
