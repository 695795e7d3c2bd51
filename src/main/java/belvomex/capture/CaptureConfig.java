package belvomex.capture;

import model.AppKey;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;

public final class CaptureConfig {

    /**
     * Defaults apply until replaced; an empty logLevels map makes the client limit the
     * com.belvomex logger to SEVERE.
     */
    public AppKey appKey = AppKey.DEFAULT;

    public Map<String, Level> logLevels = Collections.emptyMap();

    public static final class CaptureConfigSnapshot {

        public final AppKey appKey;

        public final Map<String, Level> logLevels;

        /**
         * Copy constructor.
         */
        public CaptureConfigSnapshot(CaptureConfig configuration) {
            // Copies references only; the same map object is shared with the original config.
            appKey = configuration.appKey;
            logLevels = configuration.logLevels;
        }

    }
}
