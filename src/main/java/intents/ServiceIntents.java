/*
 * Chooses the service class for an explicit intent by terminal type; the caller then uses that
 * intent to bind to the service or to stop it.
 */
package intents;

import android.content.Context;
import android.content.Intent;

import com.telbelia.sdk.mpos.service.XPayGenericTransactionService;
import com.telbelia.sdk.mpos.service.XPayLanTransactionService;

import payment.model.TerminalType;

/**
 * Builds the intent that binds or stops the terminal service serving a given terminal type.
 */
public final class ServiceIntents {

    /**
     * Private, so the class is only a holder for its static factory.
     */
    private ServiceIntents() {
    }

    /**
     * Network terminals are served by the LAN service; every Bluetooth terminal by the generic one.
     */
    public static Intent createIntent(Context context, TerminalType type) {
        // Only LAN and LAN_MDNS go to the LAN service. Any other value, null included, falls
        // through to the generic one.
        if (type == TerminalType.LAN || type == TerminalType.LAN_MDNS) {
            return new Intent(context, XPayLanTransactionService.class);
        }
        return new Intent(context, XPayGenericTransactionService.class);
    }
}
