// Stand-in for the app's servers: one request as the stand-in server's methods read it.
package cz.telrivex.postaonline2.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

/**
 * A request to {@code /android/<version>/<method>}: the form fields of its body (a field sent as
 * {@code name[]} is kept under {@code name[]}), the installation id header and the host the app
 * addressed.
 */
final class StubRequest {

    /** Header with the installation id issued by appInstall (see the app's AsyncTaskUtil). */
    static final String HEADER_INSTALLATION_ID = "iid";

    /** Path under which the server serves the files its answers link to. */
    static final String FILES_PATH = "/files/";

    final String version;
    final String method;
    final String body;
    final String installationId;
    /** Host and port the app addressed, e.g. "10.0.2.2:8083". */
    final String host;
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    /** The request's headers (some methods take values there, such as an SMS code). */
    Headers headers = new Headers();

    StubRequest(String version, String method, String body, String installationId, String host) {
        this.version = version;
        this.method = method;
        this.body = body;
        this.installationId = installationId;
        this.host = host;
        // Some tasks send JSON text (whatever content type they name); only a form body has fields.
        String trimmed = body == null ? "" : body.trim();
        if (!trimmed.isEmpty() && !trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            parseForm(trimmed);
        }
    }

    static StubRequest read(HttpExchange exchange, String version, String method) throws IOException {
        String body = readBody(exchange.getRequestBody());
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = exchange.getRequestURI().getAuthority();
        }
        if (host == null || host.isEmpty()) {
            host = StubServer.HOST + ":" + StubServer.PORT;
        }
        StubRequest request = new StubRequest(version, method, body,
                exchange.getRequestHeaders().getFirst(HEADER_INSTALLATION_ID), host);
        request.headers = exchange.getRequestHeaders();
        return request;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** The first value of a form field, or null when it was not sent. */
    String param(String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A form field as a number, or the fallback when it is missing or not a number. */
    long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null) return fallback;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The values of a list field, sent as {@code name[]=a&name[]=b}. */
    List<String> listParam(String name) {
        List<String> values = form.get(name + "[]");
        return values == null ? Collections.emptyList() : values;
    }

    /** The absolute address of a file this server serves, as the app reaches it. */
    String fileUrl(String path) {
        return "http://" + host + path;
    }

    /**
     * A copy of an answer in which every text that starts with "/files/" (a file of this server
     * named in the data files) is made the absolute address the app fetches it from.
     */
    @SuppressWarnings("unchecked")
    Object withFileUrls(Object value) {
        if (value instanceof String && ((String) value).startsWith(FILES_PATH)) {
            return fileUrl((String) value);
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), withFileUrls(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(withFileUrls(item));
            }
            return copy;
        }
        return value;
    }

    @Override
    public String toString() {
        return version + "/" + method + " " + form;
    }
}
