// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase is not served
// here): the members MapInitRunnable's installation-id case uses - the app, the stored entry, the
// background executor, the in-process lock, making a new id and caching the current one.
package installations;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.concurrent.Executor;

import firebase.FirebaseApp;
import local.PersistedInstallation;
import local.PersistedInstallationEntry;

public class FirebaseInstallations {
    /** Guards generating and storing the id within this process. */
    public static final Object LOCK = new Object();

    private static final SecureRandom RANDOM = new SecureRandom();

    public final FirebaseApp firebaseApp;
    public final PersistedInstallation persistedInstallation;
    public final Executor backgroundExecutor;
    private String cachedFid;

    public FirebaseInstallations(FirebaseApp firebaseApp, Executor backgroundExecutor) {
        this.firebaseApp = firebaseApp;
        this.persistedInstallation = new PersistedInstallation(firebaseApp);
        this.backgroundExecutor = backgroundExecutor;
    }

    /**
     * There is no older instance id store here to take over, so a new id is made: 22 url-safe
     * base64 characters from 16 random bytes, the first four bits set to 0111.
     */
    public String readExistingIidOrCreateFid(PersistedInstallationEntry entry) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        bytes[0] = (byte) ((bytes[0] & 0x0f) | 0x70);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).substring(0, 22);
    }

    public synchronized void updateCacheFid(PersistedInstallationEntry entry) {
        cachedFid = entry.getFirebaseInstallationId();
    }
}
