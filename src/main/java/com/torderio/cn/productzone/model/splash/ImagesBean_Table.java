/*
 * Holds the DBFlow property objects for the five ImagesBean columns and maps a column name to its
 * property. ImagesBean_Adapter.getProperty and PROPERTY_CONVERTER both delegate to getProperty, so
 * they accept the same names. The id property also builds the adapter's primary-key clause.
 */
package com.torderio.cn.productzone.model.splash;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ImagesBean_Table {
    /**
     * Used by a DBFlow content provider to resolve a property name; an unknown name throws from
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        @SuppressWarnings("unchecked")
        public IProperty fromName(String propertyName) {
            return ImagesBean_Table.getProperty(propertyName);
        }
    };

    public static final IntProperty id =
            new IntProperty(SplashImageResponse.ImagesBean.class, "id");

    /**
     * An int column with no foreign key in the table definition; the adapter reads it as 0 when it
     * is NULL or absent.
     */
    public static final IntProperty ResponseId =
            new IntProperty(SplashImageResponse.ImagesBean.class, "ResponseId");

    public static final Property<String> Url =
            new Property<String>(SplashImageResponse.ImagesBean.class, "Url");

    public static final LongProperty StartTime =
            new LongProperty(SplashImageResponse.ImagesBean.class, "StartTime");

    public static final LongProperty EndTime =
            new LongProperty(SplashImageResponse.ImagesBean.class, "EndTime");

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded backticks a bare name, so "EndTime" and "`EndTime`" both return EndTime.
        // The match is case-sensitive, and any other name throws IllegalArgumentException.
        switch(QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`ResponseId`": {
                return ResponseId;
            }
            case "`Url`": {
                return Url;
            }
            case "`StartTime`": {
                return StartTime;
            }
            case "`EndTime`": {
                return EndTime;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
