package crashreport;

import analytics.AnalyticsConnector;

/**
 * Analytics connector listener type that declares no members of its own.
 */
public class DefaultSessionListener implements AnalyticsConnector.Listener {
}
