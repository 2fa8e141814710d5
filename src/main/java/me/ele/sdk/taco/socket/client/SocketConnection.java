/*
 * Opens the TCP connection, and optionally a TLS layer over it, and exposes its streams. connect
 * dials with a five-second timeout, records timing and success or failure metrics for each stage,
 * and rethrows any failure. getInputStream and getOutputStream need a prior connect, and close
 * releases whichever socket is current.
 */
package me.ele.sdk.taco.socket.client;

import dagger.Lazy;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import me.ele.foundation.AppInfo;
import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.injection.ComponentHolder;
import me.ele.sdk.taco.util.NetworkUtils;
import me.ele.skynet.custom.CustomDataBuilder;

public class SocketConnection implements Closeable {

    private static final String TAG = "DSocket";

    private Socket socket;

    private Logger2 log = TacoLogger.getLogger(TAG);

    @Inject
    Lazy<SSLSocketFactory> sslSocketFactory;

    public SocketConnection() {
        // Injection fills sslSocketFactory here, before connect can use it.
        ComponentHolder.getComponent().injectReceiver(this);
    }

    public void connect(String host, int port, boolean isSSL) throws IOException {
        long time = System.currentTimeMillis();
        try {
            socket = new Socket();
            // The 5000 ms timeout covers establishing the connection only, not later reads.
            socket.connect(new InetSocketAddress(host, port), 5000);
            log.debug("tcp  time [" + (System.currentTimeMillis() - time) + "]");
            new CustomDataBuilder()
                    .setMeasurement("taco-monitor")
                    .putTag("sdk_ver", "1.3.1")
                    .putLong("tcp_time", System.currentTimeMillis() - time)
                    .upload();

            new CustomDataBuilder()
                    .setMeasurement("taco-monitor")
                    .putTag("sdk_ver", "1.3.1")
                    .putLong("tcp_status", 0)
                    .upload();

        } catch (Throwable e) {
            // Logs whether the device has a network at all, to tell a dead network from an
            // unreachable server.
            log.debug("tcp failed : net isConnected : " + NetworkUtils.isNetworkAvailable(AppInfo.getContext()));

            new CustomDataBuilder()
                    .setMeasurement("taco-monitor")
                    .putTag("sdk_ver", "1.3.1")
                    .putLong("tcp_status", 1)
                    .upload();
            throw e;
        }
        if (isSSL) {
            time = System.currentTimeMillis();
            try {
                // The factory is obtained lazily, on the first TLS connect.
                SSLSocketFactory socketFactory = sslSocketFactory.get();
                // Wraps the already connected plain socket. The last argument makes closing the
                // TLS socket also close the plain one.
                SSLSocket sslSocket = (SSLSocket) socketFactory.createSocket(socket, host, port, true);
                sslSocket.startHandshake();
                // The handshake alone does not check that the certificate matches host, so the
                // platform's default HTTPS hostname verifier is applied after it.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                    throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
                }
                // The field is replaced only after verification. When TLS fails, it keeps the
                // plain socket, which the caller's close then releases.
                socket = sslSocket;

                log.debug("tls time [" + (System.currentTimeMillis() - time) + "]");

                new CustomDataBuilder()
                        .setMeasurement("taco-monitor")
                        .putTag("sdk_ver", "1.3.1")
                        .putLong("ssl_time", System.currentTimeMillis() - time)
                        .upload();

                new CustomDataBuilder()
                        .setMeasurement("taco-monitor")
                        .putTag("sdk_ver", "1.3.1")
                        .putLong("ssl_status", 0)
                        .upload();
            } catch (Throwable e) {
                log.wtf("tls time failed : net isConnected : " + NetworkUtils.isNetworkAvailable(AppInfo.getContext()));

                new CustomDataBuilder()
                        .setMeasurement("taco-monitor")
                        .putTag("sdk_ver", "1.3.1")
                        .putLong("ssl_status", 1)
                        .upload();
                throw e;
            }
        }
    }

    /**
     * Throws when connect was never called. After a failed connect the field may hold an
     * unconnected socket, whose stream call throws instead.
     */
    public InputStream getInputStream() throws IOException {
        if (socket == null) {
            throw new IOException("socket == null");
        }
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        if (socket == null) {
            throw new IOException("socket == null");
        }
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
