/*
 * Declares the four column properties of the `FollowUserBYCache` table and maps a column name to
 * its property. The lookup serves query building and, through PROPERTY_CONVERTER, content-provider
 * lookups.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FollowUserBYCache_Table {
  public static final Property<String> customerID = new Property<String>(FollowUserBYCache.class, "customerID");

  public static final Property<String> userID = new Property<String>(FollowUserBYCache.class, "userID");

  public static final Property<String> createDate = new Property<String>(FollowUserBYCache.class, "createDate");

  /**
   * Declared as IntProperty so that queries treat index as an integer, as in the ascending orderBy
   * used by FollowUserBYCache.
   */
  public static final IntProperty index = new IntProperty(FollowUserBYCache.class, "index");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return FollowUserBYCache_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // After quoting, plain and backtick-quoted names both match, for example index and `index`.
    // Any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerID`": {
        return customerID;
      }
      case "`userID`": {
        return userID;
      }
      case "`createDate`": {
        return createDate;
      }
      case "`index`": {
        return index;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
