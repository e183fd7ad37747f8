/*
 * Holds one typed column property per field of ActivitiesHotListCache for building DBFlow queries.
 * It also holds a name-to-property lookup that both the adapter's getProperty and the
 * content-provider converter delegate to.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ActivitiesHotListCache_Table {
    /**
     * Lets a content provider turn a column name into a property by going through getProperty, so
     * unknown names fail the same way here.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return ActivitiesHotListCache_Table.getProperty( name);
        }
    };

    public static final Property< Boolean> cacheSelected = new Property< Boolean>(ActivitiesHotListCache.class, "cacheSelected");

    public static final Property< Boolean> cacheTop = new Property< Boolean>(ActivitiesHotListCache.class, "cacheTop");

    public static final Property< String> activityID = new Property< String>(ActivitiesHotListCache.class, "activityID");

    public static final IntProperty displayIndex = new IntProperty(ActivitiesHotListCache.class, "displayIndex");

    /**
     * articleID and customerID together form the table's primary key, and they are the two
     * properties the adapter's primary condition compares.
     */
    public static final Property< String> articleID = new Property< String>(ActivitiesHotListCache.class, "articleID");

    public static final Property< String> customerID = new Property< String>(ActivitiesHotListCache.class, "customerID");

    public static final Property< String> createDate = new Property< String>(ActivitiesHotListCache.class, "createDate");

    public static BaseProperty getProperty(String name) {
            // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as it
            // is, so both cacheTop and `cacheTop` reach the same case. String switch matching is
            // case-sensitive, so CacheTop falls to the default.
            switch (QueryBuilder.quoteIfNeeded(name)) {
                    case "`cacheSelected`":  {
                  return cacheSelected;
                          }
                    case "`cacheTop`":  {
                  return cacheTop;
                          }
                    case "`activityID`":  {
                  return activityID;
                          }
                    case "`displayIndex`":  {
                  return displayIndex;
                          }
                    case "`articleID`":  {
                  return articleID;
                          }
                    case "`customerID`":  {
                  return customerID;
                          }
                    case "`createDate`":  {
                  return createDate;
                          }
             default:
             // Any name other than the seven columns, such as a column of another table, ends here
             // with an exception rather than a null property.
             throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
  }
}
