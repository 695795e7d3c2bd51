/*
 * Connector that offers nothing. getDevices returns a new empty set on each call, and activate
 * always refuses without saving.
 */
package app.terminal.connect;

import android.content.Context;

import app.device.DiscoveredDevice;

import java.util.HashSet;
import java.util.Set;

public class NullConnector implements ConnectionProvider {

    public static NullConnector instance;

    @Override
    public Set<DiscoveredDevice> getDevices(Context context) {
        return new HashSet<>();
    }

    @Override
    public boolean activate(Context context, int slot, String address) {
        return false;
    }
}
