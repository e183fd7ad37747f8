/*
 * Holds typed DBFlow column properties for the StarUser table and resolves a column name to its
 * property. The adapter's getProperty uses it, and so does content-provider name conversion
 * through PROPERTY_CONVERTER.
 */
package com.torderio.cn.productzone.model.role;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class StarUser_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> customerId = new Property<String>(StarUser.class, "customerId");

  public static final Property<String> role = new Property<String>(StarUser.class, "role");

  public static BaseProperty getProperty(String columnName) {
    // Quotes the name first, so both customerId and `customerId` match the quoted cases below. Any
    // other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerId`":  {
        return customerId;
      }
      case "`role`":  {
        return role;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
