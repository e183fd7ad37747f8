/*
 * Holds the DBFlow property objects for the DefaultImageBean table's three columns and resolves a
 * column name to its property. DefaultImageBean_Adapter.getProperty and PROPERTY_CONVERTER both
 * delegate to the single getProperty lookup, so they accept the same names and fail the same way.
 */
package com.torderio.cn.productzone.model.splash;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DefaultImageBean_Table {
    /**
     * Lets a DBFlow content provider turn a property name into its column; an unknown name throws
     * just as it does in getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        @SuppressWarnings("unchecked")
        public IProperty fromName(String propertyName) {
            return DefaultImageBean_Table.getProperty(propertyName);
        }
    };

    public static final IntProperty id =
            new IntProperty(SplashImageResponse.DefaultImageBean.class, "id");

    public static final Property<String> Url =
            new Property<String>(SplashImageResponse.DefaultImageBean.class, "Url");

    public static final LongProperty StartTime =
            new LongProperty(SplashImageResponse.DefaultImageBean.class, "StartTime");

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "Url" and "`Url`" both match. Matching
        // is case-sensitive, so "url" reaches the default branch and throws
        // IllegalArgumentException.
        switch(QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`Url`": {
                return Url;
            }
            case "`StartTime`": {
                return StartTime;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
