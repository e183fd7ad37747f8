// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class LongProperty extends BaseProperty {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return condition(Condition.EQUALS, value);
    }

    public Condition is(long value) {
        return eq(value);
    }

    public Condition notEq(long value) {
        return condition(Condition.NOT_EQUALS, value);
    }

    public Condition isNot(long value) {
        return notEq(value);
    }

    public Condition greaterThan(long value) {
        return condition(Condition.GREATER_THAN, value);
    }

    public Condition greaterThanOrEq(long value) {
        return condition(Condition.GREATER_THAN_OR_EQUALS, value);
    }

    public Condition lessThan(long value) {
        return condition(Condition.LESS_THAN, value);
    }

    public Condition lessThanOrEq(long value) {
        return condition(Condition.LESS_THAN_OR_EQUALS, value);
    }
}
