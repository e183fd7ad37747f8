/*
 * Declares typed column properties for the IMDeviceRegisterResponse table and resolves a column
 * name to one of them, both directly and through PROPERTY_CONVERTER for content-provider use.
 */
package com.torderio.message.http.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class IMDeviceRegisterResponse_Table {
  public static final IntProperty id = new IntProperty(IMDeviceRegisterResponse.class, "id");

  public static final Property<String> device_id = new Property<String>(IMDeviceRegisterResponse.class, "device_id");

  public static final LongProperty expires_at = new LongProperty(IMDeviceRegisterResponse.class, "expires_at");

  public static final Property<String> token = new Property<String>(IMDeviceRegisterResponse.class, "token");

  /**
   * Lets content-provider code turn a column name into its property by the same lookup as
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
        return IMDeviceRegisterResponse_Table.getProperty(propertyName);
    }
  };

  /**
   * Names are first brought to the backticked form the cases use, so "token" and "`token`" both
   * resolve to token; any other name throws IllegalArgumentException rather than returning null.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`device_id`": {
        return device_id;
      }
      case "`expires_at`": {
        return expires_at;
      }
      case "`token`": {
        return token;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
