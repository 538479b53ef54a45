/*
 * Stub backend: a stand-in for the app's REST backend, which can't be had. Kept small on purpose.
 * State lives in memory, seeded from stub-seed.json (on the class path); every reply is computed
 * from that state and the request (no canned replies). Only the JDK's HttpServer and Gson are used.
 *
 * This file: the HTTP server and the small API that tests use (start, stop, reset, the outbox of
 * issued OTPs and reset keys, the endpoints served, and read-only views of the state). The
 * endpoints are in Accounts and Content; all five Retrofit services of the app
 * share the root "/".
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend extends Content {
    public static final int DEFAULT_PORT = 8089;

    private HttpServer server;
    private ExecutorService pool;
    private final List<String> served = new ArrayList<>();

    private StubBackend() { loadSeed(); }

    /** Binds 127.0.0.1:port (0 = any free port), loads the seed and starts serving. */
    public static StubBackend start(int port) {
        StubBackend b = new StubBackend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("stub backend: cannot bind 127.0.0.1:" + port, e);
        }
        b.pool = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    /** The base URL the app's Retrofit services use, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Drops everything requests changed and goes back to the seed. */
    public synchronized void reset() { loadSeed(); }

    /** The names of the endpoints served so far (e.g. "cancel_subs"), in order. */
    public synchronized List<String> served() { return new ArrayList<>(served); }

    /** The last OTP code sent (SMS or WhatsApp) to this phone number, or null. */
    public synchronized String lastOtp(String phone) { return lastOutbox("otp", phone, true); }

    /** The last password-reset key mailed to this email, or null. */
    public synchronized String lastResetKey(String email) { return lastOutbox("key", email.trim(), false); }

    private String lastOutbox(String kind, String to, boolean phone) {
        List<JsonObject> l = where("outbox", o -> o.has(kind) && (phone ? digits(s(o, "to")).equals(digits(to)) : s(o, "to").equalsIgnoreCase(to)));
        return l.isEmpty() ? null : s(l.get(l.size() - 1), kind);
    }

    /** A copy of the user with this email (password hash included), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = userByEmail(email);
        return u == null ? null : u.deepCopy();
    }

    /**
     * A copy of one table of the state: users, subscriptions, orders, sessions, otps, outbox,
     * resets, coupons, device_settings, feedback, newsletter, enquiries, wa_optins, follows,
     * selections, downloads, articles, companies, programs...
     */
    public synchronized JsonArray state(String table) { return table(table).deepCopy(); }

    /** Stored push settings of a device ({device_id, alerts_enabled, raw, updated}), or null. */
    public synchronized JsonObject deviceSettings(String deviceId) {
        JsonObject o = find("device_settings", "device_id", deviceId);
        return o == null ? null : o.deepCopy();
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            Req r = parsePath(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery());
            if (r.method.equals("POST")) parseForm(read(ex.getRequestBody()), r.form);
            Route route = routes.get(r.name);
            if (route == null) throw fail(404, "No such endpoint: " + r.name);
            if (!route.method.equals(r.method)) throw fail(405, "Use " + route.method);
            synchronized (this) { served.add(r.name); body = route.h.handle(r); }
        } catch (HttpError e) {
            status = e.status;
            body = msg(true, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = msg(true, "Server error: " + e);
        }
        byte[] out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // No kept-alive connections: a client must not reuse one that outlives a stopped instance.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubBackend b = start(port);
        System.out.println("Stub backend listening on " + b.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }
}
