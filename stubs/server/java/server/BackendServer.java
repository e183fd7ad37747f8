package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend: one local HTTP server (OkHttp's MockWebServer) on a free port
 * of 127.0.0.1 that answers every service the app calls, routed by path ("/<service label>/...",
 * as ApiConfig builds the URLs when its host setting is set), from an in-memory store seeded by
 * stubs/server/seed.json.
 * <p>
 * Start it with {@link #start()} (tests) or {@link #main} (start command); {@link #pointAppHere()}
 * sets ApiConfig's host setting (system property "productzone.api.host") to it.
 */
public class BackendServer {

    public static final String HOST_PROPERTY = "productzone.api.host";
    /** With -Dproductzone.server.trace=true every request is printed with its status and (the start of) its answer. */
    public static final String TRACE_PROPERTY = "productzone.server.trace";

    private final MockWebServer server = new MockWebServer();
    private final Store store;
    private final List<Route> routes;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private InetAddress address;
    /** The answer types the app's interfaces declare, read when the server starts. */
    private Map<String, Type> declared = new java.util.HashMap<>();

    public BackendServer(Store store) {
        this.store = store;
        this.routes = new Routes(store).all();
    }

    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer(Store.load());
        s.listen(0);
        return s;
    }

    public void listen(int port) throws IOException {
        Shaper.loader = Thread.currentThread().getContextClassLoader() != null
                ? Thread.currentThread().getContextClassLoader() : BackendServer.class.getClassLoader();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    MockResponse response = answer(request);
                    if (Boolean.getBoolean(TRACE_PROPERTY)) {
                        String body = response.getBody() == null ? "" : response.getBody().clone().readUtf8();
                        System.out.println("[backend stand-in] " + request.getMethod() + " " + request.getPath()
                                + " -> " + response.getStatus() + " "
                                + (body.length() > 600 ? body.substring(0, 600) + "..." : body));
                    }
                    return response;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return json(500, Reply.error(500, "500000", String.valueOf(e)).raw);
                }
            }
        });
        declared = Interfaces.responseTypes();
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        address = InetAddress.getByName("127.0.0.1");
        if (port == 0) {
            // a port given by number is bound with SO_REUSEADDR, so a later stand-in of the same JVM
            // (the app's clients keep the first address) can listen on it again
            try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, address)) {
                port = probe.getLocalPort();
            }
        }
        // the IM chat socket shares the port (ImSocket)
        server.setServerSocketFactory(ImSocket.factory(store));
        server.start(address, port);
        store.resolveHost(url());
    }

    /** "127.0.0.1:port", the value of ApiConfig's host setting. */
    public String hostSetting() {
        return address.getHostAddress() + ":" + server.getPort();
    }

    public String url() {
        return "http://" + hostSetting();
    }

    public int port() {
        return server.getPort();
    }

    public Store store() {
        return store;
    }

    /** Points the app's ApiConfig at this server (read when ApiConfig builds its URLs). */
    public BackendServer pointAppHere() {
        System.setProperty(HOST_PROPERTY, hostSetting());
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    MockResponse answer(RecordedRequest recorded) {
        Req req = new Req(recorded);
        req.token = token(req);
        req.user = store.userByAccessToken(req.token);
        Route route = null;
        Map<String, String> params = new LinkedHashMap<>();
        for (Route r : routes) {
            if (r.match(req.method, req.path, params) && (route == null || r.literalCount() > route.literalCount())) {
                route = r;
                req.pathParams.clear();
                req.pathParams.putAll(params);
            }
        }
        if (route == null) {
            return json(404, Reply.error(404, "404000", "No such endpoint: " + req.method + " " + req.path).raw);
        }
        if (route.auth && req.user == null) {
            return json(401, Reply.error(401, "100010", "Invalid access token. Or access token expired").raw);
        }
        Reply reply = route.handler.handle(req);
        if (reply.bytes != null) {
            return new MockResponse().setResponseCode(reply.status)
                    .setHeader("Content-Type", reply.contentType != null ? reply.contentType : "application/octet-stream")
                    .setBody(new Buffer().write(reply.bytes));
        }
        if (reply.raw != null) {
            MockResponse response = json(reply.status, reply.raw);
            if (reply.location != null) {
                response.setHeader("Location", reply.location);
            }
            return response;
        }
        // The shape of the type the interface declares, joined with the shape of the class the
        // callers read when the table names another one (e.g. the privacy log's UserLogResponse).
        JsonElement body = null;
        Type declaredType = declared.get(Interfaces.key(route.method, route.template));
        Type tableType = route.type();
        Type[] types = {declaredType, tableType != null && tableType.equals(declaredType) ? null : tableType};
        for (Type type : types) {
            if (type == null) {
                continue;
            }
            try {
                body = join(body, new Shaper(store).shape(type, reply));
            } catch (Throwable e) {
                // a response class that cannot be read: its part is left out
            }
        }
        if (body == null) {
            JsonObject fallback = reply.src.deepCopy();
            if (reply.page != null) {
                fallback.add("list", Store.array(reply.page));
                fallback.addProperty("total", Math.max(reply.total, 0));
            }
            body = fallback;
        }
        return json(reply.status, body);
    }

    private static JsonElement join(JsonElement a, JsonElement b) {
        if (a == null) {
            return b;
        }
        if (b == null || !a.isJsonObject() || !b.isJsonObject()) {
            return a;
        }
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
            if (!a.getAsJsonObject().has(e.getKey())) {
                a.getAsJsonObject().add(e.getKey(), e.getValue());
            }
        }
        return a;
    }

    /** The token of the request: "Authorization: Bearer x", an access_token header, query or form field. */
    private static String token(Req req) {
        String auth = req.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return auth.substring(7).trim();
        }
        if (auth != null && !auth.trim().isEmpty() && !auth.contains(" ")) {
            return auth.trim();
        }
        String t = req.header("access_token");
        if (t == null) {
            t = req.url.queryParameter("access_token");
        }
        if (t == null) {
            t = Store.str(req.body, "access_token");
        }
        return t;
    }

    private MockResponse json(int status, JsonElement body) {
        MockResponse response = new MockResponse().setResponseCode(status);
        if (status == 404) {
            // the reason phrase a real server sends (the app compares "HTTP 404 Not Found")
            response.setStatus("HTTP/1.1 404 Not Found");
        }
        return response
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    List<Route> routes() {
        return new ArrayList<>(routes);
    }

    /**
     * Start command: serves on the given port (default: a free one) until stopped, and prints the
     * host setting to give the app ("-Dproductzone.api.host=127.0.0.1:port").
     */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(Store.load());
        s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in on " + s.url() + "  (-D" + HOST_PROPERTY + "=" + s.hostSetting() + ")");
        Object lock = new Object();
        synchronized (lock) {
            lock.wait();
        }
    }
}
