/*
 * Maps CheckCard objects to and from rows of the CheckCard SQLite table through DBFlow's
 * ModelAdapter. Writes go one of two ways: bindToInsertStatement fills the eleven positional
 * placeholders of the INSERT text, and bindToInsertValues fills a ContentValues keyed by
 * backtick-quoted column names. Both walk the columns in the order the CREATE TABLE text declares
 * them. Reads go through loadFromCursor, which looks each column up by its bare name. The id
 * column is the primary key, and both exists and getPrimaryConditionClause match on it, so column
 * order, the names in these strings and the CheckCard_Table properties must change together.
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

public final class CheckCard_Adapter extends ModelAdapter<CheckCard> {
  public CheckCard_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<CheckCard> getModelClass() {
    return CheckCard.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to the table class, which throws IllegalArgumentException for a name that matches
    // none of its eleven columns.
    return CheckCard_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CheckCard model) {
    // ContentValues built here get exactly the same keys and null handling as an insert, including
    // the id key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, CheckCard model,
      int start) {
    // Placeholders are 1-based and shifted by start, so with start 0 id goes to index 1 and
    // commentTime to 11, matching the eleven ? in the INSERT text. A caller that puts its own
    // arguments first passes their count as start. Object fields bind NULL when absent, so every
    // slot is still filled.
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    // groupId and cardType are ints widened to long. These two and the two time fields are
    // primitives, so they are never bound as NULL.
    sqLiteStatement.bindLong(start + 2, model.getGroupId());
    sqLiteStatement.bindLong(start + 3, model.getCardType());
    if (model.getCardContent() != null) {
      sqLiteStatement.bindString(start + 4, model.getCardContent());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    if (model.getCreatedBy() != null) {
      sqLiteStatement.bindString(start + 5, model.getCreatedBy());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    sqLiteStatement.bindLong(start + 6, model.getCreatedTime());
    if (model.getCommentContent() != null) {
      sqLiteStatement.bindString(start + 7, model.getCommentContent());
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    // isComment is held as a String and stored in a TEXT column, not as a boolean.
    if (model.getIsComment() != null) {
      sqLiteStatement.bindString(start + 8, model.getIsComment());
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    if (model.getCommentBy() != null) {
      sqLiteStatement.bindString(start + 9, model.getCommentBy());
    } else {
      sqLiteStatement.bindNull(start + 9);
    }
    if (model.getCustomerId() != null) {
      sqLiteStatement.bindString(start + 10, model.getCustomerId());
    } else {
      sqLiteStatement.bindNull(start + 10);
    }
    sqLiteStatement.bindLong(start + 11, model.getCommentTime());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CheckCard model) {
    // Keys carry backticks to match the quoted column names in the SQL text. Null object fields
    // are stored explicitly with putNull rather than left out.
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    values.put("`groupId`", model.getGroupId());
    values.put("`cardType`", model.getCardType());
    if (model.getCardContent() != null) {
      values.put("`cardContent`", model.getCardContent());
    } else {
      values.putNull("`cardContent`");
    }
    if (model.getCreatedBy() != null) {
      values.put("`createdBy`", model.getCreatedBy());
    } else {
      values.putNull("`createdBy`");
    }
    values.put("`createdTime`", model.getCreatedTime());
    if (model.getCommentContent() != null) {
      values.put("`commentContent`", model.getCommentContent());
    } else {
      values.putNull("`commentContent`");
    }
    if (model.getIsComment() != null) {
      values.put("`isComment`", model.getIsComment());
    } else {
      values.putNull("`isComment`");
    }
    if (model.getCommentBy() != null) {
      values.put("`commentBy`", model.getCommentBy());
    } else {
      values.putNull("`commentBy`");
    }
    if (model.getCustomerId() != null) {
      values.put("`customerId`", model.getCustomerId());
    } else {
      values.putNull("`customerId`");
    }
    values.put("`commentTime`", model.getCommentTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, CheckCard model) {
    // Offset 0 makes the bound indices run from 1 to 11, the full placeholder list of the INSERT
    // text.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(CheckCard model) {
    // Counts the rows whose id equals the model's id and reports whether there is at least one.
    return new Select(Method.count()).from(CheckCard.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CheckCard model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id takes part in the key condition, so two CheckCard objects with the same id address
    // the same row whatever their other fields hold.
    clause.and(CheckCard_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CheckCard model) {
    // getColumnIndex returns -1 for a column the cursor lacks. In that case, as for a SQL NULL,
    // the field is reset to null or 0, so a cursor with only some columns still overwrites every
    // field of the model.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_groupId = cursor.getColumnIndex("groupId");
    if(index_groupId != -1 && !cursor.isNull(index_groupId)) {
      // Primitive fields fall back to 0, so a stored NULL and a stored 0 read back alike.
      model.setGroupId(cursor.getInt(index_groupId));
    } else {
      model.setGroupId(0);
    }
    int index_cardType = cursor.getColumnIndex("cardType");
    if(index_cardType != -1 && !cursor.isNull(index_cardType)) {
      model.setCardType(cursor.getInt(index_cardType));
    } else {
      model.setCardType(0);
    }
    int index_cardContent = cursor.getColumnIndex("cardContent");
    if(index_cardContent != -1 && !cursor.isNull(index_cardContent)) {
      model.setCardContent(cursor.getString(index_cardContent));
    } else {
      model.setCardContent(null);
    }
    int index_createdBy = cursor.getColumnIndex("createdBy");
    if(index_createdBy != -1 && !cursor.isNull(index_createdBy)) {
      model.setCreatedBy(cursor.getString(index_createdBy));
    } else {
      model.setCreatedBy(null);
    }
    int index_createdTime = cursor.getColumnIndex("createdTime");
    if(index_createdTime != -1 && !cursor.isNull(index_createdTime)) {
      model.setCreatedTime(cursor.getLong(index_createdTime));
    } else {
      model.setCreatedTime(0);
    }
    int index_commentContent = cursor.getColumnIndex("commentContent");
    if(index_commentContent != -1 && !cursor.isNull(index_commentContent)) {
      model.setCommentContent(cursor.getString(index_commentContent));
    } else {
      model.setCommentContent(null);
    }
    int index_isComment = cursor.getColumnIndex("isComment");
    if(index_isComment != -1 && !cursor.isNull(index_isComment)) {
      model.setIsComment(cursor.getString(index_isComment));
    } else {
      model.setIsComment(null);
    }
    int index_commentBy = cursor.getColumnIndex("commentBy");
    if(index_commentBy != -1 && !cursor.isNull(index_commentBy)) {
      model.setCommentBy(cursor.getString(index_commentBy));
    } else {
      model.setCommentBy(null);
    }
    int index_customerId = cursor.getColumnIndex("customerId");
    if(index_customerId != -1 && !cursor.isNull(index_customerId)) {
      model.setCustomerId(cursor.getString(index_customerId));
    } else {
      model.setCustomerId(null);
    }
    int index_commentTime = cursor.getColumnIndex("commentTime");
    if(index_commentTime != -1 && !cursor.isNull(index_commentTime)) {
      model.setCommentTime(cursor.getLong(index_commentTime));
    } else {
      model.setCommentTime(0);
    }
  }

  @Override
  public final CheckCard newInstance() {
    return new CheckCard();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; the order of its column list is the order
    // bindToInsertStatement binds in.
    return "INSERT INTO `CheckCard`(`id`,`groupId`,`cardType`,`cardContent`,`createdBy`,`createdTime`,`commentContent`,`isComment`,`commentBy`,`customerId`,`commentTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, so a column added here
    // does not reach an existing table.
    return "CREATE TABLE IF NOT EXISTS `CheckCard`(`id` TEXT,`groupId` INTEGER,`cardType` INTEGER,`cardContent` TEXT,`createdBy` TEXT,`createdTime` INTEGER,`commentContent` TEXT,`isComment` TEXT,`commentBy` TEXT,`customerId` TEXT,`commentTime` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CheckCard`(`id`,`groupId`,`cardType`,`cardContent`,`createdBy`,`createdTime`,`commentContent`,`isComment`,`commentBy`,`customerId`,`commentTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same form used inside the SQL strings above.
    return "`CheckCard`";
  }
}
