/*
 * Holds the column properties of the `EnvironmentBean` table, bound to
 * UpdateDeviceIdResponse.EnvironmentBean, and maps column names to them. The adapters use `id` for
 * key clauses and for loading a response's environment.
 */
package com.torderio.cn.productzone.model.device;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;

/**
 * This is generated code. Please do not modify.
 */
public final class EnvironmentBean_Table {
    public static final IntProperty id = new IntProperty(UpdateDeviceIdResponse.EnvironmentBean.class, "id");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> Server = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UpdateDeviceIdResponse.EnvironmentBean.class, "Server");

    /**
     * Wraps getProperty so that DBFlow's content-provider layer can turn column names into
     * properties of this table.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return EnvironmentBean_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // Normalizing to the backtick-quoted form lets callers pass "Server" or "`Server`".
        // Matching is case-sensitive, so "server" falls through to the default.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`Server`": {
                return Server;
            }
            // Unknown names throw IllegalArgumentException instead of yielding null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
