/*
 * Final link of the ledger-backed login chain, which FeaturesLoadAction hands to
 * LedgerManager.callGetLedgers. Its outcome argument is never read, so it runs whether or not the
 * ledgers loaded.
 */
package app.login.callbacks

import android.content.pm.PackageManager
import api.service.Api
import api.service.FeatureApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.remote.FeaturesCallback
import app.remote.NewsActions
import app.remote.StockManager
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

/** Starts loading stock, features and news, then marks the login as successful. */
class FeaturesAndNewsLoader(
    private val viewModel: LoginViewModel,
) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        StockManager.instance.fetchStock(DismissAction)

        ApplicationLogger.instance.onLogMessage(1, "FEATURES", "Getting features...", "")
        val featureApi = Api.createClient().create(FeatureApi::class.java)
        // If the package lookup throws NameNotFoundException, or versionName is null, the features
        // request is sent with an empty version.
        val appVersion: String = try {
            val pInfo = App.context.packageManager.getPackageInfo(App.context.packageName, 0)
            pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        featureApi.getFeatures("Android", appVersion).enqueue(FeaturesCallback())

        NewsActions.instance.fetchNews(NoOpAction)

        // The success state is set in this same call, right after the three requests start. It
        // does not come from their callbacks: DismissAction and NoOpAction do nothing.
        viewModel.loginState.value = LoginViewModel.LoginState.LOGIN_SUCCESSFUL
    }
}
