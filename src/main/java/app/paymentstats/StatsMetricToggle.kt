/*
 * Maps tab positions to metrics in the order the card adds its tabs: 0 is revenue, 1 is count, and
 * any other position is ignored.
 */
package app.paymentstats

import com.mividex.pinbox.mpos.data.managers.AggregateType

class StatsMetricToggle(private val
    card: PaymentMethodsCardView) : (Int) -> Unit {
    override fun invoke(i: Int) {
        when(i) {

            0 -> PaymentMethodsCardView.fadeOutAndSwitch(card, AggregateType.AMOUNT)
            1 -> PaymentMethodsCardView.fadeOutAndSwitch(card, AggregateType.COUNT)
        }
    }
}
