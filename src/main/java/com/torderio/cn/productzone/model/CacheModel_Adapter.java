/*
 * Maps CacheModel objects to and from the `CacheModel` table for DBFlow. It supplies the table
 * name, the create and insert SQL, and the binders that copy fields into ContentValues or prepared
 * statements and back out of a Cursor. Binding has two layouts that share one helper: the insert
 * form leaves out id, while the full form puts id in the first slot and shifts the other four
 * columns by one. The key id drives exists, the primary-key clause and the write-back of a new id
 * after an insert.
 */
package com.torderio.cn.productzone.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class CacheModel_Adapter extends ModelAdapter<CacheModel> {
  /**
   * The holder argument is not used, and the adapter keeps no state of its own.
   */
  public CacheModel_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<CacheModel> getModelClass() {
    return CacheModel.class;
  }

  @Override
  public final String getTableName() {
    return "`CacheModel`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CacheModel_Table.getProperty(columnName);
  }

  /**
   * Writes id first, then lets bindToInsertValues add the other four columns, so both value sets
   * come from one shared column list.
   */
  public final void bindToContentValues(ContentValues contentValues, CacheModel model) {
    contentValues.put("`id`", model.id);

    bindToInsertValues(contentValues, model);
  }

  /**
   * start is the slot just before the first non-id column. With start 0 the binds land in slots 1
   * to 4, matching the four placeholders of getInsertStatementQuery. bindToStatement passes 1, so
   * they land in slots 2 to 5 after id. A null string is bound as SQL NULL.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, CacheModel model,
      int start) {
    if (model.getData() != null) {
      statement.bindString(start + 1, model.getData());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getAction() != null) {
      statement.bindString(start + 2, model.getAction());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getTag() != null) {
      statement.bindString(start + 3, model.getTag());
    } else {
      statement.bindNull(start + 3);
    }

    // updateTime is a primitive long, so it is always bound and has no null branch.
    statement.bindLong(start + 4, model.getUpdateTime());
  }

  public final void bindToInsertValues(ContentValues contentValues, CacheModel model) {
    if (model.getData() != null) {
      contentValues.put("`data`", model.getData());
    } else {
      contentValues.putNull("`data`");
    }

    if (model.getAction() != null) {
      contentValues.put("`action`", model.getAction());
    } else {
      contentValues.putNull("`action`");
    }

    if (model.getTag() != null) {
      contentValues.put("`tag`", model.getTag());
    } else {
      contentValues.putNull("`tag`");
    }

    contentValues.put("`updateTime`", model.getUpdateTime());
  }

  /**
   * Slot 1 holds id so that the binds line up with the five placeholders of
   * getCompiledStatementQuery.
   */
  public final void bindToStatement(DatabaseStatement statement, CacheModel model) {
    statement.bindLong(1, model.id);

    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The id > 0 test short-circuits. A model with id 0, which is the value loadFromCursor gives for
   * a missing or NULL key, is reported absent without running the count query.
   */
  public final boolean exists(CacheModel model) {
    return model.id > 0 && new Select(Method.count())
    .from(CacheModel.class).where(getPrimaryConditionClause(model))
    .count() > 0;
  }

  @Override
  public final Number getAutoIncrementingId(CacheModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final CacheModel newInstance() {
    return new CacheModel();
  }

  /**
   * The new key is narrowed with intValue before it is stored in id.
   */
  public final void updateAutoIncrement(CacheModel model, Number id) {
    model.id =  id.intValue();
  }

  /**
   * Looks up each column by its unquoted name. If a column is absent from the cursor (index -1) or
   * holds NULL, the field is reset to 0, null or 0L. Every field is therefore overwritten, and a
   * reused model keeps no values from an earlier row.
   */
  public final void loadFromCursor(Cursor cursor, CacheModel model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      
      model.id = cursor.getInt(index_id);
    } else {
      
      model.id = 0;
    }


    int index_data = cursor.getColumnIndex("data");
    if(index_data != -1 && !cursor.isNull(index_data)) {
      
      model.setData(cursor.getString(index_data));
    } else {
      
      model.setData(null);
    }


    int index_action = cursor.getColumnIndex("action");
    if(index_action != -1 && !cursor.isNull(index_action)) {
      
      model.setAction(cursor.getString(index_action));
    } else {
      
      model.setAction(null);
    }


    int index_tag = cursor.getColumnIndex("tag");
    if(index_tag != -1 && !cursor.isNull(index_tag)) {
      
      model.setTag(cursor.getString(index_tag));
    } else {
      
      model.setTag(null);
    }


    int index_updateTime = cursor.getColumnIndex("updateTime");
    if(index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      
      model.setUpdateTime(cursor.getLong(index_updateTime));
    } else {
      
      model.setUpdateTime(0L);
    }


  }

  /**
   * Matches a row by id equality alone; this is the same key that exists counts against.
   */
  public final ConditionGroup getPrimaryConditionClause(CacheModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CacheModel_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out, so this insert does not write the model's own id.
    return "INSERT INTO `CacheModel`(`data`,`action`,`tag`,`updateTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CacheModel`(`id`,`data`,`action`,`tag`,`updateTime`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CacheModel`(`id` INTEGER,`data` TEXT,`action` TEXT,`tag` TEXT,`updateTime` INTEGER, PRIMARY KEY(`id`));";
  }

}
