/*
 * Maps SelectedTopicCache objects to and from rows of the SelectedTopicCache SQLite table for the
 * DBFlow library. Writes go through bindToInsertStatement or bindToInsertValues, which fill the
 * seven columns in the same fixed order as the INSERT text. Reads go through loadFromCursor, which
 * copies each column back through the model's setters. Row identity comes from
 * getPrimaryConditionClause, which matches the composite key of articleID and customerID declared
 * in the CREATE TABLE text, and exists counts rows under that clause. Column lookups by name are
 * delegated to SelectedTopicCache_Table.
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
 * save, update and insert only pass through to the base adapter, so the table-specific behaviour
 * lives in the binding, key and SQL-text methods.
 */
public final class SelectedTopicCache_Adapter extends ModelAdapter<SelectedTopicCache> {
  /**
   * Creates an instance of adapter linked to specific database.
   *
   * @param databaseDefinition The database class that holds this adapter.
   */
  public SelectedTopicCache_Adapter(DatabaseHolder databaseDefinition) {
    super();
  }

  @Override
  public final Class<SelectedTopicCache> getModelClass() {
    return SelectedTopicCache.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return SelectedTopicCache_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SelectedTopicCache model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SelectedTopicCache model,
      int start) {
    // Parameter positions 1 to 7 follow the column list of getInsertStatementQuery, shifted by
    // start so the values can follow parameters bound earlier; with start 0, articleID lands at
    // index 5. Booleans are stored as 1 or 0.
    statement.bindLong(1 + start, model.getCacheSelected() ? 1L : 0L);
    statement.bindLong(2 + start, model.getCacheTop() ? 1L : 0L);
    // Each nullable string is bound as SQL NULL rather than passed on as a Java null.
    if (model.getActivityID() != null) {
      statement.bindString(3 + start, model.getActivityID());
    } else {
      statement.bindNull(3 + start);
    }
    // displayIndex is a primitive int, so it never needs the null branch.
    statement.bindLong(4 + start, model.getDisplayIndex());
    if (model.getArticleID() != null) {
      statement.bindString(5 + start, model.getArticleID());
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getCustomerID() != null) {
      statement.bindString(6 + start, model.getCustomerID());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(7 + start, model.getCreateDate());
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SelectedTopicCache model) {
    // Keys carry backticks to match the quoted column names in the SQL text, and booleans become 1
    // or 0 as in the statement binding.
    values.put("`cacheSelected`", model.getCacheSelected() ? 1 : 0);
    values.put("`cacheTop`", model.getCacheTop() ? 1 : 0);
    if (model.getActivityID() != null) {
      values.put("`activityID`", model.getActivityID());
    } else {
      values.putNull("`activityID`");
    }
    values.put("`displayIndex`", model.getDisplayIndex());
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
  public final void bindToStatement(DatabaseStatement statement, SelectedTopicCache model) {
    // A standalone statement binds from position 1, so the offset is zero.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(SelectedTopicCache model) {
    // True when at least one row has the same articleID and customerID as the model; no other
    // field is compared.
    return new Select(Method.count()).from(SelectedTopicCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SelectedTopicCache model) {
    // Both key columns are joined with AND, so a row matches only if both values are equal; the
    // same articleID under another customerID is a separate row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SelectedTopicCache_Table.articleID.eq(model.getArticleID()));
    clause.and(SelectedTopicCache_Table.customerID.eq(model.getCustomerID()));
    return clause;
  }

  @Override
  public final void insert(SelectedTopicCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SelectedTopicCache model) {
    // A column missing from the cursor (index -1) or holding NULL falls back to false, 0 or null,
    // so a partial projection still loads.
    int index_cacheSelected = cursor.getColumnIndex("cacheSelected");
    if (index_cacheSelected != -1 && !cursor.isNull(index_cacheSelected)) {
      // Only a stored 1 reads as true; any other integer, such as 2, reads as false.
      model.setCacheSelected(cursor.getInt(index_cacheSelected) == 1);
    } else {
      model.setCacheSelected(false);
    }
    int index_cacheTop = cursor.getColumnIndex("cacheTop");
    if (index_cacheTop != -1 && !cursor.isNull(index_cacheTop)) {
      model.setCacheTop(cursor.getInt(index_cacheTop) == 1);
    } else {
      model.setCacheTop(false);
    }
    int index_activityID = cursor.getColumnIndex("activityID");
    if (index_activityID != -1 && !cursor.isNull(index_activityID)) {
      model.setActivityID(cursor.getString(index_activityID));
    } else {
      model.setActivityID(null);
    }
    int index_displayIndex = cursor.getColumnIndex("displayIndex");
    if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
      model.setDisplayIndex(cursor.getInt(index_displayIndex));
    } else {
      model.setDisplayIndex(0);
    }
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
    // getArticle runs after every column has been copied in, and its return value is discarded.
    model.getArticle();
  }

  @Override
  public final SelectedTopicCache newInstance() {
    return new SelectedTopicCache();
  }

  @Override
  public final void save(SelectedTopicCache model) {
    super.save(model);
  }

  @Override
  public final void update(SelectedTopicCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The compiled and plain insert texts are identical, so both paths bind the same seven
    // parameters in the same order.
    return "INSERT INTO `SelectedTopicCache`(`cacheSelected`,`cacheTop`,`activityID`,`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched. The composite primary key makes a plain
    // INSERT of a second row with the same articleID and customerID pair a constraint violation.
    return "CREATE TABLE IF NOT EXISTS `SelectedTopicCache`(`cacheSelected` INTEGER,`cacheTop` INTEGER,`activityID` TEXT,`displayIndex` INTEGER,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SelectedTopicCache`(`cacheSelected`,`cacheTop`,`activityID`,`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SelectedTopicCache`";
  }
}
