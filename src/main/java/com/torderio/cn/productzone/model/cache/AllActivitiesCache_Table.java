/*
 * Declares one typed query property per AllActivitiesCache column and resolves a column name to
 * its property. getProperty is called directly or through PROPERTY_CONVERTER, which a content
 * provider uses to translate raw column names.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class AllActivitiesCache_Table {
  /**
   * Converts a column name (in their raw-form w/o any aliases) to its {@link BaseProperty}
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propName) {
      return getProperty(propName);
    }
  };

  /**
   * Used by the container's key condition and foreign-key container to refer to this column in
   * queries.
   */
  public static final Property<String> activityID = new Property<String>(AllActivitiesCache.class, "activityID");

  public static final Property<String> customerID = new Property<String>(AllActivitiesCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(AllActivitiesCache.class, "createDate");

  /**
   * An IntProperty rather than Property<String>, matching the int column.
   */
  public static final IntProperty displayIndex = new IntProperty(AllActivitiesCache.class, "displayIndex");

  public static BaseProperty getProperty(String property) {
    // The name is back-quoted first if it is not already, so "displayIndex" and "`displayIndex`"
    // reach the same case; any other name, including another table's column, throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(property)) {
      case "`activityID`":
        return activityID;
      case "`customerID`":
        return customerID;
      case "`createDate`":
        return createDate;
      case "`displayIndex`":
        return displayIndex;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
