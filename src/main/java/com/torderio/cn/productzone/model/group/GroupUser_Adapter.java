/*
 * Maps GroupUser objects to and from rows of the GroupUser SQLite table through DBFlow's
 * ModelAdapter. bindToInsertStatement and bindToInsertValues write the eleven columns in the order
 * of the INSERT text, the first by 1-based position and the second by quoted name. loadFromCursor
 * reads them back by bare column name. Rows are identified by the id column alone, which
 * getPrimaryConditionClause and exists both use. Column names, their order in the SQL strings and
 * GroupUser_Table must stay in step, since nothing here checks them against each other.
 */
package com.torderio.cn.productzone.model.group;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class GroupUser_Adapter extends ModelAdapter<GroupUser> {
  public GroupUser_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<GroupUser> getModelClass() {
    return GroupUser.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Lookup is shared with GroupUser_Table, so an unknown column name raises
    // IllegalArgumentException there.
    return GroupUser_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values, GroupUser model) {
    // Uses the insert mapping unchanged, so id and all nullable fields are written for updates as
    // well.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, GroupUser model,
      int start) {
    // Index start + n fills the nth placeholder. For example, with start 0 memoName goes to 2 and
    // recordCount to 11, matching the column list of the INSERT text.
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getMemoName() != null) {
      sqLiteStatement.bindString(start + 2, model.getMemoName());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.getPhoneNumber() != null) {
      sqLiteStatement.bindString(start + 3, model.getPhoneNumber());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.getNickName() != null) {
      sqLiteStatement.bindString(start + 4, model.getNickName());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    // sex is a nullable Integer: it is bound as a long when present and as NULL otherwise, unlike
    // the primitive joinTime and recordCount.
    if (model.getSex() != null) {
      sqLiteStatement.bindLong(start + 5, model.getSex());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    if (model.getRegion() != null) {
      sqLiteStatement.bindString(start + 6, model.getRegion());
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
    // height and weight are strings and go into TEXT columns, so no numeric conversion happens
    // here.
    if (model.getHeight() != null) {
      sqLiteStatement.bindString(start + 7, model.getHeight());
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    if (model.getWeight() != null) {
      sqLiteStatement.bindString(start + 8, model.getWeight());
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    // joinTime and recordCount are primitives, so they always bind a number; an unset value is
    // stored as 0, never NULL.
    sqLiteStatement.bindLong(start + 9, model.getJoinTime());
    if (model.getAvatar() != null) {
      sqLiteStatement.bindString(start + 10, model.getAvatar());
    } else {
      sqLiteStatement.bindNull(start + 10);
    }
    sqLiteStatement.bindLong(start + 11, model.getRecordCount());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, GroupUser model) {
    // Backtick-quoted keys match the quoted names in the SQL text. A null value is written with
    // putNull so the column is cleared rather than skipped.
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    if (model.getMemoName() != null) {
      values.put("`memoName`", model.getMemoName());
    } else {
      values.putNull("`memoName`");
    }
    if (model.getPhoneNumber() != null) {
      values.put("`phoneNumber`", model.getPhoneNumber());
    } else {
      values.putNull("`phoneNumber`");
    }
    if (model.getNickName() != null) {
      values.put("`nickName`", model.getNickName());
    } else {
      values.putNull("`nickName`");
    }
    if (model.getSex() != null) {
      values.put("`sex`", model.getSex());
    } else {
      values.putNull("`sex`");
    }
    if (model.getRegion() != null) {
      values.put("`region`", model.getRegion());
    } else {
      values.putNull("`region`");
    }
    if (model.getHeight() != null) {
      values.put("`height`", model.getHeight());
    } else {
      values.putNull("`height`");
    }
    if (model.getWeight() != null) {
      values.put("`weight`", model.getWeight());
    } else {
      values.putNull("`weight`");
    }
    values.put("`joinTime`", model.getJoinTime());
    if (model.getAvatar() != null) {
      values.put("`avatar`", model.getAvatar());
    } else {
      values.putNull("`avatar`");
    }
    values.put("`recordCount`", model.getRecordCount());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, GroupUser model) {
    // Binds from index 1 with no leading arguments.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(GroupUser model) {
    // True when at least one row has the same id as the model, checked with a SELECT COUNT.
    return new Select(Method.count()).from(GroupUser.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(GroupUser model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key condition compares id only; the other ten columns play no part in locating the row.
    clause.and(GroupUser_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, GroupUser model) {
    // A column missing from the cursor (index -1) or holding NULL resets the field. Object fields
    // become null and primitives 0, so a partial projection overwrites every field of the model.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_memoName = cursor.getColumnIndex("memoName");
    if(index_memoName != -1 && !cursor.isNull(index_memoName)) {
      model.setMemoName(cursor.getString(index_memoName));
    } else {
      model.setMemoName(null);
    }
    int index_phoneNumber = cursor.getColumnIndex("phoneNumber");
    if(index_phoneNumber != -1 && !cursor.isNull(index_phoneNumber)) {
      model.setPhoneNumber(cursor.getString(index_phoneNumber));
    } else {
      model.setPhoneNumber(null);
    }
    int index_nickName = cursor.getColumnIndex("nickName");
    if(index_nickName != -1 && !cursor.isNull(index_nickName)) {
      model.setNickName(cursor.getString(index_nickName));
    } else {
      model.setNickName(null);
    }
    int index_sex = cursor.getColumnIndex("sex");
    if(index_sex != -1 && !cursor.isNull(index_sex)) {
      // sex is restored as null, not 0, so "not stored" stays distinguishable from a stored 0.
      model.setSex(cursor.getInt(index_sex));
    } else {
      model.setSex(null);
    }
    int index_region = cursor.getColumnIndex("region");
    if(index_region != -1 && !cursor.isNull(index_region)) {
      model.setRegion(cursor.getString(index_region));
    } else {
      model.setRegion(null);
    }
    int index_height = cursor.getColumnIndex("height");
    if(index_height != -1 && !cursor.isNull(index_height)) {
      model.setHeight(cursor.getString(index_height));
    } else {
      model.setHeight(null);
    }
    int index_weight = cursor.getColumnIndex("weight");
    if(index_weight != -1 && !cursor.isNull(index_weight)) {
      model.setWeight(cursor.getString(index_weight));
    } else {
      model.setWeight(null);
    }
    int index_joinTime = cursor.getColumnIndex("joinTime");
    if(index_joinTime != -1 && !cursor.isNull(index_joinTime)) {
      // For joinTime a NULL and a missing column both read back as 0, the same as a stored 0.
      model.setJoinTime(cursor.getLong(index_joinTime));
    } else {
      model.setJoinTime(0);
    }
    int index_avatar = cursor.getColumnIndex("avatar");
    if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.setAvatar(cursor.getString(index_avatar));
    } else {
      model.setAvatar(null);
    }
    int index_recordCount = cursor.getColumnIndex("recordCount");
    if(index_recordCount != -1 && !cursor.isNull(index_recordCount)) {
      model.setRecordCount(cursor.getInt(index_recordCount));
    } else {
      model.setRecordCount(0);
    }
  }

  @Override
  public final GroupUser newInstance() {
    return new GroupUser();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery; the order of its eleven placeholders is the binding
    // order used above.
    return "INSERT INTO `GroupUser`(`id`,`memoName`,`phoneNumber`,`nickName`,`sex`,`region`,`height`,`weight`,`joinTime`,`avatar`,`recordCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so columns added here do not appear in a
    // table that already exists.
    return "CREATE TABLE IF NOT EXISTS `GroupUser`(`id` TEXT,`memoName` TEXT,`phoneNumber` TEXT,`nickName` TEXT,`sex` INTEGER,`region` TEXT,`height` TEXT,`weight` TEXT,`joinTime` INTEGER,`avatar` TEXT,`recordCount` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `GroupUser`(`id`,`memoName`,`phoneNumber`,`nickName`,`sex`,`region`,`height`,`weight`,`joinTime`,`avatar`,`recordCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks, matching the table name inside the SQL strings.
    return "`GroupUser`";
  }
}
