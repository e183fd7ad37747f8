/*
 * Maps ArticleResponse objects to and from rows of the ArticleResponse SQLite table for a DBFlow
 * ModelAdapter. Writes go through bindToStatement or bindToContentValues, which handle the id and
 * then hand the eight remaining columns to the insert binders. Reads go through loadFromCursor,
 * which fills a model made by newInstance. The id column is the primary key and is left out of
 * plain inserts so SQLite assigns it, after which updateAutoIncrement writes the new value back;
 * exists and getPrimaryConditionClause both key on that id.
 */
package com.torderio.cn.productzone.model.article;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify
 */
public final class ArticleResponse_Adapter extends ModelAdapter<ArticleResponse> {
  /**
   * Creates an instance of {@link ModelAdapter} for {@link ArticleResponse}
   * @param holder The {@link DatabaseHolder} that holds the database definition that this class is a part of.
   */
  public ArticleResponse_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<ArticleResponse> getModelClass() {
    return ArticleResponse.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ArticleResponse_Table.getProperty(columnName);
  }

  /**
   * Puts the id first and then reuses bindToInsertValues for the other eight columns, so these
   * values carry every column while plain insert values leave id out.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, ArticleResponse model) {
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds id at position 1 and then calls bindToInsertStatement with start 1, so the other columns
   * land at positions 2 through 9, matching the nine placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, ArticleResponse model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds the eight non-id columns at start+1 through start+8 in the column order of both INSERT
   * queries. With start 0 they fill the eight placeholders of getInsertStatementQuery, and with
   * start 1 they follow the id. A null string is bound as SQL NULL instead of being passed to
   * bindString.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ArticleResponse model,
      int start) {
    if (model.getArticleTitle() != null) {
      statement.bindString(start + 1, model.getArticleTitle());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getImageUrl() != null) {
      statement.bindString(start + 2, model.getImageUrl());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getFavoriteTimes() != null) {
      statement.bindString(start + 3, model.getFavoriteTimes());
    } else {
      statement.bindNull(start + 3);
    }
    // The boolean is stored in an INTEGER column as 1 for true and 0 for false.
    statement.bindLong(start + 4, model.getFavoriteStatus() ? 1L : 0L);
    if (model.getCommentTimes() != null) {
      statement.bindString(start + 5, model.getCommentTimes());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getCoin() != null) {
      statement.bindString(start + 6, model.getCoin());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getFirstTag() != null) {
      statement.bindString(start + 7, model.getFirstTag());
    } else {
      statement.bindNull(start + 7);
    }
    if (model.getSecondTag() != null) {
      statement.bindString(start + 8, model.getSecondTag());
    } else {
      statement.bindNull(start + 8);
    }
  }

  /**
   * Same columns and null handling as bindToInsertStatement, but keyed by backquoted column name,
   * so the order of puts does not matter here.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ArticleResponse model) {
    if (model.getArticleTitle() != null) {
      values.put("`articleTitle`", model.getArticleTitle());
    } else {
      values.putNull("`articleTitle`");
    }
    if (model.getImageUrl() != null) {
      values.put("`imageUrl`", model.getImageUrl());
    } else {
      values.putNull("`imageUrl`");
    }
    if (model.getFavoriteTimes() != null) {
      values.put("`favoriteTimes`", model.getFavoriteTimes());
    } else {
      values.putNull("`favoriteTimes`");
    }
    values.put("`favoriteStatus`", model.getFavoriteStatus() ? 1 : 0);
    if (model.getCommentTimes() != null) {
      values.put("`commentTimes`", model.getCommentTimes());
    } else {
      values.putNull("`commentTimes`");
    }
    if (model.getCoin() != null) {
      values.put("`coin`", model.getCoin());
    } else {
      values.putNull("`coin`");
    }
    if (model.getFirstTag() != null) {
      values.put("`firstTag`", model.getFirstTag());
    } else {
      values.putNull("`firstTag`");
    }
    if (model.getSecondTag() != null) {
      values.put("`secondTag`", model.getSecondTag());
    } else {
      values.putNull("`secondTag`");
    }
  }

  /**
   * Receives the id the database assigned after an insert; it is narrowed with intValue because
   * the model keeps its id as an int.
   */
  @Override
  public final void updateAutoIncrement(ArticleResponse model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ArticleResponse model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Looks up each column by its unquoted name, so a cursor with only some columns still works. A
   * column that is absent (index -1) or NULL resets its field to a default: 0 for id, false for
   * favoriteStatus and null for strings. Earlier values in a reused model are therefore always
   * overwritten.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ArticleResponse model) {
    int indexId = cursor.getColumnIndex("id");
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.setId(cursor.getInt(indexId));
    } else {
      model.setId(0);
    }
    int indexArticleTitle = cursor.getColumnIndex("articleTitle");
    if(indexArticleTitle != -1 && !cursor.isNull(indexArticleTitle)) {
      model.setArticleTitle(cursor.getString(indexArticleTitle));
    } else {
      model.setArticleTitle(null);
    }
    int indexImageUrl = cursor.getColumnIndex("imageUrl");
    if(indexImageUrl != -1 && !cursor.isNull(indexImageUrl)) {
      model.setImageUrl(cursor.getString(indexImageUrl));
    } else {
      model.setImageUrl(null);
    }
    int indexFavoriteTimes = cursor.getColumnIndex("favoriteTimes");
    if(indexFavoriteTimes != -1 && !cursor.isNull(indexFavoriteTimes)) {
      model.setFavoriteTimes(cursor.getString(indexFavoriteTimes));
    } else {
      model.setFavoriteTimes(null);
    }
    int indexFavoriteStatus = cursor.getColumnIndex("favoriteStatus");
    if(indexFavoriteStatus != -1 && !cursor.isNull(indexFavoriteStatus)) {
      // Only a stored value of exactly 1 reads back as true; 0, 2 or any other integer gives
      // false.
      model.setFavoriteStatus(cursor.getInt(indexFavoriteStatus) == 1);
    } else {
      model.setFavoriteStatus(false);
    }
    int indexCommentTimes = cursor.getColumnIndex("commentTimes");
    if(indexCommentTimes != -1 && !cursor.isNull(indexCommentTimes)) {
      model.setCommentTimes(cursor.getString(indexCommentTimes));
    } else {
      model.setCommentTimes(null);
    }
    int indexCoin = cursor.getColumnIndex("coin");
    if(indexCoin != -1 && !cursor.isNull(indexCoin)) {
      model.setCoin(cursor.getString(indexCoin));
    } else {
      model.setCoin(null);
    }
    int indexFirstTag = cursor.getColumnIndex("firstTag");
    if(indexFirstTag != -1 && !cursor.isNull(indexFirstTag)) {
      model.setFirstTag(cursor.getString(indexFirstTag));
    } else {
      model.setFirstTag(null);
    }
    int indexSecondTag = cursor.getColumnIndex("secondTag");
    if(indexSecondTag != -1 && !cursor.isNull(indexSecondTag)) {
      model.setSecondTag(cursor.getString(indexSecondTag));
    } else {
      model.setSecondTag(null);
    }
  }

  /**
   * An id of 0 or below counts as unsaved and returns false without touching the database.
   * Otherwise a COUNT query on the primary key decides, e.g. id 7 exists only if a row with id 7
   * is present.
   */
  @Override
  public final boolean exists(ArticleResponse model) {
    return model.getId() > 0 && (new Select(Method.count()).from(ArticleResponse.class).where(getPrimaryConditionClause(model)).count() > 0);
  }

  /**
   * Builds the single condition id = model id that exists uses to find the row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ArticleResponse model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ArticleResponse_Table.id.eq(model.getId()));
    return clause;
  }

  /**
   * Nine columns, all TEXT except id and favoriteStatus; id is the primary key, and IF NOT EXISTS
   * lets the statement run again on an existing table without error.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ArticleResponse`(`id` INTEGER,`articleTitle` TEXT,`imageUrl` TEXT,`favoriteTimes` TEXT,`favoriteStatus` INTEGER,`commentTimes` TEXT,`coin` TEXT,`firstTag` TEXT,`secondTag` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so the database assigns it; its eight placeholders pair with
    // bindToInsertStatement at start 0.
    return "INSERT INTO `ArticleResponse`(`articleTitle`,`imageUrl`,`favoriteTimes`,`favoriteStatus`,`commentTimes`,`coin`,`firstTag`,`secondTag`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Puts id in the first placeholder; pairs with bindToStatement, which binds id at 1 and the
    // rest from 2.
    return "INSERT INTO `ArticleResponse`(`id`,`articleTitle`,`imageUrl`,`favoriteTimes`,`favoriteStatus`,`commentTimes`,`coin`,`firstTag`,`secondTag`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ArticleResponse`";
  }

  @Override
  public final ArticleResponse newInstance() {
    return new ArticleResponse();
  }
}
