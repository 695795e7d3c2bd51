package crashreport;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsConnector;

import components.OptionalProvider;

import inject.Deferred;

import report.ReportWriter;

import kotlin.jvm.internal.Intrinsics;

import session.DefaultSessionStore;
import session.SessionListener;
import session.SessionStore;

/**
 * Holds the analytics connector provider, a replaceable session store and report writer, and a
 * listener list. The constructor installs default store and writer, then registers a
 * DeferredCallbacks listener through the provider's whenAvailable so the controller reacts when
 * the connector becomes available.
 */
public class CrashlyticsController {
    public final Deferred<AnalyticsConnector> componentProvider;
    /**
     * Volatile so a store swapped in on another thread is seen by readers without locking.
     */
    public volatile SessionStore sessionStore;
    /**
     * Starts as an empty ArrayList created by the constructor.
     */
    public final List<SessionListener> listeners;
    /**
     * Volatile for the same reason as sessionStore; starts as the default writer built below.
     */
    public volatile ReportWriter reportWriter;

    public CrashlyticsController(Deferred<AnalyticsConnector> provider) {
        DefaultSessionStore defaultSessionStore = new DefaultSessionStore();
        Intrinsics defaultReportWriter = new Intrinsics(16);
        this.componentProvider = provider;
        this.sessionStore = defaultSessionStore;
        this.listeners = new ArrayList<>();
        this.reportWriter = defaultReportWriter;

        // registers for the analytics connector once it becomes available
        DeferredCallbacks listener = new DeferredCallbacks(this, 2);
        ((OptionalProvider) provider).whenAvailable(listener);
    }
}
