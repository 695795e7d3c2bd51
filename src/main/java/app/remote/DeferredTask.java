/*
 * Runs one of three fixed actions chosen by the id given at construction, with one shared instance
 * per id. Id 0 posts a DuplicateResponseRequest on the app bus. Id 1 reports success to the
 * printer's current result listener, if one is set. Any other id only touches a singleton.
 */
package app.remote;

import app.receipt.printer.PrintResultListener;
import app.receipt.printer.PrinterPrinter;
import bus.AppBus;
import startup.StartupComponent;
import xpay.message.DuplicateResponseRequest;

public final class DeferredTask implements Runnable {
    public static final DeferredTask CACHE_CLEAR_TASK = new DeferredTask(0);
    public static final DeferredTask LOCAL_SYNC_TASK = new DeferredTask(1);
    public static final DeferredTask NOOP_TASK = new DeferredTask(2);
    public final int $r8$classId;

    public DeferredTask(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Reading OrderRequestManager.INSTANCE here makes sure that class is initialised
                // before the bus message is sent.
                OrderRequestManager orderRequestManager = OrderRequestManager.INSTANCE;
                AppBus.INSTANCE.send(new DuplicateResponseRequest());
                return;
            case 1:
                PrintResultListener printResultListener = PrinterPrinter.resultListener;
                if (printResultListener != null) {
                    printResultListener.onSuccess();
                    return;
                }
                return;
            default:
                // Reading the singleton only forces its initialisation.
                StartupComponent startupComponent = StartupComponent.INSTANCE;
                return;
        }
    }
}
