/*
 * Declares the four LatestArticleBean columns as typed DBFlow properties bound to
 * CountsBean.LatestArticleBean and resolves a name to one of them. Both the content-provider
 * converter and the adapter's getProperty call getProperty. It quotes the name and then matches it
 * against groupId, CustomerId, id or time. Any other name throws IllegalArgumentException.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LatestArticleBean_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String typeName) {
      return LatestArticleBean_Table.getProperty(typeName);
    }
  };

  public static final IntProperty groupId = new IntProperty(CountsBean.LatestArticleBean.class, "groupId");

  public static final Property<String> CustomerId = new Property<String>(CountsBean.LatestArticleBean.class, "CustomerId");

  public static final Property<String> id = new Property<String>(CountsBean.LatestArticleBean.class, "id");

  /**
   * time is a LongProperty, matching the long value the adapter binds and reads.
   */
  public static final LongProperty time = new LongProperty(CountsBean.LatestArticleBean.class, "time");

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both "time" and "`time`" match. The comparison is case-sensitive, so
    // "Time" does not match.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`groupId`": {
        return groupId;
      }
      case "`CustomerId`": {
        return CustomerId;
      }
      case "`id`": {
        return id;
      }
      case "`time`": {
        return time;
      }
      default: {
        // Unknown names throw rather than return null, so a column from another table is caught at
        // lookup.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
