/*
 * Android service that keeps a TerminalLanThread pointed at the LAN terminal stored in default
 * shared preferences, and restarts it when the selection changes. onCreate loads any saved address
 * and port into the controller and subscribes to preference changes and the app event bus;
 * onDestroy undoes these steps and releases discovery and the controller. A change to the hash
 * preference reconfigures by terminal type; for LAN_MDNS without a saved address, it starts
 * network service discovery by name. Matching results arrive as DeviceEvent, which saves the
 * address and port found and retargets the controller. The volatile ready flag limits both
 * callbacks to the span between onCreate and onDestroy.
 */
package com.telbelia.sdk.mpos.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import app.certificates.TerminalLanThread;

import app.terminal.SdkState;

import app.terminal.connect.NotificationHelper;

import d2.DeviceConstants;
import app.logging.Logger2;

import nsd.DeviceEvent;
import nsd.LanDevice;
import nsd.NsdDeviceManager;
import nsd.NsdDiscoveryListener;
import nsd.NsdResolver;

import org.greenrobot.eventbus.Subscribe;

import payment.model.ConnectionState;
import payment.model.TerminalType;

import bus.AppBus;

import java.util.Map;

/**
 * Transaction service communicating with the selected terminal over LAN.
 */
public class XPayLanTransactionService extends Service implements SharedPreferences
        .OnSharedPreferenceChangeListener, TerminalLanThread.TerminalService2 {
    public static final String TAG = Logger2.tagFromName("XPayLanTransactionService");

    /**
     * Preference keys are prefixed with this class's package name. Only a change to the hash key
     * triggers reconfiguration; the address, port, type and name keys are read on demand through
     * the getters.
     */
    public static final String PREF_DEVICE_LAN_HASH_KEY = XPayLanTransactionService.class.getPackage().getName() +
            ".preference_device_lan_hash";
    public static final String PREF_DEVICE_LAN_ADDRESS_KEY = XPayLanTransactionService.class.getPackage().getName() +
            ".preference_device_lan_address";
    public static final String PREF_DEVICE_LAN_PORT_KEY = XPayLanTransactionService.class.getPackage().getName() +
            ".preference_device_lan_port";
    public static final String PREF_DEVICE_LAN_TYPE_KEY = XPayLanTransactionService.class.getPackage().getName() +
            ".preference_device_lan_type";
    public static final String PREF_DEVICE_LAN_NAME_KEY = XPayLanTransactionService.class.getPackage().getName() +
            ".preference_device_lan_name";

    /**
     * Returned by onBind, so clients in the same process can reach this instance through
     * LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();

    public final TerminalLanThread lanController = new TerminalLanThread();

    /**
     * Holds bit flags. onCreate sets 10 (bits 8 and 2) and onDestroy clears 2; a reconfiguration
     * clears 8 while it runs and sets it again when it finishes.
     */
    public final SdkState statusNotifier = new SdkState();

    public SharedPreferences preferences;

    public boolean started = false;
    /**
     * Volatile because it is written in the lifecycle methods and read in the preference and event
     * bus callbacks, which may run on other threads.
     */
    public volatile boolean ready = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts or reuses NSD service discovery to find deviceName. It returns true when discovery
     * was started or a known service with that name was sent to resolution. It returns false when
     * the resolver still has pending work or no known service matches.
     */
    public final boolean discoverDevice(String deviceName) {
        // Creates the shared manager on first use, from the application context.
        if (NsdDeviceManager.instance == null) {
            NsdDeviceManager.instance = new NsdDeviceManager(getApplicationContext());
        }
        NsdDeviceManager discovery = NsdDeviceManager.instance;
        NsdDeviceManager.DiscoveryType type = NsdDeviceManager.DiscoveryType.SERVICE;
        Logger2.info("XPayNsdManager", "Discovery " + deviceName + " started");
        // Adding the SERVICE mode under the list's lock, and only when it is absent, keeps
        // repeated calls from adding it twice.
        synchronized (discovery.activeModes) {
            if (!discovery.activeModes.contains(type)) {
                discovery.activeModes.add(type);
            }
        }
        NsdDiscoveryListener listener = discovery.discoveryListener;
        boolean running = listener.discovering.get();
        // Discovery is started when either flag is false; when both are set, only resolution of an
        // already found service is attempted.
        if (!(running && listener.serviceDiscoveryActive.get())) {
            // discovery is not running yet, start it
            NsdDiscoveryListener starting = discovery.discoveryListener;
            synchronized (starting) {
                starting.listener = discovery;
            }
            starting.serviceDiscoveryActive.set(true);
            // getAndSet keeps discoverServices from being called twice: if discovering was already
            // true, only the service flag is switched on. Protocol 1 is
            // NsdManager.PROTOCOL_DNS_SD.
            if (!starting.discovering.getAndSet(true)) {
                starting.nsdManager.discoverServices("_terminals._tcp", 1, starting);
            }
        } else {
            if (!NsdDeviceManager.DiscoveryType.APP.equals(type)) {
                if (NsdDeviceManager.DiscoveryType.SERVICE.equals(type)) {
                    NsdResolver resolver = discovery.resolver;
                    boolean empty;
                    // Pending resolutions are checked under their own lock. For example, with
                    // discovery running, an empty queue and a found service named T1, a call for
                    // T1 resolves T1 and returns true; with one resolution queued, it returns
                    // false.
                    synchronized (resolver.pending) {
                        empty = resolver.pending.isEmpty();
                    }
                    if (empty) {
                        // resolve an already found service with the requested name
                        for (Map.Entry<String, LanDevice> entry : discovery.devicesByName.entrySet()) {
                            LanDevice device = entry.getValue();
                            if (device.serviceName.equals(deviceName)) {
                                discovery.resolveService(device.serviceName);
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            for (Map.Entry<String, LanDevice> entry : discovery.resolvedDevices.entrySet()) {
                discovery.publishDevice(entry.getValue());
            }
            for (Map.Entry<String, LanDevice> entry : discovery.devicesByName.entrySet()) {
                LanDevice device = entry.getValue();
                if (!discovery.resolvedDevices.containsKey(device.serviceName)) {
                    discovery.resolveService(device.serviceName);
                }
            }
        }
        return true;
    }

    /**
     * Hands the service instance itself to bound clients, which works only within this process.
     */
    public class LocalBinder extends Binder {
        public XPayLanTransactionService getService() {
            return XPayLanTransactionService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        statusNotifier.setFlags(10);

        // The service goes to the foreground, with notification id 100002, only when
        // NotificationHelper reports an existing connection.
        if (NotificationHelper.isConnected()) {
            Logger2.info(TAG, "Starting foreground service");
            startForeground(100002,
                    NotificationHelper.createNotification(this, ConnectionState.CONNECTED));
        }

        // Preferences are loaded and the listener registered before ready is set, because both
        // callbacks and all the getters read this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);

        ready = true;

        // The controller gets a target only when both address and port are saved; otherwise it
        // waits for a preference change or a discovery event.
        if (getDeviceAddress() != null && getDevicePort() != -1) {
            lanController.setTarget(getDeviceAddress(), getDevicePort());
        }
        // Back-reference for the controller, cleared again in onDestroy.
        lanController.service = this;

        AppBus.instance.eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        // Teardown clears ready first so callbacks still in flight return early. It then detaches
        // the controller, the bus and the preference listener before releasing discovery and the
        // controller.
        statusNotifier.clearFlags(2);
        ready = false;
        lanController.service = null;
        AppBus.instance.eventBus.unregister(this);

        Logger2.debug(TAG, "Called method onDestroy. Preparing for shutting service down.");
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        ready = false;
        releaseDiscovery();
        // close all resources used by the lan controller
        DeviceConstants.release(lanController);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not used.
        return START_STICKY;
    }

    @Subscribe
    public void onInternalLanDeviceEvent(DeviceEvent event) {
        if (!ready) {
            return;
        }

        // Only successful events for the saved device name that carry both an address and a port
        // are used; all others are ignored.
        if (getDeviceName() != null && event.name.equals(getDeviceName()) && event.errorCode == 0 && event.device != null
                && event.device.port != null && event.device.address != null) {
            LanDevice device = event.device;
            // An unchanged address and port return early, so preferences are not rewritten and the
            // controller is not retargeted.
            if (device.address.equals(getDeviceAddress()) && device.port.equals(getDevicePort())) {
                return;
            }
            SharedPreferences update = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor preferencesEditor = update.edit();
            Logger2.info(TAG, "Setting current device to '" + device.toString() + "'");

            // These keys are not the hash key, so onSharedPreferenceChanged ignores the write, and
            // the controller is retargeted directly below instead.
            preferencesEditor.putString(PREF_DEVICE_LAN_ADDRESS_KEY, device.address);
            // Ports that are not positive are stored as -1, the same value getDevicePort returns
            // for them.
            preferencesEditor.putInt(PREF_DEVICE_LAN_PORT_KEY, device.port != null && device.port > 0 ? device.port :
                    -1);

            // sync changes to Shared Preferences
            preferencesEditor.commit();

            // change connection target settings
            lanController.setTarget(device.address, device.port);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (!ready) {
            return;
        }
        // Only the hash key starts a reconfiguration; writes to the other keys are ignored here.
        if (PREF_DEVICE_LAN_HASH_KEY.equals(key)) {
            TerminalType type = getDeviceType();
            // An absent or unknown type stops here, without touching flag 8.
            if (type == null) {
                return;
            }
            statusNotifier.clearFlags(8);
            String address = getDeviceAddress();
            String deviceName = getDeviceName();
            int port = getDevicePort();
            // for LAN case we need address and port
            if (address == null || port == -1) {
                // A LAN terminal missing its address or port still gets the incomplete target but
                // is not restarted, and flag 8 is set again before returning. Other types fall
                // through with the missing values.
                if (TerminalType.LAN.equals(type)) {
                    // wrong values for LAN type
                    lanController.setTarget(address, port);
                    Logger2.debug(TAG, "onSharedPreferenceChanged triggered with key '" + key + "' but values has not been changed.");
                    statusNotifier.setFlags(8);
                    return;
                }
            }

            // Example: LAN_MDNS with no saved address and the name T1 sets the target to (null,
            // -1), restarts, then discovers T1. A later DeviceEvent for T1 saves its address and
            // port and retargets the controller.
            if (TerminalType.LAN_MDNS.equals(type)) {
                Logger2.debug(TAG, "Find mDNS device " + deviceName);
                lanController.setTarget(address, port);
                lanController.restart(true);
                if ((address == null || port == -1) && deviceName != null) {
                    discoverDevice(deviceName);
                }
            } else {
                // Types other than LAN_MDNS connect directly, so any running service discovery is
                // stopped first.
                releaseDiscovery();

                Logger2.info(TAG, "Changed selected device to [" + type + " {" + address + "}] ");
                // connect directly to the device
                lanController.setTarget(address, port);
                lanController.restart(true);
            }

            statusNotifier.setFlags(8);
        }
    }

    /**
     * Removes only the SERVICE discovery mode, creating the shared manager first if it does not
     * exist yet.
     */
    public final void releaseDiscovery() {
        if (NsdDeviceManager.instance == null) {
            NsdDeviceManager.instance = new NsdDeviceManager(getApplicationContext());
        }
        NsdDeviceManager.instance.removeMode(NsdDeviceManager.DiscoveryType.SERVICE);
    }

    /**
     * Returns null when no type is saved or the saved name matches no TerminalType constant,
     * because valueOf throws IllegalArgumentException for unknown names.
     */
    public final TerminalType getDeviceType() {
        String typeStr = preferences.getString(PREF_DEVICE_LAN_TYPE_KEY, null);
        TerminalType type = null;
        if (typeStr != null) {
            try {
                type = TerminalType.valueOf(typeStr);
            } catch (IllegalArgumentException e) {
                Logger2.warning(TAG, "No type with name '" + typeStr + "' found. Returning LAN");
            }
        } else {
            Logger2.warning(TAG, "No type saved. Returning LAN");
        }
        return type;
    }

    /**
     * @return null if no value saved
     */
    public final String getDeviceAddress() {
        String value = preferences.getString(PREF_DEVICE_LAN_ADDRESS_KEY, null);
        // An empty saved string is treated the same as no value.
        return value == null || value.length() == 0 ? null : value;
    }

    /**
     * @return the saved port if greater than 0, otherwise -1
     */
    public final int getDevicePort() {
        int value = preferences.getInt(PREF_DEVICE_LAN_PORT_KEY, -1);
        return value <= 0 ? -1 : value;
    }

    /**
     * @return null if no value saved
     */
    public final String getDeviceName() {
        String value = preferences.getString(PREF_DEVICE_LAN_NAME_KEY, null);
        // As with the address, an empty saved name counts as absent.
        return value == null || value.length() == 0 ? null : value;
    }

    @Override
    public String toString() {
        return "XPayLanTransactionService " + (ready ? "is" : "is not") + " ready to communication";
    }
}
