package app.terminal;

import static app.logging.Logger2.debug;
import static app.logging.Logger2.error;
import static app.logging.Logger2.exception;
import static app.logging.Logger2.info;
import static app.logging.Logger2.warning;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import app.certificates.AddressConnector;
import app.certificates.HostForwardTask;
import app.certificates.ResultHandler;
import app.certificates.TerminalAsyncTask;
import app.certificates.TerminalMessageTask;
import app.forwarding.LanTerminal;
import app.forwarding.TerminalForwardedAdapter;
import intents.ServiceIntents;
import app.terminal.connect.TransactionSession;

import com.telbelia.sdk.mpos.service.XPayGenericTransactionService;
import com.telbelia.sdk.mpos.service.XPayLanTransactionService;

import java.text.Normalizer;
import java.util.Objects;

import adapters.ConfirmationBuilder;
import printer.PrinterListViewModel;
import payment.model.TerminalRegistry;
import payment.model.TransactionType;
import bus.AppBus;
import events.HostUrlChangedEvent;
import status.DeviceEvent;
import vas.MnoTopupRequest;
import vas.VasRequest;
import session.ActiveSession;
import xpay.message.BalanceRequest;
import xpay.message.CancelRequest;
import xpay.message.CardReadRequest;
import xpay.message.CompletionRequest;
import xpay.message.DuplicateResponseRequest;
import xpay.message.EftCommunicationFinished;
import xpay.message.HandshakeRequest;
import xpay.message.LegacyRequest;
import xpay.message.LogoffRequest;
import xpay.message.LogonRequest;
import xpay.message.PreAuthRequest;
import xpay.message.PrintRequest;
import xpay.message.RefundRequest;
import xpay.message.ResponseSink;
import xpay.message.ReversalRequest;
import xpay.message.SaleRequest;
import payment.model.ServiceState;
import xpay.message.SimpleRequest;
import xpay.message.TaggedPayload;
import xpay.message.TerminalInfoRequest;
import xpay.message.TipRequest;
import xpay.message.TransactionRequest;
import xpay.message.UpdateTerminalRequest;
import xpay.message.VoidRequest;

import app.message.CommunicationMessage;
import packet.ErrorPacket;

public class TerminalTransactionService {

    public static final int INITIAL_STATE = 0;


    public final Context context;
    /**
     * Used for building host url connectors.
     */
    public final ConnectivityManager connectivityManager;
    public TerminalCommunication terminalCommunication;
    public volatile boolean transactionInProgress;

    public TerminalServiceConnection serviceConnection;
    public PrinterListViewModel hostUrl;
    public ActiveSession externalDevice;
    public int retryCount;
    public boolean bound;

    public TerminalStateChanged lastTerminalState;



    /**
     * -1 is stopped, 0 is started but not ready, 1 is ready; only the moves to 1 and to -1 post a
     * ServiceState.
     */
    public int terminalReadiness = -1;

