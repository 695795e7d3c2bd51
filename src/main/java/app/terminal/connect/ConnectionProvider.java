/*
 * Contract for connectors that list candidate terminal devices and save one as the active
 * connection.
 */
package app.terminal.connect;

import android.content.Context;

import app.device.DiscoveredDevice;

import java.util.Set;

public interface ConnectionProvider extends Connector {

    boolean activate(Context context, int slot, String address);

    Set<DiscoveredDevice> getDevices(Context context);
}
