/*
 * Maps FAQBaseCache objects to and from the `FAQBaseCache` SQLite table. bindToInsertStatement and
 * bindToInsertValues write the four columns in the order of the INSERT text, and loadFromCursor
 * reads them back into an instance. A row is identified by the questionID and customerID pair,
 * which exists uses through getPrimaryConditionClause and which FAQBaseCache.createCache relies on
 * to choose update over insert. The in-memory question field is not mapped.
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
public final class FAQBaseCache_Adapter extends ModelAdapter<FAQBaseCache> {

  public FAQBaseCache_Adapter(DatabaseHolder holder) {

  }

  @Override
  public final Class<FAQBaseCache> getModelClass() {
    return FAQBaseCache.class;
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return FAQBaseCache_Table.getProperty(s);
  }

  /**
   * Delegates to the insert mapping, so every ContentValues write carries all four columns,
   * including both key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, FAQBaseCache fAQBaseCache) {
    bindToInsertValues(contentValues, fAQBaseCache);
  }

  /**
   * Bind positions are start + 1 through start + 4, in the column order of
   * getInsertStatementQuery. With start 0, questionID is 1, customerID 2, createDate 3 and
   * displayIndex 4. Null strings become SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      FAQBaseCache fAQBaseCache, int start) {
    if (fAQBaseCache.getQuestionID() != null) {
      databaseStatement.bindString(start + 1, fAQBaseCache.getQuestionID());
    } else {
      databaseStatement.bindNull(start + 1);
    }
    if (fAQBaseCache.getCustomerID() != null) {
      databaseStatement.bindString(start + 2, fAQBaseCache.getCustomerID());
    } else {
      databaseStatement.bindNull(start + 2);
    }
    if (fAQBaseCache.getCreateDate() != null) {
      databaseStatement.bindString(start + 3, fAQBaseCache.getCreateDate());
    } else {
      databaseStatement.bindNull(start + 3);
    }
    // displayIndex is a primitive int, widened to long for bindLong. It is always bound, with 0
    // when never set.
    databaseStatement.bindLong(start + 4, (long) fAQBaseCache.getDisplayIndex());
  }

  /**
   * Keys are backtick-quoted column names, in the same form getProperty matches after quoting.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, FAQBaseCache fAQBaseCache) {
    if (fAQBaseCache.getQuestionID() != null) {
      contentValues.put("`questionID`", fAQBaseCache.getQuestionID());
    } else {
      contentValues.putNull("`questionID`");
    }

    if (fAQBaseCache.getCustomerID() != null) {
      contentValues.put("`customerID`", fAQBaseCache.getCustomerID());
    } else {
      contentValues.putNull("`customerID`");
    }

    if (fAQBaseCache.getCreateDate() != null) {
      contentValues.put("`createDate`", fAQBaseCache.getCreateDate());
    } else {
      contentValues.putNull("`createDate`");
    }

    contentValues.put("`displayIndex`", fAQBaseCache.getDisplayIndex());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      FAQBaseCache fAQBaseCache) {
    bindToInsertStatement(databaseStatement, fAQBaseCache, 0);
  }

  /**
   * True when at least one row has the same questionID and customerID. FAQBaseCache.createCache
   * uses this through exists() to decide between update and a batched save.
   */
  @Override
  public final boolean exists(FAQBaseCache fAQBaseCache) {
    return new Select(Method.count()).from(FAQBaseCache.class).where(getPrimaryConditionClause(fAQBaseCache)).count() > 0;
  }

  /**
   * Must stay in step with PRIMARY KEY(`questionID`,`customerID`) in getCreationQuery.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(FAQBaseCache fAQBaseCache) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(FAQBaseCache_Table.questionID.eq(fAQBaseCache.getQuestionID()));
    clause.and(FAQBaseCache_Table.customerID.eq(fAQBaseCache.getCustomerID()));
    return clause;
  }

  /**
   * Columns are found by name. An absent column (-1) or SQL NULL resets the field to null, or 0
   * for displayIndex, so the instance carries nothing over from an earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, FAQBaseCache fAQBaseCache) {
    final int columnIndex_questionID = cursor.getColumnIndex("questionID");
    if (columnIndex_questionID != -1 && !cursor.isNull(columnIndex_questionID)) {
      fAQBaseCache.setQuestionID(cursor.getString(columnIndex_questionID));
    } else {
      fAQBaseCache.setQuestionID(null);
    }

    final int columnIndex_customerID = cursor.getColumnIndex("customerID");
    if (columnIndex_customerID != -1 && !cursor.isNull(columnIndex_customerID)) {
      fAQBaseCache.setCustomerID(cursor.getString(columnIndex_customerID));
    } else {
      fAQBaseCache.setCustomerID(null);
    }

    final int columnIndex_createDate = cursor.getColumnIndex("createDate");
    if (columnIndex_createDate != -1 && !cursor.isNull(columnIndex_createDate)) {
      fAQBaseCache.setCreateDate(cursor.getString(columnIndex_createDate));
    } else {
      fAQBaseCache.setCreateDate(null);
    }

    final int columnIndex_displayIndex = cursor.getColumnIndex("displayIndex");
    if (columnIndex_displayIndex != -1 && !cursor.isNull(columnIndex_displayIndex)) {
      fAQBaseCache.setDisplayIndex(cursor.getInt(columnIndex_displayIndex));
    } else {
      fAQBaseCache.setDisplayIndex(0);
    }

  }

  @Override
  public final FAQBaseCache newInstance() {
    return new FAQBaseCache();
  }

  /**
   * Identical to getInsertStatementQuery; the bind positions above follow this column order.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FAQBaseCache`(`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?)";
  }

  /**
   * IF NOT EXISTS keeps repeated creation calls harmless. The two-column key allows the same
   * question once per customer.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `FAQBaseCache`(`questionID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER, PRIMARY KEY(`questionID`,`customerID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FAQBaseCache`(`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`FAQBaseCache`";
  }
}
