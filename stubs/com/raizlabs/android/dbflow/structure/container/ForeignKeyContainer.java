// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the key columns of a row (or any of its columns) by name, to refer to it without loading
 * it.
 */
public class ForeignKeyContainer<TModel> extends BaseModelContainer<TModel, Map<String, Object>> {

    public ForeignKeyContainer(Class<TModel> table) {
        this(table, new LinkedHashMap<String, Object>());
    }

    public ForeignKeyContainer(Class<TModel> table, Map<String, Object> data) {
        super(table, data);
    }

    @Override
    public Object getValue(String key) {
        return data != null ? data.get(key) : null;
    }

    @Override
    public void put(String key, Object value) {
        if (data == null) {
            data = newDataInstance();
        }
        data.put(key, value);
    }

    public void put(IProperty property, Object value) {
        put(property.getNameAlias().getName(), value);
    }

    @Override
    public Map<String, Object> newDataInstance() {
        return new LinkedHashMap<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseModelContainer getInstance(Object inValue, Class<?> columnClass) {
        if (inValue == null) {
            return null;
        }
        if (inValue instanceof BaseModelContainer) {
            return (BaseModelContainer) inValue;
        }
        if (inValue instanceof Map) {
            return new ForeignKeyContainer(columnClass, (Map<String, Object>) inValue);
        }
        if (columnClass.isInstance(inValue)) {
            ModelContainerAdapter adapter = com.raizlabs.android.dbflow.config.FlowManager.getContainerAdapter(columnClass);
            if (adapter != null) {
                return adapter.toForeignKeyContainer(inValue);
            }
        }
        return null;
    }
}
