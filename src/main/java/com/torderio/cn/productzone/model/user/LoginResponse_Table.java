/*
 * Static column descriptors for the LoginResponse table, used to build typed DBFlow queries and
 * conditions, such as the id match in LoginResponse_Adapter. getProperty maps a column name to its
 * descriptor, and PROPERTY_CONVERTER exposes the same lookup for content-provider use.
 */
package com.torderio.cn.productzone.model.user;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LoginResponse_Table {
  /**
   * Primary key / column definitions
   */
  public static final IntProperty id = new IntProperty(LoginResponse.class, "id");

  public static final Property<String> access_token = new Property<>(LoginResponse.class, "access_token");

  public static final Property<String> refresh_token = new Property<>(LoginResponse.class, "refresh_token");

  public static final LongProperty access_token_update_time = new LongProperty(LoginResponse.class, "access_token_update_time");

  public static final IntProperty expires_in = new IntProperty(LoginResponse.class, "expires_in");

  public static final Property<String> profile_id = new Property<>(LoginResponse.class, "profile_id");

  public static final Property<String> bcprofile_id = new Property<>(LoginResponse.class, "bcprofile_id");

  /**
   * Delegates to getProperty, so both lookups accept and reject the same names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
      public IProperty fromName(String columnName){
        return LoginResponse_Table.getProperty(columnName);
      }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quotes the name before switching, so an unquoted name such as id still reaches the
    // backtick-quoted case `id`.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {

      case "`id`": {
        return id;
      }

      case "`access_token`": {
        return access_token;
      }

      case "`refresh_token`": {
        return refresh_token;
      }

      case "`access_token_update_time`": {
        return access_token_update_time;
      }

      case "`expires_in`": {
        return expires_in;
      }

      case "`profile_id`": {
        return profile_id;
      }

      case "`bcprofile_id`": {
        return bcprofile_id;
      }
      // Any name that is not one of the seven columns throws instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

}
