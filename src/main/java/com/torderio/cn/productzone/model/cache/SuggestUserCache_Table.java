/*
 * Declares one typed DBFlow Property per SuggestUserCache column, used for building queries such
 * as SuggestUserCache_Container's key clause. It also resolves a column name string back to its
 * Property for callers that only have the name, including a content provider through
 * PROPERTY_CONVERTER.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SuggestUserCache_Table {
    /**
     * The column for the customerID field.
     */
    public static final Property<String> customerID =
        new Property<>(SuggestUserCache.class, "customerID");

    /**
     * The column for the userID field.
     */
    public static final Property<String> userID =
        new Property<>(SuggestUserCache.class, "userID");

    /**
     * The column for the createDate field.
     */
    public static final Property<String> createDate =
        new Property<>(SuggestUserCache.class, "createDate");

    /**
     * The column for the enableShow field.
     */
    public static final Property<Boolean> enableShow =
        new Property<>(SuggestUserCache.class, "enableShow");

    /**
     * The column for the displayIndex field.
     */
    public static final IntProperty displayIndex =
        new IntProperty(SuggestUserCache.class, "displayIndex");

    /**
     * Lets a content provider turn incoming column names into Properties by delegating to
     * getProperty, so it accepts and rejects exactly the same names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
        new BaseContentProvider.PropertyConverter() {
            @Override
            public IProperty fromName(String name) {
                return getProperty(name);
            }
        };

    /**
     * quoteIfNeeded adds backticks when the name is not already quoted, so both userID and
     * `userID` reach the same case and return the userID Property. The match is exact and
     * case-sensitive, so any other name, such as customerId, throws IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`customerID`": {
                return customerID;
            }
            case "`userID`": {
                return userID;
            }
            case "`createDate`": {
                return createDate;
            }
            case "`enableShow`": {
                return enableShow;
            }
            case "`displayIndex`": {
                return displayIndex;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
