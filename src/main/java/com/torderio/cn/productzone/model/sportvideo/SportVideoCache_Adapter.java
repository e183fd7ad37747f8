/*
 * Maps SportVideoCache objects to and from rows of the SportVideoCache SQLite table under the
 * DBFlow ModelAdapter contract. Writes use one of two paths. bindToInsertStatement fills the
 * twelve placeholders of the INSERT text in column order, and bindToInsertValues fills
 * ContentValues keyed by quoted column names; bindToStatement and bindToContentValues only forward
 * to these two. Reads go through loadFromCursor. A row's identity is the pair of id and
 * customerId: getPrimaryConditionClause and exists use it, and the creation query declares it as
 * the composite primary key.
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

public final class SportVideoCache_Adapter extends ModelAdapter<SportVideoCache> {
  public SportVideoCache_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<SportVideoCache> getModelClass() {
    return SportVideoCache.class;
  }

  @Override
  public final BaseProperty getProperty(String s) {
    // Delegates to SportVideoCache_Table, which accepts a name with or without backticks and
    // throws IllegalArgumentException for any name that is not one of the twelve columns.
    return SportVideoCache_Table.getProperty(s);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      SportVideoCache model) {
    // Content values are always the full insert values, so all twelve columns, including both key
    // columns, are written on this path too.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      SportVideoCache model, int start) {
    // Positions are 1-based and offset by start, so with start 0 the columns take placeholders 1
    // to 12 in the order of getInsertStatementQuery. Reordering either side puts values into the
    // wrong columns without any error. Each nullable string is checked first and bound as SQL NULL
    // when absent.
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getCustomerId() != null) {
      sqLiteStatement.bindString(start + 2, model.getCustomerId());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.getCategoryId() != null) {
      sqLiteStatement.bindString(start + 3, model.getCategoryId());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.getUrl() != null) {
      sqLiteStatement.bindString(start + 4, model.getUrl());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    if (model.getCover() != null) {
      sqLiteStatement.bindString(start + 5, model.getCover());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    // The numeric fields are bound without a null check, so a written row never holds NULL in
    // total, download, status or completeTime.
    sqLiteStatement.bindLong(start + 6, model.getTotal());
    sqLiteStatement.bindLong(start + 7, model.getDownload());
    if (model.getCategoryName() != null) {
      sqLiteStatement.bindString(start + 8, model.getCategoryName());
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    if (model.getVideoName() != null) {
      sqLiteStatement.bindString(start + 9, model.getVideoName());
    } else {
      sqLiteStatement.bindNull(start + 9);
    }
    // status is bound as a long here but read back with getInt in loadFromCursor, so only values
    // that fit in an int survive a round trip.
    sqLiteStatement.bindLong(start + 10, model.getStatus());
    if (model.getDuration() != null) {
      sqLiteStatement.bindString(start + 11, model.getDuration());
    } else {
      sqLiteStatement.bindNull(start + 11);
    }
    sqLiteStatement.bindLong(start + 12, model.getCompleteTime());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SportVideoCache model) {
    // Keys carry backticks to match the quoted column names. A null string is stored with putNull,
    // so the key is still present, with a NULL value, rather than left out.
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    if (model.getCustomerId() != null) {
      values.put("`customerId`", model.getCustomerId());
    } else {
      values.putNull("`customerId`");
    }
    if (model.getCategoryId() != null) {
      values.put("`categoryId`", model.getCategoryId());
    } else {
      values.putNull("`categoryId`");
    }
    if (model.getUrl() != null) {
      values.put("`url`", model.getUrl());
    } else {
      values.putNull("`url`");
    }
    if (model.getCover() != null) {
      values.put("`cover`", model.getCover());
    } else {
      values.putNull("`cover`");
    }
    values.put("`total`", model.getTotal());
    values.put("`download`", model.getDownload());
    if (model.getCategoryName() != null) {
      values.put("`categoryName`", model.getCategoryName());
    } else {
      values.putNull("`categoryName`");
    }
    if (model.getVideoName() != null) {
      values.put("`videoName`", model.getVideoName());
    } else {
      values.putNull("`videoName`");
    }
    values.put("`status`", model.getStatus());
    if (model.getDuration() != null) {
      values.put("`duration`", model.getDuration());
    } else {
      values.putNull("`duration`");
    }
    values.put("`completeTime`", model.getCompleteTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      SportVideoCache model) {
    // Starting at 0 places the values at placeholders 1 to 12 of the compiled insert text.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(SportVideoCache model) {
    // Runs a COUNT query limited by the composite key; any count above zero means a row with the
    // same id and customerId is already stored. Each call is a separate database round trip.
    return new Select(Method.count()).from(SportVideoCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SportVideoCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both key parts are joined with AND, matching PRIMARY KEY(id, customerId), so the same id can
    // appear in several rows that differ in customerId.
    clause.and(SportVideoCache_Table.id.eq(model.getId()));
    clause.and(SportVideoCache_Table.customerId.eq(model.getCustomerId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SportVideoCache model) {
    // Each column is looked up by name, so the cursor may hold the columns in any order or only
    // some of them. A column that is absent (index -1) or SQL NULL resets its field to null for
    // strings and 0 for numbers. For example, a cursor holding only id and url yields a model
    // whose total, download, status and completeTime are 0 and whose other strings are null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_customerId = cursor.getColumnIndex("customerId");
    if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
      model.setCustomerId(cursor.getString(index_customerId));
    } else {
      model.setCustomerId(null);
    }
    int index_categoryId = cursor.getColumnIndex("categoryId");
    if (index_categoryId != -1 && !cursor.isNull(index_categoryId)) {
      model.setCategoryId(cursor.getString(index_categoryId));
    } else {
      model.setCategoryId(null);
    }
    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1 && !cursor.isNull(index_url)) {
      model.setUrl(cursor.getString(index_url));
    } else {
      model.setUrl(null);
    }
    int index_cover = cursor.getColumnIndex("cover");
    if (index_cover != -1 && !cursor.isNull(index_cover)) {
      model.setCover(cursor.getString(index_cover));
    } else {
      model.setCover(null);
    }
    int index_total = cursor.getColumnIndex("total");
    if (index_total != -1 && !cursor.isNull(index_total)) {
      model.setTotal(cursor.getLong(index_total));
    } else {
      model.setTotal(0);
    }
    int index_download = cursor.getColumnIndex("download");
    if (index_download != -1 && !cursor.isNull(index_download)) {
      model.setDownload(cursor.getLong(index_download));
    } else {
      model.setDownload(0);
    }
    int index_categoryName = cursor.getColumnIndex("categoryName");
    if (index_categoryName != -1 && !cursor.isNull(index_categoryName)) {
      model.setCategoryName(cursor.getString(index_categoryName));
    } else {
      model.setCategoryName(null);
    }
    int index_videoName = cursor.getColumnIndex("videoName");
    if (index_videoName != -1 && !cursor.isNull(index_videoName)) {
      model.setVideoName(cursor.getString(index_videoName));
    } else {
      model.setVideoName(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getInt(index_status));
    } else {
      model.setStatus(0);
    }
    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getString(index_duration));
    } else {
      model.setDuration(null);
    }
    int index_completeTime = cursor.getColumnIndex("completeTime");
    if (index_completeTime != -1 && !cursor.isNull(index_completeTime)) {
      model.setCompleteTime(cursor.getLong(index_completeTime));
    } else {
      model.setCompleteTime(0);
    }
  }

  @Override
  public final SportVideoCache newInstance() {
    return new SportVideoCache();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; the order of this column list is the order in which
    // bindToInsertStatement fills the placeholders.
    return "INSERT INTO `SportVideoCache`(`id`,`customerId`,`categoryId`,`url`,`cover`,`total`,`download`,`categoryName`,`videoName`,`status`,`duration`,`completeTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means an existing table keeps its old columns if this list changes. No column
    // is declared NOT NULL, including the two key columns.
    return "CREATE TABLE IF NOT EXISTS `SportVideoCache`(`id` TEXT,`customerId` TEXT,`categoryId` TEXT,`url` TEXT,`cover` TEXT,`total` INTEGER,`download` INTEGER,`categoryName` TEXT,`videoName` TEXT,`status` INTEGER,`duration` TEXT,`completeTime` INTEGER, PRIMARY KEY(`id`,`customerId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SportVideoCache`(`id`,`customerId`,`categoryId`,`url`,`cover`,`total`,`download`,`categoryName`,`videoName`,`status`,`duration`,`completeTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can be placed directly into SQL text.
    return "`SportVideoCache`";
  }
}
