/*
 * Holds one typed DBFlow property per column of the CheckCard table, for building queries, and
 * resolves a column name to its property. CheckCard_Adapter.getProperty and PROPERTY_CONVERTER
 * both delegate to getProperty, so every name lookup shares one switch.
 */
package com.torderio.cn.productzone.model.group;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CheckCard_Table {
  /**
   * Lets DBFlow's content provider support turn a column name into a property by reusing
   * getProperty, so it gets the same quoting and the same exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String elementName) {
      return CheckCard_Table.getProperty(elementName);
    }
  };

  /**
   * id is the String property the adapter's primary key condition uses. The int and long columns
   * get IntProperty and LongProperty, and the text columns get Property<String>.
   */
  public static final Property<String> id = new Property<String>(CheckCard.class, "id");

  public static final IntProperty groupId = new IntProperty(CheckCard.class, "groupId");

  public static final IntProperty cardType = new IntProperty(CheckCard.class, "cardType");

  public static final Property<String> cardContent = new Property<String>(CheckCard.class, "cardContent");

  public static final Property<String> createdBy = new Property<String>(CheckCard.class, "createdBy");

  public static final LongProperty createdTime = new LongProperty(CheckCard.class, "createdTime");

  public static final Property<String> commentContent = new Property<String>(CheckCard.class, "commentContent");

  public static final Property<String> isComment = new Property<String>(CheckCard.class, "isComment");

  public static final Property<String> commentBy = new Property<String>(CheckCard.class, "commentBy");

  public static final Property<String> customerId = new Property<String>(CheckCard.class, "customerId");

  public static final LongProperty commentTime = new LongProperty(CheckCard.class, "commentTime");

  public static BaseProperty getProperty(String columnName) {
    // Names are normalised to backtick-quoted form first, so a caller may pass either id or `id`
    // and both reach the `id` case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`groupId`": {
        return groupId;
      }
      case "`cardType`": {
        return cardType;
      }
      case "`cardContent`": {
        return cardContent;
      }
      case "`createdBy`": {
        return createdBy;
      }
      case "`createdTime`": {
        return createdTime;
      }
      case "`commentContent`": {
        return commentContent;
      }
      case "`isComment`": {
        return isComment;
      }
      case "`commentBy`": {
        return commentBy;
      }
      case "`customerId`": {
        return customerId;
      }
      case "`commentTime`": {
        return commentTime;
      }
      default: {
        // Any name outside the eleven columns, such as a column of another table, fails here
        // rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
