// Stand-in for the app's API server (the real hosts are not in the source: *.example placeholders).
// A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that the start command and
// the tests start: StubServer.start(port) returns the base URL and sets the system property the
// app reads (config.BuildConfig: "mymovie.api.base"); StubServer.stop() ends it.
// It speaks the app's protocol: the {code, message, data} envelope, the key exchange
// (/app/v1/exchange) and the encrypted "NM" frames both ways (GET/HEAD/DELETE arrive as POST with
// X-NB-Method, their query inside the decrypted JSON); a frame whose session is unknown or expired
// gets HTTP 403, on which the client (KtorClient) resets its session and exchanges keys again.
// State lives in memory, seeded from seed.json (catalogue, categories, lines and episodes, ads,
// VIP plans, users); the endpoints are in Api. It also serves the media and image URLs it hands out.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The system property the app reads its API base URL from (config.BuildConfig). */
    public static final String BASE_URL_PROPERTY = "mymovie.api.base";

    static StubServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final ServerCrypto crypto = new ServerCrypto();
    final Api api;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new Api(baseUrl, crypto);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = any free port), sets the system property
     * "mymovie.api.base" to its base URL and returns that URL. A server already running is
     * stopped first.
     */
    public static synchronized String start(int port) {
        stop();
        try {
            running = new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** Stops the server (no-op if none runs). */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.executor.shutdownNow();
        running = null;
    }

    /** The running server's base URL, or null. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.baseUrl;
    }

    /** For tests only: the e-mail verification code last sent to the address (there is no mail). */
    public static synchronized String emailCodeForTest(String email) {
        return running == null ? null : running.api.emailCode(email);
    }

    /** For tests only: the client reports (POST /app/v1/client/report) received, oldest first. */
    public static synchronized List<JsonObject> reportsForTest() {
        return running == null ? List.of() : running.api.reports();
    }

    /** For tests only: ends every key-exchange session, as a server restart would. */
    public static synchronized void dropSessionsForTest() {
        if (running != null) running.crypto.dropSessions();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod().toUpperCase();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean framed = (contentType != null && contentType.toLowerCase().startsWith("application/octet-stream"))
                    || (body.length >= 2 && body[0] == 'N' && body[1] == 'M');

            ServerCrypto.Session session = null;
            String text = new String(body, StandardCharsets.UTF_8);
            if (framed) {
                ServerCrypto.Frame frame;
                try {
                    frame = crypto.open(body);
                } catch (ServerCrypto.BadSession e) {
                    sendJson(exchange, 403, Api.fail(403, e.getMessage()).toString());
                    return;
                } catch (Exception e) {
                    sendJson(exchange, 400, Api.fail(400, e.getMessage()).toString());
                    return;
                }
                session = frame.session;
                text = new String(frame.plaintext, StandardCharsets.UTF_8);
                String realMethod = exchange.getRequestHeaders().getFirst("X-NB-Method");
                if (realMethod != null && !realMethod.isBlank()) method = realMethod.trim().toUpperCase();
                if (method.equals("GET") || method.equals("HEAD") || method.equals("DELETE")) {
                    // The query travels inside the frame as a JSON object of strings.
                    JsonObject params = parseObject(text);
                    for (String key : params.keySet()) {
                        query.put(key, params.get(key).isJsonNull() ? "" : params.get(key).getAsString());
                    }
                    text = "{}";
                }
            }

            Api.Request request = new Api.Request(method, path, query, parseObject(text), session);
            Api.Reply reply = api.handle(request);
            if (reply.raw != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                send(exchange, reply.status, method.equals("HEAD") ? new byte[0] : reply.raw);
            } else if (session != null) {
                byte[] sealed = crypto.seal(session, reply.json.getBytes(StandardCharsets.UTF_8));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, reply.status, sealed);
            } else {
                sendJson(exchange, reply.status, reply.json);
            }
        } catch (Exception e) {
            sendJson(exchange, 500, Api.fail(500, "服务器错误: " + e).toString());
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        // Access log: the start command's output shows what the app asked for.
        boolean frame = "application/octet-stream".equals(exchange.getResponseHeaders().getFirst("Content-Type"));
        System.out.println("[stub server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + " -> " + status + (frame ? " (encrypted frame)" : ""));
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.putIfAbsent(key, value);
        }
        return map;
    }

    private static JsonObject parseObject(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        try {
            var element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
