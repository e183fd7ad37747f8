/*
 * Maps RecommendSearchTerm objects to and from rows of the RecommendSearchTerm table for DBFlow.
 * The creation query defines four columns, with name as the primary key. The insert methods bind
 * the model's getters, in column order, into statement placeholders or ContentValues. exists and
 * getPrimaryConditionClause identify a row by name alone, and loadFromCursor copies a result row
 * back through the setters. Column lookups for queries go to RecommendSearchTerm_Table.
 */
package com.torderio.cn.productzone.model.home;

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
public final class RecommendSearchTerm_Adapter extends ModelAdapter<RecommendSearchTerm> {
  public RecommendSearchTerm_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<RecommendSearchTerm> getModelClass() {
    return RecommendSearchTerm.class;
  }

  @Override
  public final String getTableName() {
    // Backtick quoting keeps every name usable in SQL; the column from is an SQL keyword and would
    // not parse unquoted.
    return "`RecommendSearchTerm`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return RecommendSearchTerm_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // Because name is the primary key, a plain INSERT with an existing name fails on the key
    // constraint instead of replacing the row. time is INTEGER so it can hold the model's long
    // value.
    return "CREATE TABLE IF NOT EXISTS `RecommendSearchTerm`(`name` TEXT,`from` TEXT,`customerId` TEXT,`time` INTEGER, PRIMARY KEY(`name`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The placeholder order name, from, customerId, time must match the offsets used in
    // bindToInsertStatement.
    return "INSERT INTO `RecommendSearchTerm`(`name`,`from`,`customerId`,`time`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RecommendSearchTerm`(`name`,`from`,`customerId`,`time`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, RecommendSearchTerm model) {
    // Content values for updates are the same as those for inserts, so they also include the key
    // column name.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RecommendSearchTerm model,
      int start) {
    // Parameters start + 1 through start + 4 follow the column order. With start 0, name goes to
    // parameter 1 and time to parameter 4. A null string is bound as SQL NULL, while time has no
    // null branch and is always bound as a number.
    if (model.getName() != null) {
      statement.bindString(start + 1, model.getName());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getFrom() != null) {
      statement.bindString(start + 2, model.getFrom());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getCustomerId() != null) {
      statement.bindString(start + 3, model.getCustomerId());
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.getTime());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RecommendSearchTerm model) {
    // The keys are the quoted column names from the creation query. A null value is written with
    // putNull, so the column is stored as NULL explicitly.
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.putNull("`name`");
    }
    if (model.getFrom() != null) {
      values.put("`from`", model.getFrom());
    } else {
      values.putNull("`from`");
    }
    if (model.getCustomerId() != null) {
      values.put("`customerId`", model.getCustomerId());
    } else {
      values.putNull("`customerId`");
    }
    values.put("`time`", model.getTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, RecommendSearchTerm model) {
    // Offset 0 puts the bindings on parameters 1 to 4 of the compiled insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(RecommendSearchTerm model) {
    // Counts the rows whose name equals the model's name; any count above zero means the row
    // exists.
    return new Select(Method.count()).from(RecommendSearchTerm.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(RecommendSearchTerm model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only name forms the key, matching PRIMARY KEY(name); from, customerId and time play no part
    // in locating a row.
    clause.and(RecommendSearchTerm_Table.name.eq(model.getName()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, RecommendSearchTerm model) {
    // Looks up bare, unquoted names in the cursor. If a column is absent from the projection
    // (index -1) or holds NULL, the field is reset to null for strings and to 0 for time, so a
    // reused model never keeps values from an earlier row.
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_from = cursor.getColumnIndex("from");
    if (index_from != -1 && !cursor.isNull(index_from)) {
      model.setFrom(cursor.getString(index_from));
    } else {
      model.setFrom(null);
    }
    int index_customerId = cursor.getColumnIndex("customerId");
    if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
      model.setCustomerId(cursor.getString(index_customerId));
    } else {
      model.setCustomerId(null);
    }
    int index_time = cursor.getColumnIndex("time");
    if (index_time != -1 && !cursor.isNull(index_time)) {
      model.setTime(cursor.getLong(index_time));
    } else {
      model.setTime(0);
    }
  }

  @Override
  public final RecommendSearchTerm newInstance() {
    return new RecommendSearchTerm();
  }
}
