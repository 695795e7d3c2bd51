/*
 * Stores, per key, the last recorded heartbeat time in shared preferences and reports whether a
 * new time falls on a different day.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStorage {

    public static HeartBeatStorage instance;
    /**
     * The pattern ends in a zone name, so days are compared as formatted in the default time zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
    }

    public synchronized boolean recordHeartBeat(String agent, long timeNow) {
        if (this.preferences.contains(agent)) {
            // Both times are compared as day strings. For example, a stored 23:59 and a now of
            // 00:01 next day differ, so this returns true.
            String format = DATE_FORMAT.format(new Date(this.preferences.getLong(agent, -1)));
            String format2 = DATE_FORMAT.format(new Date(timeNow));
            if (format.equals(format2)) {
                // On the same day nothing is written, so the stored time stays the day's first
                // recorded one.
                return false;
            }
            this.preferences.edit().putLong(agent, timeNow).apply();
            return true;
        }
        this.preferences.edit().putLong(agent, timeNow).apply();
        return true;
    }
}
