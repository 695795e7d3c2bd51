// Stand-in for the payment terminal: a terminal on this machine that speaks the app's terminal
// protocol (frames of app.codec.ByteCodec, fields of app.codec.MessageSerializer) and answers each
// request from what the request carries. It listens on a loopback TCP port, where the LAN service
// (XPayLanTransactionService / TerminalLanThread) connects to a saved address, and it can serve any
// pair of streams as well. LAN: port = standIn.start(); standIn.saveAsLanTerminal(context) before
// XPayLanTransactionService is created (it reads 127.0.0.1:port in onCreate; later the hash key
// written last makes it reconnect). Over Bluetooth the app (XPayGenericTransactionService) reads and writes
// the same frames on its RFCOMM socket, whose bytes Robolectric's ShadowBluetoothSocket carries:
//   BluetoothSocket socket = service.terminalThread.connector.get().socket;
//   standIn.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
// It approves sales itself, in place of its payment host, whose word on each reaches the app's
// server: approvedSales = backend::completeCardSale (matched by the merchant reference, field 'K').
package stubs.terminal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telbelia.sdk.mpos.exception.ArpException;
import com.telbelia.sdk.mpos.service.XPayLanTransactionService;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import app.certificates.MessageReceiver;
import app.codec.ByteCodec;
import app.codec.MessageSerializer;
import app.message.CommunicationMessage;
import app.protocol.AckMessage;
import app.protocol.MessageReader;
import app.protocol.MessageWriter;
import app.protocol.NakMessage;
import messages.MessageType;
import packet.PacketPayload;
import packet.ReadPacket;
import payment.model.TerminalType;
import protocol.DataField;

/**
 * Every connection accepted by start, and every pair of streams passed to serve, gets a daemon
 * Session that reads frames from the app and answers them. All sessions share the running flag,
 * the STAN counter, the batch number and the journal; close clears that flag and closes the
 * accepted sockets, and serve sets the flag again. A TRANSACTION_REQUEST is ACKed at once and then
 * answered by answer. When that answer has an amount, a progress event goes first; each is kept in
 * lastSent in turn, so a NAK resends the answer. Unlike a real terminal, it reads no card: every
 * financial answer carries cardNumber, masked, and is approved unless its cents equal
 * declineCents. After declineAmountsEndingIn(99), an amount of 1099 gives 1099 % 100 = 99 and is
 * declined, while -1099 gives -99 and is not.
 */
public class TerminalStandIn implements Closeable {

    /** Response codes of field 'r': approved, declined, unknown original, request not readable. */
    public static final int APPROVED = 0;
    public static final int DECLINED = 5;
    public static final int NO_ORIGINAL = 12;
    public static final int FORMAT_ERROR = 30;

    /** Terminal id sent in field 'T' (one to eight characters). */
    public volatile String terminalId = "TS000001";
    /** Card the terminal "reads"; answers carry it masked in field 'D'. */
    public volatile String cardNumber = "4761739001010119";
    /** An amount whose cents equal this is declined; -1 declines nothing. */
    public volatile int declineCents = -1;
    /**
     * Told the merchant reference (field 'K', the order's external id as the app sends it) of each
     * sale approved, as the payment host tells the app's server (BackendServer.completeCardSale).
     */
    public volatile Consumer<String> approvedSales = reference -> { };

    /** Codes (field 'X') of the requests received, in order, for tests to look at. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Transactions of the current batch. */
    public final List<Transaction> journal = Collections.synchronizedList(new ArrayList<Transaction>());

    private final AtomicBoolean running = new AtomicBoolean(false);
    private final AtomicInteger stan = new AtomicInteger();
    private final AtomicInteger batch = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();
    private final List<Closeable> open = Collections.synchronizedList(new ArrayList<Closeable>());
    private ServerSocket server;

    public static class Transaction {
        public final String code;
        public final long amount;
        public final String stan;
        public final String authCode;
        public final String guid;
        public final int responseCode;
        public volatile boolean voided;
        /** The answer the terminal gave (sent again as the duplicate of the last response). */
        volatile List<DataField> answer;

        Transaction(String code, long amount, String stan, String authCode, String guid, int responseCode) {
            this.code = code;
            this.amount = amount;
            this.stan = stan;
            this.authCode = authCode;
            this.guid = guid;
            this.responseCode = responseCode;
        }
    }

    /** Amounts ending in these cents (0..99) are declined from now on. */
    public void declineAmountsEndingIn(int cents) {
        declineCents = cents;
    }

