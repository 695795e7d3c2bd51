/*
 * Opens one TCP or TLS connection to a host on a background thread, reads incoming messages until
 * the session ends, and lets callers write raw messages to it. A caller invokes connect, which
 * starts the thread and polls until run has opened the socket and set running, a stop is
 * requested, or the timeout passes. run opens the socket, posts HostCommunicationStarted, then
 * hands the input stream to a MessageReader that blocks for the whole session. closeStreams,
 * called from either side, tears everything down once and posts HostCommunicationFinished. For
 * TLS, the server chain is checked only against a certificate bundle chosen by environment.
 */
package app.certificates;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import bus.AppBus;
import app.codec.ByteCodec;
import app.protocol.MessageReader;
import app.logging.Logger2;
import payment.model.Environment;
import xpay.message.HostCommunicationFinished;
import xpay.message.HostCommunicationStarted;

public class HostConnectionThread extends Thread {

    public static final String TAG = Logger2.tagOf(HostConnectionThread.class.getSimpleName());
    public static final String TLS_VERSION = "TLSv1.2";

    @Nonnull
    public final MessageReceiver receiver;
    @Nonnull
    public final ConnectivityManager connectivityManager;
    @Nonnull
    public final String host;
    public final int port;
    public final boolean useTls;
    public final Environment environment;

    /**
     * The code shown never sets this flag, so isConnected returns false unless other code sets it.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * True from the moment run has both socket streams until the first closeStreams call clears
     * it; send, toString and the connect poll all read it.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set by closeStreams and never reset, so an instance cannot be reconnected once stopped.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    public Socket socket;

    public InputStream inputStream;
    public OutputStream outputStream;
    
    /**
     * Used as the socket connect timeout; connect overwrites it with its own argument before
     * starting the thread.
     */
    public int timeoutMillis = 8000;

    public HostConnectionThread(@Nonnull MessageReceiver receiver,
                                @Nonnull ConnectivityManager connectivityManager, @Nonnull String host,
                                int port, boolean useTls, Environment environment) {
        this.receiver = receiver;
        this.connectivityManager = connectivityManager;
        this.host = host;
        this.port = port;
        this.useTls = useTls;
        this.environment = environment;
    }

