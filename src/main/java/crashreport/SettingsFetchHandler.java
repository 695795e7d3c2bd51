package crashreport;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation for a settings fetch task: on failure it logs an error with the task's exception,
 * on success it does nothing; it returns null either way.
 */
public class SettingsFetchHandler implements Continuation<Void, Object> {

    @Override
    public Object then(Task<Void> task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
