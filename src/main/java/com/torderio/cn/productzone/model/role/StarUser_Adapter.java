/*
 * Maps StarUser objects to and from the StarUser SQLite table for DBFlow. It binds customerId and
 * role into insert statements or ContentValues, rebuilds a model from a cursor, and builds the
 * customerId match used to test whether a row exists. The statement path and the ContentValues
 * path each route through a single binding method. The column order customerId, role must stay the
 * same as in the insert SQL.
 */
package com.torderio.cn.productzone.model.role;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class StarUser_Adapter extends ModelAdapter<StarUser> {
  public StarUser_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<StarUser> getModelClass() {
    return StarUser.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return StarUser_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, StarUser model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds customerId, then role, at 1-based positions after start, so with start 0 they fill the
   * two ? placeholders of the insert query. Null values are bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, StarUser model,
      int start) {
    if (model.customerId != null) {
      sqLiteStatement.bindString(start + 1, model.customerId);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getRole() != null) {
      sqLiteStatement.bindString(start + 2, model.getRole());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
  }

  /**
   * Writes both columns every time, putting an explicit null rather than leaving a key out when a
   * value is missing.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, StarUser model) {
    if (model.customerId != null) {
      contentValues.put("`customerId`", model.customerId);
    } else {
      contentValues.putNull("`customerId`");
    }
    if (model.getRole() != null) {
      contentValues.put("`role`", model.getRole());
    } else {
      contentValues.putNull("`role`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, StarUser model) {
    bindToInsertStatement(sqLiteStatement,model,0);
  }

  /**
   * Counts rows whose customerId equals the model's. Any count above zero means a row with this
   * key is already stored.
   */
  @Override
  public final boolean exists(StarUser model) {
    return new Select(Method.count()).from(StarUser.class)
    .where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StarUser model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StarUser_Table.customerId.eq(model.customerId));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StarUser model) {
    // A column absent from the cursor (index -1) or holding NULL leaves the field null, so a
    // partial projection loads without error.
    int index_customerId = cursor.getColumnIndex("customerId");
    if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
      model.customerId = cursor.getString(index_customerId);
    } else {
      model.customerId = null;
    }
    int index_role = cursor.getColumnIndex("role");
    if (index_role != -1 && !cursor.isNull(index_role)) {
      model.setRole(cursor.getString(index_role));
    } else {
      model.setRole(null);
    }
  }

  @Override
  public final StarUser newInstance() {
    return new StarUser();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same statement as the insert query; its two placeholders follow the bind order in
    // bindToInsertStatement.
    return "INSERT INTO `StarUser`(`customerId`,`role`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // customerId is the sole primary key column, and role is plain text.
    return "CREATE TABLE IF NOT EXISTS `StarUser`(`customerId` TEXT,`role` TEXT, PRIMARY KEY(`customerId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StarUser`(`customerId`,`role`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`StarUser`";
  }
}
