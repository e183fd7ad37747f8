/*
 * Declares a typed query property for each ArticleBaseCache column and maps a column name to that
 * property, either directly through getProperty or through PROPERTY_CONVERTER for content-provider
 * lookups.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ArticleBaseCache_Table {
  /**
   * Converts a column name (in their raw-form w/o any aliases) to its {@link BaseProperty}
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propName) {
      return getProperty(propName);
    }
  };

  /**
   * Used in the key conditions built by the adapter and the container.
   */
  public static final Property<String> articleID = new Property<String>(ArticleBaseCache.class, "articleID");

  public static final Property<String> customerID = new Property<String>(ArticleBaseCache.class, "customerID");

  public static final Property<String> createDate = new Property<String>(ArticleBaseCache.class, "createDate");

  public static BaseProperty getProperty(String property) {
    // The name is back-quoted first when it is not already, so bare and quoted forms reach the
    // same case; any other name throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(property)) {
      case "`articleID`":
        return articleID;
      case "`customerID`":
        return customerID;
      case "`createDate`":
        return createDate;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
