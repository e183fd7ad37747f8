/*
 * Holds one typed property per `RequestDBModel` column for building queries, with id as a
 * LongProperty to match the long key, and maps a column name string back to its property.
 * getProperty backticks the name if it is not already quoted, then switches on the exact text. So
 * "requestStatus" and "`requestStatus`" resolve the same way, while a different case or an unknown
 * name throws IllegalArgumentException.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RequestDBModel_Table {
  /**
   * Delegates name lookup to getProperty for content provider use, sharing its quoting and its
   * exception on unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final LongProperty id = new LongProperty(RequestDBModel.class, "id");

  public static final Property<String> requestMothed = new Property<String>(RequestDBModel.class, "requestMothed");

  public static final Property<String> requestParamClass = new Property<String>(RequestDBModel.class, "requestParamClass");

  public static final Property<String> requestContent = new Property<String>(RequestDBModel.class, "requestContent");

  public static final Property<String> requestStatus = new Property<String>(RequestDBModel.class, "requestStatus");

  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`requestMothed`": {
        return requestMothed;
      }
      case "`requestParamClass`": {
        return requestParamClass;
      }
      case "`requestContent`": {
        return requestContent;
      }
      case "`requestStatus`": {
        return requestStatus;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
