// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one model class to its table. The generated X_Adapter classes give the queries and the
 * bindings; the row operations are here.
 */
public abstract class ModelAdapter<TModel> {

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract BaseProperty getProperty(String propertyName);

    public abstract void bindToContentValues(ContentValues contentValues, TModel model);

    public abstract void bindToInsertValues(ContentValues contentValues, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract boolean exists(TModel model);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract TModel newInstance();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    /**
     * The key column SQLite assigns, or null when the table has none.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    protected SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    /**
     * Updates the row when it exists, otherwise (or when the update changed nothing) inserts it.
     */
    public void save(TModel model) {
        boolean exists = exists(model);
        if (exists) {
            exists = updateRow(model) > 0;
        }
        if (!exists) {
            insert(model);
        }
    }

    /**
     * A model whose auto-increment key is already set is inserted with that key (the compiled
     * statement); otherwise the insert statement leaves the key to SQLite and the new key is put
     * into the model.
     */
    public void insert(TModel model) {
        String autoIncrementColumn = getAutoIncrementingColumnName();
        Number id = autoIncrementColumn != null ? getAutoIncrementingId(model) : null;
        boolean withKey = id != null && id.longValue() > 0;
        DatabaseStatement statement = new AndroidDatabaseStatement(getDatabase()
                .compileStatement(withKey ? getCompiledStatementQuery() : getInsertStatementQuery()));
        try {
            if (withKey) {
                bindToStatement(statement, model);
            } else {
                bindToInsertStatement(statement, model, 0);
            }
            long rowId = statement.executeInsert();
            if (autoIncrementColumn != null && !withKey && rowId > 0) {
                updateAutoIncrement(model, rowId);
            }
        } finally {
            statement.close();
        }
    }

    public void update(TModel model) {
        updateRow(model);
    }

    private long updateRow(TModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return SqlUtils.update(getDatabase(), getTableName(), values, where.toString(), args);
    }

    public void delete(TModel model) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        SqlUtils.executeUpdateDelete(getDatabase(), sql.toString(), args);
    }
}
