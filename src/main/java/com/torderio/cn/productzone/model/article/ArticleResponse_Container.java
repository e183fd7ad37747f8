/*
 * Does the same row mapping as ArticleResponse_Adapter, but for ModelContainer objects, which hold
 * column values in a map keyed by column name rather than in ArticleResponse fields. The
 * constructor registers each column name with its Java type. The binders read values by name
 * through getIntValue, getStringValue and getBoolValue, and loadFromCursor stores them back with
 * put or putDefault. toModel turns a container into an ArticleResponse, and toForeignKeyContainer
 * goes the other way for the id alone.
 */
package com.torderio.cn.productzone.model.article;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify
 */
public final class ArticleResponse_Container extends ModelContainerAdapter<ArticleResponse> {
  /**
   * Creates an instance of {@link ModelContainerAdapter} for {@link ArticleResponse}
   * @param holder The {@link DatabaseHolder} that holds the database definition that this class is a part of.
   */
  public ArticleResponse_Container(DatabaseHolder holder) {
    // Registers the nine column names with their Java types, id as primitive int and
    // favoriteStatus as primitive boolean; these names must match the keys used by every get and
    // put call below.
    columnMap.put("id" ,int.class);
    columnMap.put("articleTitle" ,String.class);
    columnMap.put("imageUrl" ,String.class);
    columnMap.put("favoriteTimes" ,String.class);
    columnMap.put("favoriteStatus" ,boolean.class);
    columnMap.put("commentTimes" ,String.class);
    columnMap.put("coin" ,String.class);
    columnMap.put("firstTag" ,String.class);
    columnMap.put("secondTag" ,String.class);
  }

  @Override
  public final Class<ArticleResponse> getModelClass() {
    return ArticleResponse.class;
  }

