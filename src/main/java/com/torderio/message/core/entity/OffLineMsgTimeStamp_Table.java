/*
 * Holds the DBFlow property objects for the id and lastMessageTimeStamp columns and resolves a
 * column name to its property, both for the adapter and through PROPERTY_CONVERTER as a
 * BaseContentProvider.PropertyConverter.
 */
package com.torderio.message.core.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public final class OffLineMsgTimeStamp_Table {
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String columnName) {
            return OffLineMsgTimeStamp_Table.getProperty(columnName);
        }
    };
    public static final IntProperty id;
    public static final LongProperty lastMessageTimeStamp;

    public static BaseProperty getProperty(String columnName) {
        // The name is quoted first, so both id and `id` reach the same case; any other name throws
        // IllegalArgumentException.
        String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedColumnName) {
            case "`id`":
                return id;
            case "`lastMessageTimeStamp`":
                return lastMessageTimeStamp;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    static {
        // The properties are built once when the class loads, before getProperty can return them.
        id = new IntProperty(OffLineMsgTimeStamp.class, "id");
        lastMessageTimeStamp = new LongProperty(OffLineMsgTimeStamp.class, "lastMessageTimeStamp");
    }
}
