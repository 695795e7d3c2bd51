// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served here): the application
// context and whether the app has been deleted, as MapInitRunnable's installation-id case reads them.
package firebase;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    public final Context applicationContext;
    private final AtomicBoolean deleted = new AtomicBoolean(false);

    public FirebaseApp(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    /** After this, {@link #checkNotDeleted()} throws. */
    public void delete() {
        deleted.set(true);
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
