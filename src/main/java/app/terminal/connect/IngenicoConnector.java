/*
 * Connector for one terminal type. getDevices lists paired devices with its fixed name prefix.
 * activate saves the address under that type without checking that it is paired.
 */
package app.terminal.connect;

import android.content.Context;

import app.device.DiscoveredDevice;
import payment.model.TerminalType;

import java.util.Set;

public class IngenicoConnector extends BluetoothConnector {

    public static IngenicoConnector instance;

    @Override
    public boolean activate(Context context, int slot, String address) {
        return saveConnection(context, slot, address, TerminalType.INGENICO);
    }

    @Override
    public Set<DiscoveredDevice> getDevices(Context context) {
        return findBondedDevices("ingenico_", TerminalType.INGENICO);
    }
}
