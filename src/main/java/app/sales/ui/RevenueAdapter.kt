/*
 * RecyclerView adapter that draws each product statistic as a RevenueStatsBar, ranked by list
 * position. It keeps two lists, amounts and counts, and displayMode picks which one supplies the
 * row count, the bound items and the bar values. setDisplayMode must run after either list
 * changes, since it recomputes the shared bar maximum and refreshes every row; ContentRevealAction
 * and ModeToggleAction both go through it.
 */
package app.sales.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.StatsProducts
import app.remote.ProductManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.ui.custom_views.RevenueStatsBar
import java.text.NumberFormat
import java.util.Locale

class RevenueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var displayMode: AggregateType = AggregateType.AMOUNT
    /**
     * Largest value in the current mode and the scale every bar is drawn against; only
     * setDisplayMode updates it.
     */
    private var maxValue: Long = 0L

    var amountStats: List<StatsProducts> = emptyList()
    var countStats: List<StatsProducts> = emptyList()

    override fun getItemCount(): Int {
        return when (displayMode) {
            AggregateType.AMOUNT -> amountStats.size
            AggregateType.COUNT -> countStats.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as RevenueViewHolder
        when (displayMode) {
            AggregateType.AMOUNT -> h.bind(position, amountStats[position])
            AggregateType.COUNT -> h.bind(position, countStats[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RevenueStatsBar(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return RevenueViewHolder(view)
    }

    /**
     * The id is just the row position, so it does not follow an item when the lists change.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    fun setDisplayMode(mode: AggregateType) {
        displayMode = mode
        // For amounts of 500 and 1200 cents the maximum is 1200; an empty list gives 0, and a
        // negative maximum is lifted to 0.
        maxValue = when (mode) {
            AggregateType.AMOUNT -> amountStats.maxOfOrNull { it.totalAmountCents } ?: 0L
            AggregateType.COUNT -> countStats.maxOfOrNull { it.totalCount.toLong() } ?: 0L
        }.coerceAtLeast(0L)
        notifyDataSetChanged()
    }

    inner class RevenueViewHolder(val view: RevenueStatsBar) :
        RecyclerView.ViewHolder(view) {

        fun bind(position: Int, statsProducts: StatsProducts) {
            val product = ProductManager.instance.findById(statsProducts.favoriteId)
            val stat = when (displayMode) {
                AggregateType.AMOUNT -> {
                    statsProducts.totalAmountCents
                }

                AggregateType.COUNT -> {
                    statsProducts.totalCount.toLong()
                }
            }
            // With units in use, a count of 3 and a unit amount of 1.5 in kg reads "3 (1,5 kg)",
            // using Dutch decimal commas and at most three fraction digits; otherwise the text is
            // just the count.
            val amountText = if (statsProducts.isUnitUsed) {
                val formatter = NumberFormat.getInstance(Locale("nl"))
                formatter.maximumFractionDigits = 3
                "${statsProducts.totalCount} (${
                    formatter.format(statsProducts.totalUnitAmount.toFloat())
                } ${statsProducts.unit})"
            } else {
                statsProducts.totalCount.toString()
            }
            view.apply {
                title = statsProducts.name
                subTitle = amountText
                setValues(stat, maxValue, true, displayMode == AggregateType.AMOUNT)
                // Rows 0 to 2 get a different text colour from the rest, in line with the distinct
                // bar colours the top ranks get below.
                setTextColor(if (position == 0 || position == 1 || position == 2) R.color.ceramic else R.color.rabo_primary_darkest)
                setBarColor(when (position) {
                    0 -> R.color.rabo_secondary
                    1 -> R.color.rabo_blue
                    2 -> R.color.rank3
                    3 -> R.color.rank4
                    else -> R.color.chrome
                })
                // A recycled row is reset to the placeholder icon first, so a product without an
                // image does not keep the previous row's picture.
                findViewById<ImageView>(R.id.img_icon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_icon).setImageResource(R.drawable.ic_image)
                product?.image?.let { setImageUrl(it.image) }
            }
        }
    }
}
