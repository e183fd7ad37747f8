/*
 * Maps Resource objects to and from the 26-column `Resource` SQLite table for the DBFlow library.
 * Writes go through two parallel paths that must stay in step. bindToInsertStatement fills the
 * positional placeholders of the insert SQL, and bindToInsertValues fills a ContentValues keyed by
 * backticked column names. loadFromCursor reverses both when reading rows. Rows are identified by
 * the text Id column alone, which getPrimaryConditionClause and exists build on, and
 * name-to-property lookup is delegated to Resource_Table. Adding or reordering a column means
 * editing the create SQL, both insert SQL strings, both binders, the cursor reader and
 * Resource_Table together.
 */
package com.torderio.cn.productzone.model.article;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Declares no fields, so every method works only on its arguments and one instance can serve many
 * Resource objects.
 */
public final class Resource_Adapter extends ModelAdapter<Resource> {
  public Resource_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<Resource> getModelClass() {
    return Resource.class;
  }

  @Override
  public final BaseProperty getProperty(String str) {
    return Resource_Table.getProperty(str);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Resource model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Resource model, int start) {
    if (model.getId() != null) {
      databaseStatement.bindString(start + 1, model.getId());
    } else {
      databaseStatement.bindNull(start + 1);
    }
    if (model.getURI() != null) {
      databaseStatement.bindString(start + 2, model.getURI());
    } else {
      databaseStatement.bindNull(start + 2);
    }
    if (model.getType() != null) {
      databaseStatement.bindString(start + 3, model.getType());
    } else {
      databaseStatement.bindNull(start + 3);
    }
    if (model.getCreatedBy() != null) {
      databaseStatement.bindString(start + 4, model.getCreatedBy());
    } else {
      databaseStatement.bindNull(start + 4);
    }
    if (model.getCreatedDate() != null) {
      databaseStatement.bindString(start + 5, model.getCreatedDate());
    } else {
      databaseStatement.bindNull(start + 5);
    }
    if (model.getCompletedDate() != null) {
      databaseStatement.bindString(start + 6, model.getCompletedDate());
    } else {
      databaseStatement.bindNull(start + 6);
    }
    // Duration is bound through bindLong with no null branch, unlike the string fields, matching
    // its INTEGER column.
    databaseStatement.bindLong(start + 7, model.getDuration());
    if (model.getFileName() != null) {
      databaseStatement.bindString(start + 8, model.getFileName());
    } else {
      databaseStatement.bindNull(start + 8);
    }
    if (model.getObjectKey() != null) {
      databaseStatement.bindString(start + 9, model.getObjectKey());
    } else {
      databaseStatement.bindNull(start + 9);
    }
    if (model.getUpdatedBy() != null) {
      databaseStatement.bindString(start + 10, model.getUpdatedBy());
    } else {
      databaseStatement.bindNull(start + 10);
    }
    if (model.getUpdatedDate() != null) {
      databaseStatement.bindString(start + 11, model.getUpdatedDate());
    } else {
      databaseStatement.bindNull(start + 11);
    }
    // Width and Height follow the same rule as Duration: no null branch, bound as numbers to
    // INTEGER columns.
    databaseStatement.bindLong(start + 12, model.getWidth());
    databaseStatement.bindLong(start + 13, model.getHeight());
    if (model.getText() != null) {
      databaseStatement.bindString(start + 14, model.getText());
    } else {
      databaseStatement.bindNull(start + 14);
    }
    if (model.getCoverUrl() != null) {
      databaseStatement.bindString(start + 15, model.getCoverUrl());
    } else {
      databaseStatement.bindNull(start + 15);
    }
    // aid is bound as a long and read back with getLong in loadFromCursor, so values beyond the
    // int range survive the round trip.
    databaseStatement.bindLong(start + 16, model.getAid());
    if (model.getGuid() != null) {
      databaseStatement.bindString(start + 17, model.getGuid());
    } else {
      databaseStatement.bindNull(start + 17);
    }
    if (model.getStatus() != null) {
      databaseStatement.bindString(start + 18, model.getStatus());
    } else {
      databaseStatement.bindNull(start + 18);
    }
    // requesting is a nullable Boolean with no native SQLite type, so it goes through the Boolean
    // type converter registered with FlowManager. The cast assumes that converter yields an
    // Integer. A null flag skips conversion and binds NULL at placeholder start+19.
    Integer num = null;
    if (model.getRequesting() != null) {
      num = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getRequesting());
    }
    if (num != null) {
      databaseStatement.bindLong(start + 19, num.intValue());
    } else {
      databaseStatement.bindNull(start + 19);
    }
    if (model.getContentHash() != null) {
      databaseStatement.bindString(start + 20, model.getContentHash());
    } else {
      databaseStatement.bindNull(start + 20);
    }
    if (model.getScreenOrientation() != null) {
      databaseStatement.bindString(start + 21, model.getScreenOrientation());
    } else {
      databaseStatement.bindNull(start + 21);
    }
    if (model.getContentLength() != null) {
      databaseStatement.bindString(start + 22, model.getContentLength());
    } else {
      databaseStatement.bindNull(start + 22);
    }
    if (model.getContentType() != null) {
      databaseStatement.bindString(start + 23, model.getContentType());
    } else {
      databaseStatement.bindNull(start + 23);
    }
    if (model.getBGCArticleId() != null) {
      databaseStatement.bindString(start + 24, model.getBGCArticleId());
    } else {
      databaseStatement.bindNull(start + 24);
    }
    if (model.getBGCArticleTitle() != null) {
      databaseStatement.bindString(start + 25, model.getBGCArticleTitle());
    } else {
      databaseStatement.bindNull(start + 25);
    }
    if (model.getBGCArticleEnvelopUrl() != null) {
      databaseStatement.bindString(start + 26, model.getBGCArticleEnvelopUrl());
    } else {
      databaseStatement.bindNull(start + 26);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Resource model) {
    if (model.getId() != null) {
      contentValues.put("`Id`", model.getId());
    } else {
      contentValues.putNull("`Id`");
    }
    if (model.getURI() != null) {
      contentValues.put("`URI`", model.getURI());
    } else {
      contentValues.putNull("`URI`");
    }
    if (model.getType() != null) {
      contentValues.put("`Type`", model.getType());
    } else {
      contentValues.putNull("`Type`");
    }
    if (model.getCreatedBy() != null) {
      contentValues.put("`CreatedBy`", model.getCreatedBy());
    } else {
      contentValues.putNull("`CreatedBy`");
    }
    if (model.getCreatedDate() != null) {
      contentValues.put("`CreatedDate`", model.getCreatedDate());
    } else {
      contentValues.putNull("`CreatedDate`");
    }
    if (model.getCompletedDate() != null) {
      contentValues.put("`CompletedDate`", model.getCompletedDate());
    } else {
      contentValues.putNull("`CompletedDate`");
    }
    // Boxing with Integer.valueOf selects the put(String, Integer) overload for the INTEGER
    // column.
    contentValues.put("`Duration`", Integer.valueOf(model.getDuration()));
    if (model.getFileName() != null) {
      contentValues.put("`FileName`", model.getFileName());
    } else {
      contentValues.putNull("`FileName`");
    }
    if (model.getObjectKey() != null) {
      contentValues.put("`ObjectKey`", model.getObjectKey());
    } else {
      contentValues.putNull("`ObjectKey`");
    }
    if (model.getUpdatedBy() != null) {
      contentValues.put("`UpdatedBy`", model.getUpdatedBy());
    } else {
      contentValues.putNull("`UpdatedBy`");
    }
    if (model.getUpdatedDate() != null) {
      contentValues.put("`UpdatedDate`", model.getUpdatedDate());
    } else {
      contentValues.putNull("`UpdatedDate`");
    }
    contentValues.put("`Width`", Integer.valueOf(model.getWidth()));
    contentValues.put("`Height`", Integer.valueOf(model.getHeight()));
    if (model.getText() != null) {
      contentValues.put("`Text`", model.getText());
    } else {
      contentValues.putNull("`Text`");
    }
    if (model.getCoverUrl() != null) {
      contentValues.put("`CoverUrl`", model.getCoverUrl());
    } else {
      contentValues.putNull("`CoverUrl`");
    }
    // aid is boxed as a Long so ContentValues keeps its full 64-bit value.
    contentValues.put("`aid`", Long.valueOf(model.getAid()));
    if (model.getGuid() != null) {
      contentValues.put("`guid`", model.getGuid());
    } else {
      contentValues.putNull("`guid`");
    }
    if (model.getStatus() != null) {
      contentValues.put("`status`", model.getStatus());
    } else {
      contentValues.putNull("`status`");
    }
    // Same conversion as in bindToInsertStatement; keeping the two in step means either write path
    // stores the same number for a given flag.
    Integer num = null;
    if (model.getRequesting() != null) {
      num = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getRequesting());
    }
    if (num != null) {
      contentValues.put("`requesting`", num);
    } else {
      contentValues.putNull("`requesting`");
    }
    if (model.getContentHash() != null) {
      contentValues.put("`contentHash`", model.getContentHash());
    } else {
      contentValues.putNull("`contentHash`");
    }
    if (model.getScreenOrientation() != null) {
      contentValues.put("`ScreenOrientation`", model.getScreenOrientation());
    } else {
      contentValues.putNull("`ScreenOrientation`");
    }
    if (model.getContentLength() != null) {
      contentValues.put("`contentLength`", model.getContentLength());
    } else {
      contentValues.putNull("`contentLength`");
    }
    if (model.getContentType() != null) {
      contentValues.put("`contentType`", model.getContentType());
    } else {
      contentValues.putNull("`contentType`");
    }
    if (model.getBGCArticleId() != null) {
      contentValues.put("`BGCArticleId`", model.getBGCArticleId());
    } else {
      contentValues.putNull("`BGCArticleId`");
    }
    if (model.getBGCArticleTitle() != null) {
      contentValues.put("`BGCArticleTitle`", model.getBGCArticleTitle());
    } else {
      contentValues.putNull("`BGCArticleTitle`");
    }
    if (model.getBGCArticleEnvelopUrl() != null) {
      contentValues.put("`BGCArticleEnvelopUrl`", model.getBGCArticleEnvelopUrl());
    } else {
      contentValues.putNull("`BGCArticleEnvelopUrl`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, Resource model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final boolean exists(Resource model) {
    return new Select(Method.count()).from(Resource.class).where(getPrimaryConditionClause(model)).count() > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Resource model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Resource_Table.Id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Resource model) {
    int columnIndex = cursor.getColumnIndex("Id");
    // The -1 test comes first so that isNull is only called with an index the cursor actually has.
    if (columnIndex == -1 || cursor.isNull(columnIndex)) {
      model.setId(null);
    } else {
      model.setId(cursor.getString(columnIndex));
    }
    int columnIndex2 = cursor.getColumnIndex("URI");
    if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
      model.setURI(null);
    } else {
      model.setURI(cursor.getString(columnIndex2));
    }
    int columnIndex3 = cursor.getColumnIndex("Type");
    if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
      model.setType(null);
    } else {
      model.setType(cursor.getString(columnIndex3));
    }
    int columnIndex4 = cursor.getColumnIndex("CreatedBy");
    if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
      model.setCreatedBy(null);
    } else {
      model.setCreatedBy(cursor.getString(columnIndex4));
    }
    int columnIndex5 = cursor.getColumnIndex("CreatedDate");
    if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
      model.setCreatedDate(null);
    } else {
      model.setCreatedDate(cursor.getString(columnIndex5));
    }
    int columnIndex6 = cursor.getColumnIndex("CompletedDate");
    if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
      model.setCompletedDate(null);
    } else {
      model.setCompletedDate(cursor.getString(columnIndex6));
    }
    int columnIndex7 = cursor.getColumnIndex("Duration");
    if (columnIndex7 == -1 || cursor.isNull(columnIndex7)) {
      // Numeric fields get 0 instead of null, so a missing or NULL Duration cannot be told apart
      // from a stored 0. Width, Height and aid follow the same rule.
      model.setDuration(0);
    } else {
      model.setDuration(cursor.getInt(columnIndex7));
    }
    int columnIndex8 = cursor.getColumnIndex("FileName");
    if (columnIndex8 == -1 || cursor.isNull(columnIndex8)) {
      model.setFileName(null);
    } else {
      model.setFileName(cursor.getString(columnIndex8));
    }
    int columnIndex9 = cursor.getColumnIndex("ObjectKey");
    if (columnIndex9 == -1 || cursor.isNull(columnIndex9)) {
      model.setObjectKey(null);
    } else {
      model.setObjectKey(cursor.getString(columnIndex9));
    }
    int columnIndex10 = cursor.getColumnIndex("UpdatedBy");
    if (columnIndex10 == -1 || cursor.isNull(columnIndex10)) {
      model.setUpdatedBy(null);
    } else {
      model.setUpdatedBy(cursor.getString(columnIndex10));
    }
    int columnIndex11 = cursor.getColumnIndex("UpdatedDate");
    if (columnIndex11 == -1 || cursor.isNull(columnIndex11)) {
      model.setUpdatedDate(null);
    } else {
      model.setUpdatedDate(cursor.getString(columnIndex11));
    }
    int columnIndex12 = cursor.getColumnIndex("Width");
    if (columnIndex12 == -1 || cursor.isNull(columnIndex12)) {
      model.setWidth(0);
    } else {
      model.setWidth(cursor.getInt(columnIndex12));
    }
    int columnIndex13 = cursor.getColumnIndex("Height");
    if (columnIndex13 == -1 || cursor.isNull(columnIndex13)) {
      model.setHeight(0);
    } else {
      model.setHeight(cursor.getInt(columnIndex13));
    }
    int columnIndex14 = cursor.getColumnIndex("Text");
    if (columnIndex14 == -1 || cursor.isNull(columnIndex14)) {
      model.setText(null);
    } else {
      model.setText(cursor.getString(columnIndex14));
    }
    int columnIndex15 = cursor.getColumnIndex("CoverUrl");
    if (columnIndex15 == -1 || cursor.isNull(columnIndex15)) {
      model.setCoverUrl(null);
    } else {
      model.setCoverUrl(cursor.getString(columnIndex15));
    }
    int columnIndex16 = cursor.getColumnIndex("aid");
    if (columnIndex16 == -1 || cursor.isNull(columnIndex16)) {
      model.setAid(0L);
    } else {
      model.setAid(cursor.getLong(columnIndex16));
    }
    int columnIndex17 = cursor.getColumnIndex("guid");
    if (columnIndex17 == -1 || cursor.isNull(columnIndex17)) {
      model.setGuid(null);
    } else {
      model.setGuid(cursor.getString(columnIndex17));
    }
    int columnIndex18 = cursor.getColumnIndex("status");
    if (columnIndex18 == -1 || cursor.isNull(columnIndex18)) {
      model.setStatus(null);
    } else {
      model.setStatus(cursor.getString(columnIndex18));
    }
    int columnIndex19 = cursor.getColumnIndex("requesting");
    if (columnIndex19 == -1 || cursor.isNull(columnIndex19)) {
      model.setRequesting(null);
    } else {
      // Reads the stored integer and maps it back through the same Boolean converter used on
      // write. A NULL column yields a null flag rather than false.
      model.setRequesting((Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(columnIndex19)));
    }
    int columnIndex20 = cursor.getColumnIndex("contentHash");
    if (columnIndex20 == -1 || cursor.isNull(columnIndex20)) {
      model.setContentHash(null);
    } else {
      model.setContentHash(cursor.getString(columnIndex20));
    }
    int columnIndex21 = cursor.getColumnIndex("ScreenOrientation");
    if (columnIndex21 == -1 || cursor.isNull(columnIndex21)) {
      model.setScreenOrientation(null);
    } else {
      model.setScreenOrientation(cursor.getString(columnIndex21));
    }
    int columnIndex22 = cursor.getColumnIndex("contentLength");
    if (columnIndex22 == -1 || cursor.isNull(columnIndex22)) {
      model.setContentLength(null);
    } else {
      model.setContentLength(cursor.getString(columnIndex22));
    }
    int columnIndex23 = cursor.getColumnIndex("contentType");
    if (columnIndex23 == -1 || cursor.isNull(columnIndex23)) {
      model.setContentType(null);
    } else {
      model.setContentType(cursor.getString(columnIndex23));
    }
    int columnIndex24 = cursor.getColumnIndex("BGCArticleId");
    if (columnIndex24 == -1 || cursor.isNull(columnIndex24)) {
      model.setBGCArticleId(null);
    } else {
      model.setBGCArticleId(cursor.getString(columnIndex24));
    }
    int columnIndex25 = cursor.getColumnIndex("BGCArticleTitle");
    if (columnIndex25 == -1 || cursor.isNull(columnIndex25)) {
      model.setBGCArticleTitle(null);
    } else {
      model.setBGCArticleTitle(cursor.getString(columnIndex25));
    }
    // Last of the 26 columns; a column added to the table needs a matching block here, or its
    // value is never loaded.
    int columnIndex26 = cursor.getColumnIndex("BGCArticleEnvelopUrl");
    if (columnIndex26 == -1 || cursor.isNull(columnIndex26)) {
      model.setBGCArticleEnvelopUrl(null);
    } else {
      model.setBGCArticleEnvelopUrl(cursor.getString(columnIndex26));
    }
  }

  @Override
  public final Resource newInstance() {
    return new Resource();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Resource`(`Id`,`URI`,`Type`,`CreatedBy`,`CreatedDate`,`CompletedDate`,`Duration`,`FileName`,`ObjectKey`,`UpdatedBy`,`UpdatedDate`,`Width`,`Height`,`Text`,`CoverUrl`,`aid`,`guid`,`status`,`requesting`,`contentHash`,`ScreenOrientation`,`contentLength`,`contentType`,`BGCArticleId`,`BGCArticleTitle`,`BGCArticleEnvelopUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Resource`(`Id` TEXT,`URI` TEXT,`Type` TEXT,`CreatedBy` TEXT,`CreatedDate` TEXT,`CompletedDate` TEXT,`Duration` INTEGER,`FileName` TEXT,`ObjectKey` TEXT,`UpdatedBy` TEXT,`UpdatedDate` TEXT,`Width` INTEGER,`Height` INTEGER,`Text` TEXT,`CoverUrl` TEXT,`aid` INTEGER,`guid` TEXT,`status` TEXT,`requesting` INTEGER,`contentHash` TEXT,`ScreenOrientation` TEXT,`contentLength` TEXT,`contentType` TEXT,`BGCArticleId` TEXT,`BGCArticleTitle` TEXT,`BGCArticleEnvelopUrl` TEXT, PRIMARY KEY(`Id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Resource`(`Id`,`URI`,`Type`,`CreatedBy`,`CreatedDate`,`CompletedDate`,`Duration`,`FileName`,`ObjectKey`,`UpdatedBy`,`UpdatedDate`,`Width`,`Height`,`Text`,`CoverUrl`,`aid`,`guid`,`status`,`requesting`,`contentHash`,`ScreenOrientation`,`contentLength`,`contentType`,`BGCArticleId`,`BGCArticleTitle`,`BGCArticleEnvelopUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Resource`";
  }
}
