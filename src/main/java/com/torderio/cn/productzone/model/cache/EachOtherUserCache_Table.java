/*
 * Declares typed column handles for the EachOtherUserCache table; EachOtherUserCache uses them for
 * its owner and user filters. It also maps a column name back to its handle for the adapter and
 * for content-provider queries.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class EachOtherUserCache_Table {
  public static final Property<String> customerID = new Property<String>(EachOtherUserCache.class,"customerID");

  public static final Property<String> userID = new Property<String>(EachOtherUserCache.class,"userID");

  public static final Property<String> createDate = new Property<String>(EachOtherUserCache.class,"createDate");

  /**
   * An IntProperty, since `index` is the table's one INTEGER column, so comparisons on it take int
   * values.
   */
  public static final IntProperty index = new IntProperty(EachOtherUserCache.class,"index");

  /**
   * Delegates to getProperty, so content-provider lookups accept and reject the same names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return EachOtherUserCache_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "index" and "`index`" both return the index
    // handle. Other names, or names in a different case, throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerID`":
        return customerID;
      case "`userID`":
        return userID;
      case "`createDate`":
        return createDate;
      case "`index`":
        return index;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
