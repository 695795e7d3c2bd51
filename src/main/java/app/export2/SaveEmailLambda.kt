/*
 * Publishes each received StaticConfig into the view model's emailEvents, replacing its previous
 * value.
 */
package app.export2

import app.model.StaticConfig

class SaveEmailLambda(private val viewModel: ReportSettingsViewModel) : Function1<StaticConfig, Unit> {
    override fun invoke(config : StaticConfig) {
        viewModel.emailEvents.value = config
    }
}
