/*
 * Holds the context, runtime, component helper and shared override flag, and reads the app's task
 * list from the ActivityManager.
 */
package app.splits;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;

import app.logging.Logger2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingSplitsManagerImpl {
  public static final String LOGGER = Logger2.tagFor("MissingSplitsManagerImpl");
  public final Context context;
  public final MissingSplitsAppComponentsHelper helper;
  public final Runtime runtime;
  public final AtomicReference<Boolean> overrideFlag;
  
  @TargetApi(21)
  public final List<ActivityManager.AppTask> getAppTasks2()
  {
    // Requires API 21; the activity system service is cast to ActivityManager.
    List appTasks = ((ActivityManager)context.getSystemService("activity")).getAppTasks();
    // A null task list becomes an immutable empty list, so callers can iterate without a null
    // check.
    if (appTasks != null) {
      return appTasks;
    }
    return Collections.emptyList();
  }
  
  public MissingSplitsManagerImpl(Context context, Runtime runtime, MissingSplitsAppComponentsHelper helper, AtomicReference<Boolean> overrideFlag)
  {
    this.context = context;
    this.runtime = runtime;
    this.helper = helper;
    this.overrideFlag = overrideFlag;
  }
}
