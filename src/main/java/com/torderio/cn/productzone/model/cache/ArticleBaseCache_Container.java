/*
 * Maps ArticleBaseCache rows to and from a ModelContainer, a holder keyed by column name, instead
 * of going through the model's getters and setters. The constructor declares the three String
 * columns, and the bind methods pull those keys out in insert order. loadFromCursor fills the
 * container from a row, and toModel builds an ArticleBaseCache from it. Identity is the pair
 * articleID and customerID in exists, getPrimaryConditionClause and toForeignKeyContainer.
 */
package com.torderio.cn.productzone.model.cache;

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
public final class ArticleBaseCache_Container extends ModelContainerAdapter<ArticleBaseCache> {

  public ArticleBaseCache_Container(DatabaseHolder holder) {
    // These keys must be the same strings read by getStringValue and written by put in the methods
    // below.
    columnMap.put("articleID", String.class);
    columnMap.put("customerID", String.class);
    columnMap.put("createDate", String.class);
  }

  @Override
  public final Class<ArticleBaseCache> getModelClass() {
    return ArticleBaseCache.class;
  }

  @Override
  public final boolean exists(ModelContainer<ArticleBaseCache, ?> model) {
    // Counts rows whose articleID and customerID both match; any positive count means the row
    // exists.
    return new Select(Method.count()).from(ArticleBaseCache.class)
      .where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<ArticleBaseCache, ?> c) {
    // ANDs the two key columns, the same composite key that the adapter's creation query declares.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ArticleBaseCache_Table.articleID.eq(c.getStringValue("articleID")));
    clause.and(ArticleBaseCache_Table.customerID.eq(c.getStringValue("customerID")));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`ArticleBaseCache`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<ArticleBaseCache, ?> model, int start) {
    // Placeholders start at start + 1, so with start 0 articleID, customerID and createDate take
    // 1, 2 and 3, in the insert query's column order; a null value is bound as SQL NULL.
    String temparticleID;
    temparticleID = model.getStringValue("articleID");
    if (temparticleID != null) {
      statement.bindString(start + 1, temparticleID);
    } else {
      statement.bindNull(start + 1);
    }
    String tempcustomerID;
    tempcustomerID = model.getStringValue("customerID");
    if (tempcustomerID != null) {
      statement.bindString(start + 2, tempcustomerID);
    } else {
      statement.bindNull(start + 2);
    }
    String tempcreateDate;
    tempcreateDate = model.getStringValue("createDate");
    if (tempcreateDate != null) {
      statement.bindString(start + 3, tempcreateDate);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<ArticleBaseCache, ?> model) {
    // Column keys are back-quoted as in the table's queries, and null values are stored with
    // putNull.
    String temparticleID;
    temparticleID = model.getStringValue("articleID");
    if (temparticleID != null) {
      values.put("`articleID`", temparticleID);
    } else {
      values.putNull("`articleID`");
    }
    String tempcustomerID;
    tempcustomerID = model.getStringValue("customerID");
    if (tempcustomerID != null) {
      values.put("`customerID`", tempcustomerID);
    } else {
      values.putNull("`customerID`");
    }
    String tempcreateDate;
    tempcreateDate = model.getStringValue("createDate");
    if (tempcreateDate != null) {
      values.put("`createDate`", tempcreateDate);
    } else {
      values.putNull("`createDate`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<ArticleBaseCache, ?> model) {
    // Update values are the same as insert values for this table.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<ArticleBaseCache, ?> model) {
    // Offset 0 binds the three values at placeholders 1 to 3.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<ArticleBaseCache, ?> model) {
    // An absent column (index -1) or a SQL NULL leads to putDefault rather than a cursor read.
    // Unlike the adapter's loadFromCursor, this method loads no Article.
    int index_articleID = cursor.getColumnIndex("articleID");
    if (index_articleID != -1 && !cursor.isNull(index_articleID)) {
      model.put("articleID", cursor.getString(index_articleID));
    } else {
      model.putDefault("articleID");
    }
    int index_customerID = cursor.getColumnIndex("customerID");
    if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.put("customerID", cursor.getString(index_customerID));
    } else {
      model.putDefault("customerID");
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.put("createDate", cursor.getString(index_createDate));
    } else {
      model.putDefault("createDate");
    }
  }

  @Override
  public final ForeignKeyContainer<ArticleBaseCache> toForeignKeyContainer(
      ArticleBaseCache model) {
    // Only the two key columns are copied, since they are what identify the referenced row.
    ForeignKeyContainer<ArticleBaseCache> foreignKeyContainer =
        new ForeignKeyContainer<ArticleBaseCache>(ArticleBaseCache.class);
    foreignKeyContainer.put(ArticleBaseCache_Table.articleID, model.getArticleID());
    foreignKeyContainer.put(ArticleBaseCache_Table.customerID, model.getCustomerID());
    return foreignKeyContainer;
  }

  @Override
  public final ArticleBaseCache toModel(
      ModelContainer<ArticleBaseCache, ?> container) {
    // The new model gets its three fields from the container, and its article field stays unloaded
    // until getArticle is called.
    ArticleBaseCache model = new ArticleBaseCache();
    String temparticleID;
    temparticleID = container.getStringValue("articleID");
    model.setArticleID(temparticleID);
    String tempcustomerID;
    tempcustomerID = container.getStringValue("customerID");
    model.setCustomerID(tempcustomerID);
    String tempcreateDate;
    tempcreateDate = container.getStringValue("createDate");
    model.setCreateDate(tempcreateDate);
    return model;
  }
}
