/*
 * Stand-in for the school platform, which can't be had here: the API on Common.ip2, the register
 * and find-password pages on Common.ip1, the weather service and the APK host. A small HTTP server
 * on 127.0.0.1 at a free port; its state is in memory, loaded from the seed file platform/seed.json
 * (stubs/resources). start() points the app's settings (xiaokedou.ip1, .ip2, .weather, .apk) at it.
 * Each area's endpoints live in their own class, listed once in AREAS.
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchoolServer {

    /** One area of the platform: registers its paths with {@link #route}. */
    interface Area {
        void register(SchoolServer server);
    }

    /** Answers one request: a JsonElement goes out as JSON, a String as an HTML page, a byte[] as a file. */
    interface Route {
        Object answer(Request request) throws Exception;
    }

    /** The areas, one line each. */
    private static final List<Area> AREAS = Arrays.asList(
            new AccountRoutes(),
            new MainScreenRoutes(),
            new CardRoutes(),
            new RegionRoutes(),
            new SchoolRoutes(),
            new MemberRoutes(),
            new ClassLifeRoutes());

    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private static SchoolServer server;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject state;
    private String base;

    /** Starts the server once per JVM, points the settings at it and answers its port. */
    public static synchronized int start() {
        if (server == null) {
            SchoolServer s = new SchoolServer();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                http.createContext("/", s::handle);
                http.start();
                s.base = "http://127.0.0.1:" + http.getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (Area area : AREAS) {
                area.register(s);
            }
            s.load();
            for (String setting : new String[]{"ip1", "ip2", "weather", "apk"}) {
                System.setProperty("xiaokedou." + setting, s.base);
            }
            server = s;
        }
        return Integer.parseInt(server.base.substring(server.base.lastIndexOf(':') + 1));
    }

    /** Reloads the seed and forgets sessions and uploads. */
    public static synchronized void reset() {
        start();
        server.load();
    }

    /** The last text message sent to this phone (a verification code), as its owner reads it; null if none. */
    public static synchronized String sms(String phone) {
        start();
        JsonArray sent = server.where("sms", "phone", phone);
        return sent.size() == 0 ? null : str(sent.get(sent.size() - 1).getAsJsonObject(), "text");
    }

    public static void main(String[] args) {
        start();
        System.out.println("School platform stand-in at " + server.base + " (seed platform/seed.json)");
    }

    private void load() {
        try (InputStreamReader in = new InputStreamReader(
                SchoolServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        files.clear();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("(.)/+$", "$1");
            synchronized (SchoolServer.class) {
                Route route = routes.get(path);
                if (files.containsKey(path)) {
                    result = files.get(path);
                } else if (route == null) {
                    status = 404;
                    result = answer("404", "没有此接口: " + path);
                } else {
                    result = route.answer(new Request(exchange));
                }
            }
        } catch (Failure f) {
            result = f.answer;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = answer("500", String.valueOf(e));
        }
        String type = "application/json;charset=utf-8";
        byte[] body;
        if (result instanceof byte[]) {
            body = (byte[]) result;
            type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
        } else if (result instanceof String) {
            body = ((String) result).getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- shared helpers for the areas ----

    /** The base URL of this server, e.g. http://127.0.0.1:PORT. */
    String url(String path) {
        return base + path;
    }

    /** A top-level section of the state (accounts, cards, notices, ...), made empty if the seed has none. */
    JsonArray section(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The records of a section whose key holds value. */
    JsonArray where(String section, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : section(section)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    /** The first record of a section whose key holds value, or null. */
    JsonObject find(String section, String key, String value) {
        JsonArray found = where(section, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The card (and its child) with this device code, or null. */
    JsonObject card(String devcode) {
        return find("cards", "c_DevCode", devcode);
    }

    /** The cards bound to an account, in seed order. */
    List<JsonObject> cardsOf(JsonObject account) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : section("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.has("members") && card.getAsJsonArray("members").contains(account.get("membercode"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The account's card whose key holds value; else a failure. */
    JsonObject ownCard(JsonObject account, String key, String value) {
        for (JsonObject card : cardsOf(account)) {
            if (str(card, key).equals(value)) {
                return card;
            }
        }
        throw fail("2", "没有此学生卡");
    }

    /** The account of the request's sessionid; an unknown session fails with errcode 1. */
    JsonObject account(Request request) {
        String membercode = sessions.get(request.param("sessionid"));
        JsonObject account = membercode == null ? null : find("accounts", "membercode", membercode);
        if (account == null) {
            throw fail("1", "登录已失效，请重新登录");
        }
        return account;
    }

    String newSession(JsonObject account) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, str(account, "membercode"));
        return id;
    }

    void endSession(String id) {
        sessions.remove(id);
    }

    /** Keeps an uploaded file and answers the URL it is then served at. */
    String store(Part part) {
        String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "");
        String path = "/upload/" + (files.size() + 1) + "-" + name;
        files.put(path, part.data);
        return url(path);
    }

    /** One page of a list, by the request's 1-based page (PAGE_SIZE a page). */
    static JsonArray page(JsonArray list, Request request) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(request.param("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static JsonObject answer(String errcode, String errmsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }

    static JsonObject ok() {
        return answer("0", "成功");
    }

    /** Thrown by a route (or a helper) to answer an error instead. */
    static Failure fail(String errcode, String errmsg) {
        return new Failure(answer(errcode, errmsg));
    }

    static final class Failure extends RuntimeException {
        final JsonObject answer;

        Failure(JsonObject answer) {
            super(answer.toString(), null, false, false);
            this.answer = answer;
        }
    }

    /** A record's value as text, "" when missing or null. */
    static String str(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /**
     * One request: the query string and the body's parameters in one map, read by the body's real
     * type (url-encoded form, multipart, or a JSON object whose plain fields also become
     * parameters), whatever Content-Type a caller set.
     */
    static final class Request {
        final String method;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonElement json;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
                multipart(body, boundary.group(1));
            } else if (text.startsWith("{") || text.startsWith("[")) {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } else {
                form(text);
            }
        }

        /** A parameter, "" when missing. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        private void form(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, blank, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (filename.find()) {
                        files.put(name.group(1), new Part(filename.group(1), data));
                    } else {
                        params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
                int j = 0;
                while (j < part.length && data[i + j] == part[j]) {
                    j++;
                }
                if (j == part.length) {
                    return i;
                }
            }
            return -1;
        }
    }
}
