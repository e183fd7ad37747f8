/*
 * Maps CommentResponse objects to rows of the CommentResponse table and back for DBFlow. It binds
 * field values into SQL statements or ContentValues, reads them from a cursor, and supplies the
 * table's SQL text. id is the auto-incrementing primary key, so there are two insert paths.
 * getInsertStatementQuery with bindToInsertStatement leaves id out for the database to assign, and
 * updateAutoIncrement stores the new key on the model. getCompiledStatementQuery with
 * bindToStatement includes id, and exists and getPrimaryConditionClause find a row by that id.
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

public final class CommentResponse_Adapter extends ModelAdapter<CommentResponse> {
  public CommentResponse_Adapter(DatabaseHolder databaseHolder) {
  }

  /**
   * Lookup by name is delegated to CommentResponse_Table, so that table's name rules apply here.
   */
  @Override
  public final BaseProperty getProperty(String propertyName) {
    return CommentResponse_Table.getProperty(propertyName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CommentResponse model) {
    contentValues.put("`id`", model.getId()); 
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      CommentResponse model, int start) {
    // A null field gets bindNull, so its placeholder holds SQL NULL rather than a string.
    if (model.getAuthor() != null) {
      databaseStatement.bindString(start + 1, model.getAuthor());
    } else {
      databaseStatement.bindNull(start + 1);
    }
    if (model.getRole() != null) {
      databaseStatement.bindString(start + 2, model.getRole());
    } else {
      databaseStatement.bindNull(start + 2);
    }
    if (model.getImageUrl() != null) {
      databaseStatement.bindString(start + 3, model.getImageUrl());
    } else {
      databaseStatement.bindNull(start + 3);
    }
    if (model.getCommentTime() != null) {
      databaseStatement.bindString(start + 4, model.getCommentTime());
    } else {
      databaseStatement.bindNull(start + 4);
    }
    if (model.getTitle() != null) {
      databaseStatement.bindString(start + 5, model.getTitle());
    } else {
      databaseStatement.bindNull(start + 5);
    }
    if (model.getComment() != null) {
      databaseStatement.bindString(start + 6, model.getComment());
    } else {
      databaseStatement.bindNull(start + 6);
    }
    if (model.getLikedTimes() != null) {
      databaseStatement.bindString(start + 7, model.getLikedTimes());
    } else {
      databaseStatement.bindNull(start + 7);
    }
    if (model.getCommentTimes() != null) {
      databaseStatement.bindString(start + 8, model.getCommentTimes());
    } else {
      databaseStatement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CommentResponse model) {
    if (model.getAuthor() != null) {
      values.put("`author`", model.getAuthor());
    } else {
      values.putNull("`author`");
    }
    if (model.getRole() != null) {
      values.put("`role`", model.getRole());
    } else {
      values.putNull("`role`");
    }
    if (model.getImageUrl() != null) {
      values.put("`imageUrl`", model.getImageUrl());
    } else {
      values.putNull("`imageUrl`");
    }
    if (model.getCommentTime() != null) {
      values.put("`commentTime`", model.getCommentTime());
    } else {
      values.putNull("`commentTime`");
    }
    if (model.getTitle() != null) {
      values.put("`title`", model.getTitle());
    } else {
      values.putNull("`title`");
    }
    if (model.getComment() != null) {
      values.put("`comment`", model.getComment());
    } else {
      values.putNull("`comment`");
    }
    if (model.getLikedTimes() != null) {
      values.put("`likedTimes`", model.getLikedTimes());
    } else {
      values.putNull("`likedTimes`");
    }
    if (model.getCommentTimes() != null) {
      values.put("`commentTimes`", model.getCommentTimes());
    } else {
      values.putNull("`commentTimes`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, CommentResponse model) {
    // id fills placeholder 1 of the compiled query, which is why the remaining columns start at
    // offset 1.
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final boolean exists(CommentResponse model) {
    // An id of 0 or less means the model has no row yet, so the count query is skipped and the
    // result is false. Otherwise a COUNT over rows matching getPrimaryConditionClause decides: id
    // 7 exists only if some row has id 7.
    return model.getId() > 0 && new Select(Method.count())
     .from(CommentResponse.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final Class<CommentResponse> getModelClass() {
    return CommentResponse.class;
  }

  @Override
  public final Number getAutoIncrementingId(CommentResponse model) {
    return model.getId();
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CommentResponse model) {
    ConditionGroup conditionGroup = ConditionGroup.clause();
    conditionGroup.and(CommentResponse_Table.id.eq(model.getId()));
    return conditionGroup;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CommentResponse model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_author = cursor.getColumnIndex("author");
    if(index_author != -1 && !cursor.isNull(index_author)) {
      model.setAuthor(cursor.getString(index_author));
    } else {
      model.setAuthor(null);
    }
    int index_role = cursor.getColumnIndex("role");
    if(index_role != -1 && !cursor.isNull(index_role)) {
      model.setRole(cursor.getString(index_role));
    } else {
      model.setRole(null);
    }
    int index_imageUrl = cursor.getColumnIndex("imageUrl");
    if(index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
      model.setImageUrl(cursor.getString(index_imageUrl));
    } else {
      model.setImageUrl(null);
    }
    int index_commentTime = cursor.getColumnIndex("commentTime");
    if(index_commentTime != -1 && !cursor.isNull(index_commentTime)) {
      model.setCommentTime(cursor.getString(index_commentTime));
    } else {
      model.setCommentTime(null);
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_comment = cursor.getColumnIndex("comment");
    if(index_comment != -1 && !cursor.isNull(index_comment)) {
      model.setComment(cursor.getString(index_comment));
    } else {
      model.setComment(null);
    }
    int index_likedTimes = cursor.getColumnIndex("likedTimes");
    if(index_likedTimes != -1 && !cursor.isNull(index_likedTimes)) {
      model.setLikedTimes(cursor.getString(index_likedTimes));
    } else {
      model.setLikedTimes(null);
    }
    int index_commentTimes = cursor.getColumnIndex("commentTimes");
    if(index_commentTimes != -1 && !cursor.isNull(index_commentTimes)) {
      model.setCommentTimes(cursor.getString(index_commentTimes));
    } else {
      model.setCommentTimes(null);
    }
  }

  @Override
  public final CommentResponse newInstance() {
    return new CommentResponse();
  }

  @Override
  public final void updateAutoIncrement(CommentResponse model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return  "INSERT INTO `CommentResponse`(`id`,`author`,`role`,`imageUrl`,`commentTime`,`title`,`comment`,`likedTimes`,`commentTimes`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the INTEGER primary key and the other eight columns are TEXT, so likedTimes and
    // commentTimes are stored as text like the rest.
    return "CREATE TABLE IF NOT EXISTS `CommentResponse`(`id` INTEGER,`author` TEXT,`role` TEXT,`imageUrl` TEXT,`commentTime` TEXT,`title` TEXT,`comment` TEXT,`likedTimes` TEXT,`commentTimes` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CommentResponse`(`author`,`role`,`imageUrl`,`commentTime`,`title`,`comment`,`likedTimes`,`commentTimes`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CommentResponse`";
  }
}
