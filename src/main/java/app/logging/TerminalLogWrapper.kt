/*
 * Receives messages as a Logger2.LogHandler and records them in the terminal log table. Each
 * message launches a GlobalScope coroutine that writes an entry stamped with the current time. A
 * null tag or message is stored as an empty string, and the throwable and extra args are dropped.
 * After the write, the table is cleared once it reaches 1000 rows.
 */
package app.logging

import order.selection.PartialItemSource
import app.model.LogTerminalEntry
import app.logging.Logger2
import com.mividex.pinbox.mpos.data.logs.db.LogDataBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TerminalLogWrapper : Logger2.LogHandler {
    /**
     * Coroutines on different threads share this formatter, so each format call runs under its
     * lock.
     */
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    override fun onLogMessage(priority: Int, tag: String?, msg: String?, tr: Throwable?, vararg args: Any): Boolean {
        GlobalScope.launch {
            val logEntryDao2: PartialItemSource = LogDataBase.get().getLogEntryDao()
            logEntryDao2.addItem(
                LogTerminalEntry(0,
                    synchronized(dateFormatter) { dateFormatter.format(Date()) },
                    priority.toString(),
                    if (tag == null) "" else tag,
                    if (msg == null) "" else msg
                )
            )

            // and truncate the log if it's getting big
            if (logEntryDao2.getItems().size >= 1000)
                logEntryDao2.clearItems()
        }
        // Returns at once, before the coroutine has written the entry.
        return true
    }
}
