/*
 * Stub backend: a stand-in for the app's REST backend, which can't be had. Kept small on purpose.
 * State lives in memory, seeded from stub-seed.json; every reply is computed from that state and
 * the request (no canned replies). Only the JDK's HttpServer and Gson are used.
 *
 * This file: the state, the request model, path parsing and the small generic helpers that the
 * endpoint layers (Accounts, Content) share.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class Core {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final long DAY = 24L * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final Pattern REL_DATE = Pattern.compile("now(?:([+-]\\d+)d)?");

    /** The live state: the seed's tables plus the ones requests fill (sessions, otps, outbox...). */
    JsonObject db;

    // ---- routing -------------------------------------------------------------------------------

    interface Handler { JsonElement handle(Req r); }

    static final class Route {
        final String method; final Handler h;
        Route(String method, Handler h) { this.method = method; this.h = h; }
    }

    /** Ends a request with an HTTP status and {"error":true,"message":...}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    final Map<String, Route> routes = new HashMap<>();

    void get(String name, Handler h) { routes.put(name, new Route("GET", h)); }
    void post(String name, Handler h) { routes.put(name, new Route("POST", h)); }

    /** One request: route name, path pairs (key/value segments), query and form fields. */
    static final class Req {
        String method, name;
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>(), form = new HashMap<>();
        /** A form field; an absent field reads as "". */
        String f(String k) { String v = form.get(k); return v == null ? "" : v; }
        String p(String k) { String v = path.get(k); return v == null ? "" : v; }
        String q(String k) { String v = query.get(k); return v == null ? "" : v; }
        int pInt(String k) { return toInt(p(k), 0); }
    }

    /**
     * Splits the raw path on '/', decodes each segment, and reads it as NAME/key/value/key/value...
     * (e.g. tagarticles/tag/x/page/0/premium/1/format/json). An empty segment where a key is
     * expected is skipped, so "pageslug/x//format/json" and "pageslug/x/" both work; a value may be
     * empty ("search_keyword//page/0"). "company/KIND/ID" is routed as "company/KIND" with id=ID.
     */
    static Req parsePath(String method, String rawPath, String rawQuery) {
        Req r = new Req();
        r.method = method;
        String[] seg = rawPath.split("/", -1);
        int i = 0;
        while (i < seg.length && seg[i].isEmpty()) i++;
        r.name = i < seg.length ? decodeSegment(seg[i++]) : "";
        if (r.name.equals("company") && i < seg.length) {
            r.name = "company/" + decodeSegment(seg[i++]);
            if (i < seg.length) r.path.put("id", decodeSegment(seg[i++]));
        }
        while (i < seg.length) {
            if (seg[i].isEmpty()) { i++; continue; }
            String key = decodeSegment(seg[i++]);
            r.path.put(key, i < seg.length ? decodeSegment(seg[i++]) : "");
        }
        parseForm(rawQuery, r.query);
        return r;
    }

    static String decodeSegment(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } catch (Exception e) { return s; }
    }

    /** application/x-www-form-urlencoded (also used for query strings). */
    static void parseForm(String body, Map<String, String> into) {
        if (body == null || body.isEmpty()) return;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) { }
        }
    }

    // ---- state ---------------------------------------------------------------------------------

    /** Loads stub-seed.json and resolves relative dates ("now", "now+30d", "now-400d"). */
    void loadSeed() {
        try (InputStream in = Core.class.getResourceAsStream("/stub-seed.json")) {
            if (in == null) throw new IllegalStateException("stub-seed.json not on the class path");
            @SuppressWarnings("deprecation")
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            db = (JsonObject) resolveDates(seed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        hashSeedPasswords();
    }

    abstract void hashSeedPasswords();

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolveDates(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_DATE.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(fmt(System.currentTimeMillis() + (m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * DAY)));
        }
        return e;
    }

    JsonObject settings() { return db.getAsJsonObject("settings"); }
    String setting(String k) { return s(settings(), k); }
    int settingInt(String k) { return toInt(setting(k), 0); }

    /** A table (JSON array of objects) of the state, created empty on first use. */
    JsonArray table(String name) {
        JsonArray a = db.getAsJsonArray(name);
        if (a == null) { a = new JsonArray(); db.add(name, a); }
        return a;
    }

    List<JsonObject> rows(String table) { return where(table, o -> true); }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** First row whose key equals value (case-insensitive), or null. */
    JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    JsonObject insert(String table, JsonObject row) { table(table).add(row); return row; }

    /** The next number of a named counter, as text (ids of rows the backend creates). */
    String nextId(String counter, long start) {
        JsonObject c = db.getAsJsonObject("counters");
        if (c == null) { c = new JsonObject(); db.add("counters", c); }
        long v = c.has(counter) ? c.get(counter).getAsLong() + 1 : start;
        c.addProperty(counter, v);
        return String.valueOf(v);
    }

    // ---- small helpers -------------------------------------------------------------------------

    /** Builds an object from key/value pairs; null values become JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(json(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); for (JsonElement e : l) a.add(e); return a; }

    /** Copies the named keys (a missing one becomes ""), "to=from" renames. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            int eq = k.indexOf('=');
            String to = eq < 0 ? k : k.substring(0, eq), from = eq < 0 ? k : k.substring(eq + 1);
            JsonElement v = src == null ? null : src.get(from);
            o.add(to, v == null || v.isJsonNull() ? new JsonPrimitive("") : v.deepCopy());
        }
        return o;
    }

    /** A string member, "" when absent or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static int toInt(String v, int dflt) { try { return Integer.parseInt(v.trim()); } catch (Exception e) { return dflt; } }
    static double toDouble(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; } }
    static String money(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }

    static JsonObject msg(boolean error, String message) { return obj("error", error, "message", message); }

    static String fmt(long millis) { return new SimpleDateFormat(DATE).format(new Date(millis)); }
    static String now() { return fmt(System.currentTimeMillis()); }
    static long time(String date) {
        try { return new SimpleDateFormat(DATE).parse(date).getTime(); } catch (ParseException | NullPointerException e) { return 0; }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    static String digest(String algo, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algo).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** 0-based page of a list; past the end an empty list. */
    <T> List<T> page(List<T> all, int page) {
        int size = Math.max(1, settingInt("page_size"));
        int from = page * size;
        if (page < 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int totalPages(int count) { int size = Math.max(1, settingInt("page_size")); return (count + size - 1) / size; }

    static HttpError fail(int status, String message) { return new HttpError(status, message); }
}
