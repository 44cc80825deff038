// Stand-in for the app's servers: the proxy port in front of the stand-in server, so that it also
// answers the app's https calls (the legacy JSON-RPC address of ServerUrlBuilder.legacyServerURL).
package cz.telrivex.postaonline2.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpServer;

/**
 * Listens on the proxy port ({@code http(s).proxyHost/Port} of the JVM). A plain proxy request is
 * passed on as it is to the stand-in server behind it. A {@code CONNECT host:443} (an https call
 * through the proxy) is answered as a proxy does, then the tunnel is opened as TLS with the
 * certificate in {@code data/legacy_tls.p12} (made for the app's legacy hosts) and the requests in
 * it go to the same server, for the JVM trusts that certificate ({@link #trustCertificate}).
 */
final class ProxyFront {

    private static final String KEY_STORE = "legacy_tls.p12";
    private static final char[] KEY_STORE_PASSWORD = "stand-in".toCharArray();

    private static final Map<HttpServer, ProxyFront> FRONTS = new ConcurrentHashMap<>();

    private final ServerSocket serverSocket;
    private final int backendPort;
    private final SSLContext tls;

    private ProxyFront(ServerSocket serverSocket, int backendPort, SSLContext tls) {
        this.serverSocket = serverSocket;
        this.backendPort = backendPort;
        this.tls = tls;
    }

    /** Opens the front on host:port for the started server; a taken port throws BindException. */
    static void open(String host, int port, HttpServer backend, StubData data) throws IOException {
        SSLContext tls;
        try {
            KeyStore keyStore = keyStore(data);
            // Both ends use the JVM's first TLS provider (under Robolectric, Conscrypt): the JDK's
            // own TLS can't start once Conscrypt answers its elliptic curve lookups.
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEY_STORE_PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException("Cannot load " + KEY_STORE, e);
        }
        ServerSocket serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        try {
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        } catch (IOException e) {
            serverSocket.close();
            backend.stop(0);
            throw e;
        }
        ProxyFront front = new ProxyFront(serverSocket, backend.getAddress().getPort(), tls);
        FRONTS.put(backend, front);
        daemon(front::acceptLoop, "stub-proxy-front").start();
    }

    /**
     * Makes the https calls of this JVM trust the certificate of the front (whichever class loader
     * or process runs the server), as a test device trusts a test authority.
     */
    static void trustCertificate() {
        try {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore(new StubData()));
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + KEY_STORE, e);
        }
    }

    private static KeyStore keyStore(StubData data) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(new java.io.File(data.dir(), KEY_STORE).toPath())) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        return keyStore;
    }

    /** Closes the front of a server being stopped. */
    static void close(HttpServer backend) {
        ProxyFront front = FRONTS.remove(backend);
        if (front != null) {
            try {
                front.serverSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                daemon(() -> serve(client), "stub-proxy-connection").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String requestLine = new String(head, StandardCharsets.ISO_8859_1);
            Socket from = client;
            byte[] first = head;
            if (requestLine.startsWith("CONNECT ")) {
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tlsSocket = (SSLSocket) tls.getSocketFactory().createSocket(client,
                        client.getInetAddress().getHostAddress(), client.getPort(), true);
                tlsSocket.setUseClientMode(false);
                tlsSocket.startHandshake();
                from = tlsSocket;
                first = new byte[0];
            }
            Socket backend = new Socket(InetAddress.getByName(StubServer.HOST), backendPort);
            backend.getOutputStream().write(first);
            Socket source = from;
            daemon(() -> pipe(source, backend), "stub-proxy-up").start();
            pipe(backend, source);
        } catch (IOException | RuntimeException e) {
            closeQuietly(client);
        }
    }

    /** The bytes up to the end of the request head of a CONNECT, else of the first line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String text = head.toString(StandardCharsets.ISO_8859_1);
            if (text.startsWith("CONNECT ") ? text.endsWith("\r\n\r\n") : text.endsWith("\r\n")) {
                break;
            }
        }
        return head.toByteArray();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
