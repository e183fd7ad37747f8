// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND or OR. Nested in another group it is put in parentheses.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();

    private final List<String> separators = new ArrayList<>();

    private boolean nested = true;

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    static ConditionGroup nonGroupingClause() {
        ConditionGroup group = new ConditionGroup();
        group.nested = false;
        return group;
    }

    public ConditionGroup and(SQLCondition condition) {
        return operator(" AND ", condition);
    }

    public ConditionGroup or(SQLCondition condition) {
        return operator(" OR ", condition);
    }

    public ConditionGroup andAll(SQLCondition... conditions) {
        if (conditions != null) {
            for (SQLCondition condition : conditions) {
                and(condition);
            }
        }
        return this;
    }

    private ConditionGroup operator(String separator, SQLCondition condition) {
        if (condition != null && !condition.isEmpty()) {
            conditions.add(condition);
            separators.add(separator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    /**
     * Conditions add their values to args as bound parameters in this stub, whereas DBFlow's own
     * condition groups write each value into the SQL text.
     */
    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        if (conditions.isEmpty()) {
            return;
        }
        boolean parentheses = nested && conditions.size() > 1;
        if (parentheses) {
            sql.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        if (parentheses) {
            sql.append(')');
        }
    }
}
