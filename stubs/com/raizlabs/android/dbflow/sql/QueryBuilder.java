// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Puts backticks around a bare name; a name already quoted comes back as it is.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.startsWith("`")) {
            return name;
        }
        return "`" + name.replace("`", "``") + "`";
    }

    /**
     * The name without its backticks.
     */
    public static String stripQuotes(String name) {
        if (name != null && name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name.substring(1, name.length() - 1).replace("``", "`");
        }
        return name;
    }
}
