package com.mividex.pinbox.mpos.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.terminal_update.TerminalUpdateActivity

/**
 * Fires at the time the user picked in UpdateReminderFragment: clears the stored reminder and
 * shows a notification that opens the terminal update screen.
 */
class AlertReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("notification_date").apply()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Terminal update", NotificationManager.IMPORTANCE_HIGH))
        }
        val open = Intent(context, TerminalUpdateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val contentIntent = PendingIntent.getActivity(context, REQUEST_CODE, open, flags)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.raw.terminal)
            .setContentTitle(context.getString(R.string.update_available))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(REQUEST_CODE, notification)
    }

    companion object {
        const val CHANNEL_ID = "terminal_update_reminder"
        const val REQUEST_CODE = 1
    }
}
