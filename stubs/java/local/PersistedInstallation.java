// Stand-in for the installation store of Firebase installations (Firebase is not served here): the
// entry (id and status) that MapInitRunnable reads and writes, kept in the app's preferences.
package local;

import android.content.Context;
import android.content.SharedPreferences;

import firebase.FirebaseApp;

public class PersistedInstallation {
    /**
     * Only two of Firebase's statuses; REGISTERED, REGISTER_ERROR and ATTEMPT_MIGRATION are
     * missing, so valueOf throws on any of them found stored.
     */
    public enum RegistrationStatus {
        NOT_GENERATED,
        UNREGISTERED
    }

    private final SharedPreferences prefs;

    public PersistedInstallation(FirebaseApp app) {
        prefs = app.applicationContext.getSharedPreferences("installation", Context.MODE_PRIVATE);
    }

    /** The stored entry; with none stored, an entry whose id is not made yet. */
    public PersistedInstallationEntry readPersistedInstallationEntryValue() {
        return new EntryImpl(prefs.getString("id", null),
                RegistrationStatus.valueOf(prefs.getString("status", RegistrationStatus.NOT_GENERATED.name())));
    }

    public void insertOrUpdate(PersistedInstallationEntry entry) {
        prefs.edit()
                .putString("id", entry.getFirebaseInstallationId())
                .putString("status", entry.getRegistrationStatus().name())
                .commit();
    }
}
