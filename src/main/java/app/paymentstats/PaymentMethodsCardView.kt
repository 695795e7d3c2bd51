/*
 * Shows one month of payment-method statistics as a pie chart over a list of bars, with tabs to
 * switch between revenue and transaction count. Results are fetched once per metric and cached in
 * statsByMetric. While a fetch runs, a skeleton covers the content, and the result callback fades
 * the skeleton out again. Rendering happens in the onLoaded hook that loadStats runs once data is
 * cached or the request returns. showAmounts supplies the revenue hook, and fadeOutAndSwitch hides
 * the content before a tab change goes on to DispatchRunnable.
 */
package app.paymentstats

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.PieChartBinding
import app.dispatch.DispatchRunnable
import app.logging.ApplicationLogger
import app.model.StatsPaymentMethod
import app.productview.SkeletonContainer
import app.remote.PaymentMethodStatsCallback
import app.sales.ui.ViewAnimations
import api.service.Api
import api.service.StatsApi
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import locale.LanguageManager

@SuppressLint("ViewConstructor")
class PaymentMethodsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: PieChartBinding
    /**
     * Parses and formats days as year-month-day in the app language. It is used both to read
     * period and to build the request range.
     */
    val dateFormat: SimpleDateFormat
    /**
     * Stays null when the layout has no relativeLayout, so every use of it is null-checked.
     */
    var skeleton: ViewGroup?
    var statsByMetric = mutableMapOf<AggregateType, List<StatsPaymentMethod>>()
    /**
     * The date that showAmounts passes to loadStats. Its day is ignored because the whole month
     * around it is requested.
     */
    var period = ""
    var metric = AggregateType.COUNT


    init {

        binding =
            PieChartBinding.inflate(LayoutInflater.from(context), this, true)
        val locale = Locale(LanguageManager.language)
        dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)


        // Tabs are added after the listener is set and in this order. StatsMetricToggle maps
        // position 0 to revenue and 1 to count.
        binding.buttonTabs.setOnCheckListener(StatsMetricToggle(this))
        binding.buttonTabs.addTab(context.getString(R.string.revenue))
        binding.buttonTabs.addTab(context.getString(R.string.numbers))
        binding.buttonTabs.setSelected(DEFAULT_POSITION)

        // Each key is a repeat count, so this yields the pie-chart skeleton layout exactly once.
        val dropInIndicesSkeleton = mapOf(1 to R.layout.skeleton_card_pie_chart)

        // Each key tells how many times its skeleton layout is repeated
        skeleton = binding.relativeLayout?.let {
            val skeletonLayouts = ArrayList<Int>()
            for ((count, layout) in dropInIndicesSkeleton) {
                repeat(count) {
                    skeletonLayouts.add(layout)
                }
            }
            // The skeleton sits as a sibling of the content inside relativeLayout, so bringToFront
            // can swap which of the two is on top.
            val skeletonView = SkeletonContainer(it.context)
            it.addView(skeletonView)
            val adapter = skeletonView.adapter
            // setData clears the rows, adds the layouts and notifies the list.
            adapter.setData(skeletonLayouts)
            skeletonView
        }
    }


    fun loadStats(date: String, metric: AggregateType, onLoaded: () -> Unit) {


        // A cached metric is rendered at once, with no skeleton and no request. Data is therefore
        // never refreshed once stored for a metric.
        if(statsByMetric.containsKey(metric)) {

            onLoaded()
            return

        } else {

            val skeletonView = skeleton
            val contentView = binding.frameLayout


            // The skeleton is made fully visible and raised, and the content made transparent,
            // before the request starts. The callback reverses this.
            if (skeletonView != null) {
                skeletonView.visibility = View.VISIBLE
            }
            if (skeletonView != null) {
                skeletonView.alpha = 1f
            }
            if (contentView != null) {
                contentView.alpha = 0f
            }
            if (skeletonView != null) {
                skeletonView.bringToFront()
            }


            val parsedDate = dateFormat.parse(date)
            val calendar = Calendar.getInstance()
            // When parsing gives null, the calendar keeps the current time, so the current month
            // is requested.
            if (parsedDate != null) {
                calendar.time = parsedDate
            }

            // Moving to day 1 keeps the month. getActualMaximum then gives that month's length, so
            // a date in a 30-day month gives day 1 to day 30.
            calendar.set(Calendar.DAY_OF_MONTH, 1)

            val firstDayOfMonth = dateFormat.format(calendar.time)

            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))

            val lastDayOfMonth = dateFormat.format(calendar.time)


            // Load stats
            val statsLoadedCallback: (List<StatsPaymentMethod>?) -> Unit = { loadedStats ->

                loadedStats?.let { statsByMetric.put(metric, it) }

                // Hide skeleton, show results
                val loadedSkeleton = skeleton
                val loadedContent = binding.frameLayout
                loadedSkeleton?.animate()?.alpha(0f)?.also { animator ->
                    ViewAnimations.hideOnEnd(loadedSkeleton, animator)
                }
                loadedContent?.animate()?.alpha(1f)
                loadedContent?.bringToFront()
                onLoaded()
            }


            ApplicationLogger.log(1, "PAYMENT_METHOD_STATS", "Getting payment method payment stats...", "")

            // The metric is sent by its enum constant name, and results are requested in
            // descending order.
            val paymentMethodsDeferred = Api.create().create(StatsApi::class.java)
                .getPayments(
                    firstDayOfMonth,
                    lastDayOfMonth,
                    10,
                    metric.name,
                    "DESCENDING"
                )

                paymentMethodsDeferred.enqueue( PaymentMethodStatsCallback(statsLoadedCallback))
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun showAmounts() {

        metric = AggregateType.AMOUNT

        // Runs once the amounts are cached or the fetch ends. It reads the cache instead of the
        // callback's list, so a failed fetch renders the empty state.
        val onLoaded: () -> Unit = {

            val type = AggregateType.AMOUNT

            val amounts: MutableList<Float> = mutableListOf()
            var weight = 0f

            val stats = statsByMetric[type]?: listOf()

            for (item: StatsPaymentMethod in stats) {
                amounts.add(item.totalAmount.toFloat())
                // The pie gets signed amounts, but the bar total sums absolute amounts to match
                // the absolute weight each bar uses.
                weight += item.totalAmount.abs().toFloat()
            }

            binding.pieChart.updateValues(amounts)


            binding.rootLayout.removeAllViews()

            if(stats.isNotEmpty()) {
                stats.forEachIndexed { i, item ->
                    val barView = PaymentMethodBarView(context)
                    barView.bind(type, i, item, weight)
                    binding.rootLayout.addView(barView)
                }

            } else {
                // Show NO TURNOVER placeholders
                val barView = PaymentMethodBarView(context)
                barView.showEmpty()
                binding.rootLayout.addView(barView)
            }
        }

        // metric is set before loading, so the card records the chosen metric even while the
        // request is in flight.
        loadStats(period, metric, onLoaded)
    }


    companion object {

        const val DEFAULT_POSITION = 0


        fun fadeOutAndSwitch(card: PaymentMethodsCardView, type: AggregateType) {

            // Fades the content over 200 ms and only then runs DispatchRunnable with the card and
            // the new metric, so the switch happens while the content is hidden.
            card.binding.frameLayout.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction(DispatchRunnable(type, card))
        }
    }

}
