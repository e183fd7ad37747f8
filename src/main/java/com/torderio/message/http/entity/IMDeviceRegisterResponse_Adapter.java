/*
 * Maps IMDeviceRegisterResponse objects to a SQLite table with the columns id, device_id,
 * expires_at and token, and the DBFlow ModelAdapter base drives it. Writes go through the bind
 * methods. The insert forms leave id out so SQLite assigns it, and updateAutoIncrement stores that
 * id back on the model. The full forms bind id first and then reuse the insert binding at shifted
 * positions. Reads go through loadFromCursor, and existence checks and primary-key clauses both
 * key on id through the property constants of IMDeviceRegisterResponse_Table.
 */
package com.torderio.message.http.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class IMDeviceRegisterResponse_Adapter extends
    ModelAdapter<IMDeviceRegisterResponse> {
  public IMDeviceRegisterResponse_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<IMDeviceRegisterResponse> getModelClass() {
    return IMDeviceRegisterResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`IMDeviceRegisterResponse`";
  }

  /**
   * Receives the row id SQLite assigned after an insert that gave no id, so later updates and
   * exists checks find the same row.
   */
  @Override
  public final void updateAutoIncrement(IMDeviceRegisterResponse model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(IMDeviceRegisterResponse model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Null strings become SQL NULL rather than being left out, so every insert names all three
   * columns; expires_at is written as is.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, IMDeviceRegisterResponse model) {
    if (model.getDevice_id() != null) {
      values.put("`device_id`", model.getDevice_id());
    } else {
      values.putNull("`device_id`");
    }

    values.put("`expires_at`", model.getExpires_at());
    if (model.getToken() != null) {
      values.put("`token`", model.getToken());
    } else {
      values.putNull("`token`");
    }
  }

  /**
   * Adds id ahead of the insert columns, so the values cover all four columns of the table.
   */
  @Override
  public final void bindToContentValues(ContentValues values, IMDeviceRegisterResponse model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Fills the three non-id placeholders at start+1 to start+3; start 0 matches the insert query,
   * and start 1 leaves position 1 for the id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      IMDeviceRegisterResponse model, int start) {
    if (model.getDevice_id() != null) {
      statement.bindString(start + 1, model.getDevice_id());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getExpires_at());
    if (model.getToken() != null) {
      statement.bindString(start + 3, model.getToken());
    } else {
      statement.bindNull(start + 3);
    }
  }

  /**
   * Binds id to position 1, then passes start 1 so the rest land on 2 to 4, matching the four
   * placeholders of getCompiledStatementQuery in order.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      IMDeviceRegisterResponse model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `IMDeviceRegisterResponse`(`device_id`,`expires_at`,`token`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `IMDeviceRegisterResponse`(`id`,`device_id`,`expires_at`,`token`) VALUES (?,?,?,?)";
  }

  /**
   * Declaring id INTEGER as the sole primary key makes it the SQLite rowid, which is what lets the
   * insert query omit it.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `IMDeviceRegisterResponse`(`id` INTEGER,`device_id` TEXT,`expires_at` INTEGER,`token` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Looks up each column by name; a missing column (index -1) or a NULL value resets the field to
   * 0 or null, so a reused model keeps nothing from an earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, IMDeviceRegisterResponse model) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id =0;
    }
    int indexdevice_id = cursor.getColumnIndex("device_id");
    if (indexdevice_id != -1 && !cursor.isNull(indexdevice_id)) {
      model.setDevice_id(cursor.getString(indexdevice_id));
    } else {
      model.setDevice_id(null);
    }
    int indexexpires_at = cursor.getColumnIndex("expires_at");
    if (indexexpires_at != -1 && !cursor.isNull(indexexpires_at)) {
      model.setExpires_at(cursor.getLong(indexexpires_at));
    } else {
      model.setExpires_at(0);
    }
    int indextoken = cursor.getColumnIndex("token");
    if (indextoken != -1 && !cursor.isNull(indextoken)) {
      model.setToken(cursor.getString(indextoken));
    } else {
      model.setToken(null);
    }
  }

  /**
   * An id of 0 or less counts as unsaved without touching the database; otherwise rows matching
   * the primary key are counted, and the model exists when that count is above zero.
   */
  @Override
  public final boolean exists(IMDeviceRegisterResponse model) {
    return model.id > 0 && new Select(Method.count()).from(IMDeviceRegisterResponse.class)
        .where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(IMDeviceRegisterResponse model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(IMDeviceRegisterResponse_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final IMDeviceRegisterResponse newInstance() {
    return new IMDeviceRegisterResponse();
  }

  /**
   * Delegates to the table class, which throws for an unknown column name.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return IMDeviceRegisterResponse_Table.getProperty(name);
  }
}
