/*
 * Holds one typed column handle per SelectedTopicCache column for building queries, and resolves a
 * column name to its handle. getProperty accepts names with or without backticks, and
 * PROPERTY_CONVERTER exposes the same lookup to content-provider code.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SelectedTopicCache_Table {
  /**
   * Delegates to getProperty, so an unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * Boolean columns are held in the table as INTEGER 1 or 0.
   */
  public static final Property<Boolean> cacheSelected = new Property<Boolean>(SelectedTopicCache.class, "cacheSelected");

  public static final Property<Boolean> cacheTop = new Property<Boolean>(SelectedTopicCache.class, "cacheTop");

  public static final Property<String> activityID = new Property<String>(SelectedTopicCache.class, "activityID");

  /**
   * The one int column gets IntProperty, while the other columns use the generic Property.
   */
  public static final IntProperty displayIndex = new IntProperty(SelectedTopicCache.class, "displayIndex");

  public static final Property<String> articleID = new Property<String>(SelectedTopicCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(SelectedTopicCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(SelectedTopicCache.class, "createDate");

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "cacheTop" and "`cacheTop`" both reach the
    // same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`cacheSelected`": {
        return cacheSelected;
      }
      case "`cacheTop`": {
        return cacheTop;
      }
      case "`activityID`": {
        return activityID;
      }
      case "`displayIndex`": {
        return displayIndex;
      }
      case "`articleID`": {
        return articleID;
      }
      case "`customerID`": {
        return customerID;
      }
      case "`createDate`": {
        return createDate;
      }
      default: {
        // Any name outside the seven columns ends here, including a column of another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
