// Stand-in for retrofit's private DefaultCallAdapterFactory.ExecutorCallbackCall and its anonymous
// callback (ExecutorCallbackCall$1), which javac cannot name: a call that hands its delegate's result
// to the caller's callback on an executor, through TaskRunnable kinds 1 (failure) and 2 (response).
package app.barcode.ui;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExecutorCallbackCall<T> implements Call<T> {
    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        Objects.requireNonNull(callback, "callback == null");
        delegate.enqueue(new Handoff<>(this, callback));
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    /** The callback given to the delegate; this$0 is the call it belongs to (as TaskRunnable reads it). */
    public static final class Handoff<T> implements Callback<T> {
        public final ExecutorCallbackCall<T> this$0;
        private final Callback<T> callback;

        Handoff(ExecutorCallbackCall<T> call, Callback<T> callback) {
            this.this$0 = call;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            this$0.callbackExecutor.execute(new TaskRunnable(this, callback, response));
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            this$0.callbackExecutor.execute(new TaskRunnable(this, callback, t));
        }
    }
}
