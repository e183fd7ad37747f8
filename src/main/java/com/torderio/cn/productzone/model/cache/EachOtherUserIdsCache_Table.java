/*
 * Holds the typed column handles of the `EachOtherUserIdsCache` table and resolves a column name
 * to its handle. getProperty quotes the name first, so "userID" and "`userID`" both match. Any
 * other name throws IllegalArgumentException. PROPERTY_CONVERTER gives BaseContentProvider the
 * same lookup, and EachOtherUserIdsCache_Adapter.getProperty delegates here.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class EachOtherUserIdsCache_Table {

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String s) {
      return getProperty(s);
    }
  };

  /**
   * Typed handles are used to build conditions such as the adapter's key clause, for example
   * customerID.eq(value).
   */
  public static final Property<String> customerID = new Property<String>(EachOtherUserIdsCache.class, "customerID");

  public static final Property<String> userID = new Property<String>(EachOtherUserIdsCache.class, "userID");

  public static final Property<String> createDate = new Property<String>(EachOtherUserIdsCache.class, "createDate");

  /**
   * IntProperty matches the INTEGER column; the other three columns are TEXT and use
   * Property<String>.
   */
  public static final IntProperty index = new IntProperty(EachOtherUserIdsCache.class, "index");

  public static BaseProperty getProperty(String s) {
    // Brings the name to its backtick-quoted form so the cases below match whether or not the
    // caller quoted it; for example "index" becomes "`index`".
    s = QueryBuilder.quoteIfNeeded(s);
    switch (s) {
      case "`customerID`":
        return customerID;
      case "`userID`":
        return userID;
      case "`createDate`":
        return createDate;
      case "`index`":
        return index;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
