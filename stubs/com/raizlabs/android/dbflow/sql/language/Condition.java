// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * column operation value, the value bound as a parameter. A null value compared with = or !=
 * becomes IS NULL or IS NOT NULL.
 */
public class Condition implements SQLCondition {

    public static final String EQUALS = "=";
    public static final String NOT_EQUALS = "!=";
    public static final String GREATER_THAN = ">";
    public static final String GREATER_THAN_OR_EQUALS = ">=";
    public static final String LESS_THAN = "<";
    public static final String LESS_THAN_OR_EQUALS = "<=";
    public static final String LIKE = " LIKE ";

    private final NameAlias column;

    private final String operation;

    private final Object value;

    public Condition(NameAlias column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    public static Condition column(NameAlias column, String operation, Object value) {
        return new Condition(column, operation, value);
    }

    public NameAlias columnName() {
        return column;
    }

    public String operation() {
        return operation;
    }

    public Object value() {
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery());
        if (value == null && EQUALS.equals(operation)) {
            sql.append(" IS NULL");
        } else if (value == null && NOT_EQUALS.equals(operation)) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(operation).append('?');
            args.add(value);
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
