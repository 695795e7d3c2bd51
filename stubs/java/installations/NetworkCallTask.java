// Stand-in for the network step of Firebase installations (Firebase and its backend are not part of
// this build): it reads the stored entry again and caches its id. Registering the id with the
// installations backend (and, with forceRefresh, fetching a new token) is not done here, so the
// entry keeps its status.
package installations;

import local.PersistedInstallationEntry;

public class NetworkCallTask implements Runnable {
    private final FirebaseInstallations installations;
    private final boolean forceRefresh;

    public NetworkCallTask(FirebaseInstallations installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        PersistedInstallationEntry entry;
        synchronized (FirebaseInstallations.LOCK) {
            entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
        }
        installations.updateCacheFid(entry);
    }
}
