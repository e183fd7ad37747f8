/*
 * Holds one typed DBFlow column reference for each column of the HomeRecommendReadingV3 table.
 * These references are used to build queries, such as the id equality in the adapter's key clause.
 * The class also resolves a column name back to its reference. getProperty accepts a name with or
 * without backticks, and both the adapter's getProperty and PROPERTY_CONVERTER go through it.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class HomeRecommendReadingV3_Table {
  public static final Property<String> id = new Property<String>(HomeRecommendReadingV3.class, "id");

  public static final Property<String> customerID = new Property<String>(HomeRecommendReadingV3.class, "customerID");

  public static final Property<String> title = new Property<String>(HomeRecommendReadingV3.class, "title");

  public static final Property<String> targetType = new Property<String>(HomeRecommendReadingV3.class, "targetType");

  public static final Property<String> resourceURI = new Property<String>(HomeRecommendReadingV3.class, "resourceURI");

  public static final Property<String> targetUrl = new Property<String>(HomeRecommendReadingV3.class, "targetUrl");

  public static final Property<String> targetId = new Property<String>(HomeRecommendReadingV3.class, "targetId");

  /**
   * Typed Boolean although the column is INTEGER; the adapter converts to 1 and 0 when writing and
   * compares with 1 when reading.
   */
  public static final Property<Boolean> comment = new Property<Boolean>(HomeRecommendReadingV3.class, "comment");

  public static final Property<Boolean> favorite = new Property<Boolean>(HomeRecommendReadingV3.class, "favorite");

  public static final Property<Boolean> share = new Property<Boolean>(HomeRecommendReadingV3.class, "share");

  public static final Property<String> resourceHeight = new Property<String>(HomeRecommendReadingV3.class, "resourceHeight");

  public static final Property<String> resourceWidth = new Property<String>(HomeRecommendReadingV3.class, "resourceWidth");

  /**
   * The two view sizes use IntProperty, unlike the resource sizes, which are String columns.
   */
  public static final IntProperty viewWidth = new IntProperty(HomeRecommendReadingV3.class, "viewWidth");

  public static final IntProperty viewHeight = new IntProperty(HomeRecommendReadingV3.class, "viewHeight");

  /**
   * Lets a content provider turn a column name from a request into a property by calling
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return HomeRecommendReadingV3_Table.getProperty(propertyName);
    }
  };

  public static BaseProperty getProperty(String propertyName) {
    // Bringing the name to its backtick-quoted form means both id and `id` reach the same case
    // below.
    final String propName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (propName) {
      case "`id`": {
        return id;
      }
      case "`customerID`": {
        return customerID;
      }
      case "`title`": {
        return title;
      }
      case "`targetType`": {
        return targetType;
      }
      case "`resourceURI`": {
        return resourceURI;
      }
      case "`targetUrl`": {
        return targetUrl;
      }
      case "`targetId`": {
        return targetId;
      }
      case "`comment`": {
        return comment;
      }
      case "`favorite`": {
        return favorite;
      }
      case "`share`": {
        return share;
      }
      case "`resourceHeight`": {
        return resourceHeight;
      }
      case "`resourceWidth`": {
        return resourceWidth;
      }
      case "`viewWidth`": {
        return viewWidth;
      }
      case "`viewHeight`": {
        return viewHeight;
      }
      // Any name outside the 14 columns throws instead of returning null, so a misspelled column
      // or one from another table fails at the call.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
