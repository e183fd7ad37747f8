/*
 * Maps each column of the GroupUser table to a typed DBFlow property object that query code can
 * compare against and select. Each static field ties one column name to GroupUser. getProperty
 * takes a raw or backtick-quoted name and returns the matching field, so the content-provider
 * converter and direct callers get the same shared instances. A name outside the eleven listed
 * columns throws instead of returning null.
 */
package com.torderio.cn.productzone.model.group;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class GroupUser_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty. It
   * therefore uses the same quoting and throws the same exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String typeName) {
      return GroupUser_Table.getProperty(typeName);
    }
  };

  public static final Property<String> id = new Property<String>(GroupUser.class, "id");

  public static final Property<String> memoName = new Property<String>(GroupUser.class, "memoName");

  public static final Property<String> phoneNumber = new Property<String>(GroupUser.class, "phoneNumber");

  public static final Property<String> nickName = new Property<String>(GroupUser.class, "nickName");

  public static final Property<Integer> sex = new Property<Integer>(GroupUser.class, "sex");

  public static final Property<String> region = new Property<String>(GroupUser.class, "region");

  public static final Property<String> height = new Property<String>(GroupUser.class, "height");

  public static final Property<String> weight = new Property<String>(GroupUser.class, "weight");

  /**
   * joinTime is a LongProperty, so comparisons built from it take long values. The other numeric
   * columns here take int or Integer values.
   */
  public static final LongProperty joinTime = new LongProperty(GroupUser.class, "joinTime");

  public static final Property<String> avatar = new Property<String>(GroupUser.class, "avatar");

  public static final IntProperty recordCount = new IntProperty(GroupUser.class, "recordCount");

  public static BaseProperty getProperty(String columnName) {
    // Every case label is in backtick form, so quoting first makes "id" and "`id`" reach the same
    // case. String switches are case-sensitive, so "ID" or a name quoted another way falls through
    // to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`memoName`": {
        return memoName;
      }
      case "`phoneNumber`": {
        return phoneNumber;
      }
      case "`nickName`": {
        return nickName;
      }
      case "`sex`": {
        return sex;
      }
      case "`region`": {
        return region;
      }
      case "`height`": {
        return height;
      }
      case "`weight`": {
        return weight;
      }
      case "`joinTime`": {
        return joinTime;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`recordCount`": {
        return recordCount;
      }
      default: {
        // A column name from another table fails here at lookup time instead of producing a
        // property bound to the wrong class.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
