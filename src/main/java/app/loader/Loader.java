/*
 * Keeps loader state flags and the application context, and cancels the pending load task of an
 * AsyncTaskLoader. cancelLoad casts this to AsyncTaskLoader, so calling it on any other subclass
 * throws ClassCastException. At most one task is held as cancellingTask. While that task is still
 * in place, a later cancel simply drops the current task without asking its future to stop.
 */
package app.loader;

import android.content.Context;

import app.support.ColorUtils;


public class Loader<D> {

  public Context context;
  public OnLoadCompleteListener<D> listener;
  public int loaderId;
  public boolean started = false;
  public boolean abandoned = false;
  public boolean reset = true;
  public boolean contentChanged = false;

  public Loader(Context context) {
    // Keeping only the application context avoids holding a shorter-lived context; a null context
    // throws here.
    this.context = context.getApplicationContext();
  }

  public boolean cancelLoad() {
    AsyncTaskLoader loader = (AsyncTaskLoader) this;
    AsyncTaskLoader.LoadTask task = loader.task;
    boolean cancelled = false;
    if (task != null) {
      if (!loader.started) {
        // If the loader is not started, it marks the content as changed so a later start knows a
        // load was interrupted.
        loader.contentChanged = true;
      }
      if (loader.cancellingTask != null) {
        // A previous task is still being cancelled; only drop the current one.
        loader.task = null;
      } else {
        BackgroundTask current = loader.task;
        current.cancelled.set(true);
        // Passing false does not interrupt a task that is already running; cancel returns false
        // when the future has already finished or was already cancelled.
        cancelled = current.future.cancel(false);
        if (cancelled) {
          // The task is remembered only when its future accepted the cancel, and the method
          // returns true only in that case.
          loader.cancellingTask = loader.task;
        }
        loader.task = null;
      }
    }
    return cancelled;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(64);
    ColorUtils.appendIdentity(this, sb);

    // Produces the identity text from ColorUtils followed by " id=3}" for a loader id of 3.
    return sb.append(" id=").append(loaderId).append("}").toString();
  }

  public interface OnLoadCompleteListener<D> {

  }
}
