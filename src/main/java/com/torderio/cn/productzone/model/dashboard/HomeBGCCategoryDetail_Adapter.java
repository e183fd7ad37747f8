/*
 * Maps HomeBGCCategoryDetail objects to and from a SQLite table of the same name for DBFlow, keyed
 * only by articleId. Writes bind articleId, title and imageUrl in that order, whether through
 * statement positions or ContentValues, and bind null for any missing value. Reads go through
 * loadFromCursor, and existence is a COUNT over the primary-key clause. The column order in the
 * CREATE and the two INSERT strings must match the binding order.
 */
package com.torderio.cn.productzone.model.dashboard;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class HomeBGCCategoryDetail_Adapter extends ModelAdapter<HomeBGCCategoryDetail> {
  public HomeBGCCategoryDetail_Adapter(DatabaseHolder holder) {
    
  }

  @Override
  public final Class<HomeBGCCategoryDetail> getModelClass() {
    return HomeBGCCategoryDetail.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the table name in SQL.
    return "`HomeBGCCategoryDetail`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return HomeBGCCategoryDetail_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      HomeBGCCategoryDetail model) {
    // ContentValues writes reuse the insert mapping, so both paths write the same three columns.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      HomeBGCCategoryDetail model, int start) {
    // Positions are offsets from start: with start 0, articleId binds to 1, title to 2 and
    // imageUrl to 3, matching the three ? placeholders.
    if (model.getArticleId() != null) {
      statement.bindString(start + 1, model.getArticleId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getTitle() != null) {
      statement.bindString(start + 2, model.getTitle());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getImageUrl() != null) {
      statement.bindString(start + 3, model.getImageUrl());
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HomeBGCCategoryDetail model) {
    if (model.getArticleId() != null) {
      values.put("`articleId`", model.getArticleId());
    } else {
      values.putNull("`articleId`");
    }
    if (model.getTitle() != null) {
      values.put("`title`", model.getTitle());
    } else {
      values.putNull("`title`");
    }
    if (model.getImageUrl() != null) {
      values.put("`imageUrl`", model.getImageUrl());
    } else {
      values.putNull("`imageUrl`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HomeBGCCategoryDetail model) {
    // Start 0 lines the offsets up with the placeholders of the single-table INSERT.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(HomeBGCCategoryDetail model) {
    // Counts rows whose articleId equals the model's; any count above 0 means the row exists.
    return new Select(Method.count()).from(HomeBGCCategoryDetail.class)
        .where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(HomeBGCCategoryDetail model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only articleId forms the key, so two details with the same id but different titles refer to
    // the same row.
    clause.and(HomeBGCCategoryDetail_Table.articleId.eq(model.getArticleId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HomeBGCCategoryDetail model) {
    // getColumnIndex returns -1 for a column the cursor lacks; that case and SQL NULL both set the
    // field to null, so a cursor without a column clears the field rather than keeping its old
    // value.
    int index_articleId = cursor.getColumnIndex("articleId");
    if(index_articleId != -1 && !cursor.isNull(index_articleId)) {
      model.setArticleId(cursor.getString(index_articleId));
    } else {
      model.setArticleId(null);
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_imageUrl = cursor.getColumnIndex("imageUrl");
    if(index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
      model.setImageUrl(cursor.getString(index_imageUrl));
    } else {
      model.setImageUrl(null);
    }
  }

  @Override
  public final HomeBGCCategoryDetail newInstance() {
    return new HomeBGCCategoryDetail();
  }

  @Override
  public final String getCreationQuery() {
    // In SQLite a PRIMARY KEY on a TEXT column does not by itself imply NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `HomeBGCCategoryDetail`(`articleId` TEXT,`title` TEXT,`imageUrl` TEXT, PRIMARY KEY(`articleId`));";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same INSERT as the next method; both list the columns in binding order.
    return "INSERT INTO `HomeBGCCategoryDetail`(`articleId`,`title`,`imageUrl`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `HomeBGCCategoryDetail`(`articleId`,`title`,`imageUrl`) VALUES (?,?,?)";
  }
}
