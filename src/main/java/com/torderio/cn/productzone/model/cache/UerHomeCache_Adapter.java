/*
 * DBFlow ModelAdapter that maps UerHomeCache objects to the UerHomeCache table, which has four
 * TEXT columns. It binds fields for inserts, both as statement parameters and as ContentValues,
 * fills objects from a cursor, and builds the primary-key condition used by exists, update and
 * save. The column order userID, articleID, customerID, createDate is the same in the insert SQL,
 * the bind positions and the CREATE TABLE text. Changing one of these means changing all of them
 * together.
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

public final class UerHomeCache_Adapter extends ModelAdapter<UerHomeCache> {
  public UerHomeCache_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<UerHomeCache> getModelClass() {
    return UerHomeCache.class;
  }

  @Override
  public final String getTableName() {
    return "`UerHomeCache`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return UerHomeCache_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, UerHomeCache model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * SQLite parameters start at 1, and start shifts them. With start 0, userID binds at 1,
   * articleID at 2, customerID at 3 and createDate at 4, matching the four ? marks in
   * getInsertStatementQuery. A null field is bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UerHomeCache model,
      int start) {
    if (model.getUserID() != null) {
      statement.bindString(1 + start, model.getUserID());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getArticleID() != null) {
      statement.bindString(2 + start, model.getArticleID());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCustomerID() != null) {
      statement.bindString(3 + start, model.getCustomerID());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(4 + start, model.getCreateDate());
    } else {
      statement.bindNull(4 + start);
    }
  }

  /**
   * The keys carry backticks, the same quoting used for the column names in the SQL text below.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, UerHomeCache model) {
    if (model.getUserID() != null) {
      values.put("`userID`", model.getUserID());
    } else {
      values.putNull("`userID`");
    }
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
  public final void bindToStatement(DatabaseStatement statement, UerHomeCache model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Counts the rows that share this model's articleID and customerID. userID and createDate play
   * no part, so a row cached for a different user under the same customer and article still counts
   * as existing.
   */
  @Override
  public final boolean exists(UerHomeCache model) {
    return new Select(Method.count()).from(UerHomeCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Matches PRIMARY KEY(articleID, customerID) in getCreationQuery, and is the WHERE clause used
   * by exists, update and delete.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(UerHomeCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UerHomeCache_Table.articleID.eq(model.getArticleID()));
    clause.and(UerHomeCache_Table.customerID.eq(model.getCustomerID()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again harmlessly on a database that already has the
    // table.
    return "CREATE TABLE IF NOT EXISTS `UerHomeCache`(`userID` TEXT,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  /**
   * getColumnIndex returns -1 when a column is not in the result set. A partial select therefore
   * leaves that field null instead of throwing.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, UerHomeCache model) {
    int index_userID = cursor.getColumnIndex("userID");
    if (index_userID != -1 && !cursor.isNull(index_userID)) {
      model.setUserID(cursor.getString(index_userID));
    } else {
      model.setUserID(null);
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
    // Runs after articleID and customerID are set, so getArticle works from the loaded keys. Its
    // return value is not used here.
    model.getArticle();
  }

  @Override
  public final UerHomeCache newInstance() {
    return new UerHomeCache();
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UerHomeCache`(`userID`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same statement as getInsertStatementQuery, so compiled and plain inserts bind identically.
    return "INSERT INTO `UerHomeCache`(`userID`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final void insert(UerHomeCache model) {
    super.insert(model);
  }

  @Override
  public final void update(UerHomeCache model) {
    super.update(model);
  }

  @Override
  public final void save(UerHomeCache model) {
    super.save(model);
  }
}
