// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.structure.container;

/**
 * A row held as named values instead of a model object.
 */
public interface ModelContainer<TModel, DataClass> {

    DataClass getData();

    Object getValue(String key);

    String getStringValue(String key);

    int getIntValue(String key);

    long getLongValue(String key);

    boolean getBoolValue(String key);

    void put(String key, Object value);

    /**
     * Puts the default of the column's type: 0 or false for primitives, null otherwise.
     */
    void putDefault(String key);

    Object newDataInstance();

    /**
     * A container for a related row held in this container as a value, or null when there is none.
     */
    BaseModelContainer getInstance(Object inValue, Class<?> columnClass);

    Class<TModel> getTable();

    TModel toModel();
}
