/*
 * Handles the answer to the settings request made by ReportSettingsViewModel.load. When the check
 * passes and there is a body, it replaces the model's lists and numbers with the server's values.
 * It then reports the outcome to the listener, and on a network failure it reports false without
 * touching the model.
 */
package app.export2

import app.remote.ConditionChecker
import app.request.ExportAutoSettings
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsCallback(
        private val onResultListener: (Boolean) -> Unit,
        private val viewModel: ReportSettingsViewModel
) : Callback<ExportAutoSettings> {
    override fun onFailure(call: Call<ExportAutoSettings>, t: Throwable) {
        onResultListener.invoke(false)
    }

    override fun onResponse(call: Call<ExportAutoSettings>, response: Response<ExportAutoSettings>) {
        if (ConditionChecker.isSuccessful(call, "call", response, "response")) {
            val settings = response.body()
            if (settings != null) {
                viewModel.hasSelection = settings.enabled
                viewModel.emailAddresses.clear()
                viewModel.categories.clear()
                viewModel.frequencies.clear()
                viewModel.selectedTypes.clear()
                viewModel.pageCount = 1
                viewModel.pageSize = 1
                viewModel.pageCount = settings.autoExportYearlyMonth
                viewModel.pageSize = settings.autoExportYearlyDay
                // A zero from the server is replaced by 1; for example, autoExportYearlyDay 0
                // gives pageSize 1.
                if (viewModel.pageSize == 0) viewModel.pageSize = 1
                if (viewModel.pageCount == 0) viewModel.pageCount = 1
                viewModel.emailAddresses.addAll(settings.emails)
                viewModel.categories.addAll(settings.exportTypes)
                viewModel.frequencies.addAll(settings.exportContentTypes)
                viewModel.selectedTypes.addAll(settings.autoExportTypes)
            }
        }
        // Reports response.isSuccessful even when ConditionChecker rejected the response or the
        // body was null; in that case the model keeps its earlier values.
        onResultListener.invoke(response.isSuccessful)
    }
}
