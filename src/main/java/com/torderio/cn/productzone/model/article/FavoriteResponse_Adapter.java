/*
 * Maps FavoriteResponse objects to and from the FavoriteResponse SQLite table for DBFlow, reading
 * and writing through the model's getters and setters. Writes go through either ContentValues or
 * positional statement parameters, reads go through loadFromCursor, and rows are found by the int
 * id alone. The id is treated as auto-incrementing: the plain insert query leaves it out, and
 * updateAutoIncrement writes a new id back onto the model. The positional bind methods follow the
 * column order of the two INSERT queries at the end of the class.
 */
package com.torderio.cn.productzone.model.article;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class FavoriteResponse_Adapter extends ModelAdapter<FavoriteResponse> {

  public FavoriteResponse_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<FavoriteResponse> getModelClass() {
    return FavoriteResponse.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return FavoriteResponse_Table.getProperty(name);
  }

  @Override
  public final String getTableName() {
    return "`FavoriteResponse`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FavoriteResponse model,
    int start) {
    // Positions are offsets from start and match getInsertStatementQuery when start is 0: author
    // 1, content 2, imageUrl 3, datetime 4, role 5. Null getters bind SQL NULL, so no placeholder
    // is left unset.
    if (model.getAuthor() != null) {
      statement.bindString(1 + start, model.getAuthor());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getContent() != null) {
      statement.bindString(2 + start, model.getContent());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getImageUrl() != null) {
      statement.bindString(3 + start, model.getImageUrl());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getDatetime() != null) {
      statement.bindString(4 + start, model.getDatetime());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getRole() != null) {
      statement.bindString(5 + start, model.getRole());
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, FavoriteResponse model) {
    // id is added only here; bindToInsertValues covers the five other columns, just as the plain
    // insert query leaves id out.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, FavoriteResponse model) {
    if (model.getAuthor() != null) {
      contentValues.put("`author`", model.getAuthor());
    } else {
      contentValues.putNull("`author`");
    }
    if (model.getContent() != null) {
      contentValues.put("`content`", model.getContent());
    } else {
      contentValues.putNull("`content`");
    }
    if (model.getImageUrl() != null) {
      contentValues.put("`imageUrl`", model.getImageUrl());
    } else {
      contentValues.putNull("`imageUrl`");
    }
    if (model.getDatetime() != null) {
      contentValues.put("`datetime`", model.getDatetime());
    } else {
      contentValues.putNull("`datetime`");
    }
    if (model.getRole() != null) {
      contentValues.put("`role`", model.getRole());
    } else {
      contentValues.putNull("`role`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FavoriteResponse model) {
    // Fits getCompiledStatementQuery, whose first placeholder is id; passing start 1 moves author
    // to 2 and role to 6.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(FavoriteResponse model) {
    // An id of 0 or less is reported as absent without a query; a positive id is checked with a
    // COUNT on the id clause.
    return (model.getId() > 0 && new Select(Method.count())
      .from(FavoriteResponse.class).where(getPrimaryConditionClause(model)).count() > 0);
  }

  @Override
  public final Number getAutoIncrementingId(FavoriteResponse model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the same column that getAutoIncrementingId reads and updateAutoIncrement writes.
    return "id";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, FavoriteResponse model) {
    int index = cursor.getColumnIndex("id");
    if (index != -1 && !cursor.isNull(index)) {
      // A missing or NULL column resets the field to 0 or null, so a reused model does not keep
      // values from an earlier row.
      model.setId(cursor.getInt(index));
    } else {
      model.setId(0);
    }
    index = cursor.getColumnIndex("author");
    if (index != -1 && !cursor.isNull(index)) {
      model.setAuthor(cursor.getString(index));
    } else {
      model.setAuthor(null);
    }
    index = cursor.getColumnIndex("content");
    if (index != -1 && !cursor.isNull(index)) {
      model.setContent(cursor.getString(index));
    } else {
      model.setContent(null);
    }
    index = cursor.getColumnIndex("imageUrl");
    if (index != -1 && !cursor.isNull(index)) {
      model.setImageUrl(cursor.getString(index));
    } else {
      model.setImageUrl(null);
    }
    index = cursor.getColumnIndex("datetime");
    if (index != -1 && !cursor.isNull(index)) {
      model.setDatetime(cursor.getString(index));
    } else {
      model.setDatetime(null);
    }
    index = cursor.getColumnIndex("role");
    if (index != -1 && !cursor.isNull(index)) {
      model.setRole(cursor.getString(index));
    } else {
      model.setRole(null);
    }
  }

  @Override
  public final void updateAutoIncrement(FavoriteResponse model, Number id) {
    // intValue narrows the given Number to int, so an id above Integer.MAX_VALUE would not be
    // stored unchanged.
    model.setId(id.intValue());
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(FavoriteResponse model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(FavoriteResponse_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Declares id as an INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so an insert that
    // omits id gets one assigned.
    return "CREATE TABLE IF NOT EXISTS `FavoriteResponse`(`id` INTEGER,`author` TEXT,`content` TEXT,`imageUrl` TEXT,`datetime` TEXT,`role` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final FavoriteResponse newInstance() {
    return new FavoriteResponse();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FavoriteResponse`(`id`,`author`,`content`,`imageUrl`,`datetime`,`role`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FavoriteResponse`(`author`,`content`,`imageUrl`,`datetime`,`role`) VALUES (?,?,?,?,?)";
  }
}
