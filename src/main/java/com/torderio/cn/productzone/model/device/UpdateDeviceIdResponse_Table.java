/*
 * Maps each column of the UpdateDeviceIdResponse table to a DBFlow property object used to build
 * typed queries against it. getProperty backtick-quotes an incoming column name when needed and
 * switches on the quoted form, returning the shared static property for that column.
 * PROPERTY_CONVERTER hands the same lookup to DBFlow's content-provider layer.
 */
package com.torderio.cn.productzone.model.device;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UpdateDeviceIdResponse_Table {
  /**
   * Integer columns use IntProperty and text columns Property<String>, so query conditions on them
   * take values of the matching Java type.
   */
  public static final IntProperty id = new IntProperty(UpdateDeviceIdResponse.class, "id");

  public static final Property<String> DeviceID = new Property<String>(UpdateDeviceIdResponse.class, "DeviceID");

  public static final IntProperty environment_id = new IntProperty(UpdateDeviceIdResponse.class, "environment_id");

  public static final Property<String> Message = new Property<String>(UpdateDeviceIdResponse.class, "Message");

  public static final Property<String> UpdateUrl = new Property<String>(UpdateDeviceIdResponse.class, "UpdateUrl");

  public static final Property<String> ErrorCode = new Property<String>(UpdateDeviceIdResponse.class, "ErrorCode");

  public static final Property<String> ClientStatus = new Property<String>(UpdateDeviceIdResponse.class, "ClientStatus");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Normalizes the name so the bare and pre-quoted forms hit the same label, e.g. "UpdateUrl"
    // becomes "`UpdateUrl`"; matching stays case-sensitive.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`DeviceID`": {
        return DeviceID;
      }
      case "`environment_id`": {
        return environment_id;
      }
      case "`Message`": {
        return Message;
      }
      case "`UpdateUrl`": {
        return UpdateUrl;
      }
      case "`ErrorCode`": {
        return ErrorCode;
      }
      case "`ClientStatus`": {
        return ClientStatus;
      }
      // Any other name ends here, including a correctly spelled one in the wrong case such as
      // "message".
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
