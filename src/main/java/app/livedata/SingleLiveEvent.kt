package app.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that delivers each new value to its observer only once.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set on each setValue and cleared by the first wrapped observer that sees it, so a value is
     * forwarded once even when the observer re-subscribes after a configuration change.
     */
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner, observer: Observer<in T>
    ) {
        // All observers share one flag, so only the first to run after a setValue gets the value.
        if (hasActiveObservers()) {
            Log.w(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Forward a value only if it has not been delivered yet
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Must be set before super.setValue, which notifies observers synchronously on the main
        // thread.
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
