/*
 * Declares one typed property per ArticleResponse column for building queries and conditions, and
 * maps column names back to those properties. getProperty does the lookup, and both
 * ArticleResponse_Adapter.getProperty and PROPERTY_CONVERTER delegate to it.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ArticleResponse_Table {
  /**
   * id is an IntProperty, so conditions such as id.eq in the primary-key clauses take the int id
   * directly.
   */
  public static final IntProperty id = new IntProperty(ArticleResponse.class, "id");

  public static final Property<String> articleTitle = new Property<String>(ArticleResponse.class, "articleTitle");

  public static final Property<String> imageUrl = new Property<String>(ArticleResponse.class, "imageUrl");

  public static final Property<String> favoriteTimes = new Property<String>(ArticleResponse.class, "favoriteTimes");

  public static final Property<Boolean> favoriteStatus = new Property<Boolean>(ArticleResponse.class, "favoriteStatus");

  public static final Property<String> commentTimes = new Property<String>(ArticleResponse.class, "commentTimes");

  public static final Property<String> coin = new Property<String>(ArticleResponse.class, "coin");

  public static final Property<String> firstTag = new Property<String>(ArticleResponse.class, "firstTag");

  public static final Property<String> secondTag = new Property<String>(ArticleResponse.class, "secondTag");

  /**
   * Adapter for the content-provider property lookup that resolves a column name through
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return ArticleResponse_Table.getProperty(columnName);
    }
  };

  /**
   * Each name is first passed through quoteIfNeeded, so both "coin" and "`coin`" reach the
   * backquoted `coin` case.
   */
  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`articleTitle`":
        return articleTitle;
      case "`imageUrl`":
        return imageUrl;
      case "`favoriteTimes`":
        return favoriteTimes;
      case "`favoriteStatus`":
        return favoriteStatus;
      case "`commentTimes`":
        return commentTimes;
      case "`coin`":
        return coin;
      case "`firstTag`":
        return firstTag;
      case "`secondTag`":
        return secondTag;
      default:
        // Any name outside the nine columns throws rather than returning null, including the right
        // name in a different letter case, because the string switch is case-sensitive.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
