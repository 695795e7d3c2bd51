package app.certificates;

import android.net.ConnectivityManager;

import java.util.Objects;

import printer.PrinterListViewModel;
import app.logging.Logger2;
import bus.AppBus;
import device.JsonDocument;
import xpay.message.TaggedPayload;

/**
 * Picks the primary or backup host from the address list and builds the connection thread for it.
 */
public class AddressConnector implements MessageReceiver {

    public final String TAG = Logger2.tagForName(AddressConnector.class.getSimpleName());
    
    public final ConnectivityManager connectivityManager;
    public final PrinterListViewModel addresses;
    public final Object lock = new Object();
    public MessageReceiver listener;
    public HostConnectionThread connection;
    
    public AddressConnector(PrinterListViewModel addresses, ConnectivityManager connectivityManager) {
        this.addresses = Objects.requireNonNull(addresses, "addresses == null");
        this.connectivityManager = Objects.requireNonNull(connectivityManager, "connectivityManager == null");
    }

    /**
     * Holds the lock so the listener cannot be swapped while a payload is forwarded.
     */
    @Override
    public void receive(byte[] payload) {
        synchronized (lock) {
            if (listener != null) {
                listener.receive(payload);
            }
        }
    }
    
    // region *** Connection ***
    
    public HostConnectionThread connect(boolean primary) {
        // A missing backup quietly falls back to the primary instead of failing.
        if (!primary && addresses.backup == null) {
            Logger2.info(TAG, "Requested backup address but no such address exists. "
                            + "The primary one will be used");
            primary = true;
        }

        JsonDocument address;
        if (primary) {
            // The address entries are cast to JsonDocument; an entry of another type throws
            // ClassCastException.
            address = (JsonDocument) addresses.primary;
        } else {
            address = (JsonDocument) addresses.backup;

            // This indicate a bug in the code and the presence of such address should 
            // be made sure before entering this method.
            if (address == null) {
                throw new IllegalStateException("No backup address available");
            }
        }
        
        // Inform listeners about current address
        AppBus.INSTANCE.post(new TaggedPayload(address));
        
        // The new thread replaces any earlier one in the field; the old one is not closed here.
        this.connection = new HostConnectionThread(this, connectivityManager, address.host,
                address.port, address.tls, address.environment);
        return this.connection;
    }
    
    // endregion
    
}
