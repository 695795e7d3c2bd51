package app.terminal.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.logging.Logger2;
import app.terminal.model.DiscoveredDevice;
import com.telbelia.sdk.mpos.service.XPayGenericTransactionService;
import payment.model.TerminalType;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class BluetoothConnector implements ConnectionProvider {

    private static final String TAG = Logger2.tagFor(BluetoothConnector.class);

    public boolean saveConnection(Context context, int slot, String deviceAddress, TerminalType terminalType) {
        // Normalised to upper case before validation, since the address check accepts only
        // upper-case hex pairs.
        deviceAddress = deviceAddress.toUpperCase(Locale.ENGLISH);
        // Rejects malformed addresses before anything is written, so the stored preferences are
        // never left half-updated.
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) throw new IllegalArgumentException("Invalid BT address '" + deviceAddress + "'");

        Context appContext = context.getApplicationContext();
        // Slot, address and terminal type are written in one editor so they are committed
        // together.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        Logger2.debug(XPayGenericTransactionService.logTag, "Setting current deviceType to '" + terminalType + "' and address to '" + deviceAddress + "'");
        editor.putInt(XPayGenericTransactionService.hashPrefKey, slot);
        editor.putString(XPayGenericTransactionService.addressPrefKey, deviceAddress);
        editor.putString(XPayGenericTransactionService.typePrefKey, terminalType.name());
        // Synchronous commit; the returned flag tells the caller whether the write reached
        // storage.
        return editor.commit();
    }

    /**
     * Lists bonded devices whose name starts with the prefix; empty when Bluetooth is unavailable
     * or nothing matches.
     */
    public Set<DiscoveredDevice> findBondedDevices(final String namePrefix, TerminalType terminalType) {
        Set<DiscoveredDevice> devices = new HashSet<>();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null) {
            Set<BluetoothDevice> bDevices = bluetooth.getBondedDevices();
            if (bDevices != null) {
                for (BluetoothDevice bDevice : bDevices) {
                    // Devices without a name are skipped, so unnamed bonded devices never appear.
                    if (bDevice.getName() != null && !bDevice.getName().isEmpty() && bDevice.getName().startsWith(namePrefix)) {
                        devices.add(new DiscoveredDevice(bDevice, terminalType));
                    }
                }
            }
        }
        return devices;
    }
}