    /**
     * Listens on a free loopback port and serves every connection; returns the port.
     */
    public int start() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        running.set(true);
        Thread accept = new Thread(() -> {
            while (running.get()) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    serve(socket.getInputStream(), socket.getOutputStream());
                } catch (IOException e) {
                    return;
                }
            }
        }, "TerminalStandIn-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * Saves 127.0.0.1:port as the LAN terminal in the preferences XPayLanTransactionService reads;
     * the hash key is written last, as it is the one that makes the service reconnect.
     */
    public void saveAsLanTerminal(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit()
                .putString(XPayLanTransactionService.PREF_DEVICE_LAN_ADDRESS_KEY, "127.0.0.1")
                .putInt(XPayLanTransactionService.PREF_DEVICE_LAN_PORT_KEY, getPort())
                .putString(XPayLanTransactionService.PREF_DEVICE_LAN_TYPE_KEY, TerminalType.LAN.name())
                .putString(XPayLanTransactionService.PREF_DEVICE_LAN_NAME_KEY, terminalId)
                .commit();
        prefs.edit().putInt(XPayLanTransactionService.PREF_DEVICE_LAN_HASH_KEY, ("127.0.0.1:" + getPort()).hashCode())
                .commit();
    }

    /**
     * Serves one connection given by its streams on a thread of its own, until the input ends.
     */
    public Thread serve(InputStream fromApp, OutputStream toApp) {
        running.set(true);
        Session session = new Session(fromApp, toApp);
        Thread thread = new Thread(session, "TerminalStandIn-session");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Override
    public void close() throws IOException {
        running.set(false);
        if (server != null) {
            server.close();
        }
        synchronized (open) {
            for (Closeable c : open) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
            open.clear();
        }
    }

    private class Session implements Runnable, MessageReceiver {
        final InputStream in;
        final MessageWriter writer;
        byte[] lastSent;

        Session(InputStream in, OutputStream out) {
            this.in = in;
            this.writer = new MessageWriter("Terminal stand-in", "App", out, running);
        }

        @Override
        public void run() {
            new MessageReader("App", "Terminal stand-in", in, running, this).read();
            try {
                writer.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void receive(byte[] frame) {
            try {
                if (!Frames.isValid(frame)) {
                    send(new NakMessage(), false);
                    return;
                }
                MessageType type = MessageType.forCode(ByteCodec.messageType(frame));
                if (type == MessageType.NAK) {
                    if (lastSent != null) {
                        writer.write(lastSent);
                    }
                } else if (type == MessageType.KEEP_ALIVE || type == MessageType.EVENT_RESPONSE) {
                    send(new AckMessage(), false);
                } else if (type == MessageType.TRANSACTION_REQUEST) {
                    send(new AckMessage(), false);
                    List<DataField> request = Frames.fields(frame);
                    String code = Frames.value(request, 'X');
                    requests.add(String.valueOf(code));
                    List<DataField> answer = answer(code == null ? "" : code, request);
                    // a progress event precedes each answer that carries an amount
                    if (Frames.value(answer, 'A') != null) {
                        List<DataField> progress = new ArrayList<>();
                        Frames.put(progress, 'e', 0, "L");
                        Frames.put(progress, 'e', 'L', "Processing");
                        send(new PacketPayload(progress), true);
                    }
                    Collections.sort(answer);
                    send(new ReadPacket(answer), true);
                }
                // ACKs of the app need no answer
            } catch (ArpException | TimeoutException e) {
                throw new IllegalStateException("Terminal stand-in cannot answer", e);
            }
        }

        void send(CommunicationMessage message, boolean keep) throws ArpException, TimeoutException {
            byte[] bytes = ByteCodec.toBytes(MessageSerializer.serialize(message));
            if (keep) {
                lastSent = bytes;
            }
            writer.write(bytes);
        }
    }

    /**
     * The terminal's answer to a request: its code echoed, the terminal id, and what the code asks for.
     */
    List<DataField> answer(String code, List<DataField> request) {
        List<DataField> out = new ArrayList<>();
        Frames.put(out, 'X', 0, code);
        Frames.put(out, 'T', 0, terminalId);
        switch (code) {
            case "P":   // sale
            case "E":   // cashback
            case "A":   // pre-authorisation
            case "Z":   // completion
            case "R":   // refund
            case "^":   // reconcilable refund
            case "r":   // top-up
                financial(code, request, out);
                break;
            case "X":   // void
                voidTransaction(request, out);
                break;
            case "f": { // status of the last transaction
                Transaction last = last(false);
                Frames.put(out, 'r', 0, Integer.toString(APPROVED));
                if (last != null) {
                    Frames.put(out, 'F', 'X', last.code);
                    Frames.put(out, 'F', 'r', Integer.toString(last.responseCode));
                }
                break;
            }
            case "sL": { // duplicate of the last response: its fields, and its code and result under 'F'
                Transaction last = last(false);
                if (last == null) {
                    Frames.put(out, 'r', 0, Integer.toString(NO_ORIGINAL));
                    break;
                }
                for (DataField f : last.answer) {
                    if (f.fieldNumber != 'X' && f.fieldNumber != 'T') {
                        out.add(f);
                    }
                }
                Frames.put(out, 'F', 'X', last.code);
                Frames.put(out, 'F', 'r', Integer.toString(last.responseCode));
                break;
            }
            case "S":   // subtotal of the batch
                Frames.put(out, 'A', 0, Long.toString(batchTotal()));
                Frames.put(out, 'r', 0, Integer.toString(APPROVED));
                break;
            case "B":   // close batch
                Frames.put(out, 'A', 0, Long.toString(batchTotal()));
                Frames.put(out, '+', 'b', Integer.toString(batch.getAndIncrement()));
                Frames.put(out, 'r', 0, Integer.toString(APPROVED));
                journal.clear();
                break;
            case "sT":  // terminal information
                Frames.put(out, 'r', 0, Integer.toString(APPROVED));
                Frames.put(out, 'x', 'A', "1.0");
                Frames.put(out, 'x', 'B', "1");
                Frames.put(out, 'x', 'M', "stand-in");
                Frames.put(out, 'x', 'O', "Terminal stand-in");
                Frames.put(out, 'x', 'T', terminalId);
                Frames.put(out, 'x', 'c', "EUR");
                Frames.put(out, 'x', 'p', "1");
                break;
            default:    // handshake, cancel ("sa") and the other commands: taken as they are
                Frames.put(out, 'r', 0, Integer.toString(APPROVED));
                break;
        }
        return out;
    }

    private void financial(String code, List<DataField> request, List<DataField> out) {
        String amountText = Frames.value(request, 'A');
        long amount;
        try {
            amount = Long.parseLong(amountText);
        } catch (NumberFormatException e) {
            Frames.put(out, 'r', 0, Integer.toString(FORMAT_ERROR));
            return;
        }
        String stanText = nextStan();
        int rc = declineCents >= 0 && amount % 100 == declineCents ? DECLINED : APPROVED;
        String auth = rc == APPROVED ? authCode() : null;
        String guid = UUID.randomUUID().toString();
        Transaction transaction = new Transaction(code, amount, stanText, auth, guid, rc);
        transaction.answer = out;
        journal.add(transaction);
        // Only approved sales ('P') reach approvedSales, with a null reference when the request
        // has no 'K' field; cashbacks, completions and the other financial codes are only
        // journaled.
        if (rc == APPROVED && code.equals("P")) {
            approvedSales.accept(Frames.value(request, 'K'));
        }
        Frames.put(out, 'A', 0, Long.toString(amount));
        Frames.put(out, 'E', 0, Frames.value(request, 'E'));
        Frames.put(out, 'J', 0, Frames.value(request, 'J'));
        Frames.put(out, 'K', 0, Frames.value(request, 'K'));
        Frames.put(out, 'P', 0, Frames.value(request, 'P'));
        Frames.put(out, 'D', 0, masked());
        Frames.put(out, 'N', 0, stanText);
        Frames.put(out, 'V', 0, guid);
        Frames.put(out, 'a', 0, auth);
        Frames.put(out, 'f', 0, "O");
        Frames.put(out, 'r', 0, Integer.toString(rc));
        Frames.put(out, 't', 0, new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()));
    }

    /**
     * Voids the transaction named in field 'R' (GUID, STAN or authorisation code), else the last one.
     */
    private void voidTransaction(List<DataField> request, List<DataField> out) {
        String ref = Frames.value(request, 'R');
        Transaction found = null;
        if (ref == null) {
            found = last(true);
        } else {
            synchronized (journal) {
                for (Transaction t : journal) {
                    // The loop does not stop at a match, so when several transactions match, the
                    // latest in the journal is voided; a voided one stays in the journal but drops
                    // out of batchTotal and of last(true).
                    if (ref.equals(t.guid) || ref.equals(t.stan) || ref.equals(t.authCode)) {
                        found = t;
                    }
                }
            }
        }
        if (found == null || found.voided || found.responseCode != APPROVED) {
            Frames.put(out, 'r', 0, Integer.toString(NO_ORIGINAL));
            return;
        }
        found.voided = true;
        Frames.put(out, 'A', 0, Long.toString(found.amount));
        Frames.put(out, 'N', 0, nextStan());
        Frames.put(out, 'V', 0, found.guid);
        Frames.put(out, 'a', 0, found.authCode);
        Frames.put(out, 'r', 0, Integer.toString(APPROVED));
    }

    private Transaction last(boolean approvedOnly) {
        synchronized (journal) {
            for (int i = journal.size() - 1; i >= 0; i--) {
                Transaction t = journal.get(i);
                if (!approvedOnly || (t.responseCode == APPROVED && !t.voided)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Approved sales, cashbacks, completions and top-ups less refunds, not voided. */
    public long batchTotal() {
        long total = 0;
        synchronized (journal) {
            for (Transaction t : journal) {
                // Pre-authorisations never count, and neither do declined or voided ones: an
                // approved sale of 1000, a refund of 300 and a pre-authorisation of 500 give 700.
                if (t.responseCode != APPROVED || t.voided || t.code.equals("A")) {
                    continue;
                }
                total += t.code.equals("R") || t.code.equals("^") ? -t.amount : t.amount;
            }
        }
        return total;
    }

    private String nextStan() {
        return String.format(Locale.US, "%06d", stan.incrementAndGet());
    }

    private String authCode() {
        String chars = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private String masked() {
        String pan = cardNumber;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pan.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }
}
