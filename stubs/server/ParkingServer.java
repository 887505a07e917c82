/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * (the manifest's SERVER_URL points at it) that keeps its state in memory (World) and answers the
 * calls the app makes. Each area registers its routes beside the others (StartupRoutes, ...). The
 * world (cities, parkings, notices, ...) is put in through World's own methods by a test or by the
 * start command.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ParkingServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler of one route. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** One request: its path parameters ({name} in the route), query, form fields and headers. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";
        /** The file parts of a multipart request: name -> size (characters). */
        public final Map<String, Integer> files = new LinkedHashMap<>();

        public String param(String name) {
            String value = pathParams.get(name);
            return value != null ? value : params.get(name);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public double doubleParam(String name, double fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An answer: status, JSON body and extra headers. */
    public static class Reply {
        public int status;
        public String body;
        /** A binary body (a picture) sent instead of body, with its Content-Type in headers. */
        public byte[] data;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply json(Object value) {
            return new Reply(200, GSON.toJson(value));
        }

        /** An error with the {"message": ...} body the app reads. */
        public static Reply error(int status, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("message", message);
            return new Reply(status, GSON.toJson(body));
        }

        /**
         * A reply of the signed API: {"data": Base64 of the JSON fields, "sign": SHA-256 hex of
         * data + "&key=" + the client secret}.
         */
        public static Reply signed(Map<String, ?> fields) {
            String data = Base64.getEncoder().encodeToString(GSON.toJson(fields).getBytes(StandardCharsets.UTF_8));
            Map<String, String> body = new LinkedHashMap<>();
            body.put("data", data);
            body.put("sign", sha256(data + "&key=" + CLIENT_SECRET));
            return new Reply(200, GSON.toJson(body));
        }
    }

    /** The client secret the app signs with (manifest meta-data UU_CLIENT_SECRET). */
    public static final String CLIENT_SECRET = "local-uu-secret";

    private static ParkingServer running;

    public final World world = new World();

    private final Map<String, Route> routes = new LinkedHashMap<>();

    private final List<String> log = new ArrayList<>();

    private HttpServer http;

    /** Starts a server on 127.0.0.1:port with every area's routes, replacing a running one. */
    public static synchronized ParkingServer start(int port) throws IOException {
        if (running != null) {
            running.stop();
        }
        ParkingServer server = new ParkingServer();
        StartupRoutes.register(server);
        MapServiceRoutes.register(server);
        InvoiceRoutes.register(server);
        CommunityRoutes.register(server);
        AccountRoutes.register(server);
        CarRoutes.register(server);
        WalletRoutes.register(server);
        HomeRoutes.register(server);
        H5Routes.register(server);
        OrderRoutes.register(server);
        CardRoutes.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        running = server;
        return server;
    }

    public void stop() {
        http.stop(0);
        if (running == this) {
            running = null;
        }
    }

    /** Registers a route; pattern is a path without the leading slash, {name} matches one segment. */
    public void route(String method, String pattern, Route route) {
        routes.put(method + " " + pattern, route);
    }

    /** The requests served so far ("GET path -> status"), oldest first. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        readQuery(exchange.getRequestURI().getRawQuery(), call.params);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        call.body = read(exchange.getRequestBody());
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(call.body, call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(call, type.substring(type.indexOf("boundary=") + 9));
        }
        Reply reply;
        try {
            Route route = find(call);
            reply = route == null ? Reply.error(404, "no such call: " + call.method + " " + call.path) : route.handle(call);
        } catch (RuntimeException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e.getMessage()));
        }
        synchronized (this) {
            log.add(call.method + " " + call.path + " -> " + reply.status);
        }
        byte[] bytes = reply.data != null ? reply.data : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(Call call) {
        String[] segments = call.path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(call.method) || pattern.length != segments.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                call.pathParams.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    /** True when the signed request's sign matches its other fields (SignUtils' rule). */
    public static boolean signatureValid(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        builder.append("&key=").append(CLIENT_SECRET);
        return sha256(builder.toString()).equalsIgnoreCase(params.get("sign"));
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The text parts of a multipart body into params, its file parts into files. */
    private static void readMultipart(Call call, String boundary) {
        for (String part : call.body.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, split).contains("filename=")) {
                call.files.put(name.group(1), content.length());
            } else {
                call.params.put(name.group(1), content);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
