/*
 * Maps TopicCache objects to and from the TopicCache SQLite table for DBFlow. It writes fields
 * into prepared statements or ContentValues, reads them back from a cursor, and finds a row by
 * articleID plus customerID. The column order is written out the same way in the creation query,
 * both insert queries and the statement binding: activityID, displayIndex, articleID, customerID,
 * createDate. Changing a column means changing all of these together, along with the matching
 * TopicCache_Table property.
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
 * This is generated code. Do not modify. Modify the [Model] class instead.
 * This is generated to be used with [TopicCache]
 */
public final class TopicCache_Adapter extends ModelAdapter<TopicCache> {
  public TopicCache_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<TopicCache> getModelClass() {
    return TopicCache.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return TopicCache_Table.getProperty(columnName);
  }

  /**
   * Placeholders are 1-based and shifted by start. With start 0, activityID binds to 1 and
   * createDate to 5, matching the order of the ? marks in getInsertStatementQuery. A null string
   * binds as SQL NULL, not as empty text.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TopicCache model, int start) {
    if (model.getActivityID() != null) {
      sqLiteStatement.bindString(start + 1, model.getActivityID());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }

    // displayIndex is a primitive int, so it has no null case; it is bound as a long.
    sqLiteStatement.bindLong(start + 2 , model.getDisplayIndex());

    if (model.getArticleID() != null) {
      sqLiteStatement.bindString(start + 3, model.getArticleID());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }

    if (model.getCustomerID() != null) {
      sqLiteStatement.bindString(start + 4, model.getCustomerID());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }

    if (model.getCreateDate() != null) {
      sqLiteStatement.bindString(start + 5, model.getCreateDate());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }

  }

  /**
   * Updates receive the same full set of values as inserts, key columns included.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      TopicCache model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, TopicCache model) {

    if (model.getActivityID() != null) {
      contentValues.put("`activityID`", model.getActivityID());
    } else {
      contentValues.putNull("`activityID`");
    }

    // Column names here carry backticks, unlike the bare names used when reading from the cursor.
    contentValues.put("`displayIndex`", Integer.valueOf(model.getDisplayIndex()));

    if (model.getArticleID() != null) {
      contentValues.put("`articleID`", model.getArticleID());
    } else {
      contentValues.putNull("`articleID`");
    }

    if (model.getCustomerID() != null) {
      contentValues.put("`customerID`", model.getCustomerID());
    } else {
      contentValues.putNull("`customerID`");
    }

    if (model.getCreateDate() != null) {
      contentValues.put("`createDate`", model.getCreateDate());
    } else {
      contentValues.putNull("`createDate`");
    }

  }

  /**
   * The plain statement binding is the insert binding with no offset.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      TopicCache model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  /**
   * Counts rows that match the primary key clause. TopicCache.createCache relies on this to choose
   * between an immediate update and the batch insert.
   */
  @Override
  public final boolean exists(TopicCache model) {
    return new Select(Method.count())
    .from(TopicCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * The key is articleID with customerID, as in the PRIMARY KEY of getCreationQuery. activityID is
   * not part of the key, so an article holds one row per customer across activities, and a later
   * createCache for another activity overwrites that row's activityID and displayIndex.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(TopicCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TopicCache_Table.articleID.eq(model.getArticleID()));
    clause.and(TopicCache_Table.customerID.eq(model.getCustomerID()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TopicCache`(`activityID`,`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() { return "`TopicCache`";
  }

  @Override
  public final void insert(TopicCache model) {
    super.insert(model);

  }

  /**
   * Columns are looked up by name. A column that is absent from the cursor (index -1) or holds SQL
   * NULL sets the field to null, or to 0 for displayIndex.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, TopicCache model) {
    int index;

    index = cursor.getColumnIndex("activityID");
    if (index != -1 && !cursor.isNull(index)) {
      model.setActivityID(cursor.getString(index));
    } else {
      model.setActivityID(null);
    }

    index = cursor.getColumnIndex("displayIndex");
    if (index != -1 && !cursor.isNull(index)) {
      model.setDisplayIndex(cursor.getInt(index));
    } else {
      model.setDisplayIndex(0);
    }

    index = cursor.getColumnIndex("articleID");
    if (index != -1 && !cursor.isNull(index)) {
      model.setArticleID(cursor.getString(index));
    } else {
      model.setArticleID(null);
    }

    index = cursor.getColumnIndex("customerID");
    if (index != -1 && !cursor.isNull(index)) {
      model.setCustomerID(cursor.getString(index));
    } else {
      model.setCustomerID(null);
    }

    index = cursor.getColumnIndex("createDate");
    if (index != -1 && !cursor.isNull(index)) {
      model.setCreateDate(cursor.getString(index));
    } else {
      model.setCreateDate(null);
    }

    // getArticle is called after articleID has been set, and its return value is not kept.
    model.getArticle();
  }

  @Override
  public final TopicCache newInstance() {
    return new TopicCache();
  }

  @Override
  public final void save(TopicCache model) {
    super.save(model);

  }

  @Override
  public final void update(TopicCache model) {
    super.update(model);

  }

  /**
   * IF NOT EXISTS leaves a table that is already present untouched, so its existing columns stay
   * as they are.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TopicCache`(`activityID` TEXT,`displayIndex` INTEGER,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  /**
   * The same text as getInsertStatementQuery, so both paths bind columns in the same order.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TopicCache`(`activityID`,`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?)";
  }
}
