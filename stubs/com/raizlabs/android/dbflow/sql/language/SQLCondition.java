// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A piece of a WHERE clause. It appends its SQL with ? placeholders and adds their values, in
 * order, to args.
 */
public interface SQLCondition {

    void appendConditionToQuery(StringBuilder sql, List<Object> args);

    boolean isEmpty();
}
