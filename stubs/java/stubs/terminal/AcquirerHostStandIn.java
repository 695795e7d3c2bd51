// Stand-in for the acquirer host: the payment gateway the app forwards the terminal's host messages
// to (app.forwarding.BaseForwardedAdapter over app.certificates.HostConnectionThread). It listens on
// loopback with TLS, and answers CONNECT and DISCONNECT with an ACK and each HOST_DATA
// authorisation request with an authorisation answer made from the request.
// ServerConfig's addresses use TLS, so a test starts it with startTls(TLS_PORT), then calls
// trustCertificate(file) and pointAppHere() before ServerConfig and CertificateBundles are first
// used (both read their system properties once).
package stubs.terminal;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import app.certificates.MessageReceiver;
import app.codec.ByteCodec;
import app.protocol.MessageReader;
import app.protocol.MessageTypes;
import app.protocol.MessageWriter;
import protocol.DataField;

public class AcquirerHostStandIn implements Closeable {

    /** Name the app checks the host certificate against. */
    public static final String HOST_NAME = "gateway.payments.example";
    /** Port of ServerConfig's acquirer addresses. */
    public static final int TLS_PORT = 11183;

    private static final byte ACK = 6;
    private static final byte NAK = 21;

    /** Type bytes of the frames received, in order, for tests to look at. */
    public final List<Byte> received = Collections.synchronizedList(new ArrayList<Byte>());

    private final AtomicBoolean running = new AtomicBoolean(false);
    private final SecureRandom random = new SecureRandom();
    private final List<Closeable> open = Collections.synchronizedList(new ArrayList<Closeable>());
    private ServerSocket server;
    private Certificate certificate;

    /**
     * TLS on the loopback port given (TLS_PORT), with a key pair and a certificate for HOST_NAME,
     * the name the app checks, made with the JDK's keytool.
     */
    public int startTls(int port) throws IOException, GeneralSecurityException, InterruptedException {
        char[] password = Long.toHexString(random.nextLong()).toCharArray();
        File store = File.createTempFile("acquirer-host", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "host", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=" + HOST_NAME, "-ext", "SAN=dns:" + HOST_NAME,
                "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool could not make the host key");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        certificate = keyStore.getCertificate("host");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(kmf.getKeyManagers(), null, null);
        return listen(context.getServerSocketFactory().createServerSocket(port, 5, InetAddress.getLoopbackAddress()));
    }

    /**
     * Writes the host certificate (after startTls) as PEM and names the file in the properties
     * app.certificates.CertificateBundles reads, so the app's pinned trust takes it.
     */
    public File trustCertificate(File pem) throws IOException, GeneralSecurityException {
        String text = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(certificate.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
        Files.write(pem.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        System.setProperty("terminal.host.certificates.production", pem.getPath());
        System.setProperty("terminal.host.certificates.uat", pem.getPath());
        return pem;
    }

    /**
     * Points ServerConfig's acquirer addresses (primary and backup) at this host. ServerConfig reads
     * them once, so this has to run before it is first used.
     */
    public void pointAppHere() {
        System.setProperty("acquirer.host.primary", "127.0.0.1");
        System.setProperty("acquirer.host.backup", "127.0.0.1");
        System.setProperty("acquirer.port", Integer.toString(getPort()));
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private int listen(ServerSocket socket) {
        server = socket;
        running.set(true);
        Thread accept = new Thread(() -> {
            while (running.get()) {
                try {
                    Socket client = server.accept();
                    open.add(client);
                    Session session = new Session(client);
                    Thread thread = new Thread(session, "AcquirerHostStandIn-session");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "AcquirerHostStandIn-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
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
        final Socket socket;
        final AtomicBoolean alive = new AtomicBoolean(true);
        MessageWriter writer;
        byte[] lastSent;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                writer = new MessageWriter("Acquirer host stand-in", "App", socket.getOutputStream(), alive);
                new MessageReader("App", "Acquirer host stand-in", socket.getInputStream(), alive, this).read();
            } catch (IOException ignored) {
            } finally {
                alive.set(false);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void receive(byte[] frame) {
            try {
                if (!Frames.isValid(frame)) {
                    writer.write(ByteCodec.frame(NAK, new byte[0]));
                    return;
                }
                byte type = ByteCodec.messageType(frame);
                received.add(type);
                if (type == NAK) {
                    if (lastSent != null) {
                        writer.write(lastSent);
                    }
                } else if (type == MessageTypes.CONNECT) {
                    writer.write(ByteCodec.frame(ACK, new byte[0]));
                } else if (type == MessageTypes.HOST_DATA) {
                    lastSent = Frames.build(MessageTypes.HOST_DATA, authorise(Frames.fields(frame)));
                    writer.write(lastSent);
                } else if (type == MessageTypes.DISCONNECT) {
                    writer.write(ByteCodec.frame(ACK, new byte[0]));
                    alive.set(false);
                    socket.close();
                }
            } catch (IOException | TimeoutException e) {
                alive.set(false);
            }
        }
    }

    /**
     * The host's answer to an authorisation request: code, amount, terminal id and STAN echoed, a
     * response code (0 approved, 30 no readable amount) and, when approved, an authorisation code.
     */
    List<DataField> authorise(List<DataField> request) {
        List<DataField> out = new ArrayList<>();
        Frames.put(out, 'X', 0, Frames.value(request, 'X'));
        Frames.put(out, 'T', 0, Frames.value(request, 'T'));
        Frames.put(out, 'N', 0, Frames.value(request, 'N'));
        Frames.put(out, 't', 0, new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()));
        long amount;
        try {
            amount = Long.parseLong(Frames.value(request, 'A'));
        } catch (NumberFormatException e) {
            Frames.put(out, 'r', 0, "30");
            return out;
        }
        Frames.put(out, 'A', 0, Long.toString(amount));
        Frames.put(out, 'r', 0, "0");
        Frames.put(out, 'a', 0, String.format(Locale.US, "%06d", random.nextInt(1000000)));
        return out;
    }
}
