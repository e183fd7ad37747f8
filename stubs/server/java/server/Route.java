package server;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * One endpoint: method and path template ("/label/v1/items/{id}"), the response class the app
 * parses (a class name, or "java.util.List<name>"), whether a token is required (the interface
 * declares an Authorization or access_token header), and the handler.
 */
public class Route {

    public interface Handler {
        Reply handle(Req req);
    }

    final String method;
    final String[] segments;
    final String template;
    final String responseType;
    final boolean auth;
    final Handler handler;

    Route(String method, String template, String responseType, boolean auth, Handler handler) {
        this.method = method;
        this.template = template;
        String path = template.startsWith("/") ? template.substring(1) : template;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        this.segments = path.split("/", -1);
        this.responseType = responseType;
        this.auth = auth;
        this.handler = handler;
    }

    /** Matches the path, filling the path parameters; the service label (first segment) ignores case. */
    boolean match(String method, String path, Map<String, String> params) {
        if (!this.method.equals(method)) {
            return false;
        }
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        // a doubled slash (a base URL ending in "/" joined with a path starting with one) is one
        String[] parts = p.replaceAll("/{2,}", "/").split("/", -1);
        if (parts.length != segments.length) {
            return false;
        }
        params.clear();
        for (int i = 0; i < parts.length; i++) {
            String s = segments[i];
            if (s.startsWith("{") && s.endsWith("}")) {
                params.put(s.substring(1, s.length() - 1), decode(parts[i]));
            } else if (i == 0 ? !s.equalsIgnoreCase(parts[i]) : !s.equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    /** Literal segments first: "/v1/items/count" wins over "/v1/items/{id}". */
    int literalCount() {
        int n = 0;
        for (String s : segments) {
            if (!s.startsWith("{")) {
                n++;
            }
        }
        return n;
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The response type, or null when its class is not on the class path. */
    Type type() {
        String t = responseType;
        if (t == null) {
            return null;
        }
        int lt = t.indexOf('<');
        if (lt < 0) {
            return Shaper.load(t);
        }
        final Class<?> outer = Shaper.load(t.substring(0, lt));
        final Class<?> inner = Shaper.load(t.substring(lt + 1, t.length() - 1));
        if (outer == null || inner == null) {
            return null;
        }
        return new ParameterizedType() {
            public Type[] getActualTypeArguments() {
                return new Type[]{inner};
            }

            public Type getRawType() {
                return outer;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
