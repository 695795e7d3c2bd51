/*
 * Turns both stored log tables into text, attaches them to the SpLog and enqueues the upload. The
 * reply reaches SendLogsCallback through the remote callback wrapper, which then updates the view
 * model. sendLogs is a plain function, not a suspend function; it runs inside the launch in
 * SendLogsClickListener.
 */
package app.settings.about

import api.service.Api
import api.service.ApiService
import app.logging.ApplicationLogger
import app.model.SpLog
import app.remote.SendLogsCallback as LogsResponseCallback
import com.mividex.pinbox.mpos.data.logs.db.LogDataBase

class SendLogsCoroutine(private val logs: SpLog, private val viewModel: AboutViewModel) {
    fun sendLogs() {
        val tripsDao = LogDataBase.get().getLogDao()
        val terminalLogs = StringBuilder()
        // Each entry becomes five lines (time, level, tag, message, extra) followed by two line
        // separators, which leaves a blank line between entries; an empty table gives "".
        for (log in tripsDao.getItems()) {
            terminalLogs.append("""${log.time}
Level: ${log.level}
Tag: ${log.tag}
Message: ${log.message}
Extra: ${log.extra}""")
            terminalLogs.append(System.getProperty("line.separator"))
            terminalLogs.append(System.getProperty("line.separator"))
        }
        logs.logs = terminalLogs.toString()
        // The second table uses the same format but goes into deviceLogs, while the first table
        // became logs.
        val deviceDao = LogDataBase.get().getLogEntryDao()
        val applicationLogs = StringBuilder()
        for (log in deviceDao.getItems()) {
            applicationLogs.append("""${log.time}
Level: ${log.level}
Tag: ${log.tag}
Message: ${log.message}
Extra: ${log.extra}""")
            applicationLogs.append(System.getProperty("line.separator"))
            applicationLogs.append(System.getProperty("line.separator"))
        }
        logs.deviceLogs = applicationLogs.toString()
        ApplicationLogger.onLogMessage(1, "USER", "Sending logs...", "")
        val apiService = Api.createClient().create(ApiService::class.java)
        // The state changes only when the callback chain runs, not when this method returns.
        apiService.sendLogs(logs).enqueue(LogsResponseCallback(SendLogsCallback(viewModel)))
    }
}
