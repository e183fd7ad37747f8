/*
 * Declares one typed DBFlow property for each column of the ImgResourceBean table and resolves a
 * column name to its property. The adapter and the content-provider converter both rely on
 * getProperty for this lookup.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ImgResourceBean_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty, so
   * the two always agree.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(
        String name) {
      return ImgResourceBean_Table.getProperty(name);
    }
    };

  public static final Property<String> id = new Property<String>(SportVideoCategory.ImgResourceBean.class, "id");

  public static final Property<String> uri = new Property<String>(SportVideoCategory.ImgResourceBean.class, "uri");

  /**
   * The int columns use IntProperty, which fits their INTEGER type in the table.
   */
  public static final IntProperty duration = new IntProperty(SportVideoCategory.ImgResourceBean.class, "duration");

  public static final Property<String> fileName = new Property<String>(SportVideoCategory.ImgResourceBean.class, "fileName");

  public static final IntProperty width = new IntProperty(SportVideoCategory.ImgResourceBean.class, "width");

  public static final IntProperty height = new IntProperty(SportVideoCategory.ImgResourceBean.class, "height");

  /**
   * Quotes the name first, so both "width" and "`width`" become "`width`" and return the width
   * property. An unknown name, or one in a different letter case, reaches the default branch and
   * throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    String _columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (_columnName) {
      case "`id`":
        return id;
      case "`uri`":
        return uri;
      case "`duration`":
        return duration;
      case "`fileName`":
        return fileName;
      case "`width`":
        return width;
      case "`height`":
        return height;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
