/*
 * Exposes the MyOnlyFAQCache columns as typed DBFlow properties for building queries. getProperty
 * resolves a column name string to its property, and both the adapter and PROPERTY_CONVERTER use
 * it.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MyOnlyFAQCache_Table {
  public static final Property<String> questionEventID = new Property<>(MyOnlyFAQCache.class, "questionEventID");

  public static final Property<String> questionID = new Property<>(MyOnlyFAQCache.class, "questionID");

  public static final Property<String> customerID = new Property<>(MyOnlyFAQCache.class, "customerID");

  public static final Property<String> createDate = new Property<>(MyOnlyFAQCache.class, "createDate");

  public static final IntProperty displayIndex = new IntProperty(MyOnlyFAQCache.class, "displayIndex");

  /**
   * Lets content-provider code turn a column name into a property by the same lookup as
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() { 
    @Override
    public IProperty fromName(String str) {
      return MyOnlyFAQCache_Table.getProperty(str);
    }
   };

  public static BaseProperty getProperty(String str) {
    char c;
    // Names are brought to backtick-quoted form before matching, so "displayIndex" becomes
    // "`displayIndex`", maps to 4 and returns the displayIndex property.
    String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
    switch (quoteIfNeeded) {
    case "`displayIndex`":
      c = 4;
      break;
    case "`questionEventID`":
      c = 0;
      break;
    case "`customerID`":
      c = 2;
      break;
    case "`questionID`":
      c = 1;
      break;
    case "`createDate`":
      c = 3;
      break;
    default:
      // Any unmatched name gets a value outside 0 to 4, so the second switch throws.
      c = 65535;
      break;
    }
    switch (c) {
    case 0:
      return questionEventID;
    case 1:
      return questionID;
    case 2:
      return customerID;
    case 3:
      return createDate;
    case 4:
      return displayIndex;
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
