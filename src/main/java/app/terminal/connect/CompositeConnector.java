package app.terminal.connect;

import android.content.Context;

import app.logging.Logger2;
import app.terminal.model.DiscoveredDevice;
import payment.model.TerminalType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Delegates listing to the MP10, MP200 and VEGA3000 connectors and infers the type when
 * activating.
 */
public class CompositeConnector extends BluetoothConnector {

    public static final String TAG = Logger2.tagFor(CompositeConnector.class);

    public final Map<TerminalType, Connector> connectors = new HashMap<>();

    public CompositeConnector() {
        connectors.put(TerminalType.MP10, Mp10Connector.getInstance());
        // Shares the static MP200 instance, creating it here when nothing set it earlier.
        if (Mp200Connector.instance == null) Mp200Connector.instance = new Mp200Connector();
        connectors.put(TerminalType.MP200, Mp200Connector.instance);
        connectors.put(TerminalType.VEGA3000, Vega3000Connector.getInstance());
    }

    public static CompositeConnector instance;

    /**
     * Matching is case-insensitive against bonded devices, tried in order MP10, VEGA3000,
     * INGENICO; the first hit wins.
     */
    @Override
    public boolean activate(Context context, int slot, String address) {
        TerminalType terminalType = null;
        for (DiscoveredDevice device : Mp10Connector.getInstance().findBondedDevices("EFT4-MP10-", TerminalType.MP10)) {
            if (address.equalsIgnoreCase(device.address)) {
                terminalType = TerminalType.MP10;
                break;
            }
        }
        if (terminalType == null) {
            for (DiscoveredDevice device : Vega3000Connector.getInstance().findBondedDevices("V3000_", TerminalType.VEGA3000)) {
                if (address.equalsIgnoreCase(device.address)) {
                    terminalType = TerminalType.VEGA3000;
                    break;
                }
            }
        }
        if (terminalType == null) {
            if (IngenicoConnector.instance == null) IngenicoConnector.instance = new IngenicoConnector();
            for (DiscoveredDevice device : IngenicoConnector.instance.findBondedDevices("ingenico_", TerminalType.INGENICO)) {
                if (address.equalsIgnoreCase(device.address)) {
                    terminalType = TerminalType.INGENICO;
                    break;
                }
            }
        }
        // An address not found among bonded devices is assumed to be MP200.
        if (terminalType == null) {
            terminalType = TerminalType.MP200;
        }
        // INGENICO is detected above but has no registered connector, so such addresses are
        // refused here.
        if (!connectors.keySet().contains(terminalType)) {
            Logger2.warn(TAG, "Cannot activate '" + address + " as MP_Castles. Its type must be " + connectors + ". It is " + terminalType);
            return false;
        }
        return saveConnection(context, slot, address, terminalType);
    }

    @Override
    public Set<DiscoveredDevice> getDevices(Context context) {
        Set<DiscoveredDevice> discoveredDevices = new HashSet<>();
        for (Connector connector : connectors.values()) {
            // Each registered connector is cast to ConnectionProvider; duplicates collapse through
            // the set.
            discoveredDevices.addAll(((ConnectionProvider) connector).getDevices(context));
        }
        return discoveredDevices;
    }
}
