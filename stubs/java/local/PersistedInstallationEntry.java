// Stand-in for Firebase installations' PersistedInstallationEntry (Firebase is not served here): the
// stored installation id and its registration status.
package local;

public abstract class PersistedInstallationEntry {
    public abstract String getFirebaseInstallationId();

    public abstract PersistedInstallation.RegistrationStatus getRegistrationStatus();

    public abstract EntryImpl.Builder toBuilder();

    /** True while no installation id has been generated and stored yet. */
    public boolean isNotGenerated() {
        // Firebase's check also counts ATTEMPT_MIGRATION, a status missing here.
        return getRegistrationStatus() == PersistedInstallation.RegistrationStatus.NOT_GENERATED;
    }
}
