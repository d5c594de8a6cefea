// Stand-in for the app's book server, which can't be had: a small HTTP server (the JDK's HttpServer and Gson)
// that answers every call of the app's net.ApiMangerClient from the catalogue in bookserver/data.json, with
// in-memory readers (login by device id, saved user id or phone + SMS code, AES-encrypted tokens), shelves,
// chapter purchases against a coin balance that starts at zero, orders, messages and feedback.
// Protocol (team contracts): POST /api/<callName> with a JSON object of the call's parameters, headers
// "token" and "channel"; reply {"code","errMsg","body"}. GET /img/<name>.png serves the placeholder images,
// GET /page/<name> a plain web page (game page, banner and help targets).
// Only code may credit coins: BookServer.start(port).store().user(id).coins = n. The SMS code is logged and
// readable through store().smsCode(phone).
package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BookServer {
    private static final Logger LOG = Logger.getLogger("bookserver");
    private static final Map<Integer, BookServer> RUNNING = new HashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final String base;
    private final Store store;
    private final Calls calls;
    private HttpServer http;
    private ExecutorService pool;

    private BookServer(int port) throws IOException {
        this.port = port;
        this.base = "http://127.0.0.1:" + port;
        try (InputStream in = BookServer.class.getResourceAsStream("/bookserver/data.json")) {
            store = new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        calls = new Calls(store);
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there. Its threads are daemons. */
    public static synchronized BookServer start(int port) {
        BookServer s = RUNNING.get(port);
        if (s != null) {
            return s;
        }
        // A server that another class loader started on this port (each Robolectric sandbox loads this class
        // anew) is stopped first; its stopper is kept where every loader sees it.
        Object other = System.getProperties().get("bookserver.stop." + port);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        try {
            s = new BookServer(port);
            s.open();
        } catch (IOException e) {
            throw new IllegalStateException("book server: cannot listen on port " + port, e);
        }
        RUNNING.put(port, s);
        System.getProperties().put("bookserver.stop." + port, (Runnable) s::stop);
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        BookServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
        System.out.println("book server stand-in on " + s.base + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    public Store store() {
        return store;
    }

    public synchronized void stop() {
        synchronized (BookServer.class) {
            RUNNING.remove(port);
            System.getProperties().remove("bookserver.stop." + port);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    private void open() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bookserver-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/api", this::api);
        http.createContext("/img/", this::image);
        http.createContext("/page/", this::page);
        // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/api/") ? path.substring("/api/".length()) : "";
        JsonObject reply = new JsonObject();
        try {
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement e = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject params = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            // query parameters (the update check sends its own so) join the body's
            String query = ex.getRequestURI().getRawQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    params.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            JsonElement body;
            synchronized (store) {
                body = calls.call(name, params, store.byToken(token));
            }
            reply.addProperty("code", "0");
            reply.addProperty("errMsg", "");
            reply.add("body", absolute(body));
        } catch (Calls.ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("errMsg", e.getMessage());
            reply.add("body", absolute(e.body));
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "api/" + name, e);
            reply.addProperty("code", "10000");
            reply.addProperty("errMsg", "服务器错误");
            reply.add("body", null);
        }
        LOG.fine("api/" + name + " -> " + reply.get("code").getAsString());
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        InputStream in = BookServer.class.getResourceAsStream("/bookserver/img/" + name);
        if (in == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try (InputStream i = in) {
            send(ex, 200, "image/png", readAll(i));
        }
    }

    /** A plain page for the web addresses the data names (Calls.page gives its title and text). */
    private void page(HttpExchange ex) throws IOException {
        JsonObject p;
        synchronized (store) {
            p = calls.page(ex.getRequestURI().getPath().substring("/page/".length()));
        }
        if (p == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String title = p.get("title").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + p.get("text").getAsString() + "</p></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A copy of the reply with every "/img/..." and "/page/..." path made into a full URL on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && (p.getAsString().startsWith("/img/") || p.getAsString().startsWith("/page/"))) {
                return new JsonPrimitive(base + p.getAsString());
            }
            return p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            o.add(x.getKey(), absolute(x.getValue()));
        }
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }
}
