/*
 * Holds one typed DBFlow property per FavoriteResponse column. FavoriteResponse_Adapter uses them
 * for its id condition and to resolve column names through getProperty.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FavoriteResponse_Table {
  /**
   * id is the only integer column; the five others are String properties matching the TEXT columns
   * in the adapter's creation query.
   */
  public static final IntProperty id = new IntProperty((FavoriteResponse.class), "id");
  public static final Property<String> author = new Property<String>((FavoriteResponse.class), "author");
  public static final Property<String> content = new Property<String>((FavoriteResponse.class), "content");
  public static final Property<String> imageUrl = new Property<String>((FavoriteResponse.class), "imageUrl");
  public static final Property<String> datetime = new Property<String>((FavoriteResponse.class), "datetime");
  public static final Property<String> role = new Property<String>((FavoriteResponse.class), "role");

  public static final BaseProperty getProperty(String name) {
    // The name is backtick-quoted first if it is not already, so id and `id` both match. The
    // switch is case-sensitive, and any other name, such as Id, reaches the default and throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`":
        return id;
      case "`author`":
        return author;
      case "`content`":
        return content;
      case "`imageUrl`":
        return imageUrl;
      case "`datetime`":
        return datetime;
      case "`role`":
        return role;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Delegates to getProperty, so name lookups from a content provider follow the same quoting and
   * error rules.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
