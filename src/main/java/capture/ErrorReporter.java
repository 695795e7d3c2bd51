/*
 * Keeps one process-wide CaptureClient connection tied to whether any activity is started. The
 * instance is set with setInstance. The callbacks from getLifecycleCallbacks count started
 * activities, connecting on the first start and disconnecting on the last stop. connect and
 * disconnect log runtime failures instead of throwing. The constructor makes the ScannerSession
 * the client's state listener and passes it to every connect.
 */
package capture;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.logging.Level;
import java.util.logging.Logger;

import belvomex.capture.CaptureClient;
import scanner.ScannerSession;

/**
 * Process-wide holder of the Capture client. Its lifecycle callbacks open the client session while
 * an activity of the app is started and close it when the last one stops; a failure to connect
 * (for example a missing app key) is logged, not thrown.
 */
public final class ErrorReporter {

    private static final Logger LOG = Logger.getLogger("com.belvomex.capture.ErrorReporter");

    /**
     * Null until setInstance is called; until then the lifecycle callbacks do nothing.
     */
    private static ErrorReporter instance;

    /** Connection attempts per connect. */
    private static final int MAX_RETRIES = 3;

    public final CaptureClient captureClient;

    /** Follows the client's state and posts the scans of its scanner. */
    private final ScannerSession session;

    /**
     * Number of started activities, changed only by the lifecycle callbacks.
     */
    private int startedActivities;

    public ErrorReporter(CaptureClient captureClient) {
        this.captureClient = captureClient;
        // The service stands at the client's configured local address.
        this.session = new ScannerSession(captureClient, true);
        captureClient.stateListener = session;
    }

    public static Logger getLogger() {
        return LOG;
    }

    public static synchronized ErrorReporter getInstance() {
        return instance;
    }

    public static synchronized void setInstance(ErrorReporter reporter) {
        instance = reporter;
    }

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        // Each call returns a new callbacks object, all sharing the one counter, so registering it
        // twice would count every start twice.
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ErrorReporter reporter = getInstance();
                // Going from one activity to another, the new one starts before the old stops, so
                // the count stays above zero and the client stays connected.
                if (reporter != null && reporter.startedActivities++ == 0) {
                    reporter.connect();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ErrorReporter reporter = getInstance();
                // The > 0 check keeps the count from going below zero, for example when the
                // instance is set after an activity had already started and its start was never
                // counted.
                if (reporter != null && reporter.startedActivities > 0 && --reporter.startedActivities == 0) {
                    reporter.disconnect();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    private void connect() {
        try {
            captureClient.connect(MAX_RETRIES, session);
        } catch (RuntimeException e) {
            // Only the message is logged, not the stack trace.
            LOG.log(Level.WARNING, "Capture client not connected: " + e.getMessage());
        }
    }

    private void disconnect() {
        try {
            captureClient.disconnect();
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "Capture client not disconnected: " + e.getMessage());
        }
    }
}
