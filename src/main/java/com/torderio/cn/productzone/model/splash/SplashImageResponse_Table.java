/*
 * Holds the DBFlow property objects for the SplashImageResponse columns and maps a column name to
 * one of them. SplashImageResponse_Adapter.getProperty and PROPERTY_CONVERTER both go through
 * getProperty, and the id property builds the adapter's primary-key clause.
 */
package com.torderio.cn.productzone.model.splash;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SplashImageResponse_Table {
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        @SuppressWarnings("unchecked")
        public IProperty fromName(String propertyName) {
            return SplashImageResponse_Table.getProperty(propertyName);
        }
    };

    public static final IntProperty id =
            new IntProperty(SplashImageResponse.class, "id");

    public static final Property<String> Version =
            new Property<String>(SplashImageResponse.class, "Version");

    /**
     * Holds the id of the linked DefaultImageBean row, or NULL when the response has no default
     * image.
     */
    public static final IntProperty DefaultImage_id =
            new IntProperty(SplashImageResponse.class, "DefaultImage_id");

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded backticks a bare name, so "Version" and "`Version`" both match. Matching
        // is case-sensitive, and any other name, including "DefaultImage" without the _id suffix,
        // throws IllegalArgumentException.
        switch(QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`Version`": {
                return Version;
            }
            case "`DefaultImage_id`": {
                return DefaultImage_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
