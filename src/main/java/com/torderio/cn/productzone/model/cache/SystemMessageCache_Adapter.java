/*
 * Lets DBFlow store and load SystemMessageCache objects directly. It binds the model's four fields
 * to insert statements and ContentValues, reads them back from a cursor row, and supplies the
 * table's SQL. Column order is fixed as displayIndex, customerID, messageID, createDate across the
 * bind methods and both INSERT strings. Rows are identified by the customerID and messageID pair,
 * which is also the table's primary key. Column lookups by name are forwarded to
 * SystemMessageCache_Table.
 */
package com.torderio.cn.productzone.model.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class SystemMessageCache_Adapter
    extends ModelAdapter<SystemMessageCache> {
    public SystemMessageCache_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<SystemMessageCache> getModelClass() {
        return SystemMessageCache.class;
    }

    /**
     * Defers to SystemMessageCache_Table, so an unknown column name throws
     * IllegalArgumentException there.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return SystemMessageCache_Table.getProperty(columnName);
    }

    /**
     * Update values carry the same four columns as an insert, so this delegates to
     * bindToInsertValues.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues,
            SystemMessageCache model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Parameter positions start+1 to start+4 follow the column list of getInsertStatementQuery.
     * With start 0, displayIndex is parameter 1 and createDate parameter 4. Reordering either side
     * alone would store values in the wrong columns. A null string is bound as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            SystemMessageCache model, int start) {
        statement.bindLong(start + 1, model.getDisplayIndex());
        if (model.getCustomerID() != null) {
            statement.bindString(start + 2, model.getCustomerID());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getMessageID() != null) {
            statement.bindString(start + 3, model.getMessageID());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getCreateDate() != null) {
            statement.bindString(start + 4, model.getCreateDate());
        } else {
            statement.bindNull(start + 4);
        }
    }

    /**
     * Column keys are quoted with backticks as in the table, and a null string is written as an
     * explicit NULL value.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues,
            SystemMessageCache model) {
        contentValues.put("`displayIndex`", model.getDisplayIndex());
        if (model.getCustomerID() != null) {
            contentValues.put("`customerID`", model.getCustomerID());
        } else {
            contentValues.putNull("`customerID`");
        }
        if (model.getMessageID() != null) {
            contentValues.put("`messageID`", model.getMessageID());
        } else {
            contentValues.putNull("`messageID`");
        }
        if (model.getCreateDate() != null) {
            contentValues.put("`createDate`", model.getCreateDate());
        } else {
            contentValues.putNull("`createDate`");
        }
    }

    /**
     * Offset 0, so the four values take parameters 1 through 4.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
            SystemMessageCache model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Counts rows matching the model's customerID and messageID. A count above zero means the row
     * exists, whatever its displayIndex or createDate.
     */
    @Override
    public final boolean exists(SystemMessageCache model) {
        return new Select(Method.count())
            .from(SystemMessageCache.class)
            .where(getPrimaryConditionClause(model)).count() > 0L;
    }

    /**
     * Same text as getInsertStatementQuery, and its placeholder order must match
     * bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SystemMessageCache`(`displayIndex`,`customerID`,`messageID`,`createDate`) VALUES (?,?,?,?)";
    }

    /**
     * The composite primary key allows one row per customer and message pair. IF NOT EXISTS leaves
     * an existing table untouched when this runs again.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SystemMessageCache`(`displayIndex` INTEGER,`customerID` TEXT,`messageID` TEXT,`createDate` TEXT, PRIMARY KEY(`customerID`,`messageID`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SystemMessageCache`(`displayIndex`,`customerID`,`messageID`,`createDate`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`SystemMessageCache`";
    }

    /**
     * Builds the key pair used by exists, mirroring the PRIMARY KEY in getCreationQuery.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(SystemMessageCache model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SystemMessageCache_Table.customerID.eq(model.getCustomerID()));
        clause.and(SystemMessageCache_Table.messageID.eq(model.getMessageID()));
        return clause;
    }

    @Override
    public final void insert(SystemMessageCache model) {
        super.insert(model);
    }

    /**
     * Each column is read by name. When a column is missing from the cursor or holds NULL, the
     * field gets a fixed default instead: 0 for displayIndex and null for the strings.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, SystemMessageCache model) {
        int index_displayIndex = cursor.getColumnIndex("displayIndex");
        if(index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
            model.setDisplayIndex(cursor.getInt(index_displayIndex));
        } else {
            model.setDisplayIndex(0);
        }
        int index_customerID = cursor.getColumnIndex("customerID");
        if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
            model.setCustomerID(cursor.getString(index_customerID));
        } else {
            model.setCustomerID(null);
        }
        int index_messageID = cursor.getColumnIndex("messageID");
        if(index_messageID != -1 && !cursor.isNull(index_messageID)) {
            model.setMessageID(cursor.getString(index_messageID));
        } else {
            model.setMessageID(null);
        }
        int index_createDate = cursor.getColumnIndex("createDate");
        if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
            model.setCreateDate(cursor.getString(index_createDate));
        } else {
            model.setCreateDate(null);
        }
        // Called after every field is set, and its result is discarded.
        model.getMessage();
    }

    @Override
    public final SystemMessageCache newInstance() {
        return new SystemMessageCache();
    }

    @Override
    public final void save(SystemMessageCache model) {
        super.save(model);
    }

    @Override
    public final void update(SystemMessageCache model) {
        super.update(model);
    }
}
