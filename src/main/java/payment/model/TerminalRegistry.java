/*
 * Builds a table that maps each terminal type to the connector that serves it, and keeps one
 * process-wide registry that also holds the current terminal selection. The constructor fills the
 * shared handler table, keyed by TerminalType ordinal, with each connector's single instance,
 * creating that instance on first use. It then checks that every terminal type received an entry.
 * getInstance creates the registry lazily, and the remaining public fields start out null or
 * unset.
 */
package payment.model;

import android.util.SparseArray;

import app.terminal.TerminalTransactionService;
import app.terminal.connect.CompositeConnector;
import app.terminal.connect.ConnectionProvider;
import app.terminal.connect.IngenicoConnector;
import app.terminal.connect.Mp10Connector;
import app.terminal.connect.Mp200Connector;
import app.terminal.connect.NullConnector;
import app.terminal.connect.Vega3000Connector;
import app.device.ConnectionStatus;
import service.ServiceConnector;

/**
 * IoC factory for payment terminals.
 */
public class TerminalRegistry {

    /**
     * This table is static, so all registry instances share it. Each constructor call puts the
     * same keys again, which overwrites entries rather than adding new ones. The capacity of 7
     * matches the seven terminal types.
     */
    public static final SparseArray<ConnectionProvider> handlers = new SparseArray<>(7);

    public TerminalRegistry() {
        handlers.put(TerminalType.MP10.ordinal(), Mp10Connector.getInstance());
        if(Mp200Connector.instance == null) {
            Mp200Connector.instance = new Mp200Connector();
        }
        handlers.put(TerminalType.MP200.ordinal(), Mp200Connector.instance);
        if(CompositeConnector.instance == null) {
            CompositeConnector.instance = new CompositeConnector();
        }
        handlers.put(TerminalType.MP_CASTLES.ordinal(), CompositeConnector.instance);
        handlers.put(TerminalType.VEGA3000.ordinal(), Vega3000Connector.getInstance());
        if(IngenicoConnector.instance == null) {
            IngenicoConnector.instance = new IngenicoConnector();
        }
        handlers.put(TerminalType.INGENICO.ordinal(), IngenicoConnector.instance);
        if(NullConnector.instance == null) {
            NullConnector.instance = new NullConnector();
        }
        // LAN and LAN_MDNS both map to the same NullConnector instance.
        handlers.put(TerminalType.LAN.ordinal(), NullConnector.instance);
        if(NullConnector.instance == null) {
            NullConnector.instance = new NullConnector();
        }
        handlers.put(TerminalType.LAN_MDNS.ordinal(), NullConnector.instance);

        // The size counts distinct keys, so this throws only when some type's ordinal was never
        // put. For example, adding an eighth TerminalType without a matching put here leaves the
        // size at 7 against 8 values.
        if(handlers.size() != TerminalType.values().length) {
            throw new IllegalStateException("Missing configuration for one or more payment terminals.");
        }
    }

    public static TerminalRegistry instance;

    /**
     * Uses double-checked locking: the read outside the lock skips locking once the instance
     * exists, and the second read inside the lock stops two threads that both saw null from each
     * building a registry.
     */
    public static TerminalRegistry getInstance() {
        TerminalRegistry result = instance;
        if(result == null) {
            synchronized(TerminalRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new TerminalRegistry();
                }
            }
        }
        return result;
    }

    public Integer terminalId = null;
    public Integer pendingId = null;
    public ConnectionStatus settings;
    public TerminalTransactionService state;
    /**
     * Binds the terminal service for the selected device; created on the first connection.
     */
    public ServiceConnector serviceConnector;

}
