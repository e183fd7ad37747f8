/*
 * Column descriptors for the QuestionMain table, with one static Property per stored column. The
 * getProperty name lookup is used by QuestionMain_Adapter.getProperty and, through
 * PROPERTY_CONVERTER, by content-provider conversion.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class QuestionMain_Table {
  public static final Property<String> id = new Property<String>(QuestionMain.class, "id");

  public static final Property<String> name = new Property<String>(QuestionMain.class, "name");

  public static final Property<String> description = new Property<String>(QuestionMain.class, "description");

  public static final IntProperty categoryStatus = new IntProperty(QuestionMain.class, "categoryStatus");

  public static final Property<String> guestId = new Property<String>(QuestionMain.class, "guestId");

  /**
   * Content-provider hook that resolves a column name through getProperty, so unknown names throw
   * the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return QuestionMain_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted first, so both "id" and "`id`" reach the "`id`" case. A field that is not
    // stored, such as "answerCount", falls through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`name`":{
        return name;
      }
      case "`description`":{
        return description;
      }
      case "`categoryStatus`":{
        return categoryStatus;
      }
      case "`guestId`":{
        return guestId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
