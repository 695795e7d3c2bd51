/*
 * Accepts a core instance at construction but stores nothing.
 */
package crashreport;

import core.CrashlyticsCore;

public class CrashlyticsWorkerFactory {

    public CrashlyticsWorkerFactory(CrashlyticsCore settings) {
    }
}
