// Stand-in for Firebase installations' PersistedInstallation (Firebase is not served here): keeps
// the installation entry in a small JSON file in the app's files folder.
package local;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import firebase.FirebaseApp;

public class PersistedInstallation {
    public enum RegistrationStatus {
        NOT_GENERATED,
        UNREGISTERED
    }

    private final File file;

    public PersistedInstallation(FirebaseApp app) {
        this.file = new File(app.applicationContext.getFilesDir(), "PersistedInstallation.json");
    }

    /** The stored entry; with no (readable) file, an entry whose id is not generated yet. */
    public PersistedInstallationEntry readPersistedInstallationEntryValue() {
        String fid = null;
        RegistrationStatus status = RegistrationStatus.NOT_GENERATED;
        if (file.exists()) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                fid = json.optString("Fid", null);
                status = RegistrationStatus.valueOf(json.optString("Status", RegistrationStatus.NOT_GENERATED.name()));
            } catch (IOException | JSONException | IllegalArgumentException e) {
                fid = null;
                status = RegistrationStatus.NOT_GENERATED;
            }
        }
        return new EntryImpl(fid, status);
    }

    /** Writes the entry through a temporary file, so a reader never sees half of it. */
    public PersistedInstallationEntry insertOrUpdate(PersistedInstallationEntry entry) {
        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.getFirebaseInstallationId());
            json.put("Status", entry.getRegistrationStatus().name());
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("could not rename " + tmp + " to " + file);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("could not store the installation entry", e);
        }
        return entry;
    }
}
