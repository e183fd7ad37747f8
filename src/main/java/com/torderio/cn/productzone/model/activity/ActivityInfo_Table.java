/*
 * Gives a typed DBFlow Property constant for each of the fifteen stored ActivityInfo columns, for
 * building queries, and maps a column name back to its constant. getProperty is the single lookup.
 * ActivityInfo_Adapter.getProperty calls it directly, and PROPERTY_CONVERTER wraps it for
 * content-provider use.
 */
package com.torderio.cn.productzone.model.activity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ActivityInfo_Table {
  /**
   * Each Property's name must equal the column name in the adapter's queries, because the switch
   * below relies on the same spelling.
   */
  public static final Property<String> Id = new Property<String>(ActivityInfo.class, "Id");

  public static final Property<String> Name = new Property<String>(ActivityInfo.class, "Name");

  public static final Property<String> ActivityType = new Property<String>(ActivityInfo.class, "ActivityType");

  public static final Property<String> TargetType = new Property<String>(ActivityInfo.class, "TargetType");

  public static final Property<String> TargetContent = new Property<String>(ActivityInfo.class, "TargetContent");

  public static final Property<String> Description = new Property<String>(ActivityInfo.class, "Description");

  public static final Property<String> StartDate = new Property<String>(ActivityInfo.class, "StartDate");

  public static final Property<String> EndDate = new Property<String>(ActivityInfo.class, "EndDate");

  public static final Property<String> CreatedDate = new Property<String>(ActivityInfo.class, "CreatedDate");

  public static final Property<String> CreatedBy = new Property<String>(ActivityInfo.class, "CreatedBy");

  public static final Property<String> UpdatedDate = new Property<String>(ActivityInfo.class, "UpdatedDate");

  public static final Property<String> UpdatedBy = new Property<String>(ActivityInfo.class, "UpdatedBy");

  /**
   * Declared Boolean, although the column is INTEGER and holds 1 or 0.
   */
  public static final Property<Boolean> Selected = new Property<Boolean>(ActivityInfo.class, "Selected");

  public static final Property<Boolean> Actived = new Property<Boolean>(ActivityInfo.class, "Actived");

  public static final Property<String> picURL = new Property<String>(ActivityInfo.class, "picURL");

  /**
   * Forwards every name to getProperty, so it shares that method's quoting and its exception on
   * unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quotes the name first, so both Name and its backtick-quoted form reach the same case.
    // Matching is then exact and case-sensitive, so name or NAME falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`Id`": {
        return Id;
      }
      case "`Name`": {
        return Name;
      }
      case "`ActivityType`": {
        return ActivityType;
      }
      case "`TargetType`": {
        return TargetType;
      }
      case "`TargetContent`": {
        return TargetContent;
      }
      case "`Description`": {
        return Description;
      }
      case "`StartDate`": {
        return StartDate;
      }
      case "`EndDate`": {
        return EndDate;
      }
      case "`CreatedDate`": {
        return CreatedDate;
      }
      case "`CreatedBy`": {
        return CreatedBy;
      }
      case "`UpdatedDate`": {
        return UpdatedDate;
      }
      case "`UpdatedBy`": {
        return UpdatedBy;
      }
      case "`Selected`": {
        return Selected;
      }
      case "`Actived`": {
        return Actived;
      }
      case "`picURL`": {
        return picURL;
      }
      // Any column not listed throws rather than returning null, including Resources, Field and
      // Value, which have no column.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
