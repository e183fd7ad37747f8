/*
 * Provides DBFlow properties for the MyPostCache columns and resolves a column name string to one
 * of them, throwing for any other name.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MyPostCache_Table {
  public static final Property<String> articleID = new Property<>(MyPostCache.class, "articleID");

  public static final Property<String> customerID = new Property<>(MyPostCache.class, "customerID");

  public static final Property<String> createDate = new Property<>(MyPostCache.class, "createDate");

  /**
   * Resolves column names for content-provider use through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() { 
    @Override
    public IProperty fromName(String str) {
      return MyPostCache_Table.getProperty(str);
    }
   };

  public static BaseProperty getProperty(String str) {
    char c;
    String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
    // Dispatches on the quoted name's hash, then confirms with equals. A hash match whose equals
    // fails falls through the later checks and ends at default. For example, "createDate" is
    // quoted to "`createDate`", yields 2 and returns the createDate property.
    switch (quoteIfNeeded.hashCode()) {
    case -1012025738:
      if (quoteIfNeeded.equals("`createDate`")) {
        c = 2;
        break;
      }
    case -543708593:
      if (quoteIfNeeded.equals("`articleID`")) {
        c = 0;
        break;
      }
    case 2029922727:
      if (quoteIfNeeded.equals("`customerID`")) {
        c = 1;
        break;
      }
    default:
      // Any value outside 0 to 2 makes the second switch throw.
      c = 65535;
      break;
    }
    switch (c) {
    case 0:
      return articleID;
    case 1:
      return customerID;
    case 2:
      return createDate;
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
