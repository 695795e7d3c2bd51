/*
 * Owns one TerminalTransactionService per context and publishes it through the TerminalRegistry
 * singleton as soon as it is built. configure passes the device and host settings down to that
 * service. resumeService restarts the adapter of a binding that already exists. onModeChanged
 * stops the background services and clears serviceStarted and serviceConnection, so the next start
 * binds again. Connection is the ServiceConnection handed to the platform; once connected, it
 * records itself and the bound flag on the transaction service before that service's own connect
 * handling runs.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.device.ActiveSession;
import app.terminal.TerminalTransactionService;
import printer.PrinterListViewModel;
import payment.model.TerminalRegistry;

/**
 * Binds the terminal service for the selected external device and hands the binding to the
 * {@link TerminalTransactionService} it creates, which then executes the bus requests.
 */
public class ServiceConnector {

    public final Context context;
    public final TerminalTransactionService transactionService;

    /**
     * The device the service is (or will be) bound for.
     */
    public ActiveSession externalDevice;

    /**
     * 0 until configured; 1 to 4 name how the terminal talks to its host (see BluetoothManager).
     */
    public int connectionMode;

    public boolean serviceStarted;
    public ServiceConnection serviceConnection;

    public ServiceConnector(Context context) {
        this.context = context;
        this.transactionService = new TerminalTransactionService(context);
        // Stored in the registry's state field, so code that reaches the registry works on this
        // same service instance.
        TerminalRegistry.getInstance().state = transactionService;
    }

    /**
     * A new connection mode needs a new binding: the running adapter and binding are dropped, so the
     * next start binds again.
     */
    public void onModeChanged() {
        if (serviceStarted) {
            // Captured before stopBackgroundServices runs, so the unbind decision below uses the
            // flag as it was before the stop.
            boolean wasBound = transactionService.bound;
            transactionService.stopBackgroundServices();
            if (serviceConnection != null && !wasBound) {
                try {
                    // Android's unbindService throws IllegalArgumentException when the connection
                    // is not registered with the context; the catch absorbs that case.
                    context.unbindService(serviceConnection);
                } catch (IllegalArgumentException ignored) {
                    // never bound
                }
            }
            // Both are cleared even when the unbind was skipped, so the next start has to create
            // and bind a new Connection.
            serviceStarted = false;
            serviceConnection = null;
        }
    }

    /**
     * Hands device and host settings to the transaction service; after a reset the host settings are
     * only stored and used at the next service connection.
     */
    public void configure(ActiveSession device, PrinterListViewModel hostSettings, boolean reset) {
        transactionService.externalDevice = device;
        // The third argument is the negation of reset: true on a normal configure and false after
        // a reset.
        transactionService.updateHostUrl(device, hostSettings, !reset);
    }

    /**
     * The service is already bound: the communication adapter is started again.
     */
    public void resumeService() {
        transactionService.onServiceReady();
    }

    /**
     * The binding handed to bindService; it lets the transaction service build its adapter.
     */
    public class Connection extends TerminalTransactionService.TerminalServiceConnection {

        public Connection() {
            // Qualified superclass constructor call. TerminalServiceConnection is an inner class
            // of TerminalTransactionService, so this ties each Connection to this connector's
            // transactionService instance.
            transactionService.super();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Set before the superclass handler runs, so that handler already finds this
            // connection stored and bound set to true on the service.
            transactionService.serviceConnection = this;
            transactionService.bound = true;
            super.onServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            super.onServiceDisconnected(name);
        }
    }
}
