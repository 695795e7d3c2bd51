/*
 * A Callable that, when enabled, builds a settings callable from the core and settings provider
 * and hands it to the core's background executor inside a CallTaskRunnable paired with a new
 * TaskCompletionSource. When disabled it does nothing. Both paths return null without waiting for
 * the scheduled work, so callers can't read a settings result from call itself.
 */
package crashreport;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import core.CallTaskRunnable;
import core.CoreSettingsCallable;
import core.CrashlyticsCore;
import core.TaskUtils;

import settings.SettingsProvider;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ConditionalSettingsTask implements Callable {
    /**
     * Fixed at construction; decides whether call schedules anything.
     */
    public final boolean enabled;
    public final CrashlyticsCore settings;
    public final SettingsProvider settingsProvider;

    public ConditionalSettingsTask(boolean enabled, CrashlyticsCore settings, SettingsProvider settingsProvider) {
        this.enabled = enabled;
        this.settings = settings;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object call() {
        if (enabled) {
            CrashlyticsCore core = settings;
            SettingsProvider provider = this.settingsProvider;
            // The work goes to the core's own background executor, not the shared one read below.
            Executor executor = core.backgroundExecutor;
            CoreSettingsCallable callable = new CoreSettingsCallable(core, provider);
            ExecutorService sharedExecutor = TaskUtils.executor;
            // This completion source is passed only to the runnable, so its task is not exposed
            // from call.
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // runs the callable on the core's background executor
            executor.execute(new CallTaskRunnable(callable, completionSource));
        }
        return null;
    }
}
