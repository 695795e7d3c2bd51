/*
 * Receives platform discovery callbacks and forwards them to the attached device listener, which
 * the code casts to NsdDeviceManager. Each callback copies the listener field under the object's
 * lock, so setting it to null makes later callbacks do nothing beyond flag updates. The
 * discovering flag follows start, stop and failure callbacks, while serviceDiscoveryActive is
 * cleared by the manager when it stops discovery.
 */
package nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.logging.Logger2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    public DeviceListener listener = null;
    public AtomicBoolean discovering = new AtomicBoolean(false);
    public AtomicBoolean serviceDiscoveryActive = new AtomicBoolean(false);
    public final NsdManager nsdManager;

    public NsdDiscoveryListener(NsdManager nsdManager) {
        this.nsdManager = nsdManager;
    }

    @Override
    public synchronized void onDiscoveryStarted(String regType) {
        DeviceListener listener;
        synchronized (this) {
            listener = this.listener;
        }
        discovering.set(true);
        if (listener != null) {
            return;
        }
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        DeviceListener listener;
        synchronized (this) {
            listener = this.listener;
        }

        if (listener != null) {
            // The lost record is converted only to obtain its service name, which is removed from
            // devicesByName.
            LanDevice device = NsdDeviceManager.fromServiceInfo(serviceInfo);
            ((NsdDeviceManager) listener).devicesByName.remove(device.serviceName);
        }
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        DeviceListener listener;
        synchronized (this) {
            listener = this.listener;
        }
        discovering.set(false);
        if (listener != null) {
            NsdDeviceManager manager = (NsdDeviceManager) listener;
            Logger2.error("XPayNsdManager", "Finding devices on the network failed. Error code " + errorCode);
            List<NsdDeviceManager.DiscoveryType> modes = manager.activeModes;
            // A start failure ends APP mode if it is active, otherwise SERVICE mode, through
            // removeMode, which detaches this listener once no mode remains.
            if (modes.contains(NsdDeviceManager.DiscoveryType.APP)) {
                manager.removeMode(NsdDeviceManager.DiscoveryType.APP);
            } else {
                manager.removeMode(NsdDeviceManager.DiscoveryType.SERVICE);
            }
        }
    }

    @Override
    public synchronized void onStopDiscoveryFailed(String serviceType, int errorCode) {
        discovering.set(false);
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        DeviceListener listener;
        synchronized (this) {
            listener = this.listener;
        }

        if (listener != null) {
            LanDevice device = NsdDeviceManager.fromServiceInfo(serviceInfo);
            NsdDeviceManager manager = (NsdDeviceManager) listener;
            Logger2.info("XPayNsdManager", "Device found " + device.serviceName);
            // Every found service is recorded, even when no mode is active and no resolution
            // follows.
            manager.devicesByName.put(device.serviceName, device);

            // should resolve?
            synchronized (manager.activeModes) {
                if (manager.activeModes.size() == 0) {
                    return;
                }
                // When APP mode is active, a device already in resolvedDevices is skipped even if
                // SERVICE mode is also active; otherwise each found event queues another
                // resolution.
                if (manager.activeModes.contains(NsdDeviceManager.DiscoveryType.APP)
                        && manager.resolvedDevices.containsKey(device.serviceName)) {
                    return;
                }
            }
            manager.resolveService(device.serviceName);
        }
    }

    @Override
    public synchronized void onDiscoveryStopped(String serviceType) {
        discovering.set(false);
    }
}
