/*
 * Holds static property objects for the four RecommendSearchTerm columns and maps a column name to
 * its property. RecommendSearchTerm_Adapter uses getProperty for lookups and uses name for its
 * primary key clause. PROPERTY_CONVERTER offers the same lookup to BaseContentProvider.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class RecommendSearchTerm_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
        return getProperty(name);
    }
  };

  public static final Property<String> name = new Property<String>(RecommendSearchTerm.class, "name");

  public static final Property<String> from = new Property<String>(RecommendSearchTerm.class, "from");

  public static final Property<String> customerId = new Property<String>(RecommendSearchTerm.class, "customerId");

  /**
   * LongProperty matches the long value that the adapter binds to and reads from the INTEGER time
   * column.
   */
  public static final LongProperty time = new LongProperty(RecommendSearchTerm.class, "time");

  /**
   * Quotes the name first, so both from and `from` resolve. An unknown or differently cased name
   * throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`from`": {
        return from;
      }
      case "`customerId`": {
        return customerId;
      }
      case "`time`": {
        return time;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
