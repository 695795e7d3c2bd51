/*
 * Reads the pending update of the terminal held by OrderRequestManager to decide whether updating
 * is blocked and which deadline applies. It then shows a dialog that can open
 * TerminalUpdateActivity. notifyTerminalUpdateDate calls its callback synchronously and exactly
 * once, which lets showTerminalUpdateDialog read the deadline right after the call.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import app.remote.OrderRequestManager
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.terminal_update.TerminalUpdateActivity
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TerminalUpdateHelper {

    /**
     * The callback receives the deadline only when the terminal has a pending update; with no
     * terminal or no pending update it receives null.
     */
    fun notifyTerminalUpdateDate(callback: (Date?) -> Unit) {
        val terminal = OrderRequestManager.terminal
        terminal?.run {
            if (hasPendingUpdate()) {
                callback(pendingUpdateDeadline)
                return
            }
        }

        callback(null)
    }

    fun isTerminalUpdateBlocked(): Boolean {
        val terminal = OrderRequestManager.terminal
        val now = Date().time
        terminal?.run {
            // Blocked once the deadline is reached or passed; only the deadline is checked here.
            return (pendingUpdateDeadline != null && now >= pendingUpdateDeadline.time)
        }
        return false
    }

    fun showTerminalUpdateDialog(context: Context) {
        val terminalUpdateBlocked = isTerminalUpdateBlocked()

        var deadline: Date? = null

        notifyTerminalUpdateDate { date ->
            deadline = date
        }

        val language = LanguageManager.language

        // Formats the day and full month name in the app language, for example "5 March" in
        // English.
        val simpleDateFormat = SimpleDateFormat("d MMMM", Locale(language))

        val title: String
        val body: String

        if (terminalUpdateBlocked) {
            title = context.getString(R.string.terminal_update_blocked_title)
            body = context.getString(R.string.terminal_update_blocked_message)
        } else {
            title = context.getString(R.string.update_terminal)
            // Without a deadline the body is empty, so showAlertDialog adds no message view.
            body = if (deadline == null) "" else context.getString(R.string.terminal_update_warning_message, simpleDateFormat.format(deadline))
        }

        val title1 = context.getString(R.string.terminal_update_blocked_button)
        val title2 = context.getString(R.string.cancel)

        DialogUtils.showAlertDialog(
            context = context,
            title = title,
            message = body,
            positiveButton = title1,
            negativeButton = title2,
            callback = object:
                BooleanCallback {
                // Only the positive button opens the update screen; cancel just closes the dialog.
                override fun onResult(value: Boolean) {
                    if (value) {
                        context.startActivity(Intent(context, TerminalUpdateActivity::class.java))
                    }
                }
            }
        )
    }
}
