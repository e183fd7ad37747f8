/*
 * Maps QRCode objects to and from the QRCode table for DBFlow: it writes the four columns id,
 * CustomerId, code and message into ContentValues or a prepared statement, reads them back from a
 * Cursor, and supplies the table's SQL. bindToContentValues reuses bindToInsertValues and
 * bindToStatement reuses bindToInsertStatement, so each write path has one mapping. exists builds
 * its WHERE from getPrimaryConditionClause, which uses id alone. The binding order must match the
 * column list in the insert query strings.
 */
package com.torderio.cn.productzone.model.passport;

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
 * This is used to convert from the {@link QRCode} into a {@link android.content.ContentValues},
 * a {@link DatabaseStatement}, from a {@link android.database.Cursor},
 * and to create the table.
 */
public final class QRCode_Adapter extends ModelAdapter<QRCode> {

  public QRCode_Adapter(DatabaseHolder holderDefinition) {
    
  }

  @Override
  public final Class<QRCode> getModelClass() {
    return QRCode.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return QRCode_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, QRCode model) {
      // Content values use the insert mapping, so this path also writes all four columns, id
      // included.
      bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, QRCode model, int start) {
    // Positions are 1-based and shifted by start, in the column order of the insert query; with
    // start 0, id binds to the first placeholder and message to the fourth.
    sqLiteStatement.bindLong(1 + start, model.getId());
    // A null string is bound as SQL NULL instead of being passed to bindString.
    if (model.getCustomerId() != null) {
      sqLiteStatement.bindString(2 + start, model.getCustomerId());
    } else {
      sqLiteStatement.bindNull(2 + start);
    }
    if (model.getCode() != null) {
      sqLiteStatement.bindString(3 + start, model.getCode());
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
    if (model.getMessage() != null) {
      sqLiteStatement.bindString(4 + start, model.getMessage());
    } else {
      sqLiteStatement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, QRCode model) {
    // Keys are backtick-quoted, the same form used in the table's queries and in
    // QRCode_Table.getProperty.
    values.put("`id`", model.getId());
    if (model.getCustomerId() != null) {
      values.put("`CustomerId`", model.getCustomerId());
    } else {
      values.putNull("`CustomerId`");
    }
    if (model.getCode() != null) {
      values.put("`code`", model.getCode());
    } else {
      values.putNull("`code`");
    }
    if (model.getMessage() != null) {
      values.put("`message`", model.getMessage());
    } else {
      values.putNull("`message`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, QRCode model) {
    // Delegates with offset 0, so the values fill placeholders 1 to 4.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(QRCode model) {
    // Counts rows whose id equals the model's id; any count above zero means it exists, so a model
    // still at id 0 matches a stored row with id 0.
    return new Select(Method.count()).from(QRCode.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(QRCode model) {
    ConditionGroup clause = ConditionGroup.clause();
    // id is the only primary key column, so the clause is a single equality.
    clause.and(QRCode_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QRCode model) {
    int columnIndex;
    // Columns are looked up by unquoted name; a missing column (-1) or SQL NULL sets the default
    // instead, 0 for id and null for the strings, so a partial projection still loads.
    columnIndex = cursor.getColumnIndex("id");
    if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.setId(cursor.getInt(columnIndex));
    } else {
      model.setId(0);
    }
    columnIndex = cursor.getColumnIndex("CustomerId");
    if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.setCustomerId(cursor.getString(columnIndex));
    } else {
      model.setCustomerId(null);
    }
    columnIndex = cursor.getColumnIndex("code");
    if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.setCode(cursor.getString(columnIndex));
    } else {
      model.setCode(null);
    }
    columnIndex = cursor.getColumnIndex("message");
    if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.setMessage(cursor.getString(columnIndex));
    } else {
      model.setMessage(null);
    }
  }

  @Override
  public final QRCode newInstance() {
    return new QRCode();
  }


  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; both list the columns in the binding order used above.
    return "INSERT INTO `QRCode`(`id`,`CustomerId`,`code`,`message`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With IF NOT EXISTS the statement does nothing when the table is already there, so it never
    // changes the columns of an existing table.
    return "CREATE TABLE IF NOT EXISTS `QRCode`(`id` INTEGER,`CustomerId` TEXT,`code` TEXT,`message` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QRCode`(`id`,`CustomerId`,`code`,`message`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`QRCode`";
  }
}
