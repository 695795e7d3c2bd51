/*
 * Runs one terminal transaction as an Android AsyncTask. The constructor points the result handler
 * back at this task and subscribes the task to the app bus, onPreExecute fills the session's
 * timeouts, doInBackground hands the messages to the session, and onPostExecute turns the response
 * into a result that is posted on the bus. The bus subscription is dropped in onPostExecute, or in
 * onCancelled(result) when the task was cancelled. A main-thread TaskHandler holds the task weakly
 * and turns a scheduled confirmation into a queued request if the connection is still up, or into
 * a cancel flag if it is not.
 */
package app.certificates;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.message.CommunicationMessage;
import bus.AppBus;
import app.logging.Logger2;
import app.terminal.TerminalStateChanged;
import app.terminal.TerminalCommunication;
import payment.model.ConnectionState;
import payment.model.TerminalRegistry;
import xpay.message.ConfirmationResponse;
import xpay.message.EftCommunicationFinished;
import xpay.message.ResponseSink;

public abstract class TerminalAsyncTask<T extends TerminalCommunication, RESULT extends ResponseSink> extends AsyncTask<CommunicationMessage, Integer, CommunicationMessage> implements Transport {
    public static final String LOG_TAG = Logger2.tagForName(TerminalAsyncTask.class.getSimpleName());

    private static final int MESSAGE_CONFIRM = 1;

    public final TransactionTask<T, RESULT> session;

    public static final Executor EXECUTOR;

