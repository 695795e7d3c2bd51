/*
 * Stores a loaded revenue result, which may be null, as the current period, then runs the
 * callback.
 */
package app.revenue2

import app.model.StatsRevenue

class CurrentPeriodSetter(
        private val viewModel: StatsViewModel,
        private val callback: () -> Unit,
) : (StatsRevenue?) -> Unit {
    override fun invoke(o: StatsRevenue?) {
        viewModel.currentPeriod = o
        callback()
    }

}
