// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served here): the application
// context, as MapInitRunnable's installation-id case reads it. Nothing here deletes an app, so
// checkNotDeleted has nothing to refuse.
package firebase;

import android.content.Context;

public class FirebaseApp {
    public final Context applicationContext;

    public FirebaseApp(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    /**
     * Empty body, while Firebase's checkNotDeleted throws IllegalStateException once the app was
     * deleted.
     */
    public void checkNotDeleted() {
    }
}
