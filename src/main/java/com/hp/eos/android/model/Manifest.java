package com.hp.eos.android.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The manifest.json of an installed app: its id, name, version, index page, category, the
 * library apps it uses, startup scripts and free metadata.
 */
public class Manifest {

    private final Map<String, Object> dict;

    public Manifest(Map<String, Object> dict) {
        this.dict = dict;
    }

    private String string(String key) {
        Object value = dict.get(key);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    private List<String> strings(String key) {
        Object value = dict.get(key);
        if (!(value instanceof List)) return Collections.emptyList();
        List<String> list = new ArrayList<String>();
        for (Object item : (List<Object>) value) {
            if (item != null) list.add(item.toString());
        }
        return list;
    }

    /**
     * "id", or "appId" when there is no "id".
     */
    public String getAppId() {
        String id = string("id");
        return id != null ? id : string("appId");
    }

    public String getName() {
        return string("name");
    }

    public String getVersion() {
        return string("version");
    }

    /**
     * The page opened when the app starts without a page id.
     */
    public String getIndex() {
        String index = string("index");
        return index != null ? index : "index";
    }

    public String getLoadModel() {
        return string("loadModel");
    }

    public String getCategory() {
        String category = string("category");
        return category != null ? category : "";
    }

    public List<String> getLibraries() {
        return strings("libraries");
    }

    /**
     * Lua source run when the app's state starts.
     */
    public List<String> getScripts() {
        return strings("scripts");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getMetadata() {
        Object value = dict.get("metadata");
        if (value instanceof Map) return (Map<String, Object>) value;
        return new HashMap<String, Object>();
    }
}
