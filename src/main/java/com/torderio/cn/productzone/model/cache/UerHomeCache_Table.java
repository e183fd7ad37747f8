/*
 * Column properties for UerHomeCache, used to build typed queries such as the customer and user
 * filter in getCacheList. Also provides a lookup from column name to property, used by the adapter
 * and by the content-provider converter.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UerHomeCache_Table {
  /**
   * The converter just hands off to getProperty, so it accepts and rejects exactly the same names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
     @Override
     public IProperty fromName(String columnName) {
      return getProperty(columnName);
         }
  };

  public static final Property<String> userID = new Property<String>(UerHomeCache.class, "userID");

  public static final Property<String> articleID = new Property<String>(UerHomeCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(UerHomeCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(UerHomeCache.class, "createDate");

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks. Both "userID" and "`userID`" therefore reach
    // the same case label.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userID`": {
        return userID;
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
      // Any name other than the four columns throws, including a column that belongs to another
      // table.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }
}
