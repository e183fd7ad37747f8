/*
 * Holds the DBFlow property objects for the four FollowUserCache columns and resolves a column
 * name to its property. The properties are used to build typed conditions, such as the key clause
 * in the adapter.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FollowUserCache_Table {

    public static final Property<String> customerID = new Property(FollowUserCache.class, "customerID");
    public static final Property<String> userID = new Property(FollowUserCache.class, "userID");
    public static final Property<String> createDate =
            new Property(FollowUserCache.class, "createDate");

    public static final IntProperty index =
            new IntProperty(FollowUserCache.class, "index");

    /**
     * Lets a content provider turn a column name into a property by handing the name to
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
            new BaseContentProvider.PropertyConverter() {
                @Override
                public IProperty fromName(String name) {
                    return FollowUserCache_Table.getProperty(name);
                }
            };

    /**
     * The name is first wrapped in backticks if it is not already, so "index" and "`index`" both
     * return the index property. Any name that is not one of the four columns throws
     * IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {

            case "`customerID`":
                return customerID;
            case "`userID`":
                return userID;
            case "`createDate`":
                return createDate;
            case "`index`":
                return index;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
