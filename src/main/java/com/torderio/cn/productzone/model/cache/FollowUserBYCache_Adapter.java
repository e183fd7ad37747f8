/*
 * Maps FollowUserBYCache objects to and from the `FollowUserBYCache` SQLite table. For writes,
 * three text columns and the integer `index` are bound; for reads, they are copied back from
 * cursors. A row is identified by the customerID and userID pair. The column order customerID,
 * userID, createDate, index is shared by the insert SQL and both binding methods, and has to stay
 * the same in all of them.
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

public final class FollowUserBYCache_Adapter extends ModelAdapter<FollowUserBYCache> {
  public FollowUserBYCache_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<FollowUserBYCache> getModelClass() {
    return FollowUserBYCache.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return FollowUserBYCache_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      FollowUserBYCache model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      FollowUserBYCache model, int start) {
    // Slots run from start plus 1 to start plus 4: with start 0, customerID goes to slot 1 and
    // index to slot 4, in the insert query's order. Null strings are bound as NULL so every slot
    // is filled.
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
    // The int index can never be null, so it is always bound as a number.
    statement.bindLong(4 + start, model.getIndex());
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      FollowUserBYCache model) {
    // The backtick-quoted keys match the table SQL. The index column needs the quotes because
    // INDEX is an SQL keyword.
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
    values.put("`index`", model.getIndex());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      FollowUserBYCache model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(FollowUserBYCache model) {
    // True when at least one row has the model's customerID and userID; createDate and index take
    // no part in the check.
    return new Select(Method.count())
        .from(FollowUserBYCache.class)
        .where(getPrimaryConditionClause(model))
        .count()
        > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      FollowUserBYCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both key columns must match, and the other two columns are left out.
    clause.and(FollowUserBYCache_Table.customerID.eq(model.getCustomerID()));
    clause.and(FollowUserBYCache_Table.userID.eq(model.getUserID()));
    return clause;
  }

  @Override
  public final void insert(FollowUserBYCache model) {
    super.insert(model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, FollowUserBYCache model) {
    {
      // Each column that is found and non-null is copied. A missing or NULL column resets the
      // field, to null for strings and to 0 for index, so no value from an earlier row survives.
      int index = cursor.getColumnIndex("customerID");
      if (index != -1 && !cursor.isNull(index)) {
        model.setCustomerID(cursor.getString(index));
      } else {
        model.setCustomerID(null);
      }
    }
    {
      int index = cursor.getColumnIndex("userID");
      if (index != -1 && !cursor.isNull(index)) {
        model.setUserID(cursor.getString(index));
      } else {
        model.setUserID(null);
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
    {
      // Here index is the cursor position of the column named index, not the model field.
      int index = cursor.getColumnIndex("index");
      if (index != -1 && !cursor.isNull(index)) {
        model.setIndex(cursor.getInt(index));
      } else {
        model.setIndex(0);
      }
    }
    // Loads the profile for userID as soon as the row is read, which costs one extra CusProfile
    // query per loaded row.
    model.getCusProfile();
  }

  @Override
  public final FollowUserBYCache newInstance() {
    return new FollowUserBYCache();
  }

  @Override
  public final void save(FollowUserBYCache model) {
    super.save(model);
  }

  @Override
  public final void update(FollowUserBYCache model) {
    super.update(model);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FollowUserBYCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key allows one row per customerID and userID pair. IF NOT EXISTS makes
    // repeated creation harmless.
    return "CREATE TABLE IF NOT EXISTS `FollowUserBYCache`(`customerID` TEXT,`userID` TEXT,`createDate` TEXT,`index` INTEGER, PRIMARY KEY(`customerID`,`userID`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FollowUserBYCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`FollowUserBYCache`";
  }
}
