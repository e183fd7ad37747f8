/*
 * Maps ArticleRequestCache objects to and from rows of a SQLite table through the DBFlow
 * ModelAdapter contract. On writes, the bind methods copy the model's fields into either
 * prepared-statement slots or ContentValues, in one fixed column order. On reads, loadFromCursor
 * copies the columns back into the model. The id column is an auto-incrementing INTEGER primary
 * key. exists and getPrimaryConditionClause locate a row by id alone, and updateAutoIncrement
 * stores the new id back on the model after an insert. Column names, their order and the
 * placeholder counts must agree across the queries, the binders and ArticleRequestCache_Table.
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

public final class ArticleRequestCache_Adapter extends ModelAdapter<ArticleRequestCache> {
  /**
   * The holder argument is not stored, so the adapter keeps no state of its own and each method
   * works only on the arguments passed in.
   */
  public ArticleRequestCache_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<ArticleRequestCache> getModelClass() {
    return ArticleRequestCache.class;
  }

  @Override
  public final String getTableName() {
    // The name comes back already wrapped in backticks, the same quoting used for every table and
    // column name in the SQL strings below.
    return "`ArticleRequestCache`";
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Lookup is delegated to the table class, which throws IllegalArgumentException for a name it
    // does not know.
    return ArticleRequestCache_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ArticleRequestCache model) {
    // Only this path writes id into the values; bindToInsertValues leaves it out, so an insert
    // built from those values lets SQLite choose the id.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ArticleRequestCache model,
      int start) {
    // Slots run from start+1 to start+17 in the column order of getInsertStatementQuery. With
    // start 0, title goes to 1 and UGCDownLoad to 17. With start 1, as bindToStatement passes,
    // title goes to 2 and UGCDownLoad to 18, which matches getCompiledStatementQuery. A null
    // string is bound as SQL NULL rather than skipped, so the later slots never shift.
    if (model.getTitle() != null) {
      statement.bindString(1 + start, model.getTitle());
    } else {
      statement.bindNull(1 + start);
    }
    // price is read through a primitive getter and bound unconditionally, so this column is never
    // written as NULL from here.
    statement.bindLong(2 + start, model.getPrice());
    if (model.getResIds() != null) {
      statement.bindString(3 + start, model.getResIds());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getStatus() != null) {
      statement.bindString(4 + start, model.getStatus());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getArticleId() != null) {
      statement.bindString(5 + start, model.getArticleId());
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getDisplayName() != null) {
      statement.bindString(6 + start, model.getDisplayName());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getAvatarUrl() != null) {
      statement.bindString(7 + start, model.getAvatarUrl());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getCreatedDate() != null) {
      statement.bindString(8 + start, model.getCreatedDate());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getActivityId() != null) {
      statement.bindString(9 + start, model.getActivityId());
    } else {
      statement.bindNull(9 + start);
    }
    if (model.getCustomerId() != null) {
      statement.bindString(10 + start, model.getCustomerId());
    } else {
      statement.bindNull(10 + start);
    }
    if (model.getComefrom() != null) {
      statement.bindString(11 + start, model.getComefrom());
    } else {
      statement.bindNull(11 + start);
    }
    if (model.getLatitude() != null) {
      statement.bindString(12 + start, model.getLatitude());
    } else {
      statement.bindNull(12 + start);
    }
    if (model.getLongitude() != null) {
      statement.bindString(13 + start, model.getLongitude());
    } else {
      statement.bindNull(13 + start);
    }
    if (model.getGeoLocation() != null) {
      statement.bindString(14 + start, model.getGeoLocation());
    } else {
      statement.bindNull(14 + start);
    }
    if (model.getCurrentCity() != null) {
      statement.bindString(15 + start, model.getCurrentCity());
    } else {
      statement.bindNull(15 + start);
    }
    if (model.getActivityName() != null) {
      statement.bindString(16 + start, model.getActivityName());
    } else {
      statement.bindNull(16 + start);
    }
    // The flag is stored as 1 or 0; loadFromCursor turns only 1 back into true.
    statement.bindLong(17 + start, model.getUGCDownLoad() ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ArticleRequestCache model) {
    // Each null field is written with putNull rather than left out, so an update built from these
    // values overwrites the column with NULL instead of keeping the old value.
    if (model.getTitle() != null) {
      values.put("`title`", model.getTitle());
    } else {
      values.putNull("`title`");
    }
    values.put("`price`", model.getPrice());
    if (model.getResIds() != null) {
      values.put("`resIds`", model.getResIds());
    } else {
      values.putNull("`resIds`");
    }
    if (model.getStatus() != null) {
      values.put("`status`", model.getStatus());
    } else {
      values.putNull("`status`");
    }
    if (model.getArticleId() != null) {
      values.put("`articleId`", model.getArticleId());
    } else {
      values.putNull("`articleId`");
    }
    if (model.getDisplayName() != null) {
      values.put("`displayName`", model.getDisplayName());
    } else {
      values.putNull("`displayName`");
    }
    if (model.getAvatarUrl() != null) {
      values.put("`avatarUrl`", model.getAvatarUrl());
    } else {
      values.putNull("`avatarUrl`");
    }
    if (model.getCreatedDate() != null) {
      values.put("`createdDate`", model.getCreatedDate());
    } else {
      values.putNull("`createdDate`");
    }
    if (model.getActivityId() != null) {
      values.put("`activityId`", model.getActivityId());
    } else {
      values.putNull("`activityId`");
    }
    if (model.getCustomerId() != null) {
      values.put("`customerId`", model.getCustomerId());
    } else {
      values.putNull("`customerId`");
    }
    if (model.getComefrom() != null) {
      values.put("`comefrom`", model.getComefrom());
    } else {
      values.putNull("`comefrom`");
    }
    if (model.getLatitude() != null) {
      values.put("`Latitude`", model.getLatitude());
    } else {
      values.putNull("`Latitude`");
    }
    if (model.getLongitude() != null) {
      values.put("`Longitude`", model.getLongitude());
    } else {
      values.putNull("`Longitude`");
    }
    if (model.getGeoLocation() != null) {
      values.put("`GeoLocation`", model.getGeoLocation());
    } else {
      values.putNull("`GeoLocation`");
    }
    if (model.getCurrentCity() != null) {
      values.put("`CurrentCity`", model.getCurrentCity());
    } else {
      values.putNull("`CurrentCity`");
    }
    if (model.getActivityName() != null) {
      values.put("`activityName`", model.getActivityName());
    } else {
      values.putNull("`activityName`");
    }
    // Stored as 1 or 0, in line with the INTEGER type of the column in getCreationQuery.
    values.put("`UGCDownLoad`", model.getUGCDownLoad() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ArticleRequestCache model) {
    // id takes slot 1, and the remaining 17 fields are shifted by one to fill slots 2 through 18.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ArticleRequestCache model) {
    // The id check short-circuits, so a model with id 0 or below counts as absent without running
    // a query. Otherwise the method counts rows whose id equals the model's id and returns true
    // when that count is above zero.
    return model.getId() > 0 && new Select(Method.count())
    .from(ArticleRequestCache.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final Number getAutoIncrementingId(ArticleRequestCache model) {
    // The model's current id is returned as is; it is 0 for a model that has not been saved or
    // that was loaded from a row whose id was NULL.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted here, unlike the backticked names used in the SQL strings.
    return "id";
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ArticleRequestCache model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary condition is a single equality on id, so exists, and any other caller of this
    // clause, match at most one row.
    clause.and(ArticleRequestCache_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // 17 columns and 17 placeholders with no id, in the same order bindToInsertStatement fills
    // them from slot 1.
    return "INSERT INTO `ArticleRequestCache`(`title`,`price`,`resIds`,`status`,`articleId`,`displayName`,`avatarUrl`,`createdDate`,`activityId`,`customerId`,`comefrom`,`Latitude`,`Longitude`,`GeoLocation`,`CurrentCity`,`activityName`,`UGCDownLoad`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 18 columns and 18 placeholders, starting with id; bindToStatement fills this exact order.
    return "INSERT INTO `ArticleRequestCache`(`id`,`title`,`price`,`resIds`,`status`,`articleId`,`displayName`,`avatarUrl`,`createdDate`,`activityId`,`customerId`,`comefrom`,`Latitude`,`Longitude`,`GeoLocation`,`CurrentCity`,`activityName`,`UGCDownLoad`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement harmless when the table is already there. In SQLite, `id`
    // INTEGER as the PRIMARY KEY becomes an alias of the rowid, which is how an insert without id
    // receives a generated one.
    return "CREATE TABLE IF NOT EXISTS `ArticleRequestCache`(`id` INTEGER,`title` TEXT,`price` INTEGER,`resIds` TEXT,`status` TEXT,`articleId` TEXT,`displayName` TEXT,`avatarUrl` TEXT,`createdDate` TEXT,`activityId` TEXT,`customerId` TEXT,`comefrom` TEXT,`Latitude` TEXT,`Longitude` TEXT,`GeoLocation` TEXT,`CurrentCity` TEXT,`activityName` TEXT,`UGCDownLoad` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ArticleRequestCache model) {
    // Each column is found by name, so column order in the cursor does not matter. A missing
    // column (-1) or a NULL value resets the field to 0, null or false, and every field is set in
    // one branch or the other, so a reused model never keeps a value from an earlier row.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_price = cursor.getColumnIndex("price");
    if (index_price != -1 && !cursor.isNull(index_price)) {
      // price is read with getInt, while the insert path binds it with bindLong.
      model.setPrice(cursor.getInt(index_price));
    } else {
      model.setPrice(0);
    }
    int index_resIds = cursor.getColumnIndex("resIds");
    if (index_resIds != -1 && !cursor.isNull(index_resIds)) {
      model.setResIds(cursor.getString(index_resIds));
    } else {
      model.setResIds(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getString(index_status));
    } else {
      model.setStatus(null);
    }
    int index_articleId = cursor.getColumnIndex("articleId");
    if (index_articleId != -1 && !cursor.isNull(index_articleId)) {
      model.setArticleId(cursor.getString(index_articleId));
    } else {
      model.setArticleId(null);
    }
    int index_displayName = cursor.getColumnIndex("displayName");
    if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
      model.setDisplayName(cursor.getString(index_displayName));
    } else {
      model.setDisplayName(null);
    }
    int index_avatarUrl = cursor.getColumnIndex("avatarUrl");
    if (index_avatarUrl != -1 && !cursor.isNull(index_avatarUrl)) {
      model.setAvatarUrl(cursor.getString(index_avatarUrl));
    } else {
      model.setAvatarUrl(null);
    }
    int index_createdDate = cursor.getColumnIndex("createdDate");
    if (index_createdDate != -1 && !cursor.isNull(index_createdDate)) {
      model.setCreatedDate(cursor.getString(index_createdDate));
    } else {
      model.setCreatedDate(null);
    }
    int index_activityId = cursor.getColumnIndex("activityId");
    if (index_activityId != -1 && !cursor.isNull(index_activityId)) {
      model.setActivityId(cursor.getString(index_activityId));
    } else {
      model.setActivityId(null);
    }
    int index_customerId = cursor.getColumnIndex("customerId");
    if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
      model.setCustomerId(cursor.getString(index_customerId));
    } else {
      model.setCustomerId(null);
    }
    int index_comefrom = cursor.getColumnIndex("comefrom");
    if (index_comefrom != -1 && !cursor.isNull(index_comefrom)) {
      model.setComefrom(cursor.getString(index_comefrom));
    } else {
      model.setComefrom(null);
    }
    int index_Latitude = cursor.getColumnIndex("Latitude");
    if (index_Latitude != -1 && !cursor.isNull(index_Latitude)) {
      model.setLatitude(cursor.getString(index_Latitude));
    } else {
      model.setLatitude(null);
    }
    int index_Longitude = cursor.getColumnIndex("Longitude");
    if (index_Longitude != -1 && !cursor.isNull(index_Longitude)) {
      model.setLongitude(cursor.getString(index_Longitude));
    } else {
      model.setLongitude(null);
    }
    int index_GeoLocation = cursor.getColumnIndex("GeoLocation");
    if (index_GeoLocation != -1 && !cursor.isNull(index_GeoLocation)) {
      model.setGeoLocation(cursor.getString(index_GeoLocation));
    } else {
      model.setGeoLocation(null);
    }
    int index_CurrentCity = cursor.getColumnIndex("CurrentCity");
    if (index_CurrentCity != -1 && !cursor.isNull(index_CurrentCity)) {
      model.setCurrentCity(cursor.getString(index_CurrentCity));
    } else {
      model.setCurrentCity(null);
    }
    int index_activityName = cursor.getColumnIndex("activityName");
    if (index_activityName != -1 && !cursor.isNull(index_activityName)) {
      model.setActivityName(cursor.getString(index_activityName));
    } else {
      model.setActivityName(null);
    }
    int index_UGCDownLoad = cursor.getColumnIndex("UGCDownLoad");
    if (index_UGCDownLoad != -1 && !cursor.isNull(index_UGCDownLoad)) {
      // Only a stored value of exactly 1 gives true; a row holding 2, for example, loads as false.
      model.setUGCDownLoad(cursor.getInt(index_UGCDownLoad) == 1);
    } else {
      model.setUGCDownLoad(false);
    }
  }

  @Override
  public final ArticleRequestCache newInstance() {
    // Supplies the empty model that loadFromCursor fills when rows are read.
    return new ArticleRequestCache();
  }

  @Override
  public final void updateAutoIncrement(ArticleRequestCache model, Number id) {
    // The Number reported after an insert is narrowed to long with longValue and becomes the
    // model's id, so later exists calls find the row.
    model.setId(id.longValue());
  }
}
