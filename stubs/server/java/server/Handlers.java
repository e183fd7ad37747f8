package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The generic handlers the route table combines: list a collection (filtered and paged as the
 * request asks), get one record, count, create from the body, update, remove. Filter and value
 * specs: "key={p}" path parameter, "key=?q" query parameter (no filter when absent), "key=$b" body
 * field, "key=@me" the caller's user id, "key=!text" a literal; "key~?q" / "key~$b" / "key~{p}"
 * match any of a comma-separated or JSON list.
 */
public class Handlers {

    final Store store;

    Handlers(Store store) {
        this.store = store;
    }

    // ---- specs

    /** The value a spec source names, or null when the request does not carry it. */
    static String source(Req req, String src) {
        if (src.startsWith("{")) {
            return req.pathParams.get(src.substring(1, src.length() - 1));
        }
        if (src.startsWith("?")) {
            String v = req.query(src.substring(1));
            return v == null || v.isEmpty() ? null : v;
        }
        if (src.startsWith("$")) {
            return req.bodyStr(src.substring(1));
        }
        if (src.equals("@me")) {
            return req.userId();
        }
        if (src.startsWith("!")) {
            return src.substring(1);
        }
        return src;
    }

    static List<String> sourceList(Req req, String src) {
        if (src.startsWith("$")) {
            JsonElement e = Store.get(req.body, src.substring(1));
            if (e != null && e.isJsonArray()) {
                List<String> out = new ArrayList<>();
                for (JsonElement m : e.getAsJsonArray()) {
                    out.add(m.isJsonPrimitive() ? m.getAsString() : m.toString());
                }
                return out;
            }
        }
        if (src.equals("$")) {
            List<String> out = new ArrayList<>();
            if (req.bodyElement != null && req.bodyElement.isJsonArray()) {
                for (JsonElement m : req.bodyElement.getAsJsonArray()) {
                    out.add(m.getAsString());
                }
            }
            return out;
        }
        String v = source(req, src);
        if (v == null) {
            return null;
        }
        v = v.replace("[", "").replace("]", "").replace("\"", "");
        List<String> out = new ArrayList<>();
        for (String s : v.split("[,|]")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    List<JsonObject> filter(List<JsonObject> records, Req req, String... specs) {
        List<JsonObject> out = new ArrayList<>(records);
        for (String spec : specs) {
            boolean member = spec.contains("~") && (spec.indexOf('~') < spec.indexOf('=') || !spec.contains("="));
            int at = member ? spec.indexOf('~') : spec.indexOf('=');
            String key = spec.substring(0, at);
            String src = spec.substring(at + 1);
            if (member) {
                List<String> values = sourceList(req, src);
                if (values == null) {
                    continue;
                }
                List<JsonObject> kept = new ArrayList<>();
                // keep the order of the asked ids
                for (String v : values) {
                    for (JsonObject r : out) {
                        if (Store.matches(r, key, v) && !kept.contains(r)) {
                            kept.add(r);
                        }
                    }
                }
                out = kept;
            } else {
                String v = source(req, src);
                if (v == null) {
                    if (src.equals("@me") || src.startsWith("{")) {
                        out.clear();
                    }
                    continue;
                }
                List<JsonObject> kept = new ArrayList<>();
                for (JsonObject r : out) {
                    if (Store.matches(r, key, v)) {
                        kept.add(r);
                    }
                }
                out = kept;
            }
        }
        return out;
    }

    // ---- paging

    /**
     * Pages the records as the query asks: page number and size, offset and limit, or a cursor (the
     * id of the last record seen, or a time: the records created before it).
     */
    static Reply page(Req req, List<JsonObject> all) {
        Reply r = new Reply();
        int size = first(req, -1, "pageSize", "PageSize", "limit", "Limit", "size", "count");
        int pageNum = first(req, -1, "pageNum", "pageNo", "PageNumber", "PageNo", "pageIndex", "page");
        int offset = first(req, -1, "offset", "Offset", "start", "skip");
        if (size <= 0) {
            size = 20;
        }
        List<JsonObject> list = all;
        String cursor = null;
        // (the follow lists send their page as "before" and the cursor as "startDateTime")
        for (String c : new String[]{"startDateTime", "MinTicks", "after", "timePoint", "offsetCreatedTime", "lastId"}) {
            String v = req.query(c);
            if (v != null && !v.isEmpty() && !v.equals("0")) {
                cursor = v;
                break;
            }
        }
        if (cursor != null) {
            int at = -1;
            for (int i = 0; i < list.size(); i++) {
                if (cursor.equals(Store.str(list.get(i), "id"))) {
                    at = i;
                }
            }
            if (at >= 0) {
                list = list.subList(at + 1, list.size());
            } else {
                try {
                    long t = (long) Double.parseDouble(cursor);
                    List<JsonObject> older = new ArrayList<>();
                    for (JsonObject o : list) {
                        if (Store.num(o, "createdTime", 0) < t) {
                            older.add(o);
                        }
                    }
                    list = older;
                } catch (NumberFormatException ignored) {
                    // not a time: no cursor
                }
            }
        }
        if (offset < 0) {
            offset = pageNum > 0 ? (pageNum - 1) * size : 0;
        }
        r.total = all.size();
        r.offset = offset;
        r.limit = size;
        r.pageNum = pageNum > 0 ? pageNum : offset / size + 1;
        int from = Math.min(offset, list.size());
        int to = Math.min(from + size, list.size());
        r.page = new ArrayList<>(list.subList(from, to));
        if (!r.page.isEmpty()) {
            JsonObject last = r.page.get(r.page.size() - 1);
            r.src.addProperty("MinTicks", Store.num(last, "createdTime", 0));
            r.src.addProperty("endTime", Store.num(last, "createdTime", 0));
            r.src.addProperty("offset", String.valueOf(to));
        }
        return r;
    }

    private static int first(Req req, int def, String... names) {
        for (String n : names) {
            String v = req.url.queryParameter(n);
            if (v != null && !v.isEmpty()) {
                try {
                    return (int) Double.parseDouble(v);
                } catch (NumberFormatException ignored) {
                    // try the next
                }
            }
        }
        return def;
    }

    // ---- generic handlers

    Route.Handler list(final String coll, final String... filters) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                return page(req, filter(store.list(coll), req, filters));
            }
        };
    }

    Route.Handler get(final String coll, final String idSpec) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject r = store.find(coll, source(req, idSpec));
                if (r == null) {
                    return Reply.error(404, "404001", "Not found: " + source(req, idSpec));
                }
                return Reply.item(r);
            }
        };
    }

    Route.Handler count(final String coll, final String... filters) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                Reply r = new Reply();
                r.total = filter(store.list(coll), req, filters).size();
                return r;
            }
        };
    }

    /** Adds the body, with the values the specs name, as a record owned by the caller. */
    Route.Handler create(final String coll, final String... sets) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                return Reply.item(insert(coll, req, sets));
            }
        };
    }

    JsonObject insert(String coll, Req req, String... sets) {
        JsonObject record = req.body.deepCopy();
        record.remove("id");
        record.addProperty("_kind", coll);
        if (req.user != null && Store.get(record, "customerId") == null) {
            record.addProperty("customerId", req.userId());
        }
        for (String spec : sets) {
            int at = spec.indexOf('=');
            String v = source(req, spec.substring(at + 1));
            if (v != null) {
                Store.set(record, spec.substring(0, at), new JsonPrimitive(v));
            }
        }
        return store.add(coll, record);
    }

    /** Merges the body (and the values the specs name) into the record the id spec names. */
    Route.Handler update(final String coll, final String idSpec, final String... sets) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject r = store.find(coll, source(req, idSpec));
                if (r == null) {
                    return Reply.error(404, "404001", "Not found: " + source(req, idSpec));
                }
                merge(r, req.body);
                for (String spec : sets) {
                    int at = spec.indexOf('=');
                    String v = source(req, spec.substring(at + 1));
                    if (v != null) {
                        Store.set(r, spec.substring(0, at), new JsonPrimitive(v));
                    }
                }
                Reply reply = Reply.item(r);
                reply.src = r.deepCopy();
                reply.src.addProperty("Result", true);
                return reply;
            }
        };
    }

    static void merge(JsonObject target, JsonObject values) {
        for (String k : values.keySet()) {
            if (!k.equals("id")) {
                Store.set(target, k, values.get(k));
            }
        }
    }

    /** Removes the records the filters select (none when a filter's value is missing). */
    Route.Handler remove(final String coll, final String... filters) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                for (String spec : filters) {
                    String src = spec.substring(Math.max(spec.indexOf('='), spec.indexOf('~')) + 1);
                    if (sourceList(req, src) == null) {
                        return ok(0);
                    }
                }
                List<JsonObject> gone = filter(store.list(coll), req, filters);
                store.list(coll).removeAll(gone);
                return ok(gone.size());
            }
        };
    }

    /** Records the request (body and query) in the collection and answers success. */
    Route.Handler record(final String coll, final String... sets) {
        return new Route.Handler() {
            public Reply handle(Req req) {
                JsonObject r = insert(coll, req, sets);
                if (req.body.has("id")) {
                    r.add("objectId", req.body.get("id"));
                }
                for (String q : req.url.queryParameterNames()) {
                    // an "ID" the request names (e.g. the reported comment) is kept as objectId,
                    // beside the record's own id
                    String key = Store.norm(q).equals("id") ? "objectId" : q;
                    if (!q.equals("access_token") && Store.get(r, key) == null) {
                        r.addProperty(key, req.url.queryParameter(q));
                    }
                }
                Reply reply = ok(1);
                reply.src.addProperty("id", Store.str(r, "id"));
                return reply;
            }
        };
    }

    static Reply ok(int changed) {
        Reply r = new Reply();
        r.src.addProperty("Result", true);
        r.src.addProperty("result", true);
        r.src.addProperty("completed", true);
        r.src.addProperty("changed", changed);
        r.src.addProperty("code", 0);
        return r;
    }

    // ---- helpers for the specific handlers

    static Set<String> ids(List<JsonObject> records, String key) {
        Set<String> out = new HashSet<>();
        for (JsonObject r : records) {
            String v = Store.str(r, key);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static List<String> split(String csv) {
        if (csv == null || csv.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(csv.replace("[", "").replace("]", "").replace("\"", "").split("\\s*[,|]\\s*")));
    }
}
