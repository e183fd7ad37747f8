/*
 * Holds one typed property per column of the HomeCache table and resolves a column name to its
 * property. The lookup is used by queries, by HomeCache_Adapter.getProperty and through
 * PROPERTY_CONVERTER.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class HomeCache_Table {

    /**
     * IntProperty because displayIndex is stored as INTEGER; the other three columns are TEXT and
     * use Property<String>.
     */
    public static final IntProperty displayIndex = new IntProperty(HomeCache.class, "displayIndex");

    public static final Property<String> articleID = new Property<String>(HomeCache.class, "articleID");

    public static final Property<String> customerID = new Property<String>(HomeCache.class, "customerID");

    public static final Property<String> createDate = new Property<String>(HomeCache.class, "createDate");

    /**
     * Lets a DBFlow content provider turn a column name into a property by delegating to
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return HomeCache_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String name) {
        // quoteIfNeeded adds backticks to a bare name, so both articleID and `articleID` reach the
        // same case below.
        String columnNameFrom = QueryBuilder.quoteIfNeeded(name);
        // Stays -1 when no case matches, which leads to the default branch and an
        // IllegalArgumentException.
        int index = -1;
        switch (columnNameFrom) {
            case "`displayIndex`": {
                index = 0;
                break;
            }
            case "`articleID`": {
                index = 1;
                break;
            }
            case "`customerID`": {
                index = 2;
                break;
            }
            case "`createDate`": {
                index = 3;
                break;
            }
        }
        // Maps the index to the static property. For example, "customerID" becomes index 2 and
        // returns customerID.
        switch (index) {
            case 0: {
                return displayIndex;
            }
            case 1: {
                return articleID;
            }
            case 2: {
                return customerID;
            }
            case 3: {
                return createDate;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

}
