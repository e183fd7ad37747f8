/*
 * Declares a typed property for each of the three MessageBaseCache columns and resolves a column
 * name to its property. The lookup is used by queries, such as the key conditions in the adapters,
 * and by content providers through PROPERTY_CONVERTER.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MessageBaseCache_Table {

    public static final Property<String> customerID = new Property<String>(MessageBaseCache.class, "customerID");

    public static final Property<String> messageID = new Property<String>(MessageBaseCache.class, "messageID");

    public static final Property<String> createDate = new Property<String>(MessageBaseCache.class, "createDate");

    /**
     * Delegates name lookup to getProperty, so a content provider can map column names to
     * properties.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return MessageBaseCache_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String name) {
        // quoteIfNeeded makes bare and backticked names reach the same case. For example,
        // "messageID" returns messageID, while a column of another table, such as displayIndex,
        // throws IllegalArgumentException.
        String columnNameFrom = QueryBuilder.quoteIfNeeded(name);
        switch (columnNameFrom) {
            case "`customerID`": {
                return customerID;
            }
            case "`messageID`": {
                return messageID;
            }
            case "`createDate`": {
                return createDate;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

}
