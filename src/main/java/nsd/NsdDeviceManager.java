/*
 * Coordinates network service discovery of terminal devices: the discovery listener reports found
 * and lost services, which are tracked by name and, while a mode is active, queued for resolution
 * one at a time through the resolver. Resolved records are converted to LanDevice objects and
 * announced on the application bus. Active modes are a shared list guarded by synchronizing on it;
 * removing the last mode detaches the discovery listener and stops platform discovery, and
 * removing APP mode also clears the published set and posts a finished event.
 */
package nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import bus.AppBus;
import app.codec.ByteCodec;
import event.DeviceInfoEvent;
import app.logging.Logger2;
import status.DiscoveryFinishedEvent;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NsdDeviceManager implements DeviceListener {
    public static NsdDeviceManager instance = null;
    public final NsdResolver resolver;

    public final NsdDiscoveryListener discoveryListener;
    /**
     * Discovery modes currently requested; every reader and writer in this code synchronizes on
     * this list first.
     */
    public final List<DiscoveryType> activeModes = new LinkedList<>();
    /**
     * Every service seen by the discovery listener, keyed by service name and removed when the
     * service is lost.
     */
    public final Map<String, LanDevice> devicesByName = new ConcurrentHashMap<>();
    /**
     * Devices already published in APP mode, keyed by service name, so each is published once per
     * APP session.
     */
    public final Map<String, LanDevice> resolvedDevices = new ConcurrentHashMap<>();

	public NsdDeviceManager(Context context) {
        NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.discoveryListener = new NsdDiscoveryListener(nsdManager);
        this.resolver = new NsdResolver(context, nsdManager);
	}

    /**
     * Get device info from service
     *
     * @param serviceInfo network service info
     * @return xpay device info
     */
    public static LanDevice fromServiceInfo(NsdServiceInfo serviceInfo) {
        LanDevice device = new LanDevice(serviceInfo.getServiceName());
        InetAddress deviceAddress = serviceInfo.getHost();
        int port = serviceInfo.getPort();
        // Address and port are set together, only when the record has a host and a nonzero port; a
        // record straight from discovery leaves both null.
        if (deviceAddress != null && port != 0) {
            device.address = deviceAddress.getHostAddress();
            device.port = port;
        }
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        // Only the SN, TID, ALIAS and IP keys are read, each turned into a String with
        // ByteCodec.encode; other keys are ignored.
        for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
            String key = entry.getKey();
            if ("SN".equals(key)) {
                device.sn = ByteCodec.encode(entry.getValue());
            } else if ("TID".equals(key)) {
                device.tid = ByteCodec.encode(entry.getValue());
            } else if ("ALIAS".equals(key)) {
                device.alias = ByteCodec.encode(entry.getValue());
            } else if ("IP".equals(key)) {
                device.ip = ByteCodec.encode(entry.getValue());
            }
        }

        return device;
    }

    public final void resolveService(String serviceName) {
        ResolveCallback resolveCallback = new DeviceSink(this);
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType("_terminals._tcp");
        NsdResolver resolver = this.resolver;
        NsdResolver.ResolveTask task = resolver.new ResolveTask(resolver.nsdManager, serviceInfo, resolveCallback);
        // queue the request; resolve right away when nothing else is pending
        synchronized (resolver.pending) {
            resolver.pending.addLast(task);
            if (resolver.pending.size() == 1) {
                resolver.resolveNext();
            }
        }
    }

    public final void publishDevice(LanDevice device) {
        // Prefers the advertised alias as display name, falling back to the service name.
        String deviceName = device.alias == null ? device.serviceName : device.alias;
        app.device.LanDevice deviceInfo = new app.device.LanDevice(deviceName, device.address, device.port, device.serviceName, device.tid, device.sn);
        AppBus.INSTANCE.post(new DeviceInfoEvent(deviceInfo));
    }

    public void removeMode(DiscoveryType mode) {
        Logger2.info("XPayNsdManager", "Discovery device stopped");
        synchronized (activeModes) {
            activeModes.remove(mode);
            if (activeModes.size() == 0) {
                // stop discovery listener
                NsdDiscoveryListener discoveryListener = this.discoveryListener;
                synchronized (discoveryListener) {
                    discoveryListener.listener = null;
                }
                discoveryListener.discovering.set(false);
                // getAndSet makes stopServiceDiscovery run once even if removeMode is called
                // again.
                if (discoveryListener.serviceDiscoveryActive.getAndSet(false)) {
                    discoveryListener.nsdManager.stopServiceDiscovery(discoveryListener);
                }
            }
        }

        // Emptying resolvedDevices lets the same devices be published again in a later APP
        // session.
        if (DiscoveryType.APP == mode) {
            resolvedDevices.clear();
            AppBus.INSTANCE.post(new DiscoveryFinishedEvent(1));
        }
    }

    static final class DeviceSink implements ResolveCallback {
        final NsdDeviceManager manager;

        DeviceSink(NsdDeviceManager manager) {
            this.manager = manager;
        }
    }

    public enum DiscoveryType {
		APP, SERVICE
	}
}
