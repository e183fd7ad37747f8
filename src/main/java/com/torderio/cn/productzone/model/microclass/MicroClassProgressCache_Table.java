/*
 * Static column descriptors for the MicroClassProgressCache table. They build typed DBFlow
 * conditions, such as the customerId and id filters in MicroClassProgressCache, and back a lookup
 * from name to property that the adapter and a content-provider converter share.
 */
package com.torderio.cn.productzone.model.microclass;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MicroClassProgressCache_Table {
  public static final IntProperty index = new IntProperty(MicroClassProgressCache.class, "index");

  public static final Property<String> id = new Property<String>(MicroClassProgressCache.class, "id");

  public static final Property<String> customerId = new Property<String>(MicroClassProgressCache.class, "customerId");

  public static final IntProperty complete = new IntProperty(MicroClassProgressCache.class, "complete");

  public static final IntProperty taskTotal = new IntProperty(MicroClassProgressCache.class, "taskTotal");

  /**
   * Lets a content provider turn a column name into its property through the same getProperty
   * switch.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return MicroClassProgressCache_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // The name is backtick-quoted first if needed, so "index" and "`index`" both match. Any other
    // name, including one that differs only in case, throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`index`": {
        return index;
      }
      case "`id`": {
        return id;
      }
      case "`customerId`": {
        return customerId;
      }
      case "`complete`": {
        return complete;
      }
      case "`taskTotal`": {
        return taskTotal;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
