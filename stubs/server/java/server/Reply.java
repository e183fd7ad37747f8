package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * What a handler computed for one request: the values of the answer (src), the page of records a
 * list answer carries with its paging numbers, or an error, a raw body or a file. The Shaper lays
 * it into the JSON shape of the endpoint's response class.
 */
public class Reply {

    int status = 200;
    JsonObject src = new JsonObject();
    List<JsonObject> page;
    int total = -1;
    int offset;
    int limit;
    int pageNum;
    /** A record to place into a wrapper field ("Data", "Result") when src itself does not fit. */
    JsonObject item;
    /** Sent as it is, instead of a shaped answer. */
    JsonElement raw;
    byte[] bytes;
    /** Location header of a redirect. */
    String location;
    String contentType;

    public static Reply of(JsonObject src) {
        Reply r = new Reply();
        if (src != null) {
            r.src = src;
        }
        return r;
    }

    public static Reply item(JsonObject record) {
        Reply r = of(record);
        r.item = record;
        return r;
    }

    public static Reply error(int status, String code, String message) {
        Reply r = new Reply();
        r.status = status;
        JsonObject rs = new JsonObject();
        rs.addProperty("ErrorCode", code);
        rs.addProperty("Message", message);
        JsonObject body = new JsonObject();
        body.add("ResponseStatus", rs);
        body.addProperty("ErrorCode", code);
        body.addProperty("Message", message);
        body.addProperty("error", code);
        body.addProperty("error_description", message);
        r.raw = body;
        return r;
    }

    public Reply put(String key, Object value) {
        src.add(key, value instanceof JsonElement ? (JsonElement) value : Store.prim(value));
        return this;
    }
}
