package com.hp.eos.android.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts in both directions between org.json trees and plain Java maps and lists. Nested
 * containers are converted recursively, and all other values pass through unchanged.
 */
public class JSONUtil {
    private static String TAG = "com.hp.eos.android.utils.JSONUtil";
    private JSONUtil() {
    }

    //
    // Converting Java objects to JSON.
    //

    /**
     * Recursively converts list to a JSONArray.
     */
    public static JSONArray fromJavaList(List<?> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (Object o : list) {
            jsonArray.put(fromJavaObject(o));
        }
        return jsonArray;
    }

    /**
     * Encodes a map as a JSONObject
     */
    public static JSONObject fromJavaMap(Map<?, ?> map) throws JSONException {
        JSONObject jsonMap = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object entryValue = fromJavaObject(entry.getValue());

            // putOpt skips the entry when the converted value is null. Java null values therefore
            // disappear from the object instead of becoming JSON null.
            jsonMap.putOpt(entry.getKey().toString(), entryValue);
        }

        return jsonMap;
    }

    /**
     * Encodes a java object as a java value, replacing maps with JSONObjects and lists with JSONArrays.
     */
    public static Object fromJavaObject(Object object) throws JSONException {
        if (object instanceof Map) {
            return fromJavaMap((Map<?, ?>) object);
        } else if (object instanceof List) {
            return fromJavaList((List<?>) object);
        } else {
            // Scalars pass through as they are, including JSONObject.NULL.
            return object;
        }
    }

    //
    // Converting JSON into Java objects.
    //

    /**
     * Converts a JSONArray to an java List.
     */
    public static List<Object> toArrayList(JSONArray jsonArray) {
        int jsonArrayLength = jsonArray.length();
        List<Object> result = new ArrayList<Object>(jsonArrayLength);
        for (int i = 0; i < jsonArrayLength; i++) {
            Object element = toJavaObject(jsonArray.opt(i));
            result.add(element);
        }

        return result;
    }

    /**
     * Converts a JSONObject to an java HashMap.
     */
    public static Map<String, Object> toHashMap(JSONObject jsonObject) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = toJavaObject(jsonObject.opt(key));
            result.put(key, value);
        }

        return result;
    }

    /**
     * Converts a java object with JSONArrays and JSONObjects to
     * lists/maps.
     */
    public static Object toJavaObject(Object object) {
        if (object instanceof JSONArray) {
            return toArrayList((JSONArray) object);
        } else if (object instanceof JSONObject) {
            return toHashMap((JSONObject) object);
        } else {
            // JSONObject.NULL stays as that sentinel rather than Java null, so a plain null check
            // will not catch it.
            return object;
        }
    }

    /**
     * Converts a String to an java List.
     */
    public static List<Object> toArrayList(String jsonString) {
        // There are three outcomes: null for null or empty input, an empty list for malformed
        // JSON, and the converted list otherwise.
        if (StringUtils.isEmpty(jsonString)) return null;

        try {
            return toArrayList(new JSONArray(jsonString));
        } catch (JSONException e) {
            Log.w(TAG, e.getLocalizedMessage(), e);
        }
        return new ArrayList<Object>();
    }

    /**
     * Converts a String to an java HashMap.
     */
    public static Map<String, Object> toHashMap(String jsonString) {
        // Same three outcomes: null for null or empty input, an empty map for malformed JSON, and
        // the converted map otherwise.
        if (StringUtils.isEmpty(jsonString)) return null;

        try {
            return toHashMap(new JSONObject(jsonString));
        } catch (JSONException e) {
            Log.w(TAG, e.getLocalizedMessage(), e);
        }
        return new HashMap<String, Object>();
    }
}
