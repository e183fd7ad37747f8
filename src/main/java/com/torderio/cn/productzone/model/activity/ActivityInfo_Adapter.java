/*
 * Maps ActivityInfo objects to and from the SQLite table ActivityInfo for DBFlow. Writes go
 * through bindToInsertStatement, or through bindToInsertValues for ContentValues, and both bind
 * fifteen fields in one fixed column order. That order must match the placeholder order of the
 * insert query and the column order of the creation query. Reads go through loadFromCursor, which
 * looks up each column by name. Id is the primary key used by getPrimaryConditionClause and,
 * through it, by exists. Resources, Field and Value are never written or read, so they do not
 * survive storage.
 */
package com.torderio.cn.productzone.model.activity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class ActivityInfo_Adapter extends ModelAdapter<ActivityInfo> {
  /**
   * The adapter keeps no fields, so each method works only on its arguments.
   */
  public ActivityInfo_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<ActivityInfo> getModelClass() {
    return ActivityInfo.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to ActivityInfo_Table, so an unknown column name throws IllegalArgumentException
    // there.
    return ActivityInfo_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ActivityInfo model) {
    // Reuses the insert mapping, so the values always include Id and every other column, with
    // nulls written explicitly rather than left out.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ActivityInfo model,
      int start) {
    // Parameter positions are 1-based and offset by start, so with start 0 Id binds to 1 and
    // picURL to 15. A caller that has already bound k leading parameters passes start k.
    if (model.getId() != null) {
      statement.bindString(1 + start, model.getId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getActivityType() != null) {
      statement.bindString(3 + start, model.getActivityType());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getTargetType() != null) {
      statement.bindString(4 + start, model.getTargetType());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getTargetContent() != null) {
      statement.bindString(5 + start, model.getTargetContent());
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getDescription() != null) {
      statement.bindString(6 + start, model.getDescription());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getStartDate() != null) {
      statement.bindString(7 + start, model.getStartDate());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getEndDate() != null) {
      statement.bindString(8 + start, model.getEndDate());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getCreatedDate() != null) {
      statement.bindString(9 + start, model.getCreatedDate());
    } else {
      statement.bindNull(9 + start);
    }
    if (model.getCreatedBy() != null) {
      statement.bindString(10 + start, model.getCreatedBy());
    } else {
      statement.bindNull(10 + start);
    }
    if (model.getUpdatedDate() != null) {
      statement.bindString(11 + start, model.getUpdatedDate());
    } else {
      statement.bindNull(11 + start);
    }
    if (model.getUpdatedBy() != null) {
      statement.bindString(12 + start, model.getUpdatedBy());
    } else {
      statement.bindNull(12 + start);
    }
    // Booleans are stored as 1 or 0 in INTEGER columns. Selected comes before Actived here and in
    // both queries, so swapping these two lines would swap the flags on disk.
    statement.bindLong(13 + start, model.getSelected() ? 1L : 0L);
    statement.bindLong(14 + start, model.getActived() ? 1L : 0L);
    if (model.getPicURL() != null) {
      statement.bindString(15 + start, model.getPicURL());
    } else {
      statement.bindNull(15 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ActivityInfo model) {
    // Keys are backtick-quoted column names, matching the quoting used in the queries below.
    if (model.getId() != null) {
      values.put("`Id`", model.getId());
    } else {
      values.putNull("`Id`");
    }
    if (model.getName() != null) {
      values.put("`Name`", model.getName());
    } else {
      values.putNull("`Name`");
    }
    if (model.getActivityType() != null) {
      values.put("`ActivityType`", model.getActivityType());
    } else {
      values.putNull("`ActivityType`");
    }
    if (model.getTargetType() != null) {
      values.put("`TargetType`", model.getTargetType());
    } else {
      values.putNull("`TargetType`");
    }
    if (model.getTargetContent() != null) {
      values.put("`TargetContent`", model.getTargetContent());
    } else {
      values.putNull("`TargetContent`");
    }
    if (model.getDescription() != null) {
      values.put("`Description`", model.getDescription());
    } else {
      values.putNull("`Description`");
    }
    if (model.getStartDate() != null) {
      values.put("`StartDate`", model.getStartDate());
    } else {
      values.putNull("`StartDate`");
    }
    if (model.getEndDate() != null) {
      values.put("`EndDate`", model.getEndDate());
    } else {
      values.putNull("`EndDate`");
    }
    if (model.getCreatedDate() != null) {
      values.put("`CreatedDate`", model.getCreatedDate());
    } else {
      values.putNull("`CreatedDate`");
    }
    if (model.getCreatedBy() != null) {
      values.put("`CreatedBy`", model.getCreatedBy());
    } else {
      values.putNull("`CreatedBy`");
    }
    if (model.getUpdatedDate() != null) {
      values.put("`UpdatedDate`", model.getUpdatedDate());
    } else {
      values.putNull("`UpdatedDate`");
    }
    if (model.getUpdatedBy() != null) {
      values.put("`UpdatedBy`", model.getUpdatedBy());
    } else {
      values.putNull("`UpdatedBy`");
    }
    // Stored as int 1 or 0, as on the statement path, so both write paths leave the same values.
    values.put("`Selected`", model.getSelected() ? 1 : 0);
    values.put("`Actived`", model.getActived() ? 1 : 0);
    if (model.getPicURL() != null) {
      values.put("`picURL`", model.getPicURL());
    } else {
      values.putNull("`picURL`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ActivityInfo model) {
    // A start offset of 0 lines up the fifteen bindings with the fifteen placeholders of the
    // insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(ActivityInfo model) {
    // Counts the rows whose Id equals the model's Id; any count above zero means the row is
    // present.
    return new Select(Method.count()).from(ActivityInfo.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ActivityInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only Id identifies a row, so two objects with the same Id but different other fields count
    // as the same row.
    clause.and(ActivityInfo_Table.Id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ActivityInfo model) {
    // getColumnIndex returns -1 when the cursor lacks the column, so a partial projection still
    // loads. Each absent or NULL string column becomes null rather than keeping the model's
    // previous value.
    int index_Id = cursor.getColumnIndex("Id");
    if (index_Id != -1 && !cursor.isNull(index_Id)) {
      model.setId(cursor.getString(index_Id));
    } else {
      model.setId(null);
    }
    int index_Name = cursor.getColumnIndex("Name");
    if (index_Name != -1 && !cursor.isNull(index_Name)) {
      model.setName(cursor.getString(index_Name));
    } else {
      model.setName(null);
    }
    int index_ActivityType = cursor.getColumnIndex("ActivityType");
    if (index_ActivityType != -1 && !cursor.isNull(index_ActivityType)) {
      model.setActivityType(cursor.getString(index_ActivityType));
    } else {
      model.setActivityType(null);
    }
    int index_TargetType = cursor.getColumnIndex("TargetType");
    if (index_TargetType != -1 && !cursor.isNull(index_TargetType)) {
      model.setTargetType(cursor.getString(index_TargetType));
    } else {
      model.setTargetType(null);
    }
    int index_TargetContent = cursor.getColumnIndex("TargetContent");
    if (index_TargetContent != -1 && !cursor.isNull(index_TargetContent)) {
      model.setTargetContent(cursor.getString(index_TargetContent));
    } else {
      model.setTargetContent(null);
    }
    int index_Description = cursor.getColumnIndex("Description");
    if (index_Description != -1 && !cursor.isNull(index_Description)) {
      model.setDescription(cursor.getString(index_Description));
    } else {
      model.setDescription(null);
    }
    int index_StartDate = cursor.getColumnIndex("StartDate");
    if (index_StartDate != -1 && !cursor.isNull(index_StartDate)) {
      model.setStartDate(cursor.getString(index_StartDate));
    } else {
      model.setStartDate(null);
    }
    int index_EndDate = cursor.getColumnIndex("EndDate");
    if (index_EndDate != -1 && !cursor.isNull(index_EndDate)) {
      model.setEndDate(cursor.getString(index_EndDate));
    } else {
      model.setEndDate(null);
    }
    int index_CreatedDate = cursor.getColumnIndex("CreatedDate");
    if (index_CreatedDate != -1 && !cursor.isNull(index_CreatedDate)) {
      model.setCreatedDate(cursor.getString(index_CreatedDate));
    } else {
      model.setCreatedDate(null);
    }
    int index_CreatedBy = cursor.getColumnIndex("CreatedBy");
    if (index_CreatedBy != -1 && !cursor.isNull(index_CreatedBy)) {
      model.setCreatedBy(cursor.getString(index_CreatedBy));
    } else {
      model.setCreatedBy(null);
    }
    int index_UpdatedDate = cursor.getColumnIndex("UpdatedDate");
    if (index_UpdatedDate != -1 && !cursor.isNull(index_UpdatedDate)) {
      model.setUpdatedDate(cursor.getString(index_UpdatedDate));
    } else {
      model.setUpdatedDate(null);
    }
    int index_UpdatedBy = cursor.getColumnIndex("UpdatedBy");
    if (index_UpdatedBy != -1 && !cursor.isNull(index_UpdatedBy)) {
      model.setUpdatedBy(cursor.getString(index_UpdatedBy));
    } else {
      model.setUpdatedBy(null);
    }
    // Only an exact 1 reads as true; 0, any other number, NULL or a missing column all give false.
    // For example, a stored 2 loads as Selected false.
    int index_Selected = cursor.getColumnIndex("Selected");
    if (index_Selected != -1 && !cursor.isNull(index_Selected)) {
      model.setSelected(cursor.getInt(index_Selected) == 1);
    } else {
      model.setSelected(false);
    }
    int index_Actived = cursor.getColumnIndex("Actived");
    if (index_Actived != -1 && !cursor.isNull(index_Actived)) {
      model.setActived(cursor.getInt(index_Actived) == 1);
    } else {
      model.setActived(false);
    }
    int index_picURL = cursor.getColumnIndex("picURL");
    if (index_picURL != -1 && !cursor.isNull(index_picURL)) {
      model.setPicURL(cursor.getString(index_picURL));
    } else {
      model.setPicURL(null);
    }
  }

  @Override
  public final ActivityInfo newInstance() {
    // Uses the no-argument constructor, so ActivityInfo must keep one.
    return new ActivityInfo();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery; both list the fifteen columns in the exact order that
    // bindToInsertStatement binds them.
    return "INSERT INTO `ActivityInfo`(`Id`,`Name`,`ActivityType`,`TargetType`,`TargetContent`,`Description`,`StartDate`,`EndDate`,`CreatedDate`,`CreatedBy`,`UpdatedDate`,`UpdatedBy`,`Selected`,`Actived`,`picURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted, like every column name used in this adapter.
    return "`ActivityInfo`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a column change here does not alter a
    // table already created. Every column is TEXT except the two INTEGER flags. PRIMARY KEY(Id)
    // makes a second insert with an existing Id fail under SQLite's default conflict handling.
    return "CREATE TABLE IF NOT EXISTS `ActivityInfo`(`Id` TEXT,`Name` TEXT,`ActivityType` TEXT,`TargetType` TEXT,`TargetContent` TEXT,`Description` TEXT,`StartDate` TEXT,`EndDate` TEXT,`CreatedDate` TEXT,`CreatedBy` TEXT,`UpdatedDate` TEXT,`UpdatedBy` TEXT,`Selected` INTEGER,`Actived` INTEGER,`picURL` TEXT, PRIMARY KEY(`Id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Any column change must be made here, in the creation query, in both bind methods and in
    // loadFromCursor together, since all of them assume this list.
    return "INSERT INTO `ActivityInfo`(`Id`,`Name`,`ActivityType`,`TargetType`,`TargetContent`,`Description`,`StartDate`,`EndDate`,`CreatedDate`,`CreatedBy`,`UpdatedDate`,`UpdatedBy`,`Selected`,`Actived`,`picURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
