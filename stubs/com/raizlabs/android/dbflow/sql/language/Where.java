// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE, ORDER BY, LIMIT and OFFSET of a query, put in SQL order whatever order they were called
 * in. Condition values are bound as parameters.
 */
public class Where<T> {

    private final From<T> from;

    private final ConditionGroup conditionGroup = ConditionGroup.nonGroupingClause();

    private final List<String> orderBys = new ArrayList<>();

    private int limit = -1;

    private int offset = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    public Where<T> or(SQLCondition condition) {
        conditionGroup.or(condition);
        return this;
    }

    public Where<T> andAll(SQLCondition... conditions) {
        conditionGroup.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBys.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private ModelAdapter<T> getModelAdapter() {
        return FlowManager.getModelAdapter(from.getTable());
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(from.getTable()).getWritableDatabase();
    }

    /**
     * Builds the statement; the values of its placeholders are added to args in order.
     */
    public String getQuery(List<Object> args) {
        StringBuilder sql = new StringBuilder(from.getQueryBuilderBase().getQuery())
                .append(" FROM ").append(getModelAdapter().getTableName());
        if (!conditionGroup.isEmpty()) {
            sql.append(" WHERE ");
            conditionGroup.appendConditionToQuery(sql, args);
        }
        if (!orderBys.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBys.size(); i++) {
                if (i > 0) {
                    sql.append(',');
                }
                sql.append(orderBys.get(i));
            }
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1);
        }
        if (offset >= 0) {
            sql.append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    private boolean isDelete() {
        return from.getQueryBuilderBase() instanceof Delete;
    }

    /**
     * Runs the statement. A DELETE is carried out here and gives null; a SELECT gives its cursor.
     */
    public Cursor query() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        if (isDelete()) {
            SqlUtils.executeUpdateDelete(getDatabase(), sql, args);
            return null;
        }
        return SqlUtils.rawQuery(getDatabase(), sql, args);
    }

    public void execute() {
        Cursor cursor = query();
        if (cursor != null) {
            cursor.close();
        }
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        Cursor cursor = query();
        if (cursor == null) {
            return list;
        }
        try {
            ModelAdapter<T> adapter = getModelAdapter();
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public T querySingle() {
        Cursor cursor = query();
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                ModelAdapter<T> adapter = getModelAdapter();
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The number of rows: the value of a SELECT COUNT(*), or the number of rows any other SELECT
     * gives.
     */
    public long count() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        Query base = from.getQueryBuilderBase();
        if (!(base instanceof Select && ((Select) base).isCountQuery())) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        return SqlUtils.longForQuery(getDatabase(), sql, args);
    }

    /**
     * Fills the container with the columns of the first row. With no row its data becomes null.
     */
    @SuppressWarnings("unchecked")
    public <C extends BaseModelContainer> C queryModelContainer(C container) {
        Cursor cursor = query();
        if (cursor == null) {
            return container;
        }
        try {
            if (cursor.moveToFirst()) {
                container.setData(container.newDataInstance());
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    container.put(cursor.getColumnName(i), SqlUtils.getValue(cursor, i));
                }
            } else {
                container.setData(null);
            }
        } finally {
            cursor.close();
        }
        return container;
    }
}
