/*
 * Declares one static typed column descriptor per ArticleRequestCache column, for building queries
 * and conditions, and resolves a column name back to its descriptor. getProperty is shared by the
 * adapter's own getProperty and by PROPERTY_CONVERTER, so the two always give the same answer for
 * the same name.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ArticleRequestCache_Table {
  /**
   * Long-typed, matching the INTEGER primary key that the adapter binds with bindLong.
   */
  public static final LongProperty id = new LongProperty(ArticleRequestCache.class, "id");

  public static final Property<String> title = new Property<String>(ArticleRequestCache.class, "title");

  /**
   * Int-typed, in line with the adapter reading price with getInt.
   */
  public static final IntProperty price = new IntProperty(ArticleRequestCache.class, "price");

  public static final Property<String> resIds = new Property<String>(ArticleRequestCache.class, "resIds");

  public static final Property<String> status = new Property<String>(ArticleRequestCache.class, "status");

  public static final Property<String> articleId = new Property<String>(ArticleRequestCache.class, "articleId");

  public static final Property<String> displayName = new Property<String>(ArticleRequestCache.class, "displayName");

  public static final Property<String> avatarUrl = new Property<String>(ArticleRequestCache.class, "avatarUrl");

  public static final Property<String> createdDate = new Property<String>(ArticleRequestCache.class, "createdDate");

  public static final Property<String> activityId = new Property<String>(ArticleRequestCache.class, "activityId");

  public static final Property<String> customerId = new Property<String>(ArticleRequestCache.class, "customerId");

  public static final Property<String> comefrom = new Property<String>(ArticleRequestCache.class, "comefrom");

  public static final Property<String> Latitude = new Property<String>(ArticleRequestCache.class, "Latitude");

  public static final Property<String> Longitude = new Property<String>(ArticleRequestCache.class, "Longitude");

  public static final Property<String> GeoLocation = new Property<String>(ArticleRequestCache.class, "GeoLocation");

  public static final Property<String> CurrentCity = new Property<String>(ArticleRequestCache.class, "CurrentCity");

  public static final Property<String> activityName = new Property<String>(ArticleRequestCache.class, "activityName");

  /**
   * Declared as Boolean, while the column itself holds 1 or 0 as written by the adapter.
   */
  public static final Property<Boolean> UGCDownLoad = new Property<Boolean>(ArticleRequestCache.class, "UGCDownLoad");

  /**
   * Lets a DBFlow content provider turn a column name from a request into this table's property,
   * using the same lookup as getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return ArticleRequestCache_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String name) {
    // The name is quoted with backticks if it is not already, so "title" and "`title`" both reach
    // the same case. Java string switches are case-sensitive, so "latitude" does not match
    // "`Latitude`".
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`":
        return id;
      case "`title`":
        return title;
      case "`price`":
        return price;
      case "`resIds`":
        return resIds;
      case "`status`":
        return status;
      case "`articleId`":
        return articleId;
      case "`displayName`":
        return displayName;
      case "`avatarUrl`":
        return avatarUrl;
      case "`createdDate`":
        return createdDate;
      case "`activityId`":
        return activityId;
      case "`customerId`":
        return customerId;
      case "`comefrom`":
        return comefrom;
      case "`Latitude`":
        return Latitude;
      case "`Longitude`":
        return Longitude;
      case "`GeoLocation`":
        return GeoLocation;
      case "`CurrentCity`":
        return CurrentCity;
      case "`activityName`":
        return activityName;
      case "`UGCDownLoad`":
        return UGCDownLoad;
      default:
        // Any name outside the 18 listed columns ends here with an exception rather than a null
        // result.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
