/*
 * DBFlow model adapter that maps MicroClassProgressCache onto its table. It writes fields into
 * statements or ContentValues, reads them back from a Cursor, supplies the table's SQL, and treats
 * index as the auto-increment primary key. Inserts bind only the four non-key columns so that
 * SQLite assigns index, while the compiled statement and bindToContentValues also carry index.
 * Property lookup is passed on to MicroClassProgressCache_Table.
 */
package com.torderio.cn.productzone.model.microclass;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MicroClassProgressCache_Adapter extends ModelAdapter<MicroClassProgressCache> {
  /**
   * The holder argument is not used by this constructor.
   */
  public MicroClassProgressCache_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return MicroClassProgressCache_Table.getProperty(s);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      MicroClassProgressCache microClassProgressCache, int start) {
    // Columns are bound from start + 1. With start 0 this fills the four placeholders of the
    // insert query (id, customerId, complete, taskTotal); with start 1 it fills positions 2 to 5,
    // after index. Null strings are bound as SQL NULL.
    if (microClassProgressCache.getId() != null) {
      sqLiteStatement.bindString(start + 1, microClassProgressCache.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (microClassProgressCache.getCustomerId() != null) {
      sqLiteStatement.bindString(start + 2, microClassProgressCache.getCustomerId());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    sqLiteStatement.bindLong(start + 3, microClassProgressCache.getComplete());
    sqLiteStatement.bindLong(start + 4, microClassProgressCache.getTaskTotal());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      MicroClassProgressCache microClassProgressCache) {
    // Only this path writes index, since bindToInsertValues leaves it out. The backticks are
    // needed because index is an SQL keyword.
    contentValues.put("`index`", microClassProgressCache.getIndex());
    bindToInsertValues(contentValues, microClassProgressCache);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MicroClassProgressCache microClassProgressCache) {
    if (microClassProgressCache.getId() != null) {
      contentValues.put("`id`", microClassProgressCache.getId());
    } else {
      contentValues.putNull("`id`");
    }
    if (microClassProgressCache.getCustomerId() != null) {
      contentValues.put("`customerId`", microClassProgressCache.getCustomerId());
    } else {
      contentValues.putNull("`customerId`");
    }
    contentValues.put("`complete`", microClassProgressCache.getComplete());
    contentValues.put("`taskTotal`", microClassProgressCache.getTaskTotal());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      MicroClassProgressCache microClassProgressCache) {
    // Index takes position 1, then bindToInsertStatement with start 1 fills positions 2 to 5,
    // matching the column order of getCompiledStatementQuery.
    sqLiteStatement.bindLong(1, microClassProgressCache.getIndex());
    bindToInsertStatement(sqLiteStatement, microClassProgressCache, 1);
  }

  @Override
  public final boolean exists(MicroClassProgressCache microClassProgressCache) {
    // An index of 0 or below returns false without running a query, so an unsaved object counts as
    // new; otherwise a COUNT on the primary key decides.
    return microClassProgressCache.getIndex() > 0 && new Select(Method.count()).from(MicroClassProgressCache.class).where(
        getPrimaryConditionClause(microClassProgressCache)).count() > 0;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MicroClassProgressCache microClassProgressCache) {
    // Columns are looked up by bare name. A missing column (-1) or an SQL NULL falls back to 0 for
    // ints and null for strings, so a partial projection still loads.
    int index_index = cursor.getColumnIndex("index");
    if (index_index != -1 && !cursor.isNull(index_index)) {
      microClassProgressCache.setIndex(cursor.getInt(index_index));
    } else {
      microClassProgressCache.setIndex(0);
    }
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      microClassProgressCache.setId(cursor.getString(index_id));
    } else {
      microClassProgressCache.setId(null);
    }
    int index_customerId = cursor.getColumnIndex("customerId");
    if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
      microClassProgressCache.setCustomerId(cursor.getString(index_customerId));
    } else {
      microClassProgressCache.setCustomerId(null);
    }
    int index_complete = cursor.getColumnIndex("complete");
    if (index_complete != -1 && !cursor.isNull(index_complete)) {
      microClassProgressCache.setComplete(cursor.getInt(index_complete));
    } else {
      microClassProgressCache.setComplete(0);
    }
    int index_taskTotal = cursor.getColumnIndex("taskTotal");
    if (index_taskTotal != -1 && !cursor.isNull(index_taskTotal)) {
      microClassProgressCache.setTaskTotal(cursor.getInt(index_taskTotal));
    } else {
      microClassProgressCache.setTaskTotal(0);
    }
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MicroClassProgressCache microClassProgressCache) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows are identified by index alone, not by id or customerId.
    clause.and(MicroClassProgressCache_Table.index.eq(microClassProgressCache.getIndex()));
    return clause;
  }

  @Override
  public final Class<MicroClassProgressCache> getModelClass() {
    return MicroClassProgressCache.class;
  }

  @Override
  public final String getTableName() {
    return "`MicroClassProgressCache`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "index";
  }

  @Override
  public final MicroClassProgressCache newInstance() {
    return new MicroClassProgressCache();
  }

  @Override
  public final void updateAutoIncrement(MicroClassProgressCache microClassProgressCache, Number number) {
    // Stores the generated key back on the object so later saves and exists checks see the row;
    // intValue truncates any value beyond int range.
    microClassProgressCache.setIndex(number.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(MicroClassProgressCache microClassProgressCache) {
    return microClassProgressCache.getIndex();
  }

  @Override
  public final String getCreationQuery() {
    // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so leaving index out of an insert
    // gives it a new value. IF NOT EXISTS makes running this again harmless.
    return "CREATE TABLE IF NOT EXISTS `MicroClassProgressCache`(`index` INTEGER,`id` TEXT,`customerId` TEXT,`complete` INTEGER,`taskTotal` INTEGER, PRIMARY KEY(`index`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out index so the database assigns it; the values come from bindToInsertStatement with
    // start 0.
    return "INSERT INTO `MicroClassProgressCache`(`id`,`customerId`,`complete`,`taskTotal`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes index explicitly, with all five values bound through bindToStatement.
    return "INSERT INTO `MicroClassProgressCache`(`index`,`id`,`customerId`,`complete`,`taskTotal`) VALUES (?,?,?,?,?)";
  }
}