  /**
   * Writes id and then the other eight columns through bindToInsertValues, in the same order as
   * the model adapter.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<ArticleResponse, ?> model) {
    contentValues.put("`id`", model.getIntValue("id"));
    bindToInsertValues(contentValues, model);
  }

  /**
   * Id goes to position 1 and the rest to positions 2 through 9, the layout of the
   * nine-placeholder insert that includes id.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<ArticleResponse, ?> model) {
    statement.bindLong(1, model.getIntValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Positions start+1 to start+8 follow the order articleTitle, imageUrl, favoriteTimes,
   * favoriteStatus, commentTimes, coin, firstTag, secondTag. Each string is fetched once from the
   * container, and a null one is bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<ArticleResponse, ?> model, int start) {
    String articleTitle = model.getStringValue("articleTitle");
    if (articleTitle != null) {
      statement.bindString(start + 1, articleTitle);
    } else {
      statement.bindNull(start + 1);
    }
    String imageUrl = model.getStringValue("imageUrl");
    if (imageUrl != null) {
      statement.bindString(start + 2, imageUrl);
    } else {
      statement.bindNull(start + 2);
    }
    String favoriteTimes = model.getStringValue("favoriteTimes");
    if (favoriteTimes != null) {
      statement.bindString(start + 3, favoriteTimes);
    } else {
      statement.bindNull(start + 3);
    }
    // favoriteStatus is bound as 1 or 0 for its INTEGER column.
    statement.bindLong(start + 4, model.getBoolValue("favoriteStatus") ? 1L : 0L);
    String commentTimes = model.getStringValue("commentTimes");
    if (commentTimes != null) {
      statement.bindString(start + 5, commentTimes);
    } else {
      statement.bindNull(start + 5);
    }
    String coin = model.getStringValue("coin");
    if (coin != null) {
      statement.bindString(start + 6, coin);
    } else {
      statement.bindNull(start + 6);
    }
    String firstTag = model.getStringValue("firstTag");
    if (firstTag != null) {
      statement.bindString(start + 7, firstTag);
    } else {
      statement.bindNull(start + 7);
    }
    String secondTag = model.getStringValue("secondTag");
    if (secondTag != null) {
      statement.bindString(start + 8, secondTag);
    } else {
      statement.bindNull(start + 8);
    }
  }

  /**
   * Mirrors bindToInsertStatement but keys values by backquoted column name, with the same
   * null-to-NULL rule for strings.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<ArticleResponse, ?> model) {
    String articleTitle = model.getStringValue("articleTitle");
    if (articleTitle != null) {
      values.put("`articleTitle`", articleTitle);
    } else {
      values.putNull("`articleTitle`");
    }
    String imageUrl = model.getStringValue("imageUrl");
    if (imageUrl != null) {
      values.put("`imageUrl`", imageUrl);
    } else {
      values.putNull("`imageUrl`");
    }
    String favoriteTimes = model.getStringValue("favoriteTimes");
    if (favoriteTimes != null) {
      values.put("`favoriteTimes`", favoriteTimes);
    } else {
      values.putNull("`favoriteTimes`");
    }
    // Here the boolean is put unchanged, which ContentValues keeps as a Boolean, instead of being
    // turned into 1 or 0 first.
    values.put("`favoriteStatus`", model.getBoolValue("favoriteStatus"));
    String commentTimes = model.getStringValue("commentTimes");
    if (commentTimes != null) {
      values.put("`commentTimes`", commentTimes);
    } else {
      values.putNull("`commentTimes`");
    }
    String coin = model.getStringValue("coin");
    if (coin != null) {
      values.put("`coin`", coin);
    } else {
      values.putNull("`coin`");
    }
    String firstTag = model.getStringValue("firstTag");
    if (firstTag != null) {
      values.put("`firstTag`", firstTag);
    } else {
      values.putNull("`firstTag`");
    }
    String secondTag = model.getStringValue("secondTag");
    if (secondTag != null) {
      values.put("`secondTag`", secondTag);
    } else {
      values.putNull("`secondTag`");
    }
  }

  /**
   * Present, non-NULL columns are copied with the type read from the cursor. Absent or NULL ones
   * get putDefault, which leaves the default value to the container instead of hard-coding 0,
   * false or null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<ArticleResponse, ?> model) {
    int indexId = cursor.getColumnIndex("id");
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.put("id", cursor.getInt(indexId));
    } else {
      model.putDefault("id");
    }
    int indexArticleTitle = cursor.getColumnIndex("articleTitle");
    if(indexArticleTitle != -1 && !cursor.isNull(indexArticleTitle)) {
      model.put("articleTitle", cursor.getString(indexArticleTitle));
    } else {
      model.putDefault("articleTitle");
    }
    int indexImageUrl = cursor.getColumnIndex("imageUrl");
    if(indexImageUrl != -1 && !cursor.isNull(indexImageUrl)) {
      model.put("imageUrl", cursor.getString(indexImageUrl));
    } else {
      model.putDefault("imageUrl");
    }
    int indexFavoriteTimes = cursor.getColumnIndex("favoriteTimes");
    if(indexFavoriteTimes != -1 && !cursor.isNull(indexFavoriteTimes)) {
      model.put("favoriteTimes", cursor.getString(indexFavoriteTimes));
    } else {
      model.putDefault("favoriteTimes");
    }
    int indexFavoriteStatus = cursor.getColumnIndex("favoriteStatus");
    if(indexFavoriteStatus != -1 && !cursor.isNull(indexFavoriteStatus)) {
      // favoriteStatus is stored in the container as the raw int from the cursor; the binders and
      // toModel read it back through getBoolValue.
      model.put("favoriteStatus", cursor.getInt(indexFavoriteStatus));
    } else {
      model.putDefault("favoriteStatus");
    }
    int indexCommentTimes = cursor.getColumnIndex("commentTimes");
    if(indexCommentTimes != -1 && !cursor.isNull(indexCommentTimes)) {
      model.put("commentTimes", cursor.getString(indexCommentTimes));
    } else {
      model.putDefault("commentTimes");
    }
    int indexCoin = cursor.getColumnIndex("coin");
    if(indexCoin != -1 && !cursor.isNull(indexCoin)) {
      model.put("coin", cursor.getString(indexCoin));
    } else {
      model.putDefault("coin");
    }
    int indexFirstTag = cursor.getColumnIndex("firstTag");
    if(indexFirstTag != -1 && !cursor.isNull(indexFirstTag)) {
      model.put("firstTag", cursor.getString(indexFirstTag));
    } else {
      model.putDefault("firstTag");
    }
    int indexSecondTag = cursor.getColumnIndex("secondTag");
    if(indexSecondTag != -1 && !cursor.isNull(indexSecondTag)) {
      model.put("secondTag", cursor.getString(indexSecondTag));
    } else {
      model.putDefault("secondTag");
    }
  }

  /**
   * Same rule as the model adapter: an id of 0 or below returns false with no query, otherwise a
   * COUNT on the id decides.
   */
  @Override
  public final boolean exists(ModelContainer<ArticleResponse, ?> model) {
    return model.getIntValue("id") > 0 && (new Select(Method.count()).from(ArticleResponse.class).where(getPrimaryConditionClause(model)).count() > 0);
  }

  /**
   * Reads the id through getIntValue under the key "id" and builds the condition id = that value.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<ArticleResponse, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ArticleResponse_Table.id.eq(model.getIntValue("id")));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`ArticleResponse`";
  }

  /**
   * Wraps only the model's id, the primary key column, in a new container for this table.
   */
  @Override
  public final ForeignKeyContainer<ArticleResponse> toForeignKeyContainer(ArticleResponse model) {
    ForeignKeyContainer<ArticleResponse> foreignKeyContainer = new ForeignKeyContainer<>(ArticleResponse.class);
    foreignKeyContainer.put(ArticleResponse_Table.id, model.getId());
    return foreignKeyContainer;
  }

  /**
   * Builds a fresh ArticleResponse and copies all nine values by column name. For example, a
   * container loaded from a row with favoriteStatus 1 gives a model whose status is whatever
   * getBoolValue makes of that stored int.
   */
  @Override
  public final ArticleResponse toModel(ModelContainer<ArticleResponse, ?> container) {
    ArticleResponse model = new ArticleResponse();
    model.setId(container.getIntValue("id"));
    model.setArticleTitle(container.getStringValue("articleTitle"));
    model.setImageUrl(container.getStringValue("imageUrl"));
    model.setFavoriteTimes(container.getStringValue("favoriteTimes"));
    model.setFavoriteStatus(container.getBoolValue("favoriteStatus"));
    model.setCommentTimes(container.getStringValue("commentTimes"));
    model.setCoin(container.getStringValue("coin"));
    model.setFirstTag(container.getStringValue("firstTag"));
    model.setSecondTag(container.getStringValue("secondTag"));
    return model;
  }
}
