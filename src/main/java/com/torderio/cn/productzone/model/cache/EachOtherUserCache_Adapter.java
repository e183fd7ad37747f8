/*
 * Maps EachOtherUserCache objects to and from the `EachOtherUserCache` SQLite table for DBFlow.
 * The table has three TEXT columns, an INTEGER `index` and a primary key of customerID and userID.
 * Inserts bind fields in column order 1 to 4. loadFromCursor restores them by column name and then
 * loads the linked CusProfile. The primary-key clause drives exists, which decides how a model is
 * written.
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

public final class EachOtherUserCache_Adapter extends ModelAdapter<EachOtherUserCache> {
  /**
   * The holder argument is unused; the adapter holds no state.
   */
  public EachOtherUserCache_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<EachOtherUserCache> getModelClass() {
    return EachOtherUserCache.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return EachOtherUserCache_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, EachOtherUserCache model) {
    // Shares the insert mapping, so update values include the key columns and index.
    bindToInsertValues(contentValues,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EachOtherUserCache model,
      int start) {
    // Placeholders 1 to 4, shifted by start, follow the column list of the INSERT string. Null
    // strings bind NULL, and index is always bound as a number.
    if (model.getCustomerID() != null) {
      statement.bindString(1 + start,model.getCustomerID());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getUserID() != null) {
      statement.bindString(2 + start,model.getUserID());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCreateDate() != null) {
      statement.bindString(3 + start,model.getCreateDate());
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start,model.getIndex());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EachOtherUserCache model) {
    if (model.getCustomerID() != null) {
      values.put("`customerID`",model.getCustomerID());
    } else {
      values.putNull("`customerID`");
    }
    if (model.getUserID() != null) {
      values.put("`userID`",model.getUserID());
    } else {
      values.putNull("`userID`");
    }
    if (model.getCreateDate() != null) {
      values.put("`createDate`",model.getCreateDate());
    } else {
      values.putNull("`createDate`");
    }
    // index is a primitive int, so it is always written; 0 is stored when the caller never set it.
    values.put("`index`",model.getIndex());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EachOtherUserCache model) {
    // Binds with no offset, so the values fill placeholders 1 to 4.
    bindToInsertStatement(statement,model,0);
  }

  @Override
  public final boolean exists(EachOtherUserCache model) {
    // A row exists when at least one row matches both key columns.
    return new Select(Method.count()).from(EachOtherUserCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EachOtherUserCache model) {
    // Only customerID and userID are compared, matching PRIMARY KEY; createDate and index do not
    // affect identity.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EachOtherUserCache_Table.customerID.eq(model.getCustomerID()));
    clause.and(EachOtherUserCache_Table.userID.eq(model.getUserID()));
    return clause;
  }

  @Override
  public final void insert(EachOtherUserCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EachOtherUserCache model) {
    // A column missing from the cursor (-1) or holding NULL resets the field, so a reused model
    // holds no value from an earlier row.
    int index_customerID = cursor.getColumnIndex("customerID");
    if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.setCustomerID(cursor.getString(index_customerID));
    } else {
      model.setCustomerID((String)null);
    }
    int index_userID = cursor.getColumnIndex("userID");
    if(index_userID != -1 && !cursor.isNull(index_userID)) {
      model.setUserID(cursor.getString(index_userID));
    } else {
      model.setUserID((String)null);
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.setCreateDate(cursor.getString(index_createDate));
    } else {
      model.setCreateDate((String)null);
    }
    int index_index = cursor.getColumnIndex("index");
    if(index_index != -1 && !cursor.isNull(index_index)) {
      model.setIndex(cursor.getInt(index_index));
    } else {
      // A missing or NULL index becomes 0, the same value an unset field binds.
      model.setIndex(0);
    }
    // Each new model has no profile yet, so this issues one CusProfile query per loaded row. For
    // example, getCache over 20 link rows runs 20 extra selects.
    model.getCusProfile();
  }

  @Override
  public final EachOtherUserCache newInstance() {
    return new EachOtherUserCache();
  }

  @Override
  public final void save(EachOtherUserCache model) {
    super.save(model);
  }

  @Override
  public final void update(EachOtherUserCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, with four placeholders in bind order.
    return "INSERT INTO `EachOtherUserCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `index` is backtick-quoted because INDEX is an SQL keyword. The composite key allows one row
    // per owner and cached user.
    return "CREATE TABLE IF NOT EXISTS `EachOtherUserCache`(`customerID` TEXT,`userID` TEXT,`createDate` TEXT,`index` INTEGER, PRIMARY KEY(`customerID`,`userID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `EachOtherUserCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The quoted name matches the one used in the queries above.
    return "`EachOtherUserCache`";
  }
}
