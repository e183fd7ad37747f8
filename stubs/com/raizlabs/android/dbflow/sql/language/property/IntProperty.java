// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return condition(Condition.EQUALS, value);
    }

    public Condition is(int value) {
        return eq(value);
    }

    public Condition notEq(int value) {
        return condition(Condition.NOT_EQUALS, value);
    }

    public Condition isNot(int value) {
        return notEq(value);
    }

    public Condition greaterThan(int value) {
        return condition(Condition.GREATER_THAN, value);
    }

    public Condition greaterThanOrEq(int value) {
        return condition(Condition.GREATER_THAN_OR_EQUALS, value);
    }

    public Condition lessThan(int value) {
        return condition(Condition.LESS_THAN, value);
    }

    public Condition lessThanOrEq(int value) {
        return condition(Condition.LESS_THAN_OR_EQUALS, value);
    }
}
