/*
 * Maps AllActivitiesCache rows to and from a ModelContainer, which holds values keyed by column
 * name, instead of going through model getters and setters. The constructor registers each
 * column's Java type in columnMap. The bind methods read those keys out of the container in a
 * fixed order for inserts, loadFromCursor fills the container from a query row, and toModel copies
 * a filled container into a new AllActivitiesCache. Row identity is the pair activityID and
 * customerID, used the same way by exists, getPrimaryConditionClause and toForeignKeyContainer.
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
public final class AllActivitiesCache_Container extends ModelContainerAdapter<AllActivitiesCache> {

  public AllActivitiesCache_Container(DatabaseHolder holder) {
    // The keys registered here must match the strings used by getStringValue, getIntValue and put
    // below; displayIndex is registered as primitive int and the other three as String.
    columnMap.put("activityID", String.class);
    columnMap.put("customerID", String.class);
    columnMap.put("createDate", String.class);
    columnMap.put("displayIndex", int.class);
  }

  @Override
  public final Class<AllActivitiesCache> getModelClass() {
    return AllActivitiesCache.class;
  }

  @Override
  public final boolean exists(ModelContainer<AllActivitiesCache, ?> model) {
    // Runs a SELECT COUNT over rows matching both key columns; any count above zero means a row
    // with this key is already stored.
    return new Select(Method.count()).from(AllActivitiesCache.class)
      .where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<AllActivitiesCache, ?> c) {
    // The two conditions are ANDed, so a row matches only when activityID and customerID are both
    // equal; a null key value goes into the condition as given.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(AllActivitiesCache_Table.activityID.eq(c.getStringValue("activityID")));
    clause.and(AllActivitiesCache_Table.customerID.eq(c.getStringValue("customerID")));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`AllActivitiesCache`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<AllActivitiesCache, ?> model, int start) {
    // Placeholders are numbered from start + 1, so with start 0 activityID binds at 1, customerID
    // at 2, createDate at 3 and displayIndex at 4. This order must match the insert query's column
    // list, and a null string is bound as SQL NULL instead of being passed to bindString.
    String tempactivityID;
    tempactivityID = model.getStringValue("activityID");
    if (tempactivityID != null) {
      statement.bindString(start + 1, tempactivityID);
    } else {
      statement.bindNull(start + 1);
    }
    String tempcustomerID;
    tempcustomerID = model.getStringValue("customerID");
    if (tempcustomerID != null) {
      statement.bindString(start + 2, tempcustomerID);
    } else {
      statement.bindNull(start + 2);
    }
    String tempcreateDate;
    tempcreateDate = model.getStringValue("createDate");
    if (tempcreateDate != null) {
      statement.bindString(start + 3, tempcreateDate);
    } else {
      statement.bindNull(start + 3);
    }
    // displayIndex is an int, so it has no null branch and is widened to long for binding.
    statement.bindLong(start + 4, model.getIntValue("displayIndex"));
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<AllActivitiesCache, ?> model) {
    // ContentValues keys are written with back-quotes around the column name, the same quoted form
    // that getTableName uses.
    String tempactivityID;
    tempactivityID = model.getStringValue("activityID");
    if (tempactivityID != null) {
      values.put("`activityID`", tempactivityID);
    } else {
      values.putNull("`activityID`");
    }
    String tempcustomerID;
    tempcustomerID = model.getStringValue("customerID");
    if (tempcustomerID != null) {
      values.put("`customerID`", tempcustomerID);
    } else {
      values.putNull("`customerID`");
    }
    String tempcreateDate;
    tempcreateDate = model.getStringValue("createDate");
    if (tempcreateDate != null) {
      values.put("`createDate`", tempcreateDate);
    } else {
      values.putNull("`createDate`");
    }
    // displayIndex is stored as an Integer with no null check, mirroring the statement binding.
    values.put("`displayIndex`", model.getIntValue("displayIndex"));
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<AllActivitiesCache, ?> model) {
    // Insert and update values are the same for this table, so both go through one binding.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<AllActivitiesCache, ?> model) {
    // Offset 0 makes the four values occupy placeholders 1 to 4.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<AllActivitiesCache, ?> model) {
    // getColumnIndex returns -1 when the query did not select this column; in that case, and when
    // the value is SQL NULL, putDefault is used instead of reading the cursor.
    int index_activityID = cursor.getColumnIndex("activityID");
    if (index_activityID != -1 && !cursor.isNull(index_activityID)) {
      model.put("activityID", cursor.getString(index_activityID));
    } else {
      model.putDefault("activityID");
    }
    int index_customerID = cursor.getColumnIndex("customerID");
    if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
      model.put("customerID", cursor.getString(index_customerID));
    } else {
      model.putDefault("customerID");
    }
    int index_createDate = cursor.getColumnIndex("createDate");
    if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
      model.put("createDate", cursor.getString(index_createDate));
    } else {
      model.putDefault("createDate");
    }
    int index_displayIndex = cursor.getColumnIndex("displayIndex");
    if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
      // Read with getInt to match the int type registered in the constructor.
      model.put("displayIndex", cursor.getInt(index_displayIndex));
    } else {
      model.putDefault("displayIndex");
    }
  }

  @Override
  public final ForeignKeyContainer<AllActivitiesCache> toForeignKeyContainer(
      AllActivitiesCache model) {
    // Holds only the two key columns, which is enough to identify the referenced row without
    // copying createDate or displayIndex.
    ForeignKeyContainer<AllActivitiesCache> foreignKeyContainer =
        new ForeignKeyContainer<AllActivitiesCache>(AllActivitiesCache.class);
    foreignKeyContainer.put(AllActivitiesCache_Table.activityID, model.getActivityID());
    foreignKeyContainer.put(AllActivitiesCache_Table.customerID, model.getCustomerID());
    return foreignKeyContainer;
  }

  @Override
  public final AllActivitiesCache toModel(
      ModelContainer<AllActivitiesCache, ?> container) {
    // Each value is read by its registered key and passed to the matching setter; displayIndex is
    // read with getIntValue as an int.
    AllActivitiesCache model = new AllActivitiesCache();
    String tempactivityID;
    tempactivityID = container.getStringValue("activityID");
    model.setActivityID(tempactivityID);
    String tempcustomerID;
    tempcustomerID = container.getStringValue("customerID");
    model.setCustomerID(tempcustomerID);
    String tempcreateDate;
    tempcreateDate = container.getStringValue("createDate");
    model.setCreateDate(tempcreateDate);
    int tempdisplayIndex;
    tempdisplayIndex = container.getIntValue("displayIndex");
    model.setDisplayIndex(tempdisplayIndex);
    return model;
  }
}
