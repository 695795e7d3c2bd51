/*
 * Connector for terminals whose paired names start with "EFT4-MP10-". getInstance creates one
 * shared instance on first use, and the composite connector also uses that instance to detect
 * types.
 */
package app.terminal.connect;

import android.content.Context;

import app.device.DiscoveredDevice;
import payment.model.TerminalType;

import java.util.Set;

public class Mp10Connector extends BluetoothConnector {

    public static Mp10Connector instance;

    public static Mp10Connector getInstance() {
        if (instance == null) instance = new Mp10Connector();
        return instance;
    }

    @Override
    public boolean activate(Context context, int slot, String address) {
        return saveConnection(context, slot, address, TerminalType.MP10);
    }

    @Override
    public Set<DiscoveredDevice> getDevices(Context context) {
        return findBondedDevices("EFT4-MP10-", TerminalType.MP10);
    }
}
