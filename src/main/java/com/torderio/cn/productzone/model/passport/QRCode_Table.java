/*
 * Defines the typed column properties of the QRCode table and turns a column name into its
 * property. getProperty first passes the name through QueryBuilder.quoteIfNeeded, so a bare name
 * and its backtick-quoted form both resolve. PROPERTY_CONVERTER exposes the same lookup to
 * content-provider code, and QRCode_Adapter.getProperty delegates here.
 */
package com.torderio.cn.productzone.model.passport;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 *  QRCode Model 的表列定義
 */
public final class QRCode_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return QRCode_Table.getProperty(name);
    }
  };

  /**
   * id is an IntProperty so conditions such as id.eq take an int; the other three are String
   * properties.
   */
  public static final IntProperty id = new IntProperty(QRCode.class, "id");

  public static final Property<String> CustomerId = new Property<String>(QRCode.class, "CustomerId");

  public static final Property<String> code = new Property<String>(QRCode.class, "code");

  public static final Property<String> message = new Property<String>(QRCode.class, "message");

  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // The switch compares exact, case-sensitive strings, so a name that differs only in case falls
    // through to the exception.
    switch (columnName) {
      case "`code`": {
        return code;
      }
      case "`CustomerId`": {
        return CustomerId;
      }
      case "`id`": {
        return id;
      }
      case "`message`": {
        return message;
      }
      default: {
        // An unknown name throws rather than returning null, so callers must pass a column of this
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
