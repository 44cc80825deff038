// Stand-in for the app's servers: a test switch that makes chosen API methods answer with a server
// error, as the real servers do when they fail, so that tests can check how the app takes it.
package cz.telrivex.postaonline2.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The methods named by {@code POST /stub/fail?methods=a,b} answer 500 until the next call, which
 * replaces the list ({@code /stub/fail} alone clears it). Tests call {@link #fail(String...)}, which
 * goes over HTTP, since the server may belong to another class loader.
 */
public final class Failures {

    private static final Set<String> failing = ConcurrentHashMap.newKeySet();

    private Failures() {
    }

    /** Makes the given methods of the running stand-in server fail; no names: none fails. */
    public static void fail(String... methods) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + StubServer.HOST + ":"
                    + StubServer.PORT + "/stub/fail?methods=" + String.join(",", methods)).openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server did not take /stub/fail", e);
        }
    }

    /** Server side of {@code /stub/fail}. */
    static Reply set(String query) {
        failing.clear();
        if (query != null && query.startsWith("methods=") && query.length() > "methods=".length()) {
            failing.addAll(Arrays.asList(query.substring("methods=".length()).split(",")));
        }
        return Reply.json(Map.of("failing", failing));
    }

    static boolean isFailing(String method) {
        return failing.contains(method);
    }
}
