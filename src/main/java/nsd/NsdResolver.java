/*
 * Resolves service records one at a time: tasks wait in a shared queue whose head is the request
 * currently handed to NsdManager. Each result callback is reposted to the main thread through the
 * handler, where it reports to the application bus, removes the head and starts the next task.
 * Callers add tasks under the queue's lock and call resolveNext only when the queue holds just the
 * new task.
 */
package nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import bus.AppBus;
import app.logging.Logger2;

import java.util.LinkedList;

public class NsdResolver {
    public final NsdManager nsdManager;
    public final LinkedList<ResolveTask> pending = new LinkedList<>();
    public final Handler handler;

    public NsdResolver(Context context, NsdManager nsdManager) {
        this.nsdManager = nsdManager;
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Starts the head task without removing it; the task stays at the head until its result
     * callback pops it. The callers in this code hold the pending lock here.
     */
    public final void resolveNext() {
        if (!pending.isEmpty()) {
            ResolveTask executor = pending.getFirst();
            executor.nsdManager.resolveService(executor.serviceInfo, executor);
        }
    }

    public class ResolveTask implements NsdManager.ResolveListener {
        public final NsdManager nsdManager;
        public final ResolveCallback callback;
        public final NsdServiceInfo serviceInfo;

        public ResolveTask(NsdManager nsdManager, NsdServiceInfo serviceInfo, ResolveCallback callback) {
            this.nsdManager = nsdManager;
            this.serviceInfo = serviceInfo;
            this.callback = callback;
        }

        @Override
        public void onResolveFailed(final NsdServiceInfo serviceInfo, final int errorCode) {
            // A failure is reported as a DeviceEvent carrying the error code, and the queue still
            // advances so one failed service does not hold up the rest.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    final String serviceName = serviceInfo.getServiceName();
                    Logger2.error("XPayNsdManager", serviceName + " device resolve failed. Error code " + errorCode);
                    AppBus.INSTANCE.post(new DeviceEvent(serviceName, errorCode));
                    synchronized (pending) {
                        // remove current
                        pending.pop();
                        // resolve next
                        resolveNext();
                    }
                }
            });
        }

        @Override
        public void onServiceResolved(final NsdServiceInfo serviceInfo) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LanDevice device = NsdDeviceManager.fromServiceInfo(serviceInfo);
                    // The manager is reached through the DeviceSink that resolveService attaches
                    // to each task.
                    NsdDeviceManager manager = ((NsdDeviceManager.DeviceSink) callback).manager;
                    Logger2.info("XPayNsdManager", "Device resolved " + device.toString());
                    // should publish?
                    synchronized (manager.activeModes) {
                        // APP mode publishes a device only the first time it resolves, while
                        // SERVICE mode posts a DeviceEvent on every resolution; both can happen
                        // for one result.
                        if (manager.activeModes.contains(NsdDeviceManager.DiscoveryType.APP)
                                && !manager.resolvedDevices.containsKey(device.serviceName)) {
                            manager.resolvedDevices.put(device.serviceName, device);
                            manager.publishDevice(device);
                        }
                        if (manager.activeModes.contains(NsdDeviceManager.DiscoveryType.SERVICE)) {
                            AppBus.INSTANCE.post(new DeviceEvent(device.serviceName, device));
                        }
                    }
                    // Pop removes this task from the head, since only the head is ever in flight.
                    synchronized (pending) {
                        // remove current
                        pending.pop();
                        // resolve next
                        resolveNext();
                    }
                }
            });
        }
    }
}
