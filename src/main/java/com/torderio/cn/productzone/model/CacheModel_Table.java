/*
 * Holds one typed property object per `CacheModel` column for building where clauses, such as the
 * id equality in the adapter, and resolves a column name string back to its property. getProperty
 * backticks the name if needed before matching, so "tag" and "`tag`" both return tag. Matching is
 * case-sensitive, and any other name throws IllegalArgumentException.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CacheModel_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty, so it
   * throws on the same unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final IntProperty id = new IntProperty(CacheModel.class, "id");

  public static final Property<String> data = new Property<String>(CacheModel.class, "data");

  public static final Property<String> action = new Property<String>(CacheModel.class, "action");

  public static final Property<String> tag = new Property<String>(CacheModel.class, "tag");

  public static final LongProperty updateTime = new LongProperty(CacheModel.class, "updateTime");

  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`data`": {
        return data;
      }
      case "`action`": {
        return action;
      }
      case "`tag`": {
        return tag;
      }
      case "`updateTime`": {
        return updateTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