    static {
        // The pool is sized from the CPU count: with 4 processors the core size is 5 and the
        // maximum is 9. ThreadPoolExecutor starts threads beyond the core size only once the
        // 128-slot queue is full, and with both full a new task is rejected by the default abort
        // policy.
        int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        int CORE_POOL_SIZE = CPU_COUNT + 1;
        int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
        long KEEP_ALIVE = TimeUnit.HOURS.toMillis(1);

        EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));
    }

    /**
     * Bound to the main looper, so its messages run on the UI thread; removing MESSAGE_CONFIRM
     * messages from it withdraws a scheduled confirmation.
     */
    public final TaskHandler handler = new TaskHandler(this);

    public TerminalAsyncTask(ResultHandler<RESULT> resultHandler, TransactionTask<T, RESULT> session) {
        ((EventHandler) resultHandler).responder = this;
        this.session = session;
        register();
    }

    private void register() {
        AppBus.instance.bus.register(this);
    }

    @Override
    public void send(Object event) {
        AppBus.instance.post(event);
    }

    public void onDeviceEvent(TerminalStateChanged event) {
        // Only logs the disconnect; the running task is neither cancelled nor changed.
        if(event.state == ConnectionState.DISCONNECTED){
            Logger2.warn(LOG_TAG, "Just got an event: device " + event.device + " was disconnected");
        }
    }

    @Override
    public void onCancelled(CommunicationMessage result) {
        // AsyncTask calls this instead of onPostExecute after cancellation, so a cancelled task
        // leaves the bus here and no result is processed.
        unregister();
    }

    @Override
    public CommunicationMessage doInBackground(CommunicationMessage... messages) {
        // Runs on a worker thread. A null response from the session selects the complete() path in
        // processResult.
        return this.session.runTask(messages);
    }

    public void queueConfirmation(ConfirmationResponse confirmationMsg) {
        // Dropping any scheduled confirmation first keeps the handler from queueing the same
        // response a second time.
        handler.removeMessages(MESSAGE_CONFIRM);
        this.session.pendingRequests.add(confirmationMsg);
    }

    @Override
    public void onPostExecute(CommunicationMessage response) {
        try {
            // Done on the main thread before processing, so a late confirmation cannot be queued
            // after the result is built.
            handler.removeMessages(MESSAGE_CONFIRM);
            processResult(response);
        } finally {
            // In finally, so the task leaves the bus even when processResult throws.
            unregister();
        }
    }

    private void unregister() {
        AppBus.instance.bus.unregister(this);
    }

    public void processResult(CommunicationMessage response) {
        TransactionTask<T, RESULT> session = this.session;
        try {
            // If createResult throws, no result is sent, but the outer cleanup still runs.
            RESULT result = session.handler.createResult(session.requestType);
            try {
                if (response != null) {
                    session.handler.deliver(response, result);
                } else {
                    session.handler.complete(result, session.requestType, session.initialized,
                            session.firstMessageHandled);
                }
            } catch (Exception e) {
                Logger2.error("XPayTransactionTask", e.getMessage(), e);
            } finally {
                Logger2.info("XPayTransactionTask", "Sending transaction result " + result);
                // In finally, so a result, possibly only partly filled, is sent even when deliver
                // or complete throws.
                session.handler.responder.send(result);
            }
        } finally {
            // This cleanup runs on every path, and EftCommunicationFinished is always posted after
            // the result.
            session.registerListener();
            session.connection.disconnect();
            session.connection.reset();
            session.handler.responder.send(new EftCommunicationFinished());
        }
    }

    @Override
    public final void onPreExecute() {
        this.session.startListening();
        TerminalRegistry registry = TerminalRegistry.getInstance();

        TransactionTimeout timeout = this.session.timeout;

        // Each checkPositive(null) guard throws a NullPointerException through throw null when it
        // returns true; otherwise the fixed timeout below it is stored.
        if (timeout.checkPositive(null)) {
            throw null;
        }
        timeout.signatureConfirmationTimeout = 615;

        Integer timeout1 = registry.terminalId;
        // The registry's terminalId becomes the accept-request timeout when checkPositive accepts
        // it; otherwise 15 is stored.
        timeout.acceptRequestTimeout = timeout.checkPositive(timeout1) ? timeout1.intValue() : 15;

        if (timeout.checkPositive(null)) {
            throw null;
        }
        timeout.cardConfirmationTimeout = 35;


        Integer timeout2 = registry.pendingId;
        // Same pattern for the registry's pendingId, with 180 as the fallback.
        timeout.nextMessageTimeout = timeout.checkPositive(timeout2) ? timeout2.intValue() : 180;

        if (timeout.checkPositive(null)) {
            throw null;
        }
        timeout.terminalInfoTimeout = 20;
        if (timeout.checkPositive(null)) {
            throw null;
        }
        timeout.connectionTimeout = 5;
        super.onPreExecute();
    }

    @Override
    public String toString() {
        // The identity hash tells apart instances of the same subclass in log lines.
        return getClass().getSimpleName() + "_" + System.identityHashCode(TerminalAsyncTask.this);
    }

    @Override
    public void onCancelled() {
        // Sets the session's shared cancel flag before AsyncTask's own cancellation handling.
        session.cancelTask = true;
        super.onCancelled();
    }

    public static class TaskHandler extends Handler {

        /**
         * Weak, so a queued message does not keep a finished task alive.
         */
        public final WeakReference<TerminalAsyncTask<?, ?>> task;

        public TaskHandler(TerminalAsyncTask<?, ?> task) {
            super(Looper.getMainLooper());
            this.task = new WeakReference<>(task);
        }

        @Override
        public void handleMessage(Message msg) {
            TerminalAsyncTask<?, ?> task = this.task.get();
            if (task == null) {
                Logger2.verbose(LOG_TAG, "TerminalAsyncTask was garbage collected. Ignoring message " + msg);
                return;
            }
            // Messages that arrive before execution or after it finished are dropped.
            if (task.getStatus() != Status.RUNNING) {
                Logger2.verbose(LOG_TAG, "TerminalAsyncTask is not running. It is " + task.getStatus() + ". Ignoring message " + msg);
                return;
            }
            switch (msg.what) {
                case MESSAGE_CONFIRM:
                    ConfirmationResponse response = (ConfirmationResponse) msg.obj;
                    // A confirmation is queued only on a live connection; otherwise the session is
                    // flagged to cancel.
                    if (task.session.connection.isConnected()) {
                        Logger2.debug(LOG_TAG, "Sending scheduled confirmation " + response);
                        task.queueConfirmation(response);
                    } else {
                        Logger2.debug(LOG_TAG, "Terminal is not connected. Canceling task.");
                        task.session.cancelTask = true;
                    }
                    break;
            }
        }
    }
}
