// Stand-in for the app's own server (not the real one): a small HTTP server on a loopback port
// that answers the app's ApiService paths with CommBean JSON computed from its own small data
// (stubs/server/data). Start it alone with main (default port 8808, the app's yix_api_base_url),
// or in-process from a test with YixServer.start(0).
package yixserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class YixServer {

    /** The port of the app's default base URL (src/main/res/values/net.xml). */
    public static final int DEFAULT_PORT = 8808;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes;

    private YixServer(HttpServer http, ExecutorService executor, Store store, Routes routes) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.routes = routes;
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = a free port) with fresh state loaded from the data
     * directory (Store.dataDir()).
     */
    public static YixServer start(int port) throws IOException {
        Store store = new Store(Store.dataDir());
        Routes routes = new Routes();
        Routes.register(routes);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "yixserver");
                t.setDaemon(true);
                return t;
            }
        });
        final YixServer server = new YixServer(http, executor, store, routes);
        http.createContext("/", exchange -> server.serve(exchange));
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8808/ : what ApiClient2's base URL must be to talk to this server. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The server's state (users, tokens, phone codes, events received), for tests to read. */
    public Store getStore() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        if (rawPath.startsWith("/img/") || rawPath.startsWith("/h5/")) {
            boolean img = rawPath.startsWith("/img/");
            byte[] bytes = img ? Pictures.png(rawPath) : Pictures.page(rawPath);
            exchange.getResponseHeaders().set("Content-Type", img ? "image/png" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            Call call = new Call(exchange, store);
            if (store.offline.contains(call.path)) {
                exchange.close();
                return;
            }
            Routes.Handler handler = store.down.contains(call.path) ? null : routes.find(call.method, call.path);
            if (handler == null) {
                status = 404;
                reply = envelope("404", "no such endpoint: " + call.method + " /" + call.path, JsonNull.INSTANCE);
            } else {
                try {
                    Object data = handler.handle(call);
                    JsonElement tree = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
                    reply = envelope("0", "ok", tree);
                    // An mtop-style answer (the Taobao detail stand-in) carries its "ret" beside data.
                    if (tree.isJsonObject() && tree.getAsJsonObject().has("ret")) {
                        reply.add("ret", tree.getAsJsonObject().remove("ret"));
                    }
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), e.data != null ? e.data : JsonNull.INSTANCE);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = envelope("500", String.valueOf(e), JsonNull.INSTANCE);
        }
        byte[] bytes = GSON.toJson(absolute(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Makes the server's own /img/ and /h5/ paths, and links to /h5/ in a text, absolute URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/img/") || v.startsWith("/h5/")) {
                return new JsonPrimitive("http://127.0.0.1:" + getPort() + v);
            }
            if (v.contains("href=\"/h5/")) {
                return new JsonPrimitive(v.replace("href=\"/h5/", "href=\"http://127.0.0.1:" + getPort() + "/h5/"));
            }
        }
        return e;
    }

    /** The CommBean envelope: {"code":"0","message":"ok","data":...}. */
    static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** Usage: YixServer [port]  (default 8808). Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        YixServer server = start(port);
        System.out.println("yixserver (stand-in) listening on " + server.getBaseUrl()
                + " with data from " + Store.dataDir());
        // The executor threads are daemons: keep the VM alive.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
