/*
 * On tap, sets LOADING and fills an SpLog with app, OS, device and terminal details. It then runs
 * SendLogsCoroutine inside a GlobalScope launch, which reads the stored logs and starts the
 * upload.
 */
package app.settings.about

import android.content.pm.PackageManager
import android.os.Build
import app.base.ClickListener
import app.model.SpLog
import app.remote.OrderRequestManager
import com.mividex.pinbox.mpos.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SendLogsClickListener(private val viewModel: AboutViewModel) : ClickListener {
    override fun onClick() {
        // LOADING is set before any work so the observer can react first.
        viewModel.state.setValue(SendLogsState.LOADING)
        val logs = SpLog()

        val versionName: String = try {
            App.getInstance().packageManager.getPackageInfo(App.getInstance().packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        logs.appVersion = versionName
        logs.platform = "Android"
        logs.platformVersion = Build.VERSION.RELEASE
        // Manufacturer and model are joined with a single space.
        logs.device = "${Build.MANUFACTURER} ${Build.MODEL}"
        logs.mposSdk = "4.2.0"

        val terminal = OrderRequestManager.terminal
        // With no terminal, terminalId and eft4Version become empty strings.
        logs.terminalId = terminal?.terminalId ?: ""
        logs.eft4Version = terminal?.paymentAppVersion ?: ""
        // The OS version is only reported for a valid terminal
        logs.castlesVersion = (if (terminal?.isTerminalValid == true) terminal.terminalOsVersion else null) ?: ""
        // GlobalScope is not tied to the fragment or the view model, so the send continues after
        // the screen closes.
        GlobalScope.launch {
            SendLogsCoroutine(logs, viewModel).sendLogs()
        }
    }
}
