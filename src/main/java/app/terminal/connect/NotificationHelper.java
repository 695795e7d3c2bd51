/*
 * Builds the ongoing status notification for the terminal connection and reports whether the
 * connection is enabled. Both read the settings held by the terminal registry. On Android 8.0 and
 * later it first registers a low-importance channel. Earlier versions pass an empty channel id.
 */
package app.terminal.connect;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.notification.NotificationBuilder;
import app.device.ConnectionStatus;
import com.mividex.pinbox.mpos.R;
import payment.model.ConnectionState;
import payment.model.TerminalRegistry;

public class NotificationHelper {

    public static Notification createNotification(Context context, ConnectionState connectionState) {
        ConnectionStatus settings = TerminalRegistry.getInstance().settings;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = null;
            if (settings != null) {
                name = settings.channelName;
            }
            if (name == null || name.length() == 0) {
                name = "Connectivity";
            }
            channelId = "connectivity_notification";
            // Creating a channel that already exists changes only its name, so this step can run
            // each time.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
        }

        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        // The icon is the only part that depends on connectionState: CONNECTED shows one drawable,
        // and every other state shows the other.
        builder.notification.icon = (connectionState == ConnectionState.CONNECTED) ? R.raw.terminal : R.raw.terminal_disconnected;
        String description = (settings != null) ? settings.contentTitle : null;
        builder.setContentTitle(description);
        builder.setContentText(null);
        // -1 is the platform's low priority, used on versions before 8.0.
        builder.priority = -1;
        builder.category = "service";
        return builder.build();
    }

    public static boolean isConnected() {
        ConnectionStatus settings = TerminalRegistry.getInstance().settings;
        // Null settings count as not enabled.
        return (settings != null) ? settings.enabled : false;
    }
}
