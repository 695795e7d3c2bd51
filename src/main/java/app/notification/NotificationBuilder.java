/*
 * Mutable holder whose public fields and setters are read in build(), which copies them into a
 * NotificationCompat builder. The holder itself is left unchanged, so build() can be called again.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Collects the parts of a notification (icon and flags on {@link #notification}, texts, priority,
 * category) and builds it for the given channel.
 */
public class NotificationBuilder {

    public final Context context;
    public final String channelId;
    /**
     * Holds the small icon and the flags until build.
     */
    public final Notification notification = new Notification();
    /**
     * Stays 0 unless set, which NotificationCompat treats as the default priority.
     */
    public int priority;
    public String category;
    public CharSequence contentTitle;
    public CharSequence contentText;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * For example, flags 0x2 with setFlag(0x10, true) become 0x12, and setFlag(0x2, false) then
     * leaves 0x10.
     */
    public NotificationBuilder setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public Notification build() {
        // The ongoing bit is handed to the compat builder as well, and the OR below then adds
        // every other flag bit.
        Notification built = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setCategory(category)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .build();
        // The OR keeps the flags the compat builder set and adds those held in notification; no
        // flag is cleared.
        built.flags |= notification.flags;
        return built;
    }
}