    public final void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException exception) {
            Logger2.error(TAG, "Unable to close Host " + closeable.getClass().getSimpleName() + "  stream", exception);
        }
    }

    /**
     * The stop flag is set first so that a run still opening its socket will see it right after
     * setting running. getAndSet lets only the first caller that finds running true close the
     * streams and post the finished event; if running was never set, only the flag changes.
     */
    public void closeStreams() {
        stopRequested.set(true);

        if (!running.getAndSet(false)) {
            return;
        }

        Logger2.debug(TAG, "Closing streams of " + toString());
        closeQuietly(inputStream);
        closeQuietly(outputStream);

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException exception) {
                Logger2.error(TAG, "Unable to close Host " + socket.getClass().getSimpleName() + "  socket", exception);
            }
        }
        inputStream = null;
        outputStream = null;
        socket = null;
        AppBus.bus.post(new HostCommunicationFinished());
    }

    /** Attempts to connect to the host. May take some time. Don't call on UI thread. */
    public void connect(long timeout) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Logger2.warning(TAG, "Unable to connect because of current NetworkInfo: " + networkInfo);
            return;
        }

        Logger2.debug(TAG, "Connecting with " + timeout / 1000 + "s timeout on current network " + networkInfo);
        // Timeouts above Integer.MAX_VALUE milliseconds wrap when narrowed to int.
        timeoutMillis = (int) timeout;
        // Thread.start may run only once per instance, so a second connect call throws
        // IllegalThreadStateException.
        start();

        int i = 0;
        // With the default 8000 ms this gives 80 polls of 100 ms. Because the loop is do-while, a
        // timeout under 100 ms still sleeps once. The caller learns the outcome only through
        // isRunning afterwards.
        long cnt = timeout / 100;
        do { // poll every 100 ms until connected, stopped or timed out
            SystemClock.sleep(100);
            i++;
        } while (!stopRequested.get() && !isRunning() && i < cnt);
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * read blocks for the whole session, using running as its shared flag. When it returns, the
     * StopException sends run down the same quiet exit path as a requested stop.
     */
    public final void runSession() throws StopException {
        new MessageReader("Pmg", "Payment Library", inputStream, running, receiver).read();
        throw new StopException();
    }

    public final SSLSocket createSslSocket() throws IOException, GeneralSecurityException {
        // UAT and PRODUCTION each select a pinned bundle. Any other environment, null included,
        // leaves an empty array, and PinnedTrustManager then rejects every server chain, so the
        // handshake fails.
        String[] certificatePems = null;
        if (this.environment == Environment.UAT)
            certificatePems = CertificateBundles.certificatePemsFirst;
        else if (this.environment == Environment.PRODUCTION)
            certificatePems = CertificateBundles.certificatePemsSecond;
        X509Certificate[] certificates;
        if (certificatePems == null) {
            certificates = new X509Certificate[0];
        } else {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            certificates = new X509Certificate[certificatePems.length];
            for (int i = 0; i < certificatePems.length; i++) {
                // Each entry is a PEM text that the X.509 factory parses on its own; a malformed
                // one throws CertificateException and aborts the connection.
                byte[] pemBytes = certificatePems[i].getBytes("UTF-8");
                ByteArrayInputStream byteStream = new ByteArrayInputStream(pemBytes);
                try {
                    certificates[i] = (X509Certificate) certificateFactory.generateCertificate(byteStream);
                } finally {
                    byteStream.close();
                }
            }
        }
        PinnedTrustManager trustManager = new PinnedTrustManager(certificates);

        SSLContext context = SSLContext.getInstance(TLS_VERSION);
        // A null key manager means no client certificate is offered; a null SecureRandom selects
        // the default source.
        context.init(null, new TrustManager[]{trustManager }, null);

        SSLSocketFactory sf = context.getSocketFactory();
        SSLSocket sslSocket = (SSLSocket) sf.createSocket();
        sslSocket.connect(new InetSocketAddress(this.host, this.port), this.timeoutMillis);
        // The handshake is forced here so that trust failures surface inside run's try block
        // rather than on the first read.
        sslSocket.startHandshake();

        SSLSession sslSession = sslSocket.getSession();
        if (!sslSession.isValid()) {
            throw new SSLHandshakeException("Session " + sslSession + " is not valid.");
        }
        // The session is checked against a fixed name, not against host, so the connect address
        // may differ from the name the certificate must match.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify("gateway.payments.example", sslSession)) {
            throw new SSLHandshakeException("Expected gateway.payments.example found " + sslSession.getPeerPrincipal());
        }

        return sslSocket;
    }

    /** Sends message to PMG via socket. You need to be connected first. This method is blocking so don't call this on UI thread. */
    public boolean send(@Nonnull byte[] message) {
        // Only running is checked. A write that fails with IOException just returns false and
        // leaves the socket open; closing is left to closeStreams.
        if (!running.get()) {
            Logger2.warning(TAG, "Send called when socket is not connected");
            return false;
        } else {
            try {
                // The whole message is logged as hex before the write and again after the flush,
                // which tells a blocked write apart from a completed one.
                String hexString = ByteCodec.toHex(message, message.length);
                Logger2.debug(TAG, "Android ==> Host :: Going to send message to PMG. Message " + hexString);
                outputStream.write(message);
                outputStream.flush();
                Logger2.debug(TAG, "Android ==> Host :: Message has been written to PMG. Message " + hexString);
                return true;
            } catch (IOException exception) {
                Logger2.error(TAG, "An error occurred when sending message to PMG", exception);
                return false;
            }
        }
    }

    public boolean isConnected() {
        return connected.get();
    }

    @Override
    public void run() {
        try {
            Logger2.debug(TAG, "==> Connecting to " + host + ':' + port + ((useTls) ? " using " + TLS_VERSION : " not using TLS"));

            if (useTls) {
                socket = createSslSocket();
            } else {
                socket = new Socket();
                socket.connect(new InetSocketAddress(host, port), this.timeoutMillis);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            Logger2.debug(TAG, "Connected to " + host + ':' + port + ((useTls) ? " using " + TLS_VERSION : " not using TLS"));

            AppBus.bus.post(new HostCommunicationStarted());

            // running is set before stopRequested is read. A concurrent closeStreams either sees
            // running and tears down itself, or its flag is seen here and StopException leads to
            // the finally block, which tears down.
            running.set(true);
            if (stopRequested.get()) {
                throw new StopException();
            }
            runSession();
        } catch (StopException e) {
            Logger2.verbose(TAG, "Listening to " + host + ":" + port + " finished");
        } catch (Exception e) {
            // Failures before running is set reach closeStreams with running false, so no
            // HostCommunicationFinished is posted for them.
            Logger2.error(TAG, "An Exception occurred when creating Host socket", e);
        } finally {
            closeStreams();
        }
        Logger2.debug(TAG, toString() + " is finishing now.");
    }

    @Nonnull
    @Override
    public String toString() {
        // Reports connected exactly while running is true, so a thread still opening its socket
        // prints as disconnected.
        if (running.get()) {
            return "CommunicationThread connected to " + host + ':' + port + ((useTls) ? " using " + TLS_VERSION : " not using TLS");
        } else {
            return "Disconnected CommunicationThread (" + host + ':' + port + ", " + ((useTls) ? "with " + TLS_VERSION : "without TLS") + ")";
        }
    }

    /**
     * Trusts only the bundle given to it. Client checks accept every chain.
     */
    public class PinnedTrustManager implements X509TrustManager {

        public final X509Certificate[] pinnedCertificates;

        public PinnedTrustManager(X509Certificate[] certificates) {
            pinnedCertificates = certificates;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            // An empty bundle fails every server check before any key store is built.
            if (pinnedCertificates.length == 0) {
                throw new CertificateException("Check server trusted failed with unknown reason");
            }
            X509TrustManager delegate;
            try {
                // A new key store and factory are built on every call; setup errors are wrapped in
                // CertificateException, so the handshake sees an ordinary trust failure.
                delegate = createPinnedDelegate();
            } catch (GeneralSecurityException | IOException e) {
                throw new CertificateException(e);
            }
            // The platform trust manager then validates the chain with only the pinned
            // certificates as anchors, so a chain must lead to one of them.
            delegate.checkServerTrusted(certificates, authType);
        }

        private X509TrustManager createPinnedDelegate() throws GeneralSecurityException, IOException {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            for (int i = 0; i < pinnedCertificates.length; i++) {
                // Aliases are numbered so that each pinned certificate gets its own entry.
                keyStore.setCertificateEntry("pinned" + i, pinnedCertificates[i]);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new KeyStoreException("No X509TrustManager available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns the stored array itself, the same one passed to the constructor.
            return pinnedCertificates;
        }
    }

    /**
     * Carries no message. It marks a normal end of the session so that run logs it quietly instead
     * of as an error.
     */
    public static class StopException extends Exception {}
}
