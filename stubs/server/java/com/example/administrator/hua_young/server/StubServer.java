// Stand-in for the app's server, which can't be had here: a small HTTP server (JDK httpserver, Gson)
// with an in-memory store. One context "/" dispatches on the path after "/Young_user/" or "/Young/",
// so both hosts and both prefixes the app names reach it (the app gets here through the JVM's proxy setting).
// Files are served under /photo/ and /picture/. Content that no screen creates comes from seed.json beside it.
package com.example.administrator.hua_young.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new Gson();

    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** files served under /photo/: the seed's pages and what the app uploads */
    final Map<String, byte[]> files = new HashMap<>();
    public final Store store = new Store();
    FeedApi feed;
    PeopleApi people;
    SportApi sport;
    GymApi gyms;
    /** the stand-in's clock; a test may move it on to stand for time passing */
    public Clock clock = Clock.systemDefaultZone();
    /** the paths asked, in order */
    public final List<String> log = new ArrayList<>();
    public final Map<String, Object> seed;
    /** while set, every path answers 503, as a server that is down */
    public boolean down;
    private HttpServer http;

    @SuppressWarnings("unchecked")
    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        Map<String, String> pages = (Map<String, String>) seed.get("pages");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            files.put(page.getKey(), page.getValue().getBytes(StandardCharsets.UTF_8));
        }
        new AccountApi(this);
        feed = new FeedApi(this);
        people = new PeopleApi(this);
        new CircleApi(this);
        new MessageApi(this);
        sport = new SportApi(this);
        gyms = new GymApi(this);
        new HealthApi(this);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Function<Req, Object> endpoint) {
        routes.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        log.add(path);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (down) {
            status = 503;
            body = "server down".getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/photo/") || path.startsWith("/picture/")) {
            body = files.get(URLDecoder.decode(path.substring(path.indexOf('/', 1) + 1), "UTF-8"));
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        } else {
            String key = path.replaceFirst("^/(Young_user|Young)/", "");
            Function<Req, Object> endpoint = routes.get(key);
            body = endpoint == null ? null
                    : GSON.toJson(endpoint.apply(new Req(exchange))).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            status = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keeps the request's uploaded files of one field under folder/ and answers their names. */
    List<String> save(Req req, String field, String folder) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : req.files.getOrDefault(field, new ArrayList<>())) {
            String name = folder + "/" + (files.size() + 1) + "_" + file.getKey();
            files.put(name, file.getValue());
            names.add(name);
        }
        return names;
    }

    static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply("200", msg, data);
    }

    static Map<String, Object> fail(String msg) {
        return reply("500", msg, null);
    }

    /** A request's form fields and query parameters, and the files of a multipart form. */
    static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        /** field name -> the uploaded files' names and bytes */
        final Map<String, List<Map.Entry<String, byte[]>>> files = new HashMap<>();

        Req(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9));
            } else {
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        /** Each part: headers, a blank line, then its bytes up to the next boundary. */
        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            for (int start = text.indexOf(delimiter); ; ) {
                int headersStart = start + delimiter.length() + 2;
                int end = text.indexOf("\r\n" + delimiter, headersStart);
                if (end < 0) {
                    return;
                }
                int headersEnd = text.indexOf("\r\n\r\n", headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName == null) {
                    params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                } else {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(new AbstractMap.SimpleEntry<>(fileName, content));
                }
                start = end + 2;
            }
        }

        private static String attribute(String headers, String key) {
            Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return matcher.find() ? matcher.group(1) : null;
        }

        String get(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        int id(String name) {
            return (int) Double.parseDouble(get(name));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", 8080);
        new StubServer().start(port);
        System.out.println("server stand-in listening on 127.0.0.1:" + port);
    }
}
