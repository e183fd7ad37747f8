/*
 * Maps MyPostCache objects to and from rows of the MyPostCache table for DBFlow. The three text
 * columns, articleID, customerID and createDate, are bound in the order of the INSERT column list
 * and read back by column name in loadFromCursor. A row is identified by articleID together with
 * customerID, both in the table's PRIMARY KEY and in getPrimaryConditionClause, which exists uses
 * to count matching rows.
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

public final class MyPostCache_Adapter extends ModelAdapter<MyPostCache> {
  public MyPostCache_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<MyPostCache> getModelClass() {
    return MyPostCache.class;
  }

  /**
   * Unknown column names throw IllegalArgumentException from MyPostCache_Table.getProperty.
   */
  @Override
  public final BaseProperty getProperty(String str) {
    return MyPostCache_Table.getProperty(str);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MyPostCache myPostCache) {
    bindToInsertValues(contentValues, myPostCache);
  }

  /**
   * With sId 0, articleID binds to placeholder 1, customerID to 2 and createDate to 3. Any null
   * value is bound as SQL NULL, so every placeholder is set.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MyPostCache myPostCache, int sId) {
    if (myPostCache.getArticleID() != null) {
      statement.bindString(1 + sId, myPostCache.getArticleID());
    } else {
      statement.bindNull(1 + sId);
    }
    if (myPostCache.getCustomerID() != null) {
      statement.bindString(2 + sId, myPostCache.getCustomerID());
    } else {
      statement.bindNull(2 + sId);
    }
    if (myPostCache.getCreateDate() != null) {
      statement.bindString(3 + sId, myPostCache.getCreateDate());
    } else {
      statement.bindNull(3 + sId);
    }
  }

  /**
   * Writes all three columns under backtick-quoted keys, with null values stored as explicit NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, MyPostCache myPostCache) {
    if (myPostCache.getArticleID() != null) {
      contentValues.put("`articleID`", myPostCache.getArticleID());
    } else {
      contentValues.putNull("`articleID`");
    }
    if (myPostCache.getCustomerID() != null) {
      contentValues.put("`customerID`", myPostCache.getCustomerID());
    } else {
      contentValues.putNull("`customerID`");
    }
    if (myPostCache.getCreateDate() != null) {
      contentValues.put("`createDate`", myPostCache.getCreateDate());
    } else {
      contentValues.putNull("`createDate`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MyPostCache myPostCache) {
    bindToInsertStatement(statement, myPostCache, 0);
  }

  @Override
  public final boolean exists(MyPostCache myPostCache) {
    return new Select(Method.count()).from(MyPostCache.class).where(getPrimaryConditionClause(myPostCache)).count() > 0;
  }

  /**
   * Matches only rows where both articleID and customerID equal the model's values.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MyPostCache myPostCache) {
    ConditionGroup andAll = ConditionGroup.clause();
    andAll.and(MyPostCache_Table.articleID.eq(myPostCache.getArticleID()));
    andAll.and(MyPostCache_Table.customerID.eq(myPostCache.getCustomerID()));
    return andAll;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MyPostCache myPostCache) {
    // If a column is absent from the cursor (index -1) or holds NULL, the field is set to null, so
    // no stale value survives on a reused instance.
    int columnIndex = cursor.getColumnIndex("articleID");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         myPostCache.setArticleID(cursor.getString(columnIndex));
    } else {
         myPostCache.setArticleID(null);
    }
    int columnIndex2 = cursor.getColumnIndex("customerID");
    if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
         myPostCache.setCustomerID(cursor.getString(columnIndex2));
    } else {
         myPostCache.setCustomerID(null);
    }
    int columnIndex3 = cursor.getColumnIndex("createDate");
    if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
         myPostCache.setCreateDate(cursor.getString(columnIndex3));
    } else {
         myPostCache.setCreateDate(null);
    }
    // Called only after all three fields are loaded, and its return value is discarded.
    myPostCache.getArticle();
  }

  @Override
  public final MyPostCache newInstance() {
    return new MyPostCache();
  }

  /**
   * save, insert and update each pass straight to the ModelAdapter implementation with no extra
   * steps.
   */
  @Override
  public final void save(MyPostCache myPostCache) {
    super.save(myPostCache);
  }

  @Override
  public final void insert(MyPostCache myPostCache) {
    super.insert(myPostCache);
  }

  @Override
  public final void update(MyPostCache myPostCache) {
    super.update(myPostCache);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT with no conflict clause, so a second row with the same articleID and
    // customerID fails on the primary key.
    return "INSERT INTO `MyPostCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, an existing table is left as it is.
    return "CREATE TABLE IF NOT EXISTS `MyPostCache`(`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MyPostCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MyPostCache`";
  }
}
