/*
 * Holds one typed Property per ActivitiesAllListCache column for building DbFlow queries, such as
 * the where and orderBy clauses in ActivitiesAllListCache. It also resolves column names back to
 * those properties.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ActivitiesAllListCache_Table {

  public static final Property<Boolean> cacheSelected = new Property<Boolean>(ActivitiesAllListCache.class, "cacheSelected");

  public static final Property<Boolean> cacheTop = new Property<Boolean>(ActivitiesAllListCache.class, "cacheTop");

  public static final Property<String> activityID = new Property<String>(ActivitiesAllListCache.class, "activityID");

  public static final Property<String> articleID = new Property<String>(ActivitiesAllListCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(ActivitiesAllListCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(ActivitiesAllListCache.class, "createDate");



  /**
   * quoteIfNeeded adds backticks to a bare name, so both cacheTop and `cacheTop` reach the same
   * case. Any other name, including one with different letter case, throws
   * IllegalArgumentException.
   */
  public final static BaseProperty getProperty(String columnName) {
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
      case "`articleID`": {
        return articleID;
      }
      case "`customerID`": {
        return customerID;
      }
      case "`createDate`": {
        return createDate;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Lets a DbFlow content provider turn a column name into its property by delegating to
   * getProperty, so it fails in the same way for unknown names.
   */
  public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
          return ActivitiesAllListCache_Table.getProperty(name);
    }
  };

}
