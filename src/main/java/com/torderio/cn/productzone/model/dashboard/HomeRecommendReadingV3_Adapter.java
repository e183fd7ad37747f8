/*
 * Maps HomeRecommendReadingV3 objects to and from rows of a 14-column SQLite table through
 * DBFlow's ModelAdapter contract. Writes go through one of two paths. A prepared statement is
 * filled by bindToInsertStatement using positional placeholders. ContentValues are filled by
 * bindToInsertValues, keyed by quoted column names. Both paths follow the column order of the
 * insert query near the end. Reads go through loadFromCursor, which fills an existing model by
 * looking each column up by name. Row identity is the id column alone, used by
 * getPrimaryConditionClause and exists, and the three flag columns are stored as the integers 0
 * and 1.
 */
package com.torderio.cn.productzone.model.dashboard;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class HomeRecommendReadingV3_Adapter extends ModelAdapter<HomeRecommendReadingV3> {
  /**
   * Creates an instance of adapter linked to specific database holder instance.
   *
   * @param databaseDefinition
   *     The holder of database data.
   */
  public HomeRecommendReadingV3_Adapter(DatabaseHolder databaseDefinition) {
  }

  @Override
  public final Class<HomeRecommendReadingV3> getModelClass() {
    return HomeRecommendReadingV3.class;
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    // Delegates to the table class, so an unknown column name raises IllegalArgumentException
    // there rather than returning null.
    return HomeRecommendReadingV3_Table.getProperty(propertyName);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      HomeRecommendReadingV3 model) {
    // ContentValues carry the same full set of columns as an insert, id included, so both cases
    // share one binding routine.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      HomeRecommendReadingV3 model, int start) {
    // Parameter positions are 1-based, offset by start, and must follow the column order of
    // getCompiledStatementQuery; with start 0, id binds at 1 and viewHeight at 14. A null string
    // is bound as SQL NULL rather than skipped, so every placeholder always gets a value.
    if (model.getId() != null) {
      sqLiteStatement.bindString(1 + start, model.getId());
    } else {
      sqLiteStatement.bindNull(1 + start);
    }
    if (model.getCustomerID() != null) {
      sqLiteStatement.bindString(2 + start, model.getCustomerID());
    } else {
      sqLiteStatement.bindNull(2 + start);
    }
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(3 + start, model.getTitle());
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
    if (model.getTargetType() != null) {
      sqLiteStatement.bindString(4 + start, model.getTargetType());
    } else {
      sqLiteStatement.bindNull(4 + start);
    }
    if (model.getResourceURI() != null) {
      sqLiteStatement.bindString(5 + start, model.getResourceURI());
    } else {
      sqLiteStatement.bindNull(5 + start);
    }
    if (model.getTargetUrl() != null) {
      sqLiteStatement.bindString(6 + start, model.getTargetUrl());
    } else {
      sqLiteStatement.bindNull(6 + start);
    }
    if (model.getTargetId() != null) {
      sqLiteStatement.bindString(7 + start, model.getTargetId());
    } else {
      sqLiteStatement.bindNull(7 + start);
    }
    // Booleans become 1L or 0L to match the INTEGER columns; loadFromCursor reads them back by
    // comparing with 1.
    sqLiteStatement.bindLong(8 + start, model.getComment() ? 1L : 0L);
    sqLiteStatement.bindLong(9 + start, model.getFavorite() ? 1L : 0L);
    sqLiteStatement.bindLong(10 + start, model.getShare() ? 1L : 0L);
    if (model.getResourceHeight() != null) {
      sqLiteStatement.bindString(11 + start, model.getResourceHeight());
    } else {
      sqLiteStatement.bindNull(11 + start);
    }
    if (model.getResourceWidth() != null) {
      sqLiteStatement.bindString(12 + start, model.getResourceWidth());
    } else {
      sqLiteStatement.bindNull(12 + start);
    }
    // The int sizes are widened to long; as primitives they are never null, so no NULL branch is
    // needed here.
    sqLiteStatement.bindLong(13 + start, model.getViewWidth());
    sqLiteStatement.bindLong(14 + start, model.getViewHeight());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HomeRecommendReadingV3 model) {
    // Keys carry backticks to match the quoted column names in the SQL strings; a null field is
    // written with putNull so the column is set to NULL instead of being left out of the values.
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    if (model.getCustomerID() != null) {
      values.put("`customerID`", model.getCustomerID());
    } else {
      values.putNull("`customerID`");
    }
    if (model.getTitle() != null) {
      values.put("`title`", model.getTitle());
    } else {
      values.putNull("`title`");
    }
    if (model.getTargetType() != null) {
      values.put("`targetType`", model.getTargetType());
    } else {
      values.putNull("`targetType`");
    }
    if (model.getResourceURI() != null) {
      values.put("`resourceURI`", model.getResourceURI());
    } else {
      values.putNull("`resourceURI`");
    }
    if (model.getTargetUrl() != null) {
      values.put("`targetUrl`", model.getTargetUrl());
    } else {
      values.putNull("`targetUrl`");
    }
    if (model.getTargetId() != null) {
      values.put("`targetId`", model.getTargetId());
    } else {
      values.putNull("`targetId`");
    }
    // Flags use the same 1 or 0 encoding as the statement path, so rows written either way read
    // back alike.
    values.put("`comment`", model.getComment() ? 1 : 0);
    values.put("`favorite`", model.getFavorite() ? 1 : 0);
    values.put("`share`", model.getShare() ? 1 : 0);
    if (model.getResourceHeight() != null) {
      values.put("`resourceHeight`", model.getResourceHeight());
    } else {
      values.putNull("`resourceHeight`");
    }
    if (model.getResourceWidth() != null) {
      values.put("`resourceWidth`", model.getResourceWidth());
    } else {
      values.putNull("`resourceWidth`");
    }
    values.put("`viewWidth`", model.getViewWidth());
    values.put("`viewHeight`", model.getViewHeight());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, HomeRecommendReadingV3 model) {
    // A full-row bind from offset 0 means the statement's first 14 placeholders must be these
    // columns in this order.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(HomeRecommendReadingV3 model) {
    // Runs a COUNT query restricted to the model's id; any count above zero means a row with that
    // id is already stored.
    return new Select(Method.count()).from(HomeRecommendReadingV3.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(HomeRecommendReadingV3 model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id forms the key, matching PRIMARY KEY(`id`) in getCreationQuery.
    clause.and(HomeRecommendReadingV3_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HomeRecommendReadingV3 model) {
    // Each column is located by name, so a cursor with fewer columns or a different order still
    // loads; a missing column (index -1) or a SQL NULL sets the field to null, false or 0 instead
    // of keeping its old value.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_CustomerID = cursor.getColumnIndex("customerID");
    if (index_CustomerID != -1 && !cursor.isNull(index_CustomerID)) {
      model.setCustomerID(cursor.getString(index_CustomerID));
    } else {
      model.setCustomerID(null);
    }
    int index_Title = cursor.getColumnIndex("title");
    if (index_Title != -1 && !cursor.isNull(index_Title)) {
      model.setTitle(cursor.getString(index_Title));
    } else {
      model.setTitle(null);
    }
    int index_TargetType = cursor.getColumnIndex("targetType");
    if (index_TargetType != -1 && !cursor.isNull(index_TargetType)) {
      model.setTargetType(cursor.getString(index_TargetType));
    } else {
      model.setTargetType(null);
    }
    int index_ResourceURI = cursor.getColumnIndex("resourceURI");
    if (index_ResourceURI != -1 && !cursor.isNull(index_ResourceURI)) {
      model.setResourceURI(cursor.getString(index_ResourceURI));
    } else {
      model.setResourceURI(null);
    }
    int index_TargetUrl = cursor.getColumnIndex("targetUrl");
    if (index_TargetUrl != -1 && !cursor.isNull(index_TargetUrl)) {
      model.setTargetUrl(cursor.getString(index_TargetUrl));
    } else {
      model.setTargetUrl(null);
    }
    int index_TargetId = cursor.getColumnIndex("targetId");
    if (index_TargetId != -1 && !cursor.isNull(index_TargetId)) {
      model.setTargetId(cursor.getString(index_TargetId));
    } else {
      model.setTargetId(null);
    }
    int index_Comment = cursor.getColumnIndex("comment");
    if (index_Comment != -1 && !cursor.isNull(index_Comment)) {
      // Only a stored value of exactly 1 counts as true; 0, 2 or any other integer reads as false.
      model.setComment(cursor.getInt(index_Comment) == 1);
    } else {
      model.setComment(false);
    }
    int index_Favorite = cursor.getColumnIndex("favorite");
    if (index_Favorite != -1 && !cursor.isNull(index_Favorite)) {
      model.setFavorite(cursor.getInt(index_Favorite) == 1);
    } else {
      model.setFavorite(false);
    }
    int index_Share = cursor.getColumnIndex("share");
    if (index_Share != -1 && !cursor.isNull(index_Share)) {
      model.setShare(cursor.getInt(index_Share) == 1);
    } else {
      model.setShare(false);
    }
    int index_ResourceHeight = cursor.getColumnIndex("resourceHeight");
    if (index_ResourceHeight != -1 && !cursor.isNull(index_ResourceHeight)) {
      model.setResourceHeight(cursor.getString(index_ResourceHeight));
    } else {
      model.setResourceHeight(null);
    }
    int index_ResourceWidth = cursor.getColumnIndex("resourceWidth");
    if (index_ResourceWidth != -1 && !cursor.isNull(index_ResourceWidth)) {
      model.setResourceWidth(cursor.getString(index_ResourceWidth));
    } else {
      model.setResourceWidth(null);
    }
    int index_ViewWidth = cursor.getColumnIndex("viewWidth");
    if (index_ViewWidth != -1 && !cursor.isNull(index_ViewWidth)) {
      // A NULL or missing size becomes 0, so the loaded model cannot tell an absent size from a
      // stored zero.
      model.setViewWidth(cursor.getInt(index_ViewWidth));
    } else {
      model.setViewWidth(0);
    }
    int index_ViewHeight = cursor.getColumnIndex("viewHeight");
    if (index_ViewHeight != -1 && !cursor.isNull(index_ViewHeight)) {
      model.setViewHeight(cursor.getInt(index_ViewHeight));
    } else {
      model.setViewHeight(0);
    }
  }

  @Override
  public final HomeRecommendReadingV3 newInstance() {
    return new HomeRecommendReadingV3();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Both insert queries hold the same 14 placeholders in the same order that
    // bindToInsertStatement fills them.
    return "INSERT INTO `HomeRecommendReadingV3`(`id`,`customerID`,`title`,`targetType`,`resourceURI`,`targetUrl`,`targetId`,`comment`,`favorite`,`share`,`resourceHeight`,`resourceWidth`,`viewWidth`,`viewHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The two resource sizes are TEXT while the two view sizes are INTEGER, matching the String
    // and int accessors used above; IF NOT EXISTS lets this run against an existing table without
    // error.
    return "CREATE TABLE IF NOT EXISTS `HomeRecommendReadingV3`(`id` TEXT,`customerID` TEXT,`title` TEXT,`targetType` TEXT,`resourceURI` TEXT,`targetUrl` TEXT,`targetId` TEXT,`comment` INTEGER,`favorite` INTEGER,`share` INTEGER,`resourceHeight` TEXT,`resourceWidth` TEXT,`viewWidth` INTEGER,`viewHeight` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `HomeRecommendReadingV3`(`id`,`customerID`,`title`,`targetType`,`resourceURI`,`targetUrl`,`targetId`,`comment`,`favorite`,`share`,`resourceHeight`,`resourceWidth`,`viewWidth`,`viewHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted with backticks so it can be placed into SQL as is.
    return "`HomeRecommendReadingV3`";
  }
}
