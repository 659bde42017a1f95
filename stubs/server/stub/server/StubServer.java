/*
 * Stand-in for the app's backend and its shop server, which can't be had here: one small HTTP
 * server on the JDK's HttpServer, keeping its data in memory from stubs/seed.json and computing
 * every answer from it, in the app's reply format {"code":…,"msg":…,"data":…}. Main-server calls
 * (/api/...) need the session token login gave (header "token"), else code -2; shop calls
 * (/shop/...) need appKey and its user's token as accessToken, else code 0.
 * Run: java -cp <test classpath> stub.server.StubServer [port] (default 8500).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StubServer {

    /**
     * An answer other than success.
     */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Request req) throws Refusal;
    }

    /**
     * A request's fields (query, form, JSON body or multipart), files and session user.
     */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String host;
        JsonObject user;
        /**
         * The msg of a successful answer.
         */
        String msg = "成功";

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name, int fallback) {
            try {
                return (int) Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject db;
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private int nextId = 1000;

    public StubServer(String seedPath) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        MainApi.register(this);
        ArticleApi.register(this);
        ServiceApi.register(this);
        ShopApi.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8500;
        new StubServer("stubs/seed.json").start(port);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            send(exchange, "image/jpeg", files.get(path.substring(7)));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Refusal(404, "没有这个接口：" + path);
            }
            Request req = parse(exchange);
            if (path.startsWith("/api/") && !path.endsWith("/user/login")) {
                req.user = sessions.get(exchange.getRequestHeaders().getFirst("token"));
                if (req.user == null) {
                    throw new Refusal(-2, "登录已过期");
                }
            } else if (path.startsWith("/shop/")) {
                req.user = sessions.get(req.get("accessToken"));
                if (req.user == null || !req.get("appKey").equals(req.user.get("phone").getAsString())) {
                    throw new Refusal(0, "accessToken无效");
                }
            }
            reply.add("data", GSON.toJsonTree(handler.handle(req)));
            reply.addProperty("code", 1);
            reply.addProperty("msg", req.msg);
        } catch (Refusal r) {
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
        }
        send(exchange, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request req = new Request();
        req.host = exchange.getRequestHeaders().getFirst("Host");
        readForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    req.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.contains("multipart")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Each part's name; a part with a filename is a file, the others are fields.
     */
    private static void readMultipart(byte[] body, String boundary, Request req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                req.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- data helpers ----

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    List<JsonObject> select(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    JsonObject findById(String table, String id) throws Refusal {
        for (JsonObject row : select(table, r -> r.get("id").getAsString().equals(id))) {
            return row;
        }
        throw new Refusal(0, "记录不存在：" + id);
    }

    int newId() {
        return nextId++;
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The page pageNum of pageSize rows, newest first by the time field.
     */
    static List<JsonObject> page(List<JsonObject> rows, String timeField, Request req) {
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, timeField)).reversed());
        int size = req.getInt("pageSize", 10);
        int from = Math.max(0, (req.getInt("pageNum", 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static JsonObject pageData(List<JsonObject> rows, String timeField, Request req, String listName) {
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add(listName, GSON.toJsonTree(page(rows, timeField, req)));
        return data;
    }
}
