// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * A column of a table. The typed subclasses build the conditions.
 */
public abstract class BaseProperty implements IProperty {

    protected final Class<?> table;

    protected final NameAlias nameAlias;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    protected Condition condition(String operation, Object value) {
        return Condition.column(nameAlias, operation, value);
    }

    public Condition isNull() {
        return condition(Condition.EQUALS, null);
    }

    public Condition isNotNull() {
        return condition(Condition.NOT_EQUALS, null);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
