/*
 * Converts between org.json trees and plain Java collections in both directions, recursing through
 * nested values. The from* methods turn Maps into JSONObjects and Lists into JSONArrays,
 * dispatching through fromJavaObject. The to* methods turn JSONObjects into HashMaps and
 * JSONArrays into ArrayLists, dispatching through toJavaObject. The String overloads parse the
 * text first and return null for blank input but an empty collection for malformed input.
 */
package com.mk.push.http;

import android.util.Log;

import com.mk.push.utils.PushStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON util to do convert
 * Simple Convert From JSON To Java or Convert From Java To JSON
 *
 */
public class JSONUtil {
    private static String TAG = JSONUtil.class.getName();

    private JSONUtil() {
    }


    /**
     * Each element goes through fromJavaObject, so nested maps and lists become nested JSON while
     * any other value is stored unchanged.
     */
    public static JSONArray fromJavaList(List<?> list) throws JSONException {
        JSONArray jArray = new JSONArray();
        Iterator<?> entries = list.iterator();
        while (entries.hasNext()) {
            jArray.put(fromJavaObject(entries.next()));
        }
        return jArray;
    }

    public static JSONObject fromJavaMap(Map<?, ?> map) throws JSONException {
        JSONObject jObject = new JSONObject();
        Iterator<? extends Map.Entry<?, ?>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<?, ?> entry = entries.next();
            Object value = fromJavaObject(entry.getValue());
            // Keys are turned into strings with toString, so a null key throws
            // NullPointerException. putOpt skips null values, so an entry like {"a": null} is left
            // out of the result.
            jObject.putOpt(entry.getKey().toString(), value);
        }
        return jObject;
    }


    /**
     * convert JSONArray into a Java List
     *
     * @param jsonArray
     * @return
     */
    public static List<Object> toArrayList(JSONArray jsonArray) {
        ArrayList<Object> array = new ArrayList<Object>(jsonArray.length());
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            // JSONObject.NULL elements are not converted and stay in the list as that marker
            // object.
            array.add(toJavaObject(jsonArray.opt(i)));
        }
        return array;
    }

    /**
     * convert jsonObject into a Map
     *
     * @param jsonObject
     * @return
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toHashMap(JSONObject jsonObject) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            retMap.put(key, toJavaObject(jsonObject.opt(key)));
        }
        return retMap;
    }

    /**
     * Only JSONArray and JSONObject are rewritten, recursively; strings, numbers, booleans and
     * JSONObject.NULL come back as the same object.
     */
    public static Object toJavaObject(Object _object) {
        Object object = _object;
        if (object instanceof JSONArray) {
            object = toArrayList((JSONArray) object);
        } else if (object instanceof JSONObject) {
            object = toHashMap((JSONObject) object);
        }
        return object;
    }

    public static Object fromJavaObject(Object _object) throws JSONException {
        Object object = _object;
        if (object instanceof Map) {
            Map<?, ?> pMap = (Map<?, ?>) object;
            object = fromJavaMap(pMap);
        } else if (object instanceof List) {
            List<?> pList = (List<?>) object;
            object = fromJavaList(pList);
        }
        return object;
    }

    public static List<Object> toArrayList(String json) {
        // Blank input gives null. Text that fails to parse as an array, such as "{}", is logged
        // and gives an empty list, so callers must handle both results.
        if (PushStringUtils.isBlank(json)) {
            return null;
        }
        try {
            return toArrayList(new JSONArray(json));
        } catch (JSONException e) {
            Log.w(TAG, e.getLocalizedMessage(), e);
            return new ArrayList<>();
        }
    }

    public static Map<String, Object> toHashMap(String json) {
        if (PushStringUtils.isBlank(json)) {
            return null;
        }
        try {
            return toHashMap(new JSONObject(json));
        } catch (JSONException e) {
            Log.w(TAG, e.getLocalizedMessage(), e);
            return new HashMap<>();
        }
    }

}
