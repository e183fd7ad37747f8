/*
 * String-keyed map wrapper for script code, built on a HashMap. getList and getMap act as
 * get-or-create accessors, and keys and values return snapshots as EOSList. totable recursively
 * turns nested EOSMap and EOSList values into plain maps and lists, which tostring writes as a
 * JSON object.
 */
package com.hp.eos.android.data;

import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * EOS版本的Map
 *
 *
 */
@NBSInstrumented
public class EOSMap extends AbstractLuaTableCompatible
{

    /**
     * TAG
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * 当前上下文的map
     */
    private Map<String, Object> map;

    public EOSMap()
    {
        super();
        map = new HashMap<String, Object>(2);
    }

    public boolean clear()
    {
        map.clear();
        return true;
    }

    public Object get(String key)
    {
        return map.get(key);
    }

    public EOSList getList(String arg)
    {
        Object result = map.get(arg);
        // A value of another type under this key is replaced by a new empty list; for example,
        // after put("a", 5), getList("a") drops the 5.
        if (result == null || (result instanceof EOSList) == false)
        {

            result = new EOSList();
            map.put(arg, result);
        }

        return (EOSList) result;
    }

    public EOSMap getMap(String arg)
    {
        Object result = map.get(arg);
        // Same replace-on-mismatch rule as getList, creating and storing an empty map instead.
        if (result == null || (result instanceof EOSMap) == false)
        {

            result = new EOSMap();
            map.put(arg, result);
        }

        return (EOSMap) result;
    }

    public EOSList keys()
    {
        // Snapshot in HashMap order; later changes to this map do not show in the returned list.
        EOSList result = new EOSList(new ArrayList<Object>(map.keySet()));
        return result;
    }

    public boolean put(String key, Object arg)
    {

        // Returns true even when it overwrites an entry. A null value is stored as is, unlike
        // EOSList.add.
        map.put(key, arg);

        return true;
    }

    public boolean remove(String key)
    {
        // Returns true even when the key was absent.
        map.remove(key);
        return true;
    }

    @Deprecated
    public Map<String, Object> tolua()
    {
        return totable();
    }

    public String tostring()
    {
        JSONObject r = new JSONObject(totable());
        return NBSJSONObjectInstrumentation.toString(r);
    }

    public Map<String, Object> totable()
    {

        Map<String, Object> result = new HashMap<String, Object>(map.size());
        for (Map.Entry<String, Object> old : map.entrySet())
        {

            String key = old.getKey();

            Object value = old.getValue();

            if (value instanceof EOSList)
            {
                // Goes through tolua, which forwards to totable, so nested values are converted at
                // every depth.
                result.put(key, ((EOSList) value).tolua());
            }
            else if (value instanceof EOSMap)
            {
                result.put(key, ((EOSMap) value).tolua());
            }
            else
            {
                result.put(key, value);
            }
        }
        return result;
    }

    public EOSList values()
    {
        EOSList result = new EOSList(new ArrayList<Object>(map.values()));
        return result;
    }

    /**
     * Alias of put, used by EOSCollectionHelper when building maps.
     */
    public boolean put_value(String key, Object value)
    {
        return put(key, value);
    }

}
