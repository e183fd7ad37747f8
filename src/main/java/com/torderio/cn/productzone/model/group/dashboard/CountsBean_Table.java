/*
 * Declares the four CountsBean columns as typed DBFlow properties and resolves a column name to
 * one of them. The adapter's getProperty and the content-provider converter both go through
 * getProperty. It quotes the name before matching and throws IllegalArgumentException for anything
 * other than groupId, CustomerId, articles or noComment.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CountsBean_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String typeName) {
      return CountsBean_Table.getProperty(typeName);
    }
  };

  public static final IntProperty groupId = new IntProperty(CountsBean.class, "groupId");

  /**
   * CustomerId is the only column here declared as a generic String property. The other three are
   * IntProperty.
   */
  public static final Property<String> CustomerId = new Property<String>(CountsBean.class, "CustomerId");

  public static final IntProperty articles = new IntProperty(CountsBean.class, "articles");

  public static final IntProperty noComment = new IntProperty(CountsBean.class, "noComment");

  public static BaseProperty getProperty(String columnName) {
    // After quoting, "articles" and "`articles`" match the same label. Matching is case-sensitive,
    // so "Articles" reaches the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`groupId`": {
        return groupId;
      }
      case "`CustomerId`": {
        return CustomerId;
      }
      case "`articles`": {
        return articles;
      }
      case "`noComment`": {
        return noComment;
      }
      default: {
        // Throwing here rather than returning null means a misspelled or foreign column fails at
        // the call site.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
