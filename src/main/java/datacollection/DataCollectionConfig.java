package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import events.EventPublisher;

/**
 * Decides whether automatic data collection is enabled, reading it once in the constructor. On API
 * 24 and later the preferences come from device-protected storage, which can be read before the
 * user unlocks the device. A stored preference takes priority; without it the app's manifest
 * meta-data value is used; if neither exists or the package lookup fails, the result is true.
 */
public class DataCollectionConfig {
    private static final String DATA_COLLECTION_ENABLED_KEY = "firebase_data_collection_default_enabled";
    public final Context context;
    public final SharedPreferences preferences;
    public final EventPublisher listener;
    /**
     * Not final; the constructor sets it from the stored or manifest value.
     */
    public boolean dataCollectionEnabled;


    public DataCollectionConfig(Context context, String prefix, EventPublisher listener) {
        Context storageContext;
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT >= 24) {
                storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
            } else {
                storageContext = null;
            }
        } else {
            storageContext = context;
        }

        this.context = storageContext;
        // Each prefix gets its own preference file; mode 0 is MODE_PRIVATE.
        this.preferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + prefix, 0);
        this.listener = listener;
        // Must come after context and preferences are assigned, because the read uses both.
        this.dataCollectionEnabled = readAutoDataCollectionEnabled();

    }

    private boolean readAutoDataCollectionEnabled() {
        // contains is checked first, so the default passed to getBoolean below is never reached.
        if (preferences.contains(DATA_COLLECTION_ENABLED_KEY)) {
            return preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    // GET_META_DATA is needed for ai.metaData to be filled in.
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null) {
                        Bundle metaData = ai.metaData;
                        // The key must be present, since Bundle.getBoolean would otherwise return
                        // false rather than the true default.
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // the default below applies
            }
            // Reached when the package manager is null, there is no meta-data or key, or the
            // package lookup throws.
            return true;
        }

    }
}
