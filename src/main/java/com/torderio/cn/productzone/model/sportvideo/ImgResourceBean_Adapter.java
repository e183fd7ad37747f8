/*
 * Maps SportVideoCategory.ImgResourceBean to the DBFlow table ImgResourceBean with six columns:
 * id, uri, duration, fileName, width and height. Writes go through the statement binder or the
 * ContentValues binder, both in the fixed column order of the insert query. Reads go through
 * loadFromCursor. The id column is the only primary key, so exists() and
 * getPrimaryConditionClause() identify a row by id alone. Column names and positions here must
 * stay the same as in ImgResourceBean_Table and the SQL strings.
 */
package com.torderio.cn.productzone.model.sportvideo;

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
public final class ImgResourceBean_Adapter extends ModelAdapter<SportVideoCategory.ImgResourceBean> {

  public ImgResourceBean_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<SportVideoCategory.ImgResourceBean> getModelClass() {
    return SportVideoCategory.ImgResourceBean.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ImgResourceBean_Table.getProperty(columnName);
  }

  /**
   * Puts the same keys and values as an insert, so an update through ContentValues also writes id,
   * the key column.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      SportVideoCategory.ImgResourceBean model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds parameters at start+1 through start+6 in the insert column order; with start 0, id goes
   * to slot 1 and height to slot 6, and with start 2 they go to slots 3 through 8. Null strings
   * become SQL NULL, while the int fields are always bound, with 0 by default.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      SportVideoCategory.ImgResourceBean model, int start) {
    if (model.getId() != null) {
      statement.bindString(1 + start, model.getId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getUri() != null) {
      statement.bindString(2 + start, model.getUri());
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start,model.getDuration());
    if (model.getFileName() != null) {
      statement.bindString(4 + start, model.getFileName());
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start,model.getWidth());
    statement.bindLong(6 + start,model.getHeight());
  }

  /**
   * Keys carry backticks to match the quoted column names in the SQL strings; a null string is
   * stored as an explicit NULL rather than left out.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      SportVideoCategory.ImgResourceBean model) {
    if (model.getId() != null) {
      contentValues.put("`id`", model.getId());
    } else {
      contentValues.putNull("`id`");
    }
    if (model.getUri() != null) {
      contentValues.put("`uri`", model.getUri());
    } else {
      contentValues.putNull("`uri`");
    }
    contentValues.put("`duration`", model.getDuration());
    if (model.getFileName() != null) {
      contentValues.put("`fileName`", model.getFileName());
    } else {
      contentValues.putNull("`fileName`");
    }
    contentValues.put("`width`", model.getWidth());
    contentValues.put("`height`", model.getHeight());
  }

  /**
   * Uses offset 0, so the six parameters take slots 1 to 6 of the compiled statement.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      SportVideoCategory.ImgResourceBean model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Runs a COUNT query filtered on the model's id and reports true when at least one row matches.
   */
  @Override
  public final boolean exists(SportVideoCategory.ImgResourceBean model) {
    return new Select(Method.count()).from(SportVideoCategory.ImgResourceBean.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SportVideoCategory.ImgResourceBean model) {
    // Only id is compared, which matches the PRIMARY KEY(`id`) in the creation query.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ImgResourceBean_Table.id.eq(model.getId()));
    return clause;
  }

  /**
   * Looks each column up by its unquoted name. A column that is missing from the cursor (index -1)
   * or holds SQL NULL resets the field to null or 0, so an already-filled model is overwritten,
   * not merged.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, SportVideoCategory.ImgResourceBean model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_uri = cursor.getColumnIndex("uri");
    if (index_uri != -1 && !cursor.isNull(index_uri)) {
      model.setUri(cursor.getString(index_uri));
    } else {
      model.setUri(null);
    }
    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(0);
    }
    int index_fileName = cursor.getColumnIndex("fileName");
    if (index_fileName != -1 && !cursor.isNull(index_fileName)) {
      model.setFileName(cursor.getString(index_fileName));
    } else {
      model.setFileName(null);
    }
    int index_width = cursor.getColumnIndex("width");
    if (index_width != -1 && !cursor.isNull(index_width)) {
      model.setWidth(cursor.getInt(index_width));
    } else {
      model.setWidth(0);
    }
    int index_height = cursor.getColumnIndex("height");
    if (index_height != -1 && !cursor.isNull(index_height)) {
      model.setHeight(cursor.getInt(index_height));
    } else {
      model.setHeight(0);
    }
  }

  @Override
  public final SportVideoCategory.ImgResourceBean newInstance() {
    return new SportVideoCategory.ImgResourceBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order here must match the slot numbers used in bindToInsertStatement.
    return "INSERT INTO `ImgResourceBean`(`id`,`uri`,`duration`,`fileName`,`width`,`height`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Stores id as TEXT and the three size fields as INTEGER; IF NOT EXISTS makes repeated
    // creation calls harmless.
    return "CREATE TABLE IF NOT EXISTS `ImgResourceBean`(`id` TEXT,`uri` TEXT,`duration` INTEGER,`fileName` TEXT,`width` INTEGER,`height` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ImgResourceBean`(`id`,`uri`,`duration`,`fileName`,`width`,`height`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ImgResourceBean`";
  }
}
