/*
 * Maps the upload Outcome to LOGS_SENT when success is true and to LOGS_SENT_FAILED otherwise, on
 * the shared view model.
 */
package app.settings.about

import api.service.Outcome

class SendLogsCallback(private val viewModel: AboutViewModel) : (Outcome) -> Unit {

    override fun invoke(provisioning: Outcome) {
        if (provisioning.success) {
            viewModel.state.setValue(SendLogsState.LOGS_SENT)
        } else {
            viewModel.state.setValue(SendLogsState.LOGS_SENT_FAILED)
        }
    }
}
