/*
 * Declares the column properties of the `Device` table and resolves a column name to its property,
 * for queries and for the adapter's getProperty. The converter below exposes the same lookup
 * through DBFlow's content-provider interface.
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
public final class Device_Table {
    public static final IntProperty id = new IntProperty(Device.class, "id");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> deviceId = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(Device.class, "deviceId");

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return Device_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both "id" and "`id`" reach the same case, since every case label is
        // backtick-quoted.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`deviceId`": {
                return deviceId;
            }
            // Any other name, including a column of another table, throws rather than returning
            // null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
