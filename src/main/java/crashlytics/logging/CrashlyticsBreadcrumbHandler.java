/*
 * Registers no handler; when debug logging is enabled for its tag, it only logs that breadcrumb
 * registration failed.
 */
package crashlytics.logging;

import android.util.Log;

public class CrashlyticsBreadcrumbHandler implements BreadcrumbSource {
  @Override public void registerHandler(BreadcrumbHandler handler) {
    if (!Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      return;
    }
    Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
  }
}
