/*
 * Maps ActivitiesAllListCache objects to and from the SQLite table ActivitiesAllListCache for
 * DbFlow. Both the statement path and the ContentValues path bind six columns in one fixed order:
 * cacheSelected, cacheTop, activityID, articleID, customerID, createDate. Booleans are stored as
 * INTEGER 1 or 0 and strings as TEXT or NULL. The primary key is articleID plus customerID, and
 * exists and getPrimaryConditionClause use exactly that pair.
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

public final class ActivitiesAllListCache_Adapter extends ModelAdapter<ActivitiesAllListCache> {

  public ActivitiesAllListCache_Adapter(DatabaseHolder holder) {
  
  }

  @Override
  public final Class<ActivitiesAllListCache> getModelClass() {
    return ActivitiesAllListCache.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ActivitiesAllListCache_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    return "`ActivitiesAllListCache`";
  }

  /**
   * Slot numbers are 1-based plus start and must follow the column order of
   * getInsertStatementQuery; swapping two binds would store values in the wrong columns. With
   * start 0, activityID goes to slot 3 and createDate to slot 6.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt, ActivitiesAllListCache model,
      int start) {
    stmt.bindLong(1 + start, model.getCacheSelected() ? 1L : 0L);
    stmt.bindLong(2 + start, model.getCacheTop() ? 1L : 0L);
    // A null string is bound as SQL NULL rather than skipped, so every slot is filled.
    if (model.getActivityID()!= null) {
      stmt.bindString(3 + start, model.getActivityID());
    } else {
      stmt.bindNull(3 + start);
    }
    if (model.getArticleID()!= null) {
      stmt.bindString(4 + start, model.getArticleID());
    } else {
      stmt.bindNull(4 + start);
    }
    if (model.getCustomerID()!= null) {
      stmt.bindString(5 + start, model.getCustomerID());
    } else {
      stmt.bindNull(5 + start);
    }
    if (model.getCreateDate()!= null) {
      stmt.bindString(6 + start, model.getCreateDate());
    } else {
      stmt.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement stmt, ActivitiesAllListCache model) {
    bindToInsertStatement(stmt, model, 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ActivitiesAllListCache model)
     {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Keys carry backticks to match the quoted column names used in the creation query.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ActivitiesAllListCache model) {
    values.put("`cacheSelected`", model.getCacheSelected() ? 1 : 0);
    values.put("`cacheTop`", model.getCacheTop() ? 1 : 0);
    if (model.getActivityID()!= null) {
      values.put("`activityID`",  model.getActivityID());
    } else {
     values.putNull("`activityID`");
    }
    if (model.getArticleID()!= null) {
      values.put("`articleID`",  model.getArticleID());
    } else {
     values.putNull("`articleID`");
    }
    if (model.getCustomerID()!= null) {
      values.put("`customerID`",  model.getCustomerID());
    } else {
     values.putNull("`customerID`");
    }
    if (model.getCreateDate()!= null) {
      values.put("`createDate`",  model.getCreateDate());
    } else {
     values.putNull("`createDate`");
    }
  }

  /**
   * A column missing from the cursor (index -1) or holding NULL resets the field, to false for
   * booleans and null for strings, so a reused model keeps no stale value. Only a stored 1 reads
   * as true; a 2 would give false.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ActivitiesAllListCache model) {
    int index_cacheSelected = cursor.getColumnIndex("cacheSelected");
    if(index_cacheSelected != -1 && !cursor.isNull(index_cacheSelected)) {
      model.setCacheSelected(cursor.getInt(index_cacheSelected) == 1);

    } else {
      model.setCacheSelected(false);
    }
    int index_cacheTop = cursor.getColumnIndex("cacheTop");
    if(index_cacheTop != -1 && !cursor.isNull(index_cacheTop)) {
      model.setCacheTop(cursor.getInt(index_cacheTop) == 1);

    } else {
      model.setCacheTop(false);
    }
    int index_activityID = cursor.getColumnIndex("activityID");
    if(index_activityID != -1 && !cursor.isNull(index_activityID)) {
      model.setActivityID(cursor.getString(index_activityID));
    } else {
      model.setActivityID(null);
    }
    int index_articleID = cursor.getColumnIndex("articleID");
    if(index_articleID != -1 && !cursor.isNull(index_articleID)) {
      model.setArticleID(cursor.getString(index_articleID));
    } else {
      model.setArticleID(null);
    }
    int index_customerID = cursor.getColumnIndex("customerID");
    if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.setCustomerID(cursor.getString(index_customerID));
    } else {
      model.setCustomerID(null);
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.setCreateDate(cursor.getString(index_createDate));
    } else {
      model.setCreateDate(null);
    }
    // getArticle runs only after articleID and customerID have been loaded.
    model.getArticle();
  }

  @Override
  public final boolean exists(ActivitiesAllListCache model) {
    // Counts the rows matching the key pair; any count above zero means the row exists, whatever
    // its activityID.
    return new Select(Method.count())
    .from(ActivitiesAllListCache.class).where(getPrimaryConditionClause(model))
    .count() > 0L;
  }

  /**
   * activityID is not part of the condition, so rows for different activities with the same
   * article and customer collide.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ActivitiesAllListCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ActivitiesAllListCache_Table.articleID.eq(model.getArticleID()));
    clause.and(ActivitiesAllListCache_Table.customerID.eq(model.getCustomerID()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the call harmless when the table is already there. The columns here must
    // stay in step with the bind methods and loadFromCursor.
    return "CREATE TABLE IF NOT EXISTS `ActivitiesAllListCache`(`cacheSelected` INTEGER,`cacheTop` INTEGER,`activityID` TEXT,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same SQL as getInsertStatementQuery; both list the columns in the order the bind methods
    // use.
    return "INSERT INTO `ActivitiesAllListCache`(`cacheSelected`,`cacheTop`,`activityID`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * update, save and insert add nothing to the parent's behaviour.
   */
  @Override
  public final void update(ActivitiesAllListCache model) {
    super.update(model);
  }

  @Override
  public final void save(ActivitiesAllListCache model) {
    super.save(model);
  }

  @Override
  public final void insert(ActivitiesAllListCache model) {
    super.insert(model);
  }

  /**
   * newInstance supplies the empty object that loadFromCursor then fills.
   */
  @Override
  public final ActivitiesAllListCache newInstance() {
    return new ActivitiesAllListCache();
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ActivitiesAllListCache`(`cacheSelected`,`cacheTop`,`activityID`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?,?)";
  }
}
