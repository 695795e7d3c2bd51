/*
 * Connector for terminals named with the "MP200_" prefix. Its public static instance is created by
 * the composite connector's constructor, not by this class.
 */
package app.terminal.connect;

import android.content.Context;

import app.device.DiscoveredDevice;
import payment.model.TerminalType;

import java.util.Set;

public class Mp200Connector extends BluetoothConnector {

    public static Mp200Connector instance;

    @Override
    public boolean activate(Context context, int slot, String address) {
        return saveConnection(context, slot, address, TerminalType.MP200);
    }

    @Override
    public Set<DiscoveredDevice> getDevices(Context context) {
        return findBondedDevices("MP200_", TerminalType.MP200);
    }
}
