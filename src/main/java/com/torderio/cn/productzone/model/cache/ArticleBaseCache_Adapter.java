/*
 * Binds ArticleBaseCache objects to the ArticleBaseCache table, which has three TEXT columns and a
 * composite primary key on articleID and customerID, as getCreationQuery shows. Insert and update
 * values are built by the same bind methods, and exists and getPrimaryConditionClause both use the
 * two key columns. loadFromCursor fills an object from a query row and then loads its Article.
 * Column names resolve to properties through ArticleBaseCache_Table.
 */
package com.torderio.cn.productzone.model.cache;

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
public final class ArticleBaseCache_Adapter extends ModelAdapter<ArticleBaseCache> {

  /**
   * This is used for internal purposes. Not required for programming using this library.
   */
  public ArticleBaseCache_Adapter(DatabaseHolder holder) {

  }

  @Override
  public final Class<ArticleBaseCache> getModelClass() {
    return ArticleBaseCache.class;
  }

  @Override
  public final BaseProperty getProperty(String property) {
    // Delegates to the table class, so an unknown name throws IllegalArgumentException there.
    return ArticleBaseCache_Table.getProperty(property);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ArticleBaseCache model, int start) {
    // Values are bound at start + 1, start + 2 and start + 3, matching the column order of the
    // insert query; a null getter value is bound as SQL NULL.
    if (model.getArticleID() != null) {
      statement.bindString(start + 1, model.getArticleID());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getCustomerID() != null) {
      statement.bindString(start + 2, model.getCustomerID());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(start + 3, model.getCreateDate());
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ArticleBaseCache model) {
    // Keys carry back-quotes, the same quoted column names used in the creation and insert
    // queries.
    if (model.getArticleID() != null) {
      values.put("`articleID`", model.getArticleID());
    } else {
      values.putNull("`articleID`");
    }
    if (model.getCustomerID() != null) {
      values.put("`customerID`", model.getCustomerID());
    } else {
      values.putNull("`customerID`");
    }
    if (model.getCreateDate() != null) {
      values.put("`createDate`", model.getCreateDate());
    } else {
      values.putNull("`createDate`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ArticleBaseCache model) {
    // Updates use the same values as inserts.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ArticleBaseCache model) {
    // Offset 0 puts the three values at placeholders 1 to 3.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(ArticleBaseCache model) {
    // Counts rows matching both key columns; a count above zero means the object is already
    // stored, and createCache relies on this to choose between update and a batched insert.
    return new Select(Method.count())
    .from(ArticleBaseCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ArticleBaseCache model) {
    // The two key conditions are ANDed, so rows with the same article but a different customer are
    // separate rows.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ArticleBaseCache_Table.articleID.eq(model.getArticleID()));
    clause.and(ArticleBaseCache_Table.customerID.eq(model.getCustomerID()));
    return clause;
  }

  @Override
  public final void save(ArticleBaseCache model) {
    // These overrides only delegate to ModelAdapter's behavior.
    super.save(model);
  }

  @Override
  public final void insert(ArticleBaseCache model) {
    super.insert(model);
  }

  @Override
  public final void update(ArticleBaseCache model) {
    super.update(model);
  }

  @Override
  public final String getTableName() {
    return "`ArticleBaseCache`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, and the composite key allows at most one
    // row per article and customer pair.
    return "CREATE TABLE IF NOT EXISTS `ArticleBaseCache`(`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ArticleBaseCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so compiled statements take the same three placeholders in
    // the same order.
    return "INSERT INTO `ArticleBaseCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ArticleBaseCache model) {
    // A column absent from the query (index -1) or holding SQL NULL sets the field to null, so a
    // reused object does not keep the previous row's value.
    int index_articleID = cursor.getColumnIndex("articleID");
    if (index_articleID != -1 && !cursor.isNull(index_articleID)) {
      model.setArticleID(cursor.getString(index_articleID));
    } else {
      model.setArticleID(null);
    }
    int index_customerID = cursor.getColumnIndex("customerID");
    if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.setCustomerID(cursor.getString(index_customerID));
    } else {
      model.setCustomerID(null);
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.setCreateDate(cursor.getString(index_createDate));
    } else {
      model.setCreateDate(null);
    }
    // Looks up the referenced Article right after the fields are set, so it must come after
    // setArticleID; when no article is loaded yet, this costs one extra query per row read.
    model.getArticle();
  }

  @Override
  public final ArticleBaseCache newInstance() {
    return new ArticleBaseCache();
  }
}
