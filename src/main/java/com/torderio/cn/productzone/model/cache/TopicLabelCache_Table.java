/*
 * Typed column properties for the TopicLabelCache table. TopicLabelCache.getCacheList uses them to
 * filter on customerID and labelID and to sort by displayIndex, and TopicLabelCache_Adapter uses
 * them for its key clause. getProperty quotes a column name and returns its property, and throws
 * IllegalArgumentException for a column this table lacks, such as activityID.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Do not modify. Modify the [Model] class instead.
 * This is generated to be used with [QueryBuilder]
 */
public final class TopicLabelCache_Table {



  public static final Property<String> labelID = new Property<String>(TopicLabelCache.class, "labelID");

  /**
   * An IntProperty, while the rest are Property<String>, in line with the INTEGER and TEXT columns
   * of the creation query.
   */
  public static final IntProperty displayIndex = new IntProperty(TopicLabelCache.class, "displayIndex");

  public static final Property<String> articleID = new Property<String>(TopicLabelCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(TopicLabelCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(TopicLabelCache.class, "createDate");

  public static final BaseProperty getProperty(String columnName) {
    // After quoting, "labelID" and "`labelID`" both hit the first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`labelID`": {
        return labelID;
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a content provider turn a column name from a request into its property. It defers to
   * getProperty, so an unknown name throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return TopicLabelCache_Table.getProperty(propertyName);
    }
  };
}
