/*
 * Maps RequestDBModel objects to and from the `RequestDBModel` table for DBFlow, in the same shape
 * as the CacheModel adapter: table name, create and insert SQL, binders into ContentValues and
 * prepared statements, and a Cursor reader. The insert layout omits id and binds four text columns
 * from a start offset. The full layout puts id in slot 1 and shifts the rest by one. Here id is a
 * long, so keys are read, compared and written back without narrowing.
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

public final class RequestDBModel_Adapter extends ModelAdapter<RequestDBModel> {
  /**
   * The holder is ignored, and the adapter keeps no state.
   */
  public RequestDBModel_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<RequestDBModel> getModelClass() {
    return RequestDBModel.class;
  }

  @Override
  public final String getTableName() {
    return "`RequestDBModel`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return RequestDBModel_Table.getProperty(columnName);
  }

  /**
   * Writes id through getId, then delegates the four text columns to bindToInsertValues so both
   * value sets share one column list.
   */
  public final void bindToContentValues(ContentValues contentValues, RequestDBModel model) {
    contentValues.put("`id`", model.getId());

    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds slots start+1 to start+4 in column order: requestMothed, requestParamClass,
   * requestContent, requestStatus. Start 0 fits getInsertStatementQuery, and start 1, passed by
   * bindToStatement, fits getCompiledStatementQuery after id. A null field is bound as SQL NULL.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, RequestDBModel model,
      int start) {
    if (model.requestMothed != null) {
      statement.bindString(start + 1, model.requestMothed);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.requestParamClass != null) {
      statement.bindString(start + 2, model.requestParamClass);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.requestContent != null) {
      statement.bindString(start + 3, model.requestContent);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.requestStatus != null) {
      statement.bindString(start + 4, model.requestStatus);
    } else {
      statement.bindNull(start + 4);
    }
  }

  public final void bindToInsertValues(ContentValues contentValues, RequestDBModel model) {
    if (model.requestMothed != null) {
      contentValues.put("`requestMothed`", model.requestMothed);
    } else {
      contentValues.putNull("`requestMothed`");
    }

    if (model.requestParamClass != null) {
      contentValues.put("`requestParamClass`", model.requestParamClass);
    } else {
      contentValues.putNull("`requestParamClass`");
    }

    if (model.requestContent != null) {
      contentValues.put("`requestContent`", model.requestContent);
    } else {
      contentValues.putNull("`requestContent`");
    }

    if (model.requestStatus != null) {
      contentValues.put("`requestStatus`", model.requestStatus);
    } else {
      contentValues.putNull("`requestStatus`");
    }
  }

  /**
   * id takes slot 1, so the text columns must begin at offset 1.
   */
  public final void bindToStatement(DatabaseStatement statement, RequestDBModel model) {
    statement.bindLong(1, model.getId());

    bindToInsertStatement(statement, model, 1);
  }

  /**
   * An id of 0 or less short-circuits to false with no query; otherwise the method counts rows
   * whose id matches.
   */
  public final boolean exists(RequestDBModel model) {
    return model.getId() > 0 && new Select(Method.count())
    .from(RequestDBModel.class).where(getPrimaryConditionClause(model))
    .count() > 0;
  }

  @Override
  public final Number getAutoIncrementingId(RequestDBModel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final RequestDBModel newInstance() {
    return new RequestDBModel();
  }

  /**
   * longValue keeps the full 64-bit key, since id is a long field.
   */
  public final void updateAutoIncrement(RequestDBModel model, Number id) {
    model.setId(id.longValue());
  }

  /**
   * Finds each column by its unquoted name. A missing column (index -1) or a NULL value sets id to
   * 0L or a string to null, so every field is replaced and no value from a previous row survives
   * in a reused model.
   */
  public final void loadFromCursor(Cursor cursor, RequestDBModel model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      
      model.setId(cursor.getLong(index_id));
    } else {
      
      model.setId(0L);
    }


    int index_requestMothed = cursor.getColumnIndex("requestMothed");
    if(index_requestMothed != -1 && !cursor.isNull(index_requestMothed)) {
      
      model.requestMothed = cursor.getString(index_requestMothed);
    } else {
      
      model.requestMothed = null;
    }


    int index_requestParamClass = cursor.getColumnIndex("requestParamClass");
    if(index_requestParamClass != -1 && !cursor.isNull(index_requestParamClass)) {
      
      model.requestParamClass = cursor.getString(index_requestParamClass);
    } else {
      
      model.requestParamClass = null;
    }


    int index_requestContent = cursor.getColumnIndex("requestContent");
    if(index_requestContent != -1 && !cursor.isNull(index_requestContent)) {
      
      model.requestContent = cursor.getString(index_requestContent);
    } else {
      
      model.requestContent = null;
    }


    int index_requestStatus = cursor.getColumnIndex("requestStatus");
    if(index_requestStatus != -1 && !cursor.isNull(index_requestStatus)) {
      
      model.requestStatus = cursor.getString(index_requestStatus);
    } else {
      
      model.requestStatus = null;
    }


  }

  /**
   * A one-term clause on id equality, which is the key exists counts against.
   */
  public final ConditionGroup getPrimaryConditionClause(RequestDBModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(RequestDBModel_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out, so this insert does not write the model's own id.
    return "INSERT INTO `RequestDBModel`(`requestMothed`,`requestParamClass`,`requestContent`,`requestStatus`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RequestDBModel`(`id`,`requestMothed`,`requestParamClass`,`requestContent`,`requestStatus`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The four non-key columns are TEXT with no NOT NULL constraint, which is why the binders may
    // store NULL in any of them.
    return "CREATE TABLE IF NOT EXISTS `RequestDBModel`(`id` INTEGER,`requestMothed` TEXT,`requestParamClass` TEXT,`requestContent` TEXT,`requestStatus` TEXT, PRIMARY KEY(`id`));";
  }

}
