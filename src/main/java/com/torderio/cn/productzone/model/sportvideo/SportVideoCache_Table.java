/*
 * Holds one typed column Property for each column of the SportVideoCache table and resolves column
 * names to them; the adapter uses these to build conditions such as its primary key clause. String
 * columns use Property<String>, total, download and completeTime use LongProperty, and status uses
 * IntProperty, matching how the adapter reads each column from a cursor.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SportVideoCache_Table {
  /**
   * Lets a content provider turn a column name into its property by delegating to getProperty, so
   * the same name rules and the same exception apply.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    @SuppressWarnings("unchecked")
    public IProperty fromName(String name) {
      return SportVideoCache_Table.getProperty(name);
    }
  };

  public static final Property<String> id = new Property<>(SportVideoCache.class, "id");

  public static final Property<String> customerId = new Property<>(SportVideoCache.class, "customerId");

  public static final Property<String> categoryId = new Property<>(SportVideoCache.class, "categoryId");

  public static final Property<String> url = new Property<>(SportVideoCache.class, "url");

  public static final Property<String> cover = new Property<>(SportVideoCache.class, "cover");

  public static final LongProperty total = new LongProperty(SportVideoCache.class, "total");

  public static final LongProperty download = new LongProperty(SportVideoCache.class, "download");

  public static final Property<String> categoryName = new Property<>(SportVideoCache.class, "categoryName");

  public static final Property<String> videoName = new Property<>(SportVideoCache.class, "videoName");

  public static final IntProperty status = new IntProperty(SportVideoCache.class, "status");

  public static final Property<String> duration = new Property<>(SportVideoCache.class, "duration");

  public static final LongProperty completeTime = new LongProperty(SportVideoCache.class, "completeTime");

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes plain and backticked names equivalent. For example, "total" and
    // "`total`" both become "`total`" and return the LongProperty total. Matching is exact and
    // case-sensitive, so "Total" falls through to the default branch.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`customerId`":  {
        return customerId;
      }
      case "`categoryId`":  {
        return categoryId;
      }
      case "`url`":  {
        return url;
      }
      case "`cover`":  {
        return cover;
      }
      case "`total`":  {
        return total;
      }
      case "`download`":  {
        return download;
      }
      case "`categoryName`":  {
        return categoryName;
      }
      case "`videoName`":  {
        return videoName;
      }
      case "`status`":  {
        return status;
      }
      case "`duration`":  {
        return duration;
      }
      case "`completeTime`":  {
        return completeTime;
      }
      default:  {
        // An unknown name throws instead of returning null, so callers never receive a null
        // property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
