/*
 * Wraps one MockWebServer request. The constructor reads the body once and parses it as
 * URL-encoded form fields or as JSON. A failed parse or another content type leaves bodyElement
 * null and body an empty object. token and user stay unset until the caller fills them.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the handlers read it: method, path parameters, query, JSON (or form) body,
 * bearer token and the user it belongs to.
 */
public class Req {

    public final RecordedRequest raw;
    public final String method;
    public final String path;
    public final HttpUrl url;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final byte[] bytes;
    /** The body as JSON: the parsed JSON body, the form fields, or an empty object. */
    public final JsonObject body;
    public final JsonElement bodyElement;
    public String token;
    public JsonObject user;

    Req(RecordedRequest raw) {
        this.raw = raw;
        this.method = raw.getMethod();
        this.url = raw.getRequestUrl();
        this.path = url.encodedPath();
        this.bytes = raw.getBody().readByteArray();
        String type = raw.getHeader("Content-Type");
        JsonElement parsed = null;
        JsonObject form = new JsonObject();
        if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type != null && type.contains("x-www-form-urlencoded")) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
                parsed = form;
            } else if (type == null || type.contains("json") || type.contains("text")) {
                try {
                    parsed = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    parsed = null;
                }
            }
        }
        this.bodyElement = parsed;
        this.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** Query parameter by loose name, or null. */
    public String query(String name) {
        String v = url.queryParameter(name);
        if (v != null) {
            return v;
        }
        String n = Store.norm(name);
        for (String q : url.queryParameterNames()) {
            if (Store.norm(q).equals(n)) {
                return url.queryParameter(q);
            }
        }
        return null;
    }

    public String param(String name) {
        String v = pathParams.get(name);
        return v != null ? v : query(name);
    }

    /** Body value by loose key, or null. */
    public String bodyStr(String key) {
        return Store.str(body, key);
    }

    public String userId() {
        return user == null ? null : Store.str(user, "id");
    }

    /** "http://host:port" of the stand-in as the app reached it. */
    public String origin() {
        String host = raw.getHeader("Host");
        return "http://" + (host != null ? host : url.host() + ":" + url.port());
    }

    public int intQuery(String name, int def) {
        String v = query(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
