/*
 * Holds the typed DBFlow Property for each of the four SystemMessageCache columns, used to build
 * conditions such as the adapter's customerID and messageID key clause. It also maps a column name
 * string back to its Property for lookups from the adapter and from a content provider.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SystemMessageCache_Table {
    /**
     * The column for the displayIndex field.
     */
    public static final IntProperty displayIndex =
        new IntProperty(SystemMessageCache.class, "displayIndex");

    /**
     * The column for the customerID field.
     */
    public static final Property<String> customerID =
        new Property<>(SystemMessageCache.class, "customerID");

    /**
     * The column for the messageID field.
     */
    public static final Property<String> messageID =
        new Property<>(SystemMessageCache.class, "messageID");

    /**
     * The column for the createDate field.
     */
    public static final Property<String> createDate =
        new Property<>(SystemMessageCache.class, "createDate");

    /**
     * Hands content provider column names to getProperty, so exactly the same names are accepted.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
        new BaseContentProvider.PropertyConverter() {
            @Override
            public IProperty fromName(String name) {
                return getProperty(name);
            }
        };

    /**
     * Quotes the name with backticks if needed, then matches it exactly and case-sensitively. For
     * example, messageID becomes `messageID` and returns the messageID Property. Names from other
     * tables, such as userID, throw IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`displayIndex`": {
                return displayIndex;
            }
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
