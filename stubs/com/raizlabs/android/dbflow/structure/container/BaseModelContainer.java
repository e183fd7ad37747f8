// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Reads and converts the values; the row operations go through the table's container adapter.
 */
public abstract class BaseModelContainer<TModel, DataClass> implements ModelContainer<TModel, DataClass> {

    protected final Class<TModel> table;

    protected DataClass data;

    protected BaseModelContainer(Class<TModel> table, DataClass data) {
        this.table = table;
        this.data = data;
    }

    @Override
    public DataClass getData() {
        return data;
    }

    public void setData(DataClass data) {
        this.data = data;
    }

    @Override
    public Class<TModel> getTable() {
        return table;
    }

    protected ModelContainerAdapter<TModel> getContainerAdapter() {
        ModelContainerAdapter<TModel> adapter = FlowManager.getContainerAdapter(table);
        if (adapter == null) {
            throw new IllegalStateException("No container adapter for " + table.getName());
        }
        return adapter;
    }

    @Override
    public String getStringValue(String key) {
        Object value = getValue(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getIntValue(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        } else if (value instanceof String && ((String) value).length() > 0) {
            return Integer.parseInt((String) value);
        }
        return 0;
    }

    @Override
    public long getLongValue(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String && ((String) value).length() > 0) {
            return Long.parseLong((String) value);
        }
        return 0;
    }

    @Override
    public boolean getBoolValue(String key) {
        Object value = getValue(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        } else if (value instanceof String) {
            return "1".equals(value) || Boolean.parseBoolean((String) value);
        }
        return false;
    }

    @Override
    public void putDefault(String key) {
        ModelContainerAdapter<TModel> adapter = FlowManager.getContainerAdapter(table);
        Class<?> type = adapter != null ? adapter.getClassForColumn(key) : null;
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type == int.class || type == short.class || type == byte.class) {
            value = 0;
        } else if (type == long.class) {
            value = 0L;
        } else if (type == float.class) {
            value = 0f;
        } else if (type == double.class) {
            value = 0d;
        } else if (type == char.class) {
            value = (char) 0;
        }
        put(key, value);
    }

    @Override
    public TModel toModel() {
        return getContainerAdapter().toModel(this);
    }

    public void save() {
        getContainerAdapter().save(this);
    }

    public void insert() {
        getContainerAdapter().insert(this);
    }

    public void update() {
        getContainerAdapter().update(this);
    }

    public void delete() {
        getContainerAdapter().delete(this);
    }

    public boolean exists() {
        return getContainerAdapter().exists(this);
    }
}
