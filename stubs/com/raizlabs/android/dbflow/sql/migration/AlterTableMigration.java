// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds columns to (or renames) the table of a model. Subclasses queue the columns in
 * onPreMigrate; migrate runs one ALTER TABLE per column, in the order they were added.
 */
public class AlterTableMigration<TModel> extends BaseMigration {

    private final Class<TModel> table;

    private final List<String> columnDefinitions = new ArrayList<>();

    private String oldTableName;

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType sqLiteType, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + sqLiteType.name());
        return this;
    }

    public AlterTableMigration<TModel> renameFrom(String oldName) {
        this.oldTableName = oldName;
        return this;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        String tableName = FlowManager.getTableName(table);
        if (oldTableName != null) {
            database.execSQL("ALTER TABLE " + QueryBuilder.quoteIfNeeded(oldTableName) + " RENAME TO " + tableName);
        }
        for (String columnDefinition : columnDefinitions) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinition);
        }
    }

    @Override
    public void onPostMigrate() {
        columnDefinitions.clear();
    }
}
