// Replacement of the app's backend (no server can be had here): the HTTP front of a small in-process
// server that speaks the app's envelope {"code","msg","message","data"} on 127.0.0.1 and a free port.
package com.ixrotix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage in tests: {@code RescueServer server = RescueServer.start();} then store
 * {@link #baseUrl()} in the app's SharedPreferences file "server", key "server", before
 * {@code Api.getInstance} first runs; {@link #stop()} at the end.
 */
public final class RescueServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend = new Backend();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private RescueServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts a server on the loopback address and a free port. */
    public static RescueServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "rescue-server");
                t.setDaemon(true);
                return t;
            });
            RescueServer server = new RescueServer(http, executor);
            http.createContext("/", server::serve);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the value for the "server" preference. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- inspection and set-up for tests ----

    /** Last SMS code sent to that phone (area code as "+852", "%2B852" or "852"), or null. */
    public String lastCode(String areaCode, String phone) {
        return backend.lastCode(areaCode, phone);
    }

    /** Last SMS code sent to that phone under any area code, or null. */
    public String lastCode(String phone) {
        return backend.lastCode(null, phone);
    }

    /** The text the captcha image with this uuid stands for (null once used or unknown). */
    public String captchaText(String uuid) {
        return backend.captchaText(uuid);
    }

    /** The text of the last captcha handed out. */
    public String lastCaptchaText() {
        return backend.captchaText(null);
    }

    /** Logs a user in directly (as if from another phone) and returns its token. */
    public String loginAs(String areaCode, String phone) {
        return backend.loginAs(areaCode, phone);
    }

    /** The config GET /app/config answers from: the current version (null echoes the version asked), the
     * lowest version still allowed (older ones are asked to update; null: none) and the maintenance flag. */
    public void setVersionConfig(String currentVersion, String lowestVersion, boolean maintenance) {
        backend.setVersionConfig(currentVersion, lowestVersion, maintenance);
    }

    /** The points uploaded for a trip, each upload decrypted (a JSON array), oldest first. */
    public List<String> coordinateUploads(int tripId) {
        return backend.coordinateUploads(tripId);
    }

    /** Entries received by POST /app/log/anchor, oldest first. */
    public List<String> logs() {
        return backend.logs();
    }

    /** A trip the user made earlier (as if on another phone) with the given TripBean fields: started and ended. */
    public void tripMade(String areaCode, String phone, com.google.gson.JsonObject fields) {
        backend.tripMade(areaCode, phone, fields);
    }

    /** A rescuer's text message in the rescue group chat of an open alarm. */
    public void rescuerSays(String alarmId, String content) {
        backend.rescuerSays(alarmId, content);
    }

    /** The data of the newest message to that phone, as FCM would deliver it (null when none). */
    public Map<String, String> lastPush(String areaCode, String phone) {
        return backend.lastPush(areaCode, phone);
    }

    /** The rescue centre asks the owner of a trip whether they are safe (a centerConfirmSafety message). */
    public void centreAsksSafety(int tripId) {
        backend.centreAsksSafety(tripId);
    }

    /** A temperature reading of a weather station (added at lon, lat if new), as GET app/weather lists it. */
    public void recordTemperature(String station, double lon, double lat, double celsius) {
        backend.weather.temperature(station, lon, lat, celsius);
    }

    /** A wind reading of a weather station (added at lon, lat if new): direction in degrees, speeds in km/h. */
    public void recordWind(String station, double lon, double lat, int degrees, int meanSpeed, int maxGust) {
        backend.weather.wind(station, lon, lat, degrees, meanSpeed, maxGust);
    }

    /** Issues a weather warning (code as WRAINB, TC8NE, ...) until it is cancelled. */
    public void issueWarning(String code, String text) {
        backend.weather.issue(code, text);
    }

    public void cancelWarning(String code) {
        backend.weather.cancel(code);
    }

    /** How many requests reached a path such as "/app/login". */
    public int requestCount(String path) {
        return requests(path).size();
    }

    /** Requests that reached a path, each "METHOD query body", oldest first. */
    public List<String> requests(String path) {
        List<String> list = received.get(normalize(path));
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    // ---- HTTP ----

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // the app sends "routePlanId " with a trailing space: keys are trimmed
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            URI uri = ex.getRequestURI();
            // "//app/x" (a doubled slash) parses as authority "app" and path "/x"
            String path = normalize(uri.getScheme() == null && uri.getAuthority() != null
                    ? uri.getAuthority() + "/" + uri.getPath() : uri.getPath());
            String rawQuery = uri.getRawQuery();
            received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(ex.getRequestMethod() + " " + (rawQuery == null ? "" : rawQuery) + " "
                            + new String(body, StandardCharsets.UTF_8));
            Req req = new Req(ex.getRequestMethod(), path.substring(1), parseQuery(rawQuery), body, ex.getRequestHeaders());
            JsonObject envelope = new JsonObject();
            int status = 200;
            try {
                Object data = backend.handle(req);
                if (data instanceof Backend.Page) {
                    send(ex, 200, "text/html;charset=UTF-8", ((Backend.Page) data).html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (data instanceof byte[]) {
                    send(ex, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "success");
                envelope.addProperty("message", "success");
                envelope.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (ApiError e) {
                status = e.http;
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("code", 500);
                envelope.addProperty("msg", "server exception: " + e);
                envelope.addProperty("message", "server exception: " + e);
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request as the backend sees it: path without the leading "/", decoded query. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final Headers headers;

        Req(String method, String path, Map<String, String> query, byte[] body, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        String q(String key) {
            return query.get(key);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A refusal: non-zero code and the message the app shows. */
    static final class ApiError extends RuntimeException {
        final int code;
        final int http;

        ApiError(int code, String message) {
            this(code, message, 200);
        }

        ApiError(int code, String message, int http) {
            super(message);
            this.code = code;
            this.http = http;
        }
    }
}
