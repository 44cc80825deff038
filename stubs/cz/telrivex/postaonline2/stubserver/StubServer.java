// Stand-in for the app's servers (the API at /android/v2|v3|v4/<method>), which can't be reached
// here. It answers the methods the app's task classes call, in their request and response shapes,
// from the data files in stubs/data, on 127.0.0.1:8083.
package cz.telrivex.postaonline2.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in server. The app, with the preference {@code debug_api_target} 3, calls
 * {@code http://10.0.2.2:8083/android/<version>/<method>}; the JVM settings
 * {@code http.proxyHost=127.0.0.1 http.proxyPort=8083} hand those requests to this server as
 * proxy requests ({@code POST http://10.0.2.2:8083/android/v2/appInstall HTTP/1.1}), which it
 * routes by the path of the URI. It listens on 127.0.0.1 only.
 * <p>
 * Paths: {@code POST /android/<version>/<method>} the API methods; {@code GET /files/...} the
 * pictures that answers link to (banners, AR launchers, post office photos); {@code /stub/status},
 * {@code /stub/reset} and {@code /stub/stop} for tests and for a second class loader of the JVM
 * (each Robolectric sandbox loads this class anew) that finds the port taken by this server.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    /** The JVM's proxy port, 8083 unless a build gives another (-Dstub.port for builds side by side). */
    public static final int PORT = Integer.getInteger("http.proxyPort", 8083);

    private static final String SERVER_NAME = StubServer.class.getName();

    /** The server this class started, if any. */
    private static StubServer running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubData data;
    private final StubState state;
    private final Map<String, ApiMethod> methods = new HashMap<>();
    private final boolean log;
    private final CountDownLatch stopped = new CountDownLatch(1);

    /** One API method; the key in {@link #methods} is "<version>/<method>". */
    interface ApiMethod {
        Reply handle(StubRequest request) throws Exception;
    }

    private StubServer(HttpServer server, boolean log) {
        this.server = server;
        this.log = log;
        if (server == null) {
            // A handle on a server that another class loader of this JVM (a second Robolectric
            // sandbox) or another process started: it is controlled through /stub/*.
            this.executor = null;
            this.data = null;
            this.state = null;
            return;
        }
        this.data = new StubData();
        this.state = new StubState();
        this.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        registerMethods();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    private void registerMethods() {
        InstallMethods install = new InstallMethods(state);
        methods.put("v2/appInstall", install::appInstall);
        methods.put("v2/appUpdate", install::appUpdate);
        methods.put("v2/isReviewPermitted", install::isReviewPermitted);

        PostOfficeMethods postOffices = new PostOfficeMethods(data);
        methods.put("v3/getPostOffices", postOffices::getPostOffices);
        postOffices.register(methods);

        ContentMethods content = new ContentMethods(data);
        methods.put("v2/appinitial", content::appInitial);
        methods.put("v2/infoBanners", content::infoBanners);
        methods.put("v2/Holydays", content::holidays);
        methods.put("v2/helpPage", request -> content.helpPages(request, "helpPage"));
        methods.put("v2/usefulInfoPage", request -> content.helpPages(request, "usefulInfoPage"));
        methods.put("v2/packageParameters", content::packageParameters);
        methods.put("v2/listLaunchers", content::listLaunchers);
        methods.put("v2/setDeviceNotifications", new SettingsMethods(state)::setDeviceNotifications);

        AddressMethods addresses = new AddressMethods(data, state);
        methods.put("rpc/findPostCode", addresses::findPostCode);
        methods.put("rpc/getCityList", addresses::getCityList);
        methods.put("rpc/getCityPartList", addresses::getCityPartList);
        methods.put("rpc/getStreetList", addresses::getStreetList);
        methods.put("rpc/getNumberList", addresses::getNumberList);
        methods.put("v2/DeliveryInfo", addresses::deliveryInfo);

        ParcelMethods parcels = new ParcelMethods(data, state);
        methods.put("v4/parcelHistory2", parcels::parcelHistory);
        methods.put("v2/registerPackageNotification", request -> parcels.packageNotification(request, true));
        methods.put("v2/deregisterPackageNotification", request -> parcels.packageNotification(request, false));
        new ChangeDeliveryMethods(data, state, parcels).register(methods);
        new CardMethods(data).register(methods);
        new VerifiedContactMethods(data).register(methods);
        new ContactMethods(data).register(methods);
        new PickupMethods(data, state).register(methods);
        new ParcelServiceMethods(data, state).register(methods);
        new CalculatorMethods(data).register(methods);
    }

    // region lifecycle

    /**
     * Starts the server, or returns the one already running in this JVM: tests call this in each
     * test.
     */
    public static synchronized StubServer start() {
        return start(false);
    }

    private static synchronized StubServer start(boolean log) {
        ProxyFront.trustCertificate();
        // A handle on another loader's server is only kept while that server still answers.
        if (running != null && (running.server != null || isStubServerAt(HOST, PORT))) {
            return running;
        }
        running = null;
        HttpServer httpServer;
        try {
            httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
            ProxyFront.open(HOST, PORT, httpServer, new StubData());
        } catch (BindException e) {
            if (isStubServerAt(HOST, PORT)) {
                running = new StubServer(null, log);
                return running;
            }
            throw new IllegalStateException("Port " + PORT + " is taken by something else", e);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open the stand-in server", e);
        }
        StubServer stubServer = new StubServer(httpServer, log);
        httpServer.start();
        running = stubServer;
        return stubServer;
    }

    /** Stops the server; a later {@link #start()} opens a new one with a clean state. */
    public synchronized void stop() {
        synchronized (StubServer.class) {
            if (server != null) {
                ProxyFront.close(server);
                server.stop(0);
                executor.shutdownNow();
            } else {
                control("stop");
            }
            if (running == this) {
                running = null;
            }
            stopped.countDown();
        }
    }

    /** Forgets everything done so far (installations, ...); the data files stay as read. */
    public void reset() {
        if (state != null) {
            state.clear();
        } else {
            control("reset");
        }
    }

    /** The address the app uses for this server (ServerUrlBuilder, debug_api_target 3). */
    public static String appBaseUrl() {
        return "http://10.0.2.2:" + PORT;
    }

    private static boolean isStubServerAt(String host, int port) {
        try {
            HttpURLConnection connection = (HttpURLConnection)
                    new URL("http://" + host + ":" + port + "/stub/status").openConnection(Proxy.NO_PROXY);
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(SERVER_NAME);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void control(String action) {
        try {
            HttpURLConnection connection = (HttpURLConnection)
                    new URL("http://" + HOST + ":" + PORT + "/stub/" + action).openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server did not take /stub/" + action, e);
        }
    }

    // endregion

    // region routing

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            reply = route(exchange, path);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, e.toString());
        }
        if (log) {
            System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
        if (path.equals("/stub/stop")) {
            new Thread(this::stop, "stub-server-stop").start();
        }
    }

    private Reply route(HttpExchange exchange, String path) throws Exception {
        // The legacy JSON-RPC address (https, through ProxyFront): the method, registered as
        // "rpc/<method>", is named in the body.
        if (path.equals(AddressMethods.LEGACY_PATH)) {
            return AddressMethods.rpc(StubRequest.read(exchange, "rpc", "legacy"), methods::get);
        }
        String[] parts = path.split("/");
        // "/android/v2/appInstall" -> ["", "android", "v2", "appInstall"]
        if (parts.length == 4 && parts[1].equals("android")) {
            ApiMethod method = methods.get(parts[2] + "/" + parts[3]);
            if (method == null) {
                return Reply.error(404, "No method " + parts[3] + " in " + parts[2]);
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                return Reply.error(405, "POST expected");
            }
            if (Failures.isFailing(parts[3])) return Reply.error(500, "Made to fail for a test: " + parts[3]);
            StubRequest request = StubRequest.read(exchange, parts[2], parts[3]);
            return method.handle(request);
        }
        if (path.startsWith("/files/")) {
            byte[] png = Images.render(data, path);
            return png == null ? Reply.error(404, "No file " + path) : Reply.png(png);
        }
        switch (path) {
            case "/stub/status":
                return Reply.json(Map.of("server", SERVER_NAME, "data", data.dir().getPath()));
            case "/stub/fail": return Failures.set(exchange.getRequestURI().getQuery());
            case "/stub/reset":
                reset();
                return Reply.json(Map.of("reset", true));
            case "/stub/stop":
                // Stopped once answered (see handle).
                return Reply.json(Map.of("stopped", true));
            default:
                return Reply.error(404, "Nothing at " + path);
        }
    }

    // endregion

    /** Runs the server alone until the process is ended or /stub/stop is called; {@code -Dstubserver.data=<dir>} sets the data folder. */
    public static void main(String[] args) throws Exception {
        StubServer stubServer = start(true);
        if (stubServer.server == null) {
            System.out.println("A stand-in server already runs on http://" + HOST + ":" + PORT);
            return;
        }
        System.out.println("Stand-in server on http://" + HOST + ":" + PORT
                + " (data " + stubServer.data.dir() + "); the app reaches it as " + appBaseUrl()
                + " through the proxy 127.0.0.1:" + PORT + ". Ctrl-C (or POST /stub/stop) ends it.");
        stubServer.stopped.await();
    }
}
