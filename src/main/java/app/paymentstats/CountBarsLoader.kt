/*
 * Renders the card's COUNT view from whatever counts the owner has cached. Each method's count
 * goes to the pie chart, then the bar list is rebuilt with one PaymentMethodBarView per method, or
 * a single empty placeholder when nothing is cached.
 */
package app.paymentstats

import com.mividex.pinbox.mpos.data.managers.AggregateType
import app.model.StatsPaymentMethod

class CountBarsLoader(private val owner: PaymentMethodsCardView) : () -> Unit {

    override fun invoke() {

        val type = AggregateType.COUNT

        val totalTransactions: MutableList<Float> = mutableListOf()
        var weight = 0f

        val stats = owner.statsByMetric[type]?: listOf()

        for (item: StatsPaymentMethod in stats) {
            totalTransactions.add(item.totalCount.toFloat())
            // The summed count becomes each bar's total, so two methods with 3 and 1 show 75 % and
            // 25 %.
            weight += item.totalCount.toFloat()
        }

        owner.binding.pieChart.updateValues(totalTransactions)




        owner.binding.rootLayout.removeAllViews()

        if(stats.isNotEmpty()) {
            stats.forEachIndexed { i, item ->
                val barView = PaymentMethodBarView(owner.context)
                barView.bind(type, i, item, weight)
                owner.binding.rootLayout.addView(barView)
            }

        } else {
            // Show NO TURNOVER placeholders
            val barView = PaymentMethodBarView(owner.context)
            barView.showEmpty()
            owner.binding.rootLayout.addView(barView)
        }
    }
}
