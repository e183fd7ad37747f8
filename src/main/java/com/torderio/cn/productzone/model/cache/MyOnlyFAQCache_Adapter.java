/*
 * Maps MyOnlyFAQCache objects to and from rows of the MyOnlyFAQCache SQLite table for DBFlow.
 * Writes go through bindToInsertStatement or bindToInsertValues, which bind the five columns in
 * the same order as the column list in the INSERT text. Reads go through loadFromCursor, which
 * fills an existing instance from the current cursor row. A row is identified by questionID
 * together with customerID, both in the table's PRIMARY KEY and in getPrimaryConditionClause, so
 * exists and any keyed update or delete see the same rows.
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

public final class MyOnlyFAQCache_Adapter extends ModelAdapter<MyOnlyFAQCache> {
  public MyOnlyFAQCache_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<MyOnlyFAQCache> getModelClass() {
    return MyOnlyFAQCache.class;
  }

  /**
   * Column lookups are delegated to MyOnlyFAQCache_Table, so an unknown column name throws
   * IllegalArgumentException there.
   */
  @Override
  public final BaseProperty getProperty(String str) {
    return MyOnlyFAQCache_Table.getProperty(str);
  }

  /**
   * ContentValues for any write are the same as those for an insert, so every column is written,
   * the key columns included.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, MyOnlyFAQCache myOnlyFAQCache) {
    bindToInsertValues(contentValues, myOnlyFAQCache);
  }

  /**
   * sId shifts every placeholder index, so with sId 0 questionEventID goes to placeholder 1 and
   * displayIndex to 5. The order must match the column list in getCompiledStatementQuery. A null
   * string is bound as SQL NULL rather than skipped, so each placeholder is always set.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MyOnlyFAQCache myOnlyFAQCache, int sId) {
    if (myOnlyFAQCache.getQuestionEventID() != null) {
      statement.bindString(1 + sId, myOnlyFAQCache.getQuestionEventID());
    } else {
      statement.bindNull(1 + sId);
    }
    if (myOnlyFAQCache.getQuestionID() != null) {
      statement.bindString(2 + sId, myOnlyFAQCache.getQuestionID());
    } else {
      statement.bindNull(2 + sId);
    }
    if (myOnlyFAQCache.getCustomerID() != null) {
      statement.bindString(3 + sId, myOnlyFAQCache.getCustomerID());
    } else {
      statement.bindNull(3 + sId);
    }
    if (myOnlyFAQCache.getCreateDate() != null) {
      statement.bindString(4 + sId, myOnlyFAQCache.getCreateDate());
    } else {
      statement.bindNull(4 + sId);
    }
    // displayIndex is a primitive int, so it is never null and is widened to long for binding.
    statement.bindLong(5 + sId, myOnlyFAQCache.getDisplayIndex());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MyOnlyFAQCache myOnlyFAQCache) {
    if (myOnlyFAQCache.getQuestionEventID() != null) {
      contentValues.put("`questionEventID`", myOnlyFAQCache.getQuestionEventID());
    } else {
      contentValues.putNull("`questionEventID`");
    }
    if (myOnlyFAQCache.getQuestionID() != null) {
      contentValues.put("`questionID`", myOnlyFAQCache.getQuestionID());
    } else {
      contentValues.putNull("`questionID`");
    }
    if (myOnlyFAQCache.getCustomerID() != null) {
      contentValues.put("`customerID`", myOnlyFAQCache.getCustomerID());
    } else {
      contentValues.putNull("`customerID`");
    }
    if (myOnlyFAQCache.getCreateDate() != null) {
      contentValues.put("`createDate`", myOnlyFAQCache.getCreateDate());
    } else {
      contentValues.putNull("`createDate`");
    }
    // The keys carry backticks, matching the quoted column names used in the SQL text.
    contentValues.put("`displayIndex`", myOnlyFAQCache.getDisplayIndex());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MyOnlyFAQCache myOnlyFAQCache) {
    bindToInsertStatement(statement, myOnlyFAQCache, 0);
  }

  @Override
  public final boolean exists(MyOnlyFAQCache myOnlyFAQCache) {
    // Runs a SELECT COUNT over rows that match both key columns, and any count above zero means
    // the row exists.
    return new Select(Method.count()).from(MyOnlyFAQCache.class).where(getPrimaryConditionClause(myOnlyFAQCache)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MyOnlyFAQCache myOnlyFAQCache) {
    // The two conditions are ANDed, so a row matches only when both questionID and customerID are
    // equal.
    ConditionGroup andAll = ConditionGroup.clause();
    andAll.and(MyOnlyFAQCache_Table.questionID.eq(myOnlyFAQCache.getQuestionID()));
    andAll.and(MyOnlyFAQCache_Table.customerID.eq(myOnlyFAQCache.getCustomerID()));
    return andAll;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MyOnlyFAQCache myOnlyFAQCache) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column. In that case, as
    // for SQL NULL, the field is reset to null, so a reused instance keeps no stale value.
    int columnIndex = cursor.getColumnIndex("questionEventID");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
         myOnlyFAQCache.setQuestionEventID(cursor.getString(columnIndex));
    } else {
         myOnlyFAQCache.setQuestionEventID(null);
    }
    int columnIndex2 = cursor.getColumnIndex("questionID");
    if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
         myOnlyFAQCache.setQuestionID(cursor.getString(columnIndex2));
    } else {
         myOnlyFAQCache.setQuestionID(null);
    }
    int columnIndex3 = cursor.getColumnIndex("customerID");
    if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
         myOnlyFAQCache.setCustomerID(cursor.getString(columnIndex3));
    } else {
         myOnlyFAQCache.setCustomerID(null);
    }
    int columnIndex4 = cursor.getColumnIndex("createDate");
    if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
         myOnlyFAQCache.setCreateDate(cursor.getString(columnIndex4));
    } else {
         myOnlyFAQCache.setCreateDate(null);
    }
    int columnIndex5 = cursor.getColumnIndex("displayIndex");
    if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
         myOnlyFAQCache.setDisplayIndex(cursor.getInt(columnIndex5));
    } else {
         // A missing or NULL displayIndex is read as 0.
         myOnlyFAQCache.setDisplayIndex(0);
    }
  }

  @Override
  public final MyOnlyFAQCache newInstance() {
    return new MyOnlyFAQCache();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT with no conflict clause, so inserting a second row with the same
    // questionID and customerID fails on the primary key.
    return "INSERT INTO `MyOnlyFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, an existing table is left as it is when this runs again.
    return "CREATE TABLE IF NOT EXISTS `MyOnlyFAQCache`(`questionEventID` TEXT,`questionID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER, PRIMARY KEY(`questionID`,`customerID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MyOnlyFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MyOnlyFAQCache`";
  }
}
