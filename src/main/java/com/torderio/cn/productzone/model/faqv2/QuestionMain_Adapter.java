/*
 * DBFlow ModelAdapter that maps QuestionMain to a five-column table (id, name, description,
 * categoryStatus, guestId) with id as the primary key. Writes go through bindToInsertStatement or
 * bindToInsertValues, and reads go through loadFromCursor. exists uses getPrimaryConditionClause
 * to count rows with the same id. Column lookups come from QuestionMain_Table, and the column
 * order in the insert queries must match the bind positions start + 1 to start + 5.
 */
package com.torderio.cn.productzone.model.faqv2;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class QuestionMain_Adapter extends ModelAdapter<QuestionMain> {
  /**
   * Creates an instance of an {@link QuestionMain} adapter for use with this {@link ModelAdapter}.
   */
  public QuestionMain_Adapter(DatabaseHolder holder) {
  }

  /**
   * Returns the active class that this {@link ModelAdapter} refers to for use in
   * cursor binding, property binding, creation, etc.
   *
   * @return The class that this {@link ModelAdapter} class binds for.
   */
  @Override
  public final Class<QuestionMain> getModelClass() {
    return QuestionMain.class;
  }

  /**
   * Returns the property for the specified column name.
   *
   * @return The property for <code>column</code>; throws if no such column exists.
   */
  @Override
  public final BaseProperty getProperty(String column) {
    // Delegates to QuestionMain_Table, which accepts bare or backtick-quoted names and throws
    // IllegalArgumentException for any other column.
    return QuestionMain_Table.getProperty(column);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, QuestionMain model) {
    // Content values reuse the insert mapping, so they use the same quoted keys and the same null
    // handling.
    bindToInsertValues(contentValues, model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, QuestionMain model,
      int start) {
    // Positions are offset by start, so with start 0 the id binds to placeholder 1 and guestId to
    // 5, matching the column order of getInsertStatementQuery. Null strings are bound as SQL NULL
    // rather than passed to bindString.
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getName() != null) {
      sqLiteStatement.bindString(start + 2, model.getName());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.getDescription() != null) {
      sqLiteStatement.bindString(start + 3, model.getDescription());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    // The int status is always bound, so an unset value is stored as 0, never NULL.
    sqLiteStatement.bindLong(start + 4, model.getCategoryStatus());
    if (model.getGuestId() != null) {
      sqLiteStatement.bindString(start + 5, model.getGuestId());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertValues(ContentValues values, QuestionMain model) {
    // Keys are backtick-quoted column names, and null strings are put as explicit nulls so the
    // column is written as NULL rather than left out of the values.
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.putNull("`name`");
    }
    if (model.getDescription() != null) {
      values.put("`description`", model.getDescription());
    } else {
      values.putNull("`description`");
    }
    values.put("`categoryStatus`", Integer.valueOf(model.getCategoryStatus()));
    if (model.getGuestId() != null) {
      values.put("`guestId`", model.getGuestId());
    } else {
      values.putNull("`guestId`");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, QuestionMain model) {
    // Binding from offset 0 lines up with the VALUES (?,?,?,?,?) placeholders of the compiled
    // statement query.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean exists(QuestionMain model) {
    // Runs a COUNT over rows matching the id clause, and any count above zero means the row
    // exists. QuestionMain.createCache relies on this to choose between update and save.
    return new Select(Method.count()).from(QuestionMain.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(QuestionMain model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key is only id, so two categories with the same id map to one row, and a later write
    // updates the values of the earlier one.
    clause.and(QuestionMain_Table.id.eq(model.getId()));
    return clause;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadFromCursor(Cursor cursor, QuestionMain model) {
    // getColumnIndex returns -1 when the cursor lacks the column. A missing column or a NULL value
    // resets the field to null, or to 0 for categoryStatus, so a reused model keeps no stale
    // values.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }
    int index_categoryStatus = cursor.getColumnIndex("categoryStatus");
    if(index_categoryStatus != -1 && !cursor.isNull(index_categoryStatus)) {
      model.setCategoryStatus(cursor.getInt(index_categoryStatus));
    } else {
      model.setCategoryStatus(0);
    }
    int index_guestId = cursor.getColumnIndex("guestId");
    if(index_guestId != -1 && !cursor.isNull(index_guestId)) {
      model.setGuestId(cursor.getString(index_guestId));
    } else {
      model.setGuestId(null);
    }
  }

  /**
   * Creates an instance of {@link QuestionMain} to be used when caching.
   *
   * @return always a new instance.
   */
  @Override
  public final QuestionMain newInstance() {
    // The returned instance has every field at its default until loadFromCursor fills the five
    // stored columns.
    return new QuestionMain();
  }

  /**
   * Accesses the name of the table by which the {@link ModelAdapter} class represents.
   *
   * @return The name of the table for this {@link ModelAdapter}'s model class.
   */
  @Override
  public final String getTableName() {
    return "`QuestionMain`";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCreationQuery() {
    // id is the TEXT primary key, and IF NOT EXISTS lets the statement run again without error
    // when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `QuestionMain`(`id` TEXT,`name` TEXT,`description` TEXT,`categoryStatus` INTEGER,`guestId` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuestionMain`(`id`,`name`,`description`,`categoryStatus`,`guestId`) VALUES (?,?,?,?,?)";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuestionMain`(`id`,`name`,`description`,`categoryStatus`,`guestId`) VALUES (?,?,?,?,?)";
  }
}
