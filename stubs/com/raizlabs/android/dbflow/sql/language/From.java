// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;

import java.util.List;

/**
 * The FROM part: the table of a Select or Delete. Every query method starts a Where with no
 * conditions.
 */
public class From<T> {

    private final Query queryBase;

    private final Class<T> table;

    From(Query queryBase, Class<T> table) {
        this.queryBase = queryBase;
        this.table = table;
    }

    Query getQueryBuilderBase() {
        return queryBase;
    }

    public Class<T> getTable() {
        return table;
    }

    public Where<T> where() {
        return new Where<>(this);
    }

    public Where<T> where(SQLCondition... conditions) {
        return where().andAll(conditions);
    }

    public Where<T> and(SQLCondition condition) {
        return where().and(condition);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public Where<T> offset(int offset) {
        return where().offset(offset);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public long count() {
        return where().count();
    }

    public Cursor query() {
        return where().query();
    }

    public void execute() {
        where().execute();
    }

    public <C extends BaseModelContainer> C queryModelContainer(C container) {
        return where().queryModelContainer(container);
    }
}
