// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a ModelContainer of one model class to its table. The generated X_Container classes give
 * the column types and bindings; the row operations are here.
 */
public abstract class ModelContainerAdapter<TModel> {

    protected final Map<String, Class> columnMap = new HashMap<>();

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<TModel, ?> container);

    public abstract void bindToContentValues(ContentValues values, ModelContainer<TModel, ?> container);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<TModel, ?> container, int start);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<TModel, ?> container);

    public abstract boolean exists(ModelContainer<TModel, ?> container);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<TModel, ?> container);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<TModel, ?> container);

    public abstract TModel toModel(ModelContainer<TModel, ?> container);

    public ForeignKeyContainer<TModel> toForeignKeyContainer(TModel model) {
        // The model argument is ignored here, so the container always comes back empty; in DBFlow
        // the generated container adapter fills it with the model's primary key values.
        return new ForeignKeyContainer<>(getModelClass());
    }

    public Class<?> getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }

    protected SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    public void save(ModelContainer<TModel, ?> container) {
        boolean exists = exists(container);
        if (exists) {
            exists = updateRow(container) > 0;
        }
        if (!exists) {
            insert(container);
        }
    }

    public void insert(ModelContainer<TModel, ?> container) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, container);
        ContentValues unquoted = new ContentValues();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            putValue(unquoted, QueryBuilder.stripQuotes(entry.getKey()), entry.getValue());
        }
        getDatabase().insertOrThrow(getTableName(), null, unquoted);
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, String.valueOf(value));
        }
    }

    public void update(ModelContainer<TModel, ?> container) {
        updateRow(container);
    }

    private long updateRow(ModelContainer<TModel, ?> container) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, container);
        List<Object> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(container).appendConditionToQuery(where, args);
        return SqlUtils.update(getDatabase(), getTableName(), values, where.toString(), args);
    }

    public void delete(ModelContainer<TModel, ?> container) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(container).appendConditionToQuery(sql, args);
        SqlUtils.executeUpdateDelete(getDatabase(), sql.toString(), args);
    }
}
