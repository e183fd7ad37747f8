/*
 * Maps SuggestUserCache rows to and from a DBFlow ModelContainer, whose values are looked up by
 * column name rather than through a model object. The constructor registers each column's Java
 * type. The bind methods copy container values into a SQLite statement or ContentValues in a fixed
 * column order, and loadFromCursor fills a container from a query row. toModel then turns a filled
 * container into a SuggestUserCache. Rows are matched by the customerID and userID pair in both
 * exists and the key clause.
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

public final class SuggestUserCache_Container
extends ModelContainerAdapter<SuggestUserCache> {

    /**
     * Registers the five column names with their Java types in the inherited columnMap. The names
     * must equal the keys used by every get and put call below, since values are stored and read
     * back only by that name.
     */
    public SuggestUserCache_Container(DatabaseHolder holder) {
        columnMap.put("customerID", String.class);
        columnMap.put("userID", String.class);
        columnMap.put("createDate", String.class);
        columnMap.put("enableShow", boolean.class);
        columnMap.put("displayIndex", int.class);
    }

    @Override
    public final Class<SuggestUserCache> getModelClass() {
        return SuggestUserCache.class;
    }

    /**
     * An update carries the same five columns as an insert, so this delegates to
     * bindToInsertValues.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues,
            ModelContainer<SuggestUserCache, ?> modelContainer) {
        bindToInsertValues(contentValues, modelContainer);
    }

    /**
     * Binds the five columns to positions start+1 through start+5, because SQLite parameters are
     * 1-based. A non-zero start lets these values follow parameters already bound in the same
     * statement. For example, with start 0, customerID goes to position 1 and displayIndex to 5. A
     * null string is bound as SQL NULL rather than passed to bindString.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            ModelContainer<SuggestUserCache, ?> modelContainer, int start) {
        String customerID = modelContainer.getStringValue("customerID");
        if (customerID != null) {
            statement.bindString(start + 1, customerID);
        } else {
            statement.bindNull(start + 1);
        }
        String userID = modelContainer.getStringValue("userID");
        if (userID != null) {
            statement.bindString(start + 2, userID);
        } else {
            statement.bindNull(start + 2);
        }
        String createDate = modelContainer.getStringValue("createDate");
        if (createDate != null) {
            statement.bindString(start + 3, createDate);
        } else {
            statement.bindNull(start + 3);
        }
        // SQLite has no boolean type, so enableShow is bound as 1 for true and 0 for false.
        statement.bindLong(start + 4, modelContainer.getBoolValue("enableShow") ? 1 : 0);
        statement.bindLong(start + 5, modelContainer.getIntValue("displayIndex"));
    }

    /**
     * Keys are wrapped in backticks to match the quoted column names of the table. A null string
     * is written as an explicit NULL with putNull.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues,
            ModelContainer<SuggestUserCache, ?> modelContainer) {
        String customerID = modelContainer.getStringValue("customerID");
        if (customerID != null) {
            contentValues.put("`customerID`", customerID);
        } else {
            contentValues.putNull("`customerID`");
        }
        String userID = modelContainer.getStringValue("userID");
        if (userID != null) {
            contentValues.put("`userID`", userID);
        } else {
            contentValues.putNull("`userID`");
        }
        String createDate = modelContainer.getStringValue("createDate");
        if (createDate != null) {
            contentValues.put("`createDate`", createDate);
        } else {
            contentValues.putNull("`createDate`");
        }
        // Unlike bindToInsertStatement, this code puts enableShow in as a Boolean rather than
        // converting it to 1 or 0 itself.
        contentValues.put("`enableShow`", modelContainer.getBoolValue("enableShow"));
        contentValues.put("`displayIndex`", modelContainer.getIntValue("displayIndex"));
    }

    /**
     * Uses offset 0, so the columns take parameters 1 through 5.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
            ModelContainer<SuggestUserCache, ?> modelContainer) {
        bindToInsertStatement(statement, modelContainer, 0);
    }

    /**
     * Runs SELECT COUNT(*) filtered by the customerID and userID clause, and any count above zero
     * means a matching row is stored. Other columns are not compared, so a row with the same key
     * but a different createDate still counts as existing.
     */
    @Override
    public final boolean exists(
            ModelContainer<SuggestUserCache, ?> modelContainer) {
        return new Select(Method.count())
            .from(SuggestUserCache.class)
            .where(getPrimaryConditionClause(modelContainer)).count() > 0L;
    }

    @Override
    public final String getTableName() {
        return "`SuggestUserCache`";
    }

    /**
     * Builds customerID = ? AND userID = ? from the container's current values. The exists check
     * relies on this pair to identify one cached row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<SuggestUserCache, ?> modelContainer) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SuggestUserCache_Table.customerID.eq(modelContainer.getStringValue("customerID")));
        clause.and(SuggestUserCache_Table.userID.eq(modelContainer.getStringValue("userID")));
        return clause;
    }

    /**
     * Reads each column by name from the current cursor row. If a column is absent from the result
     * (getColumnIndex returns -1) or holds NULL, putDefault is called for that key instead of
     * reading the cursor at an invalid index. This lets a query that selects only some columns
     * still load.
     */
    @Override
    public final void loadFromCursor(Cursor cursor,
            ModelContainer<SuggestUserCache, ?> modelContainer) {
        int index_customerID = cursor.getColumnIndex("customerID");
        if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
            modelContainer.put("customerID", cursor.getString(index_customerID));
        } else {
            modelContainer.putDefault("customerID");
        }
        int index_userID = cursor.getColumnIndex("userID");
        if(index_userID != -1 && !cursor.isNull(index_userID)) {
            modelContainer.put("userID", cursor.getString(index_userID));
        } else {
            modelContainer.putDefault("userID");
        }
        int index_createDate = cursor.getColumnIndex("createDate");
        if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
            modelContainer.put("createDate", cursor.getString(index_createDate));
        } else {
            modelContainer.putDefault("createDate");
        }
        int index_enableShow = cursor.getColumnIndex("enableShow");
        // enableShow is read as the raw stored integer, 1 or 0 as written by
        // bindToInsertStatement, and put into the container as an int without conversion here.
        if(index_enableShow != -1 && !cursor.isNull(index_enableShow)) {
            modelContainer.put("enableShow", cursor.getInt(index_enableShow));
        } else {
            modelContainer.putDefault("enableShow");
        }
        int index_displayIndex = cursor.getColumnIndex("displayIndex");
        if(index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
            modelContainer.put("displayIndex", cursor.getInt(index_displayIndex));
        } else {
            modelContainer.putDefault("displayIndex");
        }
    }

    /**
     * Holds only the two key columns, customerID and userID, taken from the model. The other
     * fields are not copied, so the container serves only to identify the referenced row.
     */
    @Override
    public final ForeignKeyContainer<SuggestUserCache>
        toForeignKeyContainer(SuggestUserCache model) {
        ForeignKeyContainer<SuggestUserCache> foreignKeyContainer =
            new ForeignKeyContainer<>(SuggestUserCache.class);
        foreignKeyContainer.put(SuggestUserCache_Table.customerID, model.getCustomerID());
        foreignKeyContainer.put(SuggestUserCache_Table.userID, model.getUserID());
        return foreignKeyContainer;
    }

    /**
     * Builds a new SuggestUserCache from the container's values by name. The container must have
     * been filled first, for example by loadFromCursor.
     */
    @Override
    public final SuggestUserCache toModel(ModelContainer<SuggestUserCache, ?> modelContainer) {
        SuggestUserCache model = new SuggestUserCache();
        model.setCustomerID(modelContainer.getStringValue("customerID"));
        model.setUserID(modelContainer.getStringValue("userID"));
        model.setCreateDate(modelContainer.getStringValue("createDate"));
        model.setEnableShow(modelContainer.getBoolValue("enableShow"));
        model.setDisplayIndex(modelContainer.getIntValue("displayIndex"));
        return model;
    }
}
