/*
 * Maps CommentMessageCache objects to and from the `CommentMessageCache` SQLite table for DBFlow's
 * ModelAdapter. The table has three TEXT columns and a composite primary key of customerID and
 * messageID. The binding methods write fields in column order 1 to 3, matching the INSERT strings.
 * loadFromCursor reads them back by column name. getPrimaryConditionClause builds the key filter
 * that exists uses to decide whether a row is already stored.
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

public final class CommentMessageCache_Adapter extends ModelAdapter<CommentMessageCache> {
  /**
   * The DatabaseHolder is ignored; the adapter keeps no state of its own.
   */
  public CommentMessageCache_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<CommentMessageCache> getModelClass() {
    return CommentMessageCache.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CommentMessageCache_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CommentMessageCache model) {
    // Reuses the insert mapping, so content values for an update also carry both key columns, not
    // just createDate.
    bindToInsertValues(contentValues,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CommentMessageCache model,
      int start) {
    // Positions are 1-based and shifted by start; with start 0 customerID goes to 1, messageID to
    // 2 and createDate to 3, the same order as the placeholders in getInsertStatementQuery. A null
    // field binds SQL NULL rather than being skipped, so every placeholder is always filled.
    if (model.getCustomerID() != null) {
      statement.bindString(1 + start,model.getCustomerID());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getMessageID() != null) {
      statement.bindString(2 + start,model.getMessageID());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(3 + start,model.getCreateDate());
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CommentMessageCache model) {
    // Keys are backtick-quoted to match the quoted column names used in the table's SQL.
    if (model.getCustomerID() != null) {
      values.put("`customerID`",model.getCustomerID());
    } else {
      values.putNull("`customerID`");
    }
    if (model.getMessageID() != null) {
      values.put("`messageID`",model.getMessageID());
    } else {
      values.putNull("`messageID`");
    }
    if (model.getCreateDate() != null) {
      values.put("`createDate`",model.getCreateDate());
    } else {
      values.putNull("`createDate`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CommentMessageCache model) {
    // Binds with no offset, so the three values occupy placeholders 1 to 3.
    bindToInsertStatement(statement,model,0);
  }

  @Override
  public final boolean exists(CommentMessageCache model) {
    // Counts the rows that match the primary key of the model; any count above zero means the row
    // exists.
    return new Select(Method.count()).from(CommentMessageCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CommentMessageCache model) {
    // Only the two PRIMARY KEY columns are ANDed. createDate is left out, so saving the same
    // customer and message again with a new date targets the same row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CommentMessageCache_Table.customerID.eq(model.getCustomerID()));
    clause.and(CommentMessageCache_Table.messageID.eq(model.getMessageID()));
    return clause;
  }

  @Override
  public final void insert(CommentMessageCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CommentMessageCache model) {
    // getColumnIndex returns -1 when the column is not in the cursor. An absent column or a NULL
    // value sets the field to null, so a reused model keeps no stale value from an earlier row.
    int index_customerID = cursor.getColumnIndex("customerID");
    if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.setCustomerID(cursor.getString(index_customerID));
    } else {
      model.setCustomerID((String)null);
    }
    int index_messageID = cursor.getColumnIndex("messageID");
    if(index_messageID != -1 && !cursor.isNull(index_messageID)) {
      model.setMessageID(cursor.getString(index_messageID));
    } else {
      model.setMessageID((String)null);
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.setCreateDate(cursor.getString(index_createDate));
    } else {
      model.setCreateDate((String)null);
    }
    // Called after all columns are set; its return value is dropped, so it matters only for what
    // the getter does to the model.
    model.getMessage();
  }

  @Override
  public final CommentMessageCache newInstance() {
    return new CommentMessageCache();
  }

  @Override
  public final void save(CommentMessageCache model) {
    super.save(model);
  }

  @Override
  public final void update(CommentMessageCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the plain insert query; the three placeholders follow the bind order used
    // above.
    return "INSERT INTO `CommentMessageCache`(`customerID`,`messageID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT, and the pair (customerID, messageID) is unique. IF NOT EXISTS makes
    // running the creation again harmless.
    return "CREATE TABLE IF NOT EXISTS `CommentMessageCache`(`customerID` TEXT,`messageID` TEXT,`createDate` TEXT, PRIMARY KEY(`customerID`,`messageID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CommentMessageCache`(`customerID`,`messageID`,`createDate`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, like the column names.
    return "`CommentMessageCache`";
  }
}
