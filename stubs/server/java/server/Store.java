/*
 * Keeps named lists of JSON records in memory, filled by the constructor from a seed object. Array
 * sections of the seed become collections, its "settings" object is kept apart, and its "files"
 * object is Base64-decoded into stored files, with a content type chosen by file extension. Seeded
 * and added records that lack them get a generated numeric string id and a "_kind" naming their
 * collection, and negative time values in the seed become times that far before the load. Lookups
 * compare keys through norm, which lowercases and drops '_' and '-', and compare values as exact
 * strings, then as numbers, then case-insensitively. Methods on the collections, tokens and files
 * are synchronized, but they return the live lists and records, and add puts new records at the
 * front of their list.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory store of the backend stand-in: named collections of JSON records, loaded from
 * seed.json, plus the issued tokens and the uploaded files. Every record carries a string "id".
 * Keys are compared loosely (case, '_' and '-' ignored), so a record written from a request body
 * ("article_id") is found by the key a response uses ("ArticleId").
 */
public class Store {

    /** Path of the seed file; by default stubs/server/seed.json under the working directory. */
    public static final String SEED_PROPERTY = "productzone.server.seed";

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileTypes = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(100000);
    /** Single-object settings of the seed ("settings" section), e.g. the lucky-draw rules. */
    private JsonObject settings = new JsonObject();

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings") && e.getValue().isJsonObject()) {
                settings = e.getValue().getAsJsonObject();
                relativeTimes(settings);
                continue;
            }
            if (e.getKey().equals("files") && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    String name = f.getKey();
                    putFile(name, java.util.Base64.getDecoder().decode(f.getValue().getAsString()),
                            name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                                    : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                                    : "application/octet-stream");
                }
                continue;
            }
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> list = list(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (item.isJsonObject()) {
                    JsonObject record = item.getAsJsonObject();
                    if (!record.has("id")) {
                        record.addProperty("id", newId());
                    }
                    if (!record.has("_kind")) {
                        record.addProperty("_kind", e.getKey());
                    }
                    relativeTimes(record);
                    list.add(record);
                }
            }
        }
    }

    /**
     * Negative times in the seed are relative to the load ("createdTime": -3600000 is an hour ago),
     * so "today" and "recent" hold whenever the stand-in starts.
     */
    private static void relativeTimes(JsonObject record) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            String k = norm(e.getKey());
            JsonElement v = e.getValue();
            if ((k.endsWith("time") || k.endsWith("date") || k.endsWith("timems")) && v.isJsonPrimitive()
                    && v.getAsJsonPrimitive().isNumber() && v.getAsLong() < 0) {
                e.setValue(new JsonPrimitive(now + v.getAsLong()));
            } else if (v.isJsonObject()) {
                relativeTimes(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                for (JsonElement m : v.getAsJsonArray()) {
                    if (m.isJsonObject()) {
                        relativeTimes(m.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** Loads the seed from the file the property names, or from stubs/server/seed.json. */
    public static Store load() throws IOException {
        String path = System.getProperty(SEED_PROPERTY);
        File file = null;
        if (path != null) {
            file = new File(path);
        } else {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null) {
                File candidate = new File(dir, "stubs/server/seed.json");
                if (candidate.isFile()) {
                    file = candidate;
                    break;
                }
                dir = dir.getParentFile();
            }
        }
        InputStream in;
        if (file != null && file.isFile()) {
            in = new java.io.FileInputStream(file);
        } else {
            in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new IOException("seed.json not found (set -D" + SEED_PROPERTY + ")");
            }
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** Replaces the "@host" prefix of seeded URLs with the address the stand-in listens on. */
    public synchronized void resolveHost(String origin) {
        for (List<JsonObject> list : collections.values()) {
            for (JsonObject r : list) {
                resolve(r, origin);
            }
        }
        resolve(settings, origin);
    }

    private static JsonElement resolve(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(resolve(m.getValue(), origin));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i), origin));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@host")) {
            return new JsonPrimitive(origin + e.getAsString().substring(5));
        }
        return e;
    }

    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    public JsonObject settings() {
        return settings;
    }

    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    public synchronized JsonObject find(String collection, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject r : list(collection)) {
            if (id.equals(str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    /** Records whose key equals the value (loose key, string comparison; lists match a member). */
    public synchronized List<JsonObject> where(String collection, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(collection)) {
            if (matches(r, key, value)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized JsonObject add(String collection, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", newId());
        }
        if (!record.has("createdTime")) {
            record.addProperty("createdTime", System.currentTimeMillis());
        }
        if (!record.has("_kind")) {
            record.addProperty("_kind", collection);
        }
        list(collection).add(0, record);
        return record;
    }

    public synchronized int remove(String collection, String key, String value) {
        int n = 0;
        for (Iterator<JsonObject> it = list(collection).iterator(); it.hasNext(); ) {
            if (matches(it.next(), key, value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    // ---- users and tokens

    public synchronized JsonObject userByLogin(String loginName) {
        if (loginName == null) {
            return null;
        }
        for (JsonObject u : list("users")) {
            if (loginName.equals(str(u, "phoneNumber")) || loginName.equals(str(u, "loginName"))
                    || loginName.equals(str(u, "unionId"))) {
                return u;
            }
        }
        return null;
    }

    public synchronized String[] issueTokens(JsonObject user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, str(user, "id"));
        refreshTokens.put(refresh, str(user, "id"));
        return new String[]{access, refresh};
    }

    public synchronized JsonObject userByAccessToken(String token) {
        return token == null ? null : find("users", accessTokens.get(token));
    }

    public synchronized JsonObject userByRefreshToken(String token) {
        return token == null ? null : find("users", refreshTokens.get(token));
    }

    public synchronized void revoke(String accessToken) {
        accessTokens.remove(accessToken);
    }

    // ---- uploaded files

    public synchronized void putFile(String key, byte[] data, String contentType) {
        files.put(key, data);
        fileTypes.put(key, contentType);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public synchronized String fileType(String key) {
        return fileTypes.get(key);
    }

    // ---- loose key access

    public static String norm(String key) {
        StringBuilder b = new StringBuilder(key.length());
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c != '_' && c != '-') {
                b.append(Character.toLowerCase(c));
            }
        }
        return b.toString();
    }

    public static JsonElement get(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e != null) {
            return e;
        }
        String n = norm(key);
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (norm(entry.getKey()).equals(n)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (s == null) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Sets the value under the record's existing spelling of the key, or under the key. */
    public static void set(JsonObject o, String key, JsonElement value) {
        String n = norm(key);
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (norm(entry.getKey()).equals(n)) {
                o.add(entry.getKey(), value);
                return;
            }
        }
        o.add(key, value);
    }

    public static boolean matches(JsonObject r, String key, String value) {
        JsonElement e = get(r, key);
        if (e == null || e.isJsonNull() || value == null) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement m : e.getAsJsonArray()) {
                if (m.isJsonPrimitive() && same(m.getAsString(), value)) {
                    return true;
                }
            }
            return false;
        }
        return e.isJsonPrimitive() && same(e.getAsString(), value);
    }

    private static boolean same(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return a.equalsIgnoreCase(b);
        }
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(r);
        }
        return a;
    }

    public static JsonPrimitive prim(Object v) {
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
