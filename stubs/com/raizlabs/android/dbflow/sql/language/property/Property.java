// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return condition(Condition.EQUALS, value);
    }

    public Condition is(T value) {
        return eq(value);
    }

    public Condition notEq(T value) {
        return condition(Condition.NOT_EQUALS, value);
    }

    public Condition isNot(T value) {
        return notEq(value);
    }

    public Condition greaterThan(T value) {
        return condition(Condition.GREATER_THAN, value);
    }

    public Condition greaterThanOrEq(T value) {
        return condition(Condition.GREATER_THAN_OR_EQUALS, value);
    }

    public Condition lessThan(T value) {
        return condition(Condition.LESS_THAN, value);
    }

    public Condition lessThanOrEq(T value) {
        return condition(Condition.LESS_THAN_OR_EQUALS, value);
    }

    public Condition like(String value) {
        return condition(Condition.LIKE, value);
    }
}
