// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase is not served
// here): what MapInitRunnable's installation-id case uses - the app, the stored entry, the background
// executor, the in-process lock, making a new id and keeping the current one.
package installations;

import java.util.UUID;
import java.util.concurrent.Executor;

import firebase.FirebaseApp;
import local.PersistedInstallation;
import local.PersistedInstallationEntry;

public class FirebaseInstallations {
    /** Guards making and storing the id within this process. */
    public static final Object LOCK = new Object();

    public final FirebaseApp firebaseApp;
    public final PersistedInstallation persistedInstallation;
    public final Executor backgroundExecutor;
    private String currentId;

    public FirebaseInstallations(FirebaseApp firebaseApp, Executor backgroundExecutor) {
        this.firebaseApp = firebaseApp;
        this.persistedInstallation = new PersistedInstallation(firebaseApp);
        this.backgroundExecutor = backgroundExecutor;
    }

    /** There is no older id to take over here, so a new random one is made. */
    public String readExistingIidOrCreateFid(PersistedInstallationEntry entry) {
        // Gives a 36-character UUID string, while the ids Firebase generates are 22 URL-safe
        // Base64 characters.
        return UUID.randomUUID().toString();
    }

    public synchronized void updateCacheFid(PersistedInstallationEntry entry) {
        currentId = entry.getFirebaseInstallationId();
    }
}
