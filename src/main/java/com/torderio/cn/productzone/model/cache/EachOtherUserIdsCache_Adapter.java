/*
 * Maps EachOtherUserIdsCache objects to and from the `EachOtherUserIdsCache` SQLite table for
 * DBFlow. Writes go through bindToInsertStatement or bindToInsertValues, which emit the four
 * columns in the order of the INSERT text. Reads go through loadFromCursor, which fills an
 * instance made by newInstance. A row is identified by the pair of customerID and userID, used by
 * both exists and getPrimaryConditionClause. Column lookup by name is handed to
 * EachOtherUserIdsCache_Table, so the two classes must list the same columns.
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
public final class EachOtherUserIdsCache_Adapter extends ModelAdapter<EachOtherUserIdsCache> {

  public EachOtherUserIdsCache_Adapter(DatabaseHolder holder) {

  }

  @Override
  public final Class<EachOtherUserIdsCache> getModelClass() {
    return EachOtherUserIdsCache.class;
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return EachOtherUserIdsCache_Table.getProperty(s);
  }

  /**
   * Reuses the insert mapping, so a ContentValues write carries all four columns, including both
   * key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      EachOtherUserIdsCache eachOtherUserIdsCache) {
    bindToInsertValues(contentValues, eachOtherUserIdsCache);
  }

  /**
   * SQLite bind positions are 1-based, and start shifts them for callers that bind earlier
   * parameters first. With start 0 (as bindToStatement passes), customerID goes to 1, userID to 2,
   * createDate to 3 and index to 4, which matches the `?` order of getInsertStatementQuery. A null
   * string is bound as SQL NULL instead of being passed to bindString.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      EachOtherUserIdsCache eachOtherUserIdsCache, int start) {
    if (eachOtherUserIdsCache.getCustomerID() != null) {
      databaseStatement.bindString(start + 1, eachOtherUserIdsCache.getCustomerID());
    } else {
      databaseStatement.bindNull(start + 1);
    }
    if (eachOtherUserIdsCache.getUserID() != null) {
      databaseStatement.bindString(start + 2, eachOtherUserIdsCache.getUserID());
    } else {
      databaseStatement.bindNull(start + 2);
    }
    if (eachOtherUserIdsCache.getCreateDate() != null) {
      databaseStatement.bindString(start + 3, eachOtherUserIdsCache.getCreateDate());
    } else {
      databaseStatement.bindNull(start + 3);
    }
    // index is a primitive int, so it needs no null branch; it is widened to long for bindLong.
    databaseStatement.bindLong(start + 4, (long) eachOtherUserIdsCache.getIndex());
  }

  /**
   * Keys are the backtick-quoted column names. This lets `index`, an SQL keyword, serve as a
   * column name.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      EachOtherUserIdsCache eachOtherUserIdsCache) {
    if (eachOtherUserIdsCache.getCustomerID() != null) {
      contentValues.put("`customerID`", eachOtherUserIdsCache.getCustomerID());
    } else {
      contentValues.putNull("`customerID`");
    }

    if (eachOtherUserIdsCache.getUserID() != null) {
      contentValues.put("`userID`", eachOtherUserIdsCache.getUserID());
    } else {
      contentValues.putNull("`userID`");
    }

    if (eachOtherUserIdsCache.getCreateDate() != null) {
      contentValues.put("`createDate`", eachOtherUserIdsCache.getCreateDate());
    } else {
      contentValues.putNull("`createDate`");
    }

    contentValues.put("`index`", eachOtherUserIdsCache.getIndex());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      EachOtherUserIdsCache eachOtherUserIdsCache) {
    bindToInsertStatement(databaseStatement, eachOtherUserIdsCache, 0);
  }

  /**
   * Counts rows that match the key clause. Any count above zero means a row with the same
   * customerID and userID pair is already stored.
   */
  @Override
  public final boolean exists(EachOtherUserIdsCache eachOtherUserIdsCache) {
    return new Select(Method.count()).from(EachOtherUserIdsCache.class)
        .where(getPrimaryConditionClause(eachOtherUserIdsCache)).count() > 0;
  }

  /**
   * ANDs both key parts to match PRIMARY KEY(`customerID`,`userID`) in getCreationQuery, so a
   * change to the key has to be made in both places.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      EachOtherUserIdsCache eachOtherUserIdsCache) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EachOtherUserIdsCache_Table.customerID.eq(eachOtherUserIdsCache.getCustomerID()));
    clause.and(EachOtherUserIdsCache_Table.userID.eq(eachOtherUserIdsCache.getUserID()));
    return clause;
  }

  /**
   * Each column is found by name, so column order in the cursor does not matter. A column that is
   * absent (index -1) or holds SQL NULL sets its field to null, or 0 for index, so a reused
   * instance keeps no stale values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, EachOtherUserIdsCache eachOtherUserIdsCache) {
    final int columnIndex_customerID = cursor.getColumnIndex("customerID");
    if (columnIndex_customerID != -1 && !cursor.isNull(columnIndex_customerID)) {
      eachOtherUserIdsCache.setCustomerID(cursor.getString(columnIndex_customerID));
    } else {
      eachOtherUserIdsCache.setCustomerID(null);
    }

    final int columnIndex_userID = cursor.getColumnIndex("userID");
    if (columnIndex_userID != -1 && !cursor.isNull(columnIndex_userID)) {
      eachOtherUserIdsCache.setUserID(cursor.getString(columnIndex_userID));
    } else {
      eachOtherUserIdsCache.setUserID(null);
    }

    final int columnIndex_createDate = cursor.getColumnIndex("createDate");
    if (columnIndex_createDate != -1 && !cursor.isNull(columnIndex_createDate)) {
      eachOtherUserIdsCache.setCreateDate(cursor.getString(columnIndex_createDate));
    } else {
      eachOtherUserIdsCache.setCreateDate(null);
    }

    final int columnIndex_index = cursor.getColumnIndex("index");
    if (columnIndex_index != -1 && !cursor.isNull(columnIndex_index)) {
      eachOtherUserIdsCache.setIndex(cursor.getInt(columnIndex_index));
    } else {
      eachOtherUserIdsCache.setIndex(0);
    }

  }

  @Override
  public final EachOtherUserIdsCache newInstance() {
    return new EachOtherUserIdsCache();
  }

  /**
   * Same text as getInsertStatementQuery; its column order fixes the bind positions used in
   * bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EachOtherUserIdsCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes this a no-op when the table is already there. The composite key means one
   * row per customer and user pair.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `EachOtherUserIdsCache`(`customerID` TEXT,`userID` TEXT,`createDate` TEXT,`index` INTEGER, PRIMARY KEY(`customerID`,`userID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `EachOtherUserIdsCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`EachOtherUserIdsCache`";
  }
}
