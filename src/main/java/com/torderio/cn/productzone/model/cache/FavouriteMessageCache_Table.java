/*
 * Holds the column properties of the `FavouriteMessageCache` table and resolves a column name to
 * its property. The lookup serves both query building and content-provider lookups through
 * PROPERTY_CONVERTER.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FavouriteMessageCache_Table {
  public static final Property<String> customerID = new Property<String>(FavouriteMessageCache.class, "customerID");

  public static final Property<String> messageID = new Property<String>(FavouriteMessageCache.class, "messageID");

  public static final Property<String> createDate = new Property<String>(FavouriteMessageCache.class, "createDate");

  /**
   * Delegates to getProperty, so it fails the same way on unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return FavouriteMessageCache_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both customerID and `customerID` match the quoted case labels. Any other
    // name, such as a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerID`": {
        return customerID;
      }
      case "`messageID`": {
        return messageID;
      }
      case "`createDate`": {
        return createDate;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