    public TerminalTransactionService(Context context) {
        this.context = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        debug("d", "onCreate");
        AppBus.bus.registry.register(TerminalTransactionService.this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSdkStateChanged(SdkState s) {
        debug("d", "SDK state changed to " +s);

        // Flags 2 and 4 without 8 reset readiness to 0 silently, so a later return of 8 posts
        // READY again.
        if (s.hasFlags(2) && s.hasFlags(4) && !s.hasFlags(8)) {
            terminalReadiness = 0;
        }
        else if (s.hasFlags(2) && s.hasFlags(4) &&  s.hasFlags(8)) {
            if (terminalReadiness != 1) {
                terminalReadiness = 1;
                AppBus.bus.postSticky(new TaggedPayload(ServiceState.READY));
            }
        }
        else if (!s.hasFlags(2) || !s.hasFlags(4)){
            // Losing either flag 2 or flag 4 posts STOPPED once, not on every further state
            // change.
            if (terminalReadiness != -1) {
                terminalReadiness = -1;
                AppBus.bus.postSticky(new TaggedPayload(ServiceState.STOPPED));
            }
        }
    }

    /**
     * Executes given transaction on the terminal.
     *
     * @param transaction transaction to execute; must be a PendingTransaction.
     */
    public final void executeTransaction(TerminalTransaction transaction) {
        info("d", "Executing terminal transaction");
        // Only one transaction runs at a time; the flag is cleared only by
        // EftCommunicationFinished, so a task that never posts it blocks every later request.
        if (transactionInProgress) {
            warning("d", "New trx request has arrived, while another transaction is already in process!!! SKIPPING!!!");
            // The cast assumes every caller passes a PendingTransaction; any other
            // TerminalTransaction throws ClassCastException here.
            final TransactionRequest request = ((PendingTransaction) transaction).request;
            debug("d", "Send transaction request refused");
            // ask the initiator app to prompt about the ongoing transaction
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.telbelia.appflow.xlator",
                        "com.telbelia.appflow.xlator.service.XlatorInitiatorService"));
                intent.putExtra("promptOngoingTransaction", true);
                // From API 26 a background app cannot start a service with startService, so
                // startForegroundService is used.
                if (Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (IllegalStateException | SecurityException ignored) {
            }
            // The refused request is reported back on the bus so the sender is not left waiting.
            AppBus.bus.post(new TaggedPayload(request));
            return;
        }
        if (!isTerminalReady()) {
            // The caller still gets a completed result, marked as failed, and the in-progress flag
            // is never set.
            sendCommunicationError(transaction);
        } else {
            // Set before the task starts so a second request that arrives meanwhile is refused.
            transactionInProgress = true;
            TransactionSession.start(context);
            ((PendingTransaction) transaction).execute();
        }
    }

    /**
     * Returns false when no communication adapter has been bound yet.
     */
    public boolean isTerminalReady() {
        boolean isReady = false;
        if (terminalCommunication != null) {
            isReady = terminalCommunication.isReady();
            debug("d", String.format("Terminal (with terminal communication '%s') is %s", terminalCommunication, isReady ? "communication ready" : "NOT communication ready. Transaction cannot continue."));
        } else {
            error("d", "No terminal communication is established. This can indicate bug in the application. Have you waited for TerminalCommunicationEstablished?");
        }
        return isReady;
    }

    /**
     * A null hostUrl clears the stored value without telling the terminal; an equal value does
     * nothing, so repeated calls are cheap.
     */
    public final void updateHostUrl(ActiveSession externalDevice, PrinterListViewModel hostUrl, boolean sendIfChanged) {
        if (hostUrl == null) {
            this.hostUrl = null;
            return;
        }
        if (hostUrl.equals(this.hostUrl)) {
            debug("d","Host url setting not changed");
            return;
        }
        this.hostUrl = hostUrl;
        // When sendIfChanged is false the new value is only stored and is used at the next service
        // connection.
        if (sendIfChanged) {
            if (this.terminalCommunication instanceof HostUrlTerminalCommunication) {
                HostUrlTerminalCommunication c = (HostUrlTerminalCommunication) this.terminalCommunication;
                AddressConnector connector = new AddressConnector(hostUrl, connectivityManager);
                c.updateHostUrls(connector);
            } else {
                error("d", "Urls changed not be set. ExternalDevice is " + externalDevice + " and terminalCommunication is " + this.terminalCommunication);
            }
        }
    }

    public final void onServiceReady() {
        if (terminalCommunication != null) {
            debug("d", "onServiceReady; communication adapter: " + terminalCommunication);
            terminalCommunication.start2();
        } else {
            warning("d", "Service for " + externalDevice + " is in bad state. Service is started, but terminal communication is not set.");
        }
    }

    /**
     * Completes the request as a failure and posts EftCommunicationFinished, which also clears
     * transactionInProgress.
     */
    public final void sendCommunicationError(TerminalTransaction t) {
        debug("d", "sendCommunicationErrorEvent");
        AppBus.Bus ebus = AppBus.bus;
        ResultHandler handler = ((PendingTransaction) t).handler;
        TransactionType requestInfo = ((PendingTransaction) t).requestInfo;
        ResponseSink finishRequest = handler.createResult(requestInfo);
        handler.complete(finishRequest, requestInfo, false, false);
        ebus.post(finishRequest);
        ebus.post(new EftCommunicationFinished());
    }

    public final void stopBackgroundServices() {
        debug("d", "stopBackgroundServices " + terminalCommunication);
        // The adapter is stopped even when the service is not bound.
        if (terminalCommunication != null) {
            terminalCommunication.stop();
        }
        debug("d","stopService");
        // bound is cleared before unbinding so a repeated call does not unbind twice.
        if (bound) {
            bound = false;
            context.unbindService(serviceConnection);
            // Needs externalDevice to be set whenever bound is true.
            Intent intent = ServiceIntents.createIntent(context, externalDevice.externalDevice);
            context.stopService(intent);
            serviceConnection = null;
            terminalCommunication = null;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onCommunicationFinished(EftCommunicationFinished e) {
        debug("d", "Transaction is not in process");
        transactionInProgress = false;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionMNOTopupRequest(MnoTopupRequest message) {
        debug("d", "onTransactionMNOTopupRequest " + message);
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onDuplicateReceiptRequestt(PrintRequest message) {
        debug("d", "onDuplicateReceiptRequestt");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onDuplicateResponseRequestt(DuplicateResponseRequest message) {
        debug("d", "onDuplicateResponseRequestt");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionVoidRequest(VoidRequest message) {
        debug("d", "onTransactionVoidRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionReconcilableRefundRequest(LegacyRequest message) {
        debug("d","onTransactionReconcilableRefundRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionEftReceiptRequest(TipRequest message) {
        debug("d","onTransactionEftReceiptRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionUpdateRequest(UpdateTerminalRequest message) {
        debug("d","onTransactionUpdateRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionTestRequest(HandshakeRequest message) {
        debug("d","onTransactionTestRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionRefundRequest(RefundRequest message) {
        debug("d","onTransactionRefundRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionVASRequest(VasRequest message) {
        debug("d", "TransactionVASRequest " + message);
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionSaleRequest(SaleRequest message) {

        debug("d","onTransactionSaleRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionPreauthorizationRequest(ReversalRequest message) {

        debug("d","onTransactionPreauthorizationRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionPrintTextRequest(PreAuthRequest message) {
        debug("d","onTransactionPrintTextRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionSubtotalRequest(CancelRequest message) {
        debug("d","onTransactionSubtotalRequest");
        executeTransaction(new PendingTransaction(message));
    }


    @org.greenrobot.eventbus.Subscribe
    public void onTransactionCompletionRequest(CardReadRequest message) {

        debug("d","onTransactionCompletionRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionOnboardingRequest(SimpleRequest message) {
        debug("d","onTransactionOnboardingRequest");
        executeTransaction(new PendingTransaction(message));
    }


    @org.greenrobot.eventbus.Subscribe
    public void onTerminalInformationsRequest(TerminalInfoRequest message) {
        debug("d","onTerminalInformationsRequest");
        executeTransaction(new PendingTransaction(message));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionStatusCheckRequest(CompletionRequest message) {
        debug("d","onTransactionStatusCheckRequest");
        executeTransaction(new PendingTransaction(message));
    }


    @org.greenrobot.eventbus.Subscribe
    public void onTerminalCommunicationTestRequest(BalanceRequest message) {
        debug("d", "onTerminalCommunicationTestRequest");
        executeTransaction(new PendingTransaction(message));
    }


    @org.greenrobot.eventbus.Subscribe
    public void onTransactionCloseBatchRequest(LogoffRequest message) {
        debug("d", "onTransactionCloseBatchRequest");
        executeTransaction(new PendingTransaction(message));
    }


    @org.greenrobot.eventbus.Subscribe
    public void onHostUrlChanged(HostUrlChangedEvent e) {
        debug("d", "onHostUrlChanged: " + e);
        if (externalDevice != null && terminalCommunication instanceof HostUrlTerminalCommunication) {
            // This branch always ends in a NullPointerException, which the
            // IllegalArgumentException catch does not handle, so it reaches the bus.
            try {
                // always ends in a NullPointerException
                Objects.requireNonNull(e);
                throw null;
            } catch (IllegalArgumentException ex) {
                exception("d","Cannot set new URLs " + e, ex);
            }
        } else {
            error("d","Urls changed to " + e + " but will not be set. ExternalDevice is " + externalDevice + " and terminalCommunication is " + terminalCommunication);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTerminalStateChanged(TerminalStateChanged message) {

        // Throws NullPointerException if a state arrives before externalDevice is set.
        debug("d", String.format("onStateChanged - device %s is %s. Current device is %s; message will be %s sent",
                        message.device, message.state.toString().toLowerCase(), externalDevice,
                        (externalDevice.externalDevice == message.device ? "" : "not")));
        if (message.deviceHash == externalDevice.hashCode()) {
            // Posts only real changes in state or device, so repeated identical reports do not
            // post the sticky DeviceEvent again.
            if (lastTerminalState == null || lastTerminalState.state != message.state || lastTerminalState.deviceHash != message.deviceHash) {
                lastTerminalState = message;
                debug("d", "Terminal state changed " + message.toString());
                DeviceEvent event = new DeviceEvent(externalDevice.hashCode(), message.device, message.state);
                AppBus.bus.postSticky(event);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransactionAbortRequest(LogonRequest message) {
        debug("d", "onTransactionAbortRequest");
        PendingTransaction transaction = new PendingTransaction(message);
        info("d", "Executing terminal transaction");
        // While a transaction runs, the abort is posted straight onto the bus instead of being
        // refused like other requests.
        if (transactionInProgress) {
            // forward the abort to the transaction already running
            debug("d", "sendMessageTransactionRequest");
            AppBus.bus.post(transaction.buildRequest());
        } else if (!isTerminalReady()) {
            sendCommunicationError(transaction);
        } else {
            transactionInProgress = true;
            TransactionSession.start(context);
            transaction.execute();
        }
    }

    @Override
    public String toString() {
        return "TerminalTransactionService with terminalCommunication=" + terminalCommunication;
    }


    /**
     * Builds the communication adapter for whichever service was bound and starts it.
     */
    public class TerminalServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            debug("d","ServiceConnection onServiceConnected to " + name);
            // Any earlier adapter is stopped before it is replaced, so two adapters never stay
            // active together.
            if (terminalCommunication != null) {
                terminalCommunication.stop();
            }
            // With no host url, a generic service gets a ConfirmationBuilder instead of a
            // forwarding adapter.
            AddressConnector addressConnector = hostUrl != null ? new AddressConnector(hostUrl, connectivityManager) : null;
            // @formatter:off
            if (XPayGenericTransactionService.class.getName().equals(name.getClassName())) {

                terminalCommunication = addressConnector != null ?
                        new TerminalForwardedAdapter(addressConnector, ((XPayGenericTransactionService.LocalBinder)service).getService()) :
                        new ConfirmationBuilder(((XPayGenericTransactionService.LocalBinder)service).getService());

            } else if (XPayLanTransactionService.class.getName().equals(name.getClassName())) {
            terminalCommunication = new LanTerminal(((XPayLanTransactionService.LocalBinder)service).getService());
        }
            else {
                // Thrown on the main thread from the Android callback, so an unknown service
                // crashes the app rather than being ignored.
                throw new IllegalArgumentException("Unsupported Forwarded Terminal ComponentName '" + name + "'");
            }
            // @formatter:on
            onServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            debug("d", "ServiceConnection onServiceDisconnected to " + name);
            if (terminalCommunication != null) {
                terminalCommunication.stop();
            }
            // isTerminalReady then returns false until the service connects again.
            terminalCommunication = null;
        }
    }

    /**
     * Groups parameters required for starting transaction in order to send to helper asyncTask.
     */
    public class PendingTransaction<T extends ResponseSink> implements TerminalTransaction {

        /**
         * Created once per request from the request's own response parser and shared with the
         * async task.
         */
        public final ResultHandler<T> handler;
        public final TransactionRequest request;
        public final TransactionType requestInfo;

        public PendingTransaction( TransactionRequest<T> request) {
            this.request = request;
            this.requestInfo = request.transactionType;
            this.handler = request.createResponseParser();

        }

        /**
         * Host-url adapters get a HostForwardTask; all others get a TerminalMessageTask; both run
         * on the shared TerminalAsyncTask executor.
         */
        public void execute() {
            (terminalCommunication instanceof HostUrlTerminalCommunication
                    ? new HostForwardTask<>((HostUrlTerminalCommunication) terminalCommunication, handler, requestInfo)
                    : new TerminalMessageTask<>(terminalCommunication, handler, requestInfo))
                    .executeOnExecutor(TerminalAsyncTask.EXECUTOR, new CommunicationMessage[]{buildRequest()});
        }

        public ErrorPacket buildRequest() {
            TerminalRegistry.getInstance();
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String deviceName;

            // The Bluetooth name is read only while the adapter is on; otherwise field 30 is sent
            // empty.
            if (mBluetoothAdapter !=null && mBluetoothAdapter.isEnabled())
                 deviceName = mBluetoothAdapter.getName();
            else
                 deviceName = "";

            ErrorPacket.MessageBuilder builder = new ErrorPacket.MessageBuilder(request.transactionType.messageType);
            // getName can return null, and then field 30 is left out entirely.
            if (deviceName != null) {
                String printableName = "";
                try {
                    // at most 20 characters, diacritics removed, printable ASCII only
                    String normalized = Normalizer.normalize(deviceName.length() > 20 ? deviceName.substring(0, 20) : deviceName,
                            Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                    StringBuilder sb = new StringBuilder();
                    for (char ch : normalized.toCharArray()) {
                        // Keeps only 0x20 to 0x7E, which drops control characters, DEL and any
                        // non-ASCII left after the diacritics are removed.
                        if (ch < 0x7f && ch > 0x1f) {
                            sb.append(ch);
                        }
                    }
                    printableName = sb.toString();
                } catch (Exception ignored) {
                }
                builder.putField(30, printableName);
            }
            builder.putNestedField(44, 79, 109, "1");

            return request.buildMessage(builder);
        }
    }
}
