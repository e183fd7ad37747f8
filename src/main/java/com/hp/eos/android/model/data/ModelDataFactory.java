/*
 * Static entry points that return null for null, empty or malformed input instead of throwing.
 */
package com.hp.eos.android.model.data;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds ModelData from a JSONObject, a map, or JSON text.
 */
public final class ModelDataFactory {

    public static ModelDataBuilder createBuilder(String type) {
        return new MapModelDataBuilder(type);
    }

    public static ModelData parse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        // The bytes are decoded with the platform default charset.
        return parse(new String(bytes));
    }

    public static ModelData parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        // The text must hold a JSON object; an array or malformed text makes JSONObject throw, and
        // the result is null.
        try {
            return parse(new JSONObject(json));
        } catch (JSONException ex) {
            return null;
        }
    }

    public static ModelData parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        return new JsonModelData(data);
    }

    @SuppressWarnings("unchecked")
    public static ModelData parse(Map<?, ?> data) {
        if (data == null) {
            return null;
        }

        // The cast does not check key types, so a map with non-string keys is wrapped as it is.
        return new MapModelData((Map<String, ?>) data);
    }

}
