/*
 * Stores application log messages in a local database table in the background. Each call launches
 * a GlobalScope coroutine that stamps the entry with the current time and adds it through the log
 * DAO. Once the table holds 1000 or more rows, the coroutine empties it, which keeps the table
 * bounded.
 */
package app.logging

import order.selection.SafeItemSource
import app.model.LogAppEntry
import app.ui.dispatch.DateFormatter
import com.mividex.pinbox.mpos.data.logs.db.LogDataBase
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ApplicationLogWrapper {
    /**
     * Every coroutine shares this formatter, and SimpleDateFormat is not thread-safe, so each use
     * locks on it.
     */
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun onLogMessage(logLevel: Int, tag: String, message: String, extra: String) {
        GlobalScope.launch {
            val logDao: SafeItemSource = LogDataBase.get().getLogDao()
            logDao.addItem(
                LogAppEntry(0,
                    synchronized(dateFormatter) { DateFormatter.formatNow(dateFormatter) },
                    logLevel.toString(),
                    tag,
                    message,
                    extra
                )
            )

            // and truncate the log if it's getting big
            if (logDao.getItems().size >= 1000)
                // Clears the whole table, not only the oldest rows, so the entry just added is
                // removed too.
                logDao.clearItems()
        }
    }
}
