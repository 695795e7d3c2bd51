// Stand-in for Firebase installations' entry value class (Firebase is not served here): an
// immutable PersistedInstallationEntry and the builder that copies and changes one.
package local;

/**
 * Keeps only the id and the status and has no equals or hashCode, while Firebase's entry also
 * holds the auth and refresh tokens, their lifetimes and an error message.
 */
public final class EntryImpl extends PersistedInstallationEntry {
    private final String firebaseInstallationId;
    private final PersistedInstallation.RegistrationStatus registrationStatus;

    EntryImpl(String firebaseInstallationId, PersistedInstallation.RegistrationStatus registrationStatus) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
    }

    @Override
    public String getFirebaseInstallationId() {
        return firebaseInstallationId;
    }

    @Override
    public PersistedInstallation.RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    @Override
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.firebaseInstallationId = firebaseInstallationId;
        builder.registrationStatus = registrationStatus;
        return builder;
    }

    public static final class Builder {
        public String firebaseInstallationId;
        private PersistedInstallation.RegistrationStatus registrationStatus =
                PersistedInstallation.RegistrationStatus.NOT_GENERATED;

        public Builder setRegistrationStatus(PersistedInstallation.RegistrationStatus registrationStatus) {
            this.registrationStatus = registrationStatus;
            return this;
        }

        public PersistedInstallationEntry build() {
            return new EntryImpl(firebaseInstallationId, registrationStatus);
        }
    }
}
