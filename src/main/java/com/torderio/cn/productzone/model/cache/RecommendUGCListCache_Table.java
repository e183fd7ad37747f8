/*
 * Column property references for the RecommendUGCListCache table, one per text column, plus a
 * name-to-property lookup. RecommendUGCListCache_Adapter uses getProperty for name resolution and
 * uses articleID with customerID for its primary-key clause.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class RecommendUGCListCache_Table {
    /**
     * Specifies how to convert a column name to the {@link BaseProperty} reference.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            // This is the same lookup as getProperty, so an unknown column throws
            // IllegalArgumentException here as well.
            return RecommendUGCListCache_Table.getProperty(columnName);
        }
    };

    public static final Property<String> articleID = new Property<String>(RecommendUGCListCache.class, "articleID");

    public static final Property<String> customerID = new Property<String>(RecommendUGCListCache.class, "customerID");

    public static final Property<String> createDate = new Property<String>(RecommendUGCListCache.class, "createDate");

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both "createDate" and "`createDate`" match the backtick-quoted cases.
        // Any other name, including displayIndex from the read-cache table, falls to the default
        // and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`articleID`": {
                return articleID;
            }
            case "`customerID`": {
                return customerID;
            }
            case "`createDate`": {
                return createDate;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
