// Stand-in for the app's backend server (which can't be had): a small HTTP server on this machine
// (the JDK's com.sun.net.httpserver) that answers every call of the Retrofit interfaces in
// api.service from an in-memory store (see Routes). Tests and the start command seed it and point
// the app at it:
//
//     BackendServer server = BackendServer.start(0);
//     Account a = server.accounts.add("owner@shop.test", "13579", "ACT-0123456789");
//     a.contract().site("S1", "Shop", "T1");
//     server.useForApp();   // api.base.url, api.demo.url, sse.sandbox.url, sse.production.url
//     ...
//     server.close();
package stubs.backend;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer implements AutoCloseable {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The logins, their contracts and data. */
    public final Accounts accounts = new Accounts();
    /** Products the product search (by EAN or name) finds: product_id, ean, name, price, image_url. */
    public final List<JsonObject> catalogue = new ArrayList<>();
    /** The "what's new" entries, newest last. */
    public final List<JsonObject> whatsNew = new ArrayList<>();
    /** The static configuration every caller gets. */
    public final JsonObject staticConfig = new JsonObject();
    /**
     * The end of support of the app versions this server serves (app/details): the day before the
     * server started, so the app's expiry check finds it passed. There is no way to move it.
     */
    public final String versionExpirationDate;

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    /** Signalled whenever an order's status changes (the SSE streams wait on it). */
    final Object orderEvents = new Object();
    /** How many status changes there were (guarded by orderEvents). */
    long orderEventCount;

    private BackendServer(int port) throws IOException {
        versionExpirationDate = LocalDate.now().minusDays(1).toString();
        staticConfig.addProperty("yearly_export_delay_days", 14);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        new Routes(this).register();
    }

    /** Starts a server on 127.0.0.1 at [port] (0: any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit clients take ("http://127.0.0.1:port/"). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Points the app at this server: its base, demo and iDEAL event-stream hosts. */
    public BackendServer useForApp() {
        System.setProperty("api.base.url", getUrl());
        System.setProperty("api.demo.url", getUrl());
        System.setProperty("sse.sandbox.url", getUrl());
        System.setProperty("sse.production.url", getUrl());
        return this;
    }

    /** Adds a product to the searchable catalogue. */
    public synchronized JsonObject catalogueProduct(String ean, String name, String price) {
        JsonObject p = new JsonObject();
        p.addProperty("product_id", String.valueOf(catalogue.size() + 1));
        p.addProperty("ean", ean);
        p.addProperty("name", name);
        p.addProperty("price", price);
        p.add("image_url", com.google.gson.JsonNull.INSTANCE);
        catalogue.add(p);
        return p;
    }

    /** Adds a "what's new" entry. */
    public synchronized JsonObject whatsNew(String title, String description) {
        JsonObject w = new JsonObject();
        w.addProperty("id", whatsNew.size() + 1);
        w.addProperty("title", title);
        w.addProperty("description", description);
        w.add("image_url", com.google.gson.JsonNull.INSTANCE);
        whatsNew.add(w);
        return w;
    }

    /**
     * The bank's answer to an iDEAL payment: sets the order's status (1 paid, 0 failed) in the
     * store, which the order's event stream then sends. False when no such order is held.
     */
    public boolean completeIdealPayment(long orderId, boolean paid) {
        for (Account a : accounts.all()) {
            for (Contract c : a.contracts) {
                synchronized (this) {
                    JsonObject order = c.orders.get(orderId);
                    if (order != null) {
                        OrderRoutes.setOrderStatus(this, c, order, paid ? 1 : 0);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The payment host's word on a card sale it approved: the order whose external id the sale
     * carried as its merchant reference is paid. False when no such order is held.
     */
    public boolean completeCardSale(String reference) {
        for (Account a : accounts.all()) {
            for (Contract c : a.contracts) {
                synchronized (this) {
                    for (JsonObject order : c.orders.values()) {
                        if (reference != null && reference.equals(Json.str(order, "external_id"))) {
                            OrderRoutes.setOrderStatus(this, c, order, OrderRoutes.PAID);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), decode(path[i]));
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /** One request: its path variables, query, body and (when signed in) session and contract. */
    static final class Req {
        final HttpExchange exchange;
        final Map<String, String> vars;
        final Map<String, String> query;
        final byte[] body;
        Accounts.Session session;
        Contract contract;

        Req(HttpExchange exchange, Map<String, String> vars, Map<String, String> query, byte[] body) {
            this.exchange = exchange;
            this.vars = vars;
            this.query = query;
            this.body = body;
        }

        String var(String name) {
            return vars.get(name);
        }

        /** A query parameter, null when absent or empty. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            return JsonParser.parseString(s);
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new BadRequest("a JSON object was expected");
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw new BadRequest("a JSON array was expected");
            return e.getAsJsonArray();
        }

        Account account() {
            return session.account;
        }
    }

    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    /** An answer: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply list(Iterable<JsonObject> items) {
            JsonArray a = new JsonArray();
            for (JsonObject o : items) a.add(o);
            return json(a);
        }

        static Reply noContent() {
            return new Reply(204, null, new byte[0]);
        }

        static Reply bytes(String contentType, byte[] bytes) {
            return new Reply(200, contentType, bytes);
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            return json(status, o);
        }

        static Reply notFound(String what) {
            return error(404, what + " not found");
        }
    }

    /** Marker answer: the handler wrote the response itself (event streams). */
    static final Reply STREAMED = new Reply(0, null, null);

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String raw = ex.getRequestURI().getRawPath();
            while (raw.startsWith("/")) raw = raw.substring(1);
            while (raw.endsWith("/")) raw = raw.substring(0, raw.length() - 1);
            String[] path = raw.split("/", -1);
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> v = r.match(method, path);
                if (v != null) {
                    found = r;
                    vars = v;
                    break;
                }
                if (r.match(r.method, path) != null) pathKnown = true;
            }
            if (found == null) {
                reply = pathKnown ? Reply.error(405, "method not allowed") : Reply.notFound("path /" + raw);
            } else {
                Req req = new Req(ex, vars, query(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()));
                reply = authorize(found, req);
                if (reply == null) reply = found.handler.handle(req);
            }
        } catch (BadRequest | IllegalStateException | UnsupportedOperationException | ClassCastException
                 | NumberFormatException | com.google.gson.JsonParseException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        if (reply == STREAMED) return;
        send(ex, reply);
    }

    private Reply authorize(Route route, Req req) {
        String header = req.header("Authorization");
        String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
        req.session = accounts.session(token);
        if (req.session == null) {
            return route.auth ? Reply.error(401, "a valid Bearer token is required") : null;
        }
        Account a = req.session.account;
        String wanted = req.header("X-Contract");
        synchronized (a) {
            for (Contract c : a.contracts) {
                if (wanted == null || wanted.isEmpty()) break;
                if (c.id.equals(wanted)) req.contract = c;
                for (JsonObject site : c.sites) {
                    if (wanted.equals(Json.str(site, "external_id"))) req.contract = c;
                }
            }
            if (req.contract == null) req.contract = a.contract();
        }
        return null;
    }

    static void send(HttpExchange ex, Reply reply) throws IOException {
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.status == 204 || reply.bytes.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            q.put(k, v);
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
