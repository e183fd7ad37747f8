/*
 * Typed column descriptors for the FavouriteActivityListCache table, used for the customer filter,
 * displayIndex ordering and delete conditions, plus a lookup from column name to descriptor.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FavouriteActivityListCache_Table {
  /**
   * Declared as an IntProperty, so comparisons and ordering on displayIndex are numeric.
   */
  public static final IntProperty displayIndex = new IntProperty(FavouriteActivityListCache.class, "displayIndex");

  public static final Property<String> articleID = new Property<String>(FavouriteActivityListCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(FavouriteActivityListCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(FavouriteActivityListCache.class, "createDate");

  /**
   * Lets content-provider code turn column names into properties by going through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "articleID" and "`articleID`" match the
    // cases below.
    String columnNameLocal = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnNameLocal) {
      case "`displayIndex`": {
        return displayIndex;
      }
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
        // A name outside these four columns is rejected instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
