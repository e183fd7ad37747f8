/*
 * Maps FavouriteMessageCache objects to and from the `FavouriteMessageCache` SQLite table for the
 * DBFlow library. Writes copy the three string fields into statement slots or ContentValues, and
 * reads copy cursor columns back through setters. A row is identified by the pair of customerID
 * and messageID. The insert SQL, the binding order and the table schema all list the columns as
 * customerID, messageID, createDate, so any column change has to be made in all of them together.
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

public final class FavouriteMessageCache_Adapter extends ModelAdapter<FavouriteMessageCache> {
  public FavouriteMessageCache_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<FavouriteMessageCache> getModelClass() {
    return FavouriteMessageCache.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return FavouriteMessageCache_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      FavouriteMessageCache model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      FavouriteMessageCache model, int start) {
    // Parameter slots are 1-based and shifted by start: with start 0 the three fields fill slots
    // 1, 2 and 3, matching the order of the question marks in the insert query. A null field is
    // bound as SQL NULL rather than skipped, so all three slots are always filled.
    if (model.getCustomerID() != null) {
      statement.bindString(1 + start, model.getCustomerID());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getMessageID() != null) {
      statement.bindString(2 + start, model.getMessageID());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(3 + start, model.getCreateDate());
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      FavouriteMessageCache model) {
    // Keys carry the same backtick quoting as the column names in the table SQL. A null field is
    // stored as an explicit null so that the key is still present.
    if (model.getCustomerID() != null) {
      values.put("`customerID`", model.getCustomerID());
    } else {
      values.putNull("`customerID`");
    }
    if (model.getMessageID() != null) {
      values.put("`messageID`", model.getMessageID());
    } else {
      values.putNull("`messageID`");
    }
    if (model.getCreateDate() != null) {
      values.put("`createDate`", model.getCreateDate());
    } else {
      values.putNull("`createDate`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      FavouriteMessageCache model) {
    // Binds from slot 1, the same layout used for inserts.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(FavouriteMessageCache model) {
    // Counts the rows that match the customerID and messageID pair from getPrimaryConditionClause.
    // Any count above zero means the model already has a row; createDate plays no part in this
    // check.
    return new Select(Method.count())
        .from(FavouriteMessageCache.class)
        .where(getPrimaryConditionClause(model))
        .count()
        > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      FavouriteMessageCache model) {
    // The two conditions are joined with AND, so both key columns must equal the model's values.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(FavouriteMessageCache_Table.customerID.eq(model.getCustomerID()));
    clause.and(FavouriteMessageCache_Table.messageID.eq(model.getMessageID()));
    return clause;
  }

  @Override
  public final void insert(FavouriteMessageCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, FavouriteMessageCache model) {
    {
      // A column missing from the cursor (index -1) or holding SQL NULL resets the field to null,
      // so a reused model never keeps a value from an earlier row.
      int index = cursor.getColumnIndex("customerID");
      if (index != -1 && !cursor.isNull(index)) {
        model.setCustomerID(cursor.getString(index));
      } else {
        model.setCustomerID(null);
      }
    }
    {
      int index = cursor.getColumnIndex("messageID");
      if (index != -1 && !cursor.isNull(index)) {
        model.setMessageID(cursor.getString(index));
      } else {
        model.setMessageID(null);
      }
    }
    {
      int index = cursor.getColumnIndex("createDate");
      if (index != -1 && !cursor.isNull(index)) {
        model.setCreateDate(cursor.getString(index));
      } else {
        model.setCreateDate(null);
      }
    }
    // Runs only after both key fields are set; its return value is not used here.
    model.getMessage();
  }

  @Override
  public final FavouriteMessageCache newInstance() {
    return new FavouriteMessageCache();
  }

  @Override
  public final void save(FavouriteMessageCache model) {
    super.save(model);
  }

  @Override
  public final void update(FavouriteMessageCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, with three placeholders in the order that
    // bindToInsertStatement fills them.
    return "INSERT INTO `FavouriteMessageCache`(`customerID`,`messageID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key makes one row per customerID and messageID pair. IF NOT EXISTS
    // lets this run again on an existing database without error.
    return "CREATE TABLE IF NOT EXISTS `FavouriteMessageCache`(`customerID` TEXT,`messageID` TEXT,`createDate` TEXT, PRIMARY KEY(`customerID`,`messageID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FavouriteMessageCache`(`customerID`,`messageID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`FavouriteMessageCache`";
  }
}
