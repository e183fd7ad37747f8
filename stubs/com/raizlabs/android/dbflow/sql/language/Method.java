// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function used as a selected column, e.g. COUNT(*).
 */
public class Method implements IProperty {

    private final String methodName;

    private final IProperty[] arguments;

    public Method(String methodName, IProperty... arguments) {
        this.methodName = methodName;
        this.arguments = arguments;
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    @Override
    public NameAlias getNameAlias() {
        return new NameAlias(getQuery());
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(methodName).append('(');
        if (arguments == null || arguments.length == 0) {
            query.append('*');
        } else {
            for (int i = 0; i < arguments.length; i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(arguments[i].getQuery());
            }
        }
        return query.append(')').toString();
    }

    @Override
    public Class<?> getTable() {
        return null;
    }

    boolean isCount() {
        return "COUNT".equals(methodName);
    }
}
