/*
 * Connector for terminals whose paired names start with "V3000_". getInstance creates on first use
 * the shared instance that the composite connector registers and uses to detect types. activate
 * saves the address without checking it.
 */
package app.terminal.connect;

import android.content.Context;

import app.device.DiscoveredDevice;
import payment.model.TerminalType;

import java.util.Set;

public class Vega3000Connector extends BluetoothConnector {

    public static Vega3000Connector instance;

    public static Vega3000Connector getInstance() {
        if (instance == null) instance = new Vega3000Connector();
        return instance;
    }

    @Override
    public boolean activate(Context context, int slot, String address) {
        return saveConnection(context, slot, address, TerminalType.VEGA3000);
    }

    @Override
    public Set<DiscoveredDevice> getDevices(Context context) {
        return findBondedDevices("V3000_", TerminalType.VEGA3000);
    }
}
