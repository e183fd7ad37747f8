// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class FloatProperty extends BaseProperty {

    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(float value) {
        return condition(Condition.EQUALS, value);
    }

    public Condition is(float value) {
        return eq(value);
    }

    public Condition notEq(float value) {
        return condition(Condition.NOT_EQUALS, value);
    }

    public Condition isNot(float value) {
        return notEq(value);
    }

    public Condition greaterThan(float value) {
        return condition(Condition.GREATER_THAN, value);
    }

    public Condition greaterThanOrEq(float value) {
        return condition(Condition.GREATER_THAN_OR_EQUALS, value);
    }

    public Condition lessThan(float value) {
        return condition(Condition.LESS_THAN, value);
    }

    public Condition lessThanOrEq(float value) {
        return condition(Condition.LESS_THAN_OR_EQUALS, value);
    }
}
