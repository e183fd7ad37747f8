/*
 * Maps SuggestUserCache objects to and from rows of the SuggestUserCache SQLite table for DBFlow.
 * Writes bind five columns in the fixed order of the INSERT text. Reads copy the columns back
 * through the model setters and then resolve the linked profile. Identity is the composite key of
 * customerID and userID, used by getPrimaryConditionClause and exists. Column lookups by name are
 * delegated to SuggestUserCache_Table.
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

public final class SuggestUserCache_Adapter extends ModelAdapter<SuggestUserCache> {
  /**
   * Creates an instance of adapter linked to specific database.
   *
   * @param databaseDefinition The database class that holds this adapter.
   */
  public SuggestUserCache_Adapter(DatabaseHolder databaseDefinition) {
    super();
  }

  @Override
  public final Class<SuggestUserCache> getModelClass() {
    return SuggestUserCache.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return SuggestUserCache_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SuggestUserCache model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SuggestUserCache model,
      int start) {
    // Positions 1 to 5 follow the INSERT column list, offset by start; with start 0, enableShow
    // goes to index 4 and displayIndex to 5. Null strings are bound as SQL NULL.
    if (model.getCustomerID() != null) {
      statement.bindString(1 + start, model.getCustomerID());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getUserID() != null) {
      statement.bindString(2 + start, model.getUserID());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(3 + start, model.getCreateDate());
    } else {
      statement.bindNull(3 + start);
    }
    // enableShow is stored as 1 or 0, which loadFromCursor reads back by testing for equality with
    // 1.
    statement.bindLong(4 + start, model.getEnableShow() ? 1L : 0L);
    statement.bindLong(5 + start, model.getDisplayIndex());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SuggestUserCache model) {
    // Column keys are backtick-quoted to match the names in the SQL text.
    if (model.getCustomerID() != null) {
      values.put("`customerID`", model.getCustomerID());
    } else {
      values.putNull("`customerID`");
    }
    if (model.getUserID() != null) {
      values.put("`userID`", model.getUserID());
    } else {
      values.putNull("`userID`");
    }
    if (model.getCreateDate() != null) {
      values.put("`createDate`", model.getCreateDate());
    } else {
      values.putNull("`createDate`");
    }
    values.put("`enableShow`", model.getEnableShow() ? 1 : 0);
    values.put("`displayIndex`", model.getDisplayIndex());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SuggestUserCache model) {
    // A standalone statement binds from position 1, so the offset is zero.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(SuggestUserCache model) {
    // Counts rows matching the model's customerID and userID; createDate, enableShow and
    // displayIndex play no part.
    return new Select(Method.count()).from(SuggestUserCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SuggestUserCache model) {
    // Because both ids form the key, the same suggested user under two customers gives two
    // separate rows, so each customer keeps its own list.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SuggestUserCache_Table.customerID.eq(model.getCustomerID()));
    clause.and(SuggestUserCache_Table.userID.eq(model.getUserID()));
    return clause;
  }

  @Override
  public final void insert(SuggestUserCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SuggestUserCache model) {
    // A column absent from the cursor or holding NULL leaves the field null, false or 0 rather
    // than failing.
    int index_customerID = cursor.getColumnIndex("customerID");
    if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.setCustomerID(cursor.getString(index_customerID));
    } else {
      model.setCustomerID(null);
    }
    int index_userID = cursor.getColumnIndex("userID");
    if (index_userID != -1 && !cursor.isNull(index_userID)) {
      model.setUserID(cursor.getString(index_userID));
    } else {
      model.setUserID(null);
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.setCreateDate(cursor.getString(index_createDate));
    } else {
      model.setCreateDate(null);
    }
    int index_enableShow = cursor.getColumnIndex("enableShow");
    if (index_enableShow != -1 && !cursor.isNull(index_enableShow)) {
      // Only a stored 1 counts as shown; any other integer reads as hidden.
      model.setEnableShow(cursor.getInt(index_enableShow) == 1);
    } else {
      model.setEnableShow(false);
    }
    int index_displayIndex = cursor.getColumnIndex("displayIndex");
    if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
      model.setDisplayIndex(cursor.getInt(index_displayIndex));
    } else {
      model.setDisplayIndex(0);
    }
    // Calls getCusProfile, so every loaded row immediately runs a CusProfile query for its userID
    // and keeps the result. This happens for each row that getCache reads.
    model.getCusProfile();
  }

  @Override
  public final SuggestUserCache newInstance() {
    return new SuggestUserCache();
  }

  @Override
  public final void save(SuggestUserCache model) {
    super.save(model);
  }

  @Override
  public final void update(SuggestUserCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SuggestUserCache`(`customerID`,`userID`,`createDate`,`enableShow`,`displayIndex`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table stores no profile data; the CusProfile is joined in code through userID.
    return "CREATE TABLE IF NOT EXISTS `SuggestUserCache`(`customerID` TEXT,`userID` TEXT,`createDate` TEXT,`enableShow` INTEGER,`displayIndex` INTEGER, PRIMARY KEY(`customerID`,`userID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SuggestUserCache`(`customerID`,`userID`,`createDate`,`enableShow`,`displayIndex`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SuggestUserCache`";
  }
}
