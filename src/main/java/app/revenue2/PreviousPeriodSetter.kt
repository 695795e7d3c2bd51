/*
 * Stores a loaded revenue result, which may be null, as the previous period, then runs the
 * callback.
 */
package app.revenue2

import app.model.StatsRevenue

class PreviousPeriodSetter(
        private val viewModel: StatsViewModel,
        private val callback: () -> Unit,
) : (StatsRevenue?) -> Unit {
    override fun invoke(o: StatsRevenue?) {
        viewModel.previousPeriod = o
        callback()
    }
}
