/*
 * Typed column properties for the TimeLineListCache table (articleID, customerID, createDate),
 * plus a lookup from column name to property that query builders and a content provider can use.
 * getProperty quotes the name before matching it, so a bare name and a backticked name resolve to
 * the same property. Any other name throws IllegalArgumentException.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Do not modify. Modify the [Model] class instead.
 * This is generated to be used with [QueryBuilder]
 */

public final class TimeLineListCache_Table {



  public static final Property<String> articleID = new Property<String>(TimeLineListCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(TimeLineListCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(TimeLineListCache.class, "createDate");

  public static final BaseProperty getProperty(String columnName) {
    // For example, "customerID" becomes "`customerID`" here and so matches the second case below,
    // which returns customerID.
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a content provider turn a column name from a request into its property. It defers to
   * getProperty, so an unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return TimeLineListCache_Table.getProperty(propertyName);
    }
  };
}
