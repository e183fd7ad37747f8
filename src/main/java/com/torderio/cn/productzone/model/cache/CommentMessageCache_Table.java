/*
 * Declares typed column handles for the CommentMessageCache table, used to build where clauses
 * such as the adapter's primary-key filter. It also resolves a column name back to its handle, for
 * both the adapter and content-provider queries.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CommentMessageCache_Table {
  public static final Property<String> customerID = new Property<String>(CommentMessageCache.class,"customerID");

  public static final Property<String> messageID = new Property<String>(CommentMessageCache.class,"messageID");

  public static final Property<String> createDate = new Property<String>(CommentMessageCache.class,"createDate");

  /**
   * Routes through getProperty, so content-provider lookups accept and reject the same names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return CommentMessageCache_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "customerID" and "`customerID`" both reach
    // the same case. Matching is case-sensitive, and any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerID`":
        return customerID;
      case "`messageID`":
        return messageID;
      case "`createDate`":
        return createDate;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
