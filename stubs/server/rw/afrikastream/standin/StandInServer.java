// Stand-in for the app's servers (main API, streaming API, bisonabiso API), which can't be had: a small HTTP
// server on loopback that keeps state and computes each answer from it and from the request. Its start data
// (countries, plans, catalogue...) comes from data.json beside it, or from the file named by -Dstandin.data.
// Billing answers unpaid: a purchase is refused and the balance grants no streaming.
package rw.afrikastream.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** One request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> form = new HashMap<>();
        /** The file parts of a multipart body, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final JsonObject json;
        public final InetAddress client;
        public final JsonObject user;
        public final List<String> params = new ArrayList<>();

        Request(String method, String path, Map<String, String> query, String contentType, byte[] body,
                InetAddress client, JsonObject user) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.client = client;
            this.user = user;
            JsonObject parsed = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType != null && contentType.startsWith("application/json") && !text.isEmpty()) {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) parsed = element.getAsJsonObject();
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, String> pair : splitPairs(text)) {
                    form.computeIfAbsent(pair.getKey().replace("[]", ""), k -> new ArrayList<>()).add(pair.getValue());
                }
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                readParts(contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
            }
            this.json = parsed;
        }

        /** Splits a multipart body (kept byte for byte as ISO-8859-1 text) into form fields and files. */
        private void readParts(String boundary, byte[] body) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    form.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                            .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        public String field(String name) {
            if (json.has(name) && !json.get(name).isJsonNull()) return json.get(name).getAsString();
            List<String> values = form.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(int index) {
            return params.get(index);
        }
    }

    /** An answer other than 200. */
    public static final class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
            this.body = new JsonObject();
            body.addProperty("success", false);
            body.addProperty("msg", message);
            body.addProperty("message", message);
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.auth = auth;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    /** The start data, as read from the data file; handlers read it and keep their own state beside it. */
    public final JsonObject data;
    /** Users by id, tokens to user ids, codes sent by SMS per phone number: the state the answers come from. */
    public final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** The SMS gateway's log: every message it was asked to send. */
    public final List<String> smsLog = Collections.synchronizedList(new ArrayList<>());

    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    /** What stop() also shuts (servers a route set beside this one). */
    public final List<Runnable> onStop = new ArrayList<>();

    public StandInServer(JsonObject data) {
        this.data = data;
        AppRoutes.register(this);
        VideoSmsRoutes.register(this);
        CatalogueRoutes.register(this);
        SignInRoutes.register(this);
        AccountRoutes.register(this);
        BackgroundRoutes.register(this);
        BillingRoutes.register(this);
        PlaybackRoutes.register(this);
        BisoRoutes.register(this);
        BisoSocialRoutes.register(this);
        WalletRoutes.register(this);
        ChatRoutes.register(this);
    }

    public static StandInServer fromDataFile() throws IOException {
        String file = System.getProperty("standin.data", "stubs/server/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new StandInServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    public StandInServer start(int port) throws IOException {
        // Unlike the app's real servers, which the app reaches over the network, this one listens
        // on the loopback address only, so only programs on the same machine can reach it.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        onStop.forEach(Runnable::run);
    }

    /** The base URL the app takes through -Dafrikastream.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- state the handlers share --------------------------------------------------------------------------

    public String sendSms(String number, String text) {
        // Unlike a real SMS gateway, this one delivers nothing to the phone: each message is only
        // added to smsLog and printed to standard output, and the returned line is that same log
        // text.
        String line = "[sms to " + number + "] " + text;
        smsLog.add(line);
        System.out.println(line);
        return line;
    }

    public String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    public JsonObject userByNumber(String number) {
        for (JsonObject user : users.values()) {
            if (number.equals(user.get("mobile_number").getAsString())) return user;
        }
        return null;
    }

    // ---- HTTP ------------------------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            Map<String, String> query = new LinkedHashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (Map.Entry<String, String> pair : splitPairs(rawQuery)) query.put(pair.getKey(), pair.getValue());
            }
            answer = dispatch(exchange, decode(path), query);
        } catch (Failure failure) {
            status = failure.status;
            if (status / 100 == 3) exchange.getResponseHeaders().set("Location", failure.getMessage());
            answer = failure.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = new Failure(500, String.valueOf(e)).body;
        }
        byte[] bytes = (answer instanceof byte[]) ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer))
                        .replace(PlaybackRoutes.MEDIA_HOST, url() + "media/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof byte[] ? "application/octet-stream"
                        : answer instanceof String && ((String) answer).startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            JsonObject user = userOf(exchange);
            if (route.auth && user == null) throw new Failure(401, "Unauthenticated.");
            Request request = new Request(exchange.getRequestMethod(), path, query,
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()),
                    exchange.getRemoteAddress().getAddress(), user);
            for (int i = 1; i <= matcher.groupCount(); i++) request.params.add(matcher.group(i));
            return route.handler.handle(request);
        }
        throw new Failure(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "Not found: ") + path);
    }

    private JsonObject userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) header = exchange.getRequestHeaders().getFirst("x-api-token");
        if (header == null || !header.startsWith("Bearer ")) return null;
        Integer id = tokens.get(header.substring("Bearer ".length()).trim());
        return id == null ? null : users.get(id);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static List<Map.Entry<String, String>> splitPairs(String text) {
        List<Map.Entry<String, String>> pairs = new ArrayList<>();
        for (String part : text.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq));
            String value = eq < 0 ? "" : decode(part.substring(eq + 1));
            pairs.add(new java.util.AbstractMap.SimpleEntry<>(key, value));
        }
        return pairs;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonElement orNull(JsonElement element) {
        return element == null ? JsonNull.INSTANCE : element;
    }

    public static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    /** Starts the server on the port given (default 8080) and keeps it running. */
    public static void main(String[] args) throws IOException {
        StandInServer server = fromDataFile().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.url());
    }
}
