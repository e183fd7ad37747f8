// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * A column of a table, or an expression such as COUNT(*), that a query can select or order by.
 */
public interface IProperty {

    NameAlias getNameAlias();

    /**
     * The SQL of this column or expression.
     */
    String getQuery();

    Class<?> getTable();
}
