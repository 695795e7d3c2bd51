/*
 * Callback that rebinds the revenue fragment's cards each time it runs.
 */
package app.revenue2

class ReloadAction(private val viewModel: RevenueStatsFragment) : () -> Unit {
    override fun invoke() {
        viewModel.bindCards()
    }
}
