/*
 * Maps `FAQBaseCache` rows to and from ModelContainer objects, which hold column values by name
 * instead of typed fields. The constructor registers each column name with its Java type. The bind
 * methods read values by name and place them in the same positions as FAQBaseCache_Adapter.
 * loadFromCursor fills a container from a row, and toModel and toForeignKeyContainer convert
 * between containers and FAQBaseCache objects. The questionID and customerID pair identifies a row
 * here too.
 */
package com.torderio.cn.productzone.model.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify
 */
public final class FAQBaseCache_Container extends ModelContainerAdapter<FAQBaseCache> {
  /**
   * The names put in columnMap are the same string keys that every method below reads and writes.
   * displayIndex is registered as int and the others as String.
   */
  public FAQBaseCache_Container(DatabaseHolder holder) {
    //noinspection unchecked
    columnMap.put("questionID", String.class);
    columnMap.put("customerID", String.class);
    columnMap.put("createDate", String.class);
    columnMap.put("displayIndex", int.class);
  }

  @Override
  public final Class<FAQBaseCache> getModelClass() {
    return FAQBaseCache.class;
  }

  /**
   * Uses the insert mapping, so updates through a container write all four columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<FAQBaseCache, ?> modelContainer) {
    bindToInsertValues(contentValues, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ModelContainer<FAQBaseCache, ?> modelContainer, int start) {
    // Values are read by column name from the container. A null string is bound as SQL NULL at its
    // 1-based position, start + 1 for questionID.
    String val_questionID = modelContainer.getStringValue("questionID");
    if (val_questionID != null) {
      databaseStatement.bindString(start + 1, val_questionID);
    } else {
      databaseStatement.bindNull(start + 1);
    }

    String val_customerID = modelContainer.getStringValue("customerID");
    if (val_customerID != null) {
      databaseStatement.bindString(start + 2, val_customerID);
    } else {
      databaseStatement.bindNull(start + 2);
    }

    String val_createDate = modelContainer.getStringValue("createDate");
    if (val_createDate != null) {
      databaseStatement.bindString(start + 3, val_createDate);
    } else {
      databaseStatement.bindNull(start + 3);
    }

    // getIntValue yields an int, widened to long for bindLong at position start + 4.
    long val_displayIndex = (long)modelContainer.getIntValue("displayIndex");
    databaseStatement.bindLong(start + 4, val_displayIndex);

  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<FAQBaseCache, ?> modelContainer) {
    // Same column order and null handling as bindToInsertStatement, but written as quoted
    // ContentValues keys.
    String val_questionID = modelContainer.getStringValue("questionID");
    if (val_questionID != null) {
      contentValues.put("`questionID`", val_questionID);
    } else {
      contentValues.putNull("`questionID`");
    }

    String val_customerID = modelContainer.getStringValue("customerID");
    if (val_customerID != null) {
      contentValues.put("`customerID`", val_customerID);
    } else {
      contentValues.putNull("`customerID`");
    }

    String val_createDate = modelContainer.getStringValue("createDate");
    if (val_createDate != null) {
      contentValues.put("`createDate`", val_createDate);
    } else {
      contentValues.putNull("`createDate`");
    }

    // displayIndex is put as an int with no null branch, mirroring the typed adapter.
    int val_displayIndex = modelContainer.getIntValue("displayIndex");
    contentValues.put("`displayIndex`", val_displayIndex);

  }

  /**
   * Binds from position 1 by passing start 0.
   */
  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      ModelContainer<FAQBaseCache, ?> modelContainer) {
    bindToInsertStatement(databaseStatement, modelContainer, 0);
  }

  /**
   * Counts rows matching the container's key values; above zero means the pair is already stored.
   */
  @Override
  public final boolean exists(ModelContainer<FAQBaseCache, ?> modelContainer) {
    return new Select(Method.count()).from(FAQBaseCache.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  /**
   * Builds the key clause from the container's questionID and customerID strings, matching the
   * table's composite key.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<FAQBaseCache, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(FAQBaseCache_Table.questionID.eq(modelContainer.getStringValue("questionID")));
    clause.and(FAQBaseCache_Table.customerID.eq(modelContainer.getStringValue("customerID")));
    return clause;
  }

  /**
   * Reads each column by name. An absent or NULL column is handed to putDefault instead of an
   * explicit null or 0 as in FAQBaseCache_Adapter.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<FAQBaseCache, ?> modelContainer) {
    final int index_questionID = cursor.getColumnIndex("questionID");
    if (index_questionID != -1 && !cursor.isNull(index_questionID)) {
      modelContainer.put("questionID", cursor.getString(index_questionID));
    } else {
      modelContainer.putDefault("questionID");
    }

    final int index_customerID = cursor.getColumnIndex("customerID");
    if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
      modelContainer.put("customerID", cursor.getString(index_customerID));
    } else {
      modelContainer.putDefault("customerID");
    }

    final int index_createDate = cursor.getColumnIndex("createDate");
    if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
      modelContainer.put("createDate", cursor.getString(index_createDate));
    } else {
      modelContainer.putDefault("createDate");
    }

    // displayIndex is read with getInt to match its int entry in columnMap.
    final int index_displayIndex = cursor.getColumnIndex("displayIndex");
    if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
      modelContainer.put("displayIndex", cursor.getInt(index_displayIndex));
    } else {
      modelContainer.putDefault("displayIndex");
    }

  }

  /**
   * Copies only the two key columns, which are enough to find the row; createDate and displayIndex
   * are left out.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ForeignKeyContainer<FAQBaseCache> toForeignKeyContainer(FAQBaseCache fAQBaseCache) {
    ForeignKeyContainer<FAQBaseCache> foreignKeyContainer = new ForeignKeyContainer<FAQBaseCache>(FAQBaseCache.class);
    foreignKeyContainer.put(FAQBaseCache_Table.questionID, fAQBaseCache.getQuestionID());
    foreignKeyContainer.put(FAQBaseCache_Table.customerID, fAQBaseCache.getCustomerID());
    return foreignKeyContainer;
  }

  /**
   * Builds a new FAQBaseCache from the container's four values. The question field is not set, so
   * getQuestion queries it on first use.
   */
  @Override
  public final FAQBaseCache toModel(ModelContainer<FAQBaseCache, ?> modelContainer) {
    FAQBaseCache fAQBaseCache = new FAQBaseCache();
    fAQBaseCache.setQuestionID(modelContainer.getStringValue("questionID"));
    fAQBaseCache.setCustomerID(modelContainer.getStringValue("customerID"));
    fAQBaseCache.setCreateDate(modelContainer.getStringValue("createDate"));
    fAQBaseCache.setDisplayIndex(modelContainer.getIntValue("displayIndex"));
    return fAQBaseCache;
  }

  @Override
  public final String getTableName() {
    return "`FAQBaseCache`";
  }
}
