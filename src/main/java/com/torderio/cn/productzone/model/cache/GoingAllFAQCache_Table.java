/*
 * Holds the DBFlow property objects for the five GoingAllFAQCache columns. They are used to build
 * the event, customer and ordering conditions in GoingAllFAQCache and the key clause in its
 * adapter. A name lookup turns a column name into the matching property.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class GoingAllFAQCache_Table {

    /**
     * Gives a content provider a way to map a column name to a property by delegating to
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
            new BaseContentProvider.PropertyConverter() {
                @Override
                public IProperty fromName(String name) {
                    return GoingAllFAQCache_Table.getProperty(name);
                }
            };
    public static final Property<String> questionEventID =
            new Property(GoingAllFAQCache.class, "questionEventID");
    public static final Property<String> questionID =
            new Property(GoingAllFAQCache.class, "questionID");
    public static final Property<String> customerID =
            new Property(GoingAllFAQCache.class, "customerID");
    public static final Property<String> createDate =
            new Property(GoingAllFAQCache.class, "createDate");
    public static final IntProperty displayIndex =
            new IntProperty(GoingAllFAQCache.class, "displayIndex");

    /**
     * The name is wrapped in backticks when it is not already quoted, so "displayIndex" and
     * "`displayIndex`" both match. Any name outside the five columns throws
     * IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`questionEventID`":
                return questionEventID;


            case "`questionID`":
                return questionID;
            case "`customerID`":
                return customerID;
            case "`createDate`":
                return createDate;
            case "`displayIndex`":
                return displayIndex;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
