/*
 * Maps MessageBaseCache objects to and from the `MessageBaseCache` SQLite table for DBFlow. It
 * supplies the DDL and insert SQL, and copies customerID, messageID and createDate into statements
 * or ContentValues in the column order of that SQL. It reads them back from a cursor, then loads
 * the linked Message. It also builds the customerID plus messageID condition that exists uses.
 * Column lookup by name goes to MessageBaseCache_Table, and insert, save and update defer to the
 * ModelAdapter base.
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

public final class MessageBaseCache_Adapter extends ModelAdapter<MessageBaseCache> {

    public MessageBaseCache_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<MessageBaseCache> getModelClass() {
        return MessageBaseCache.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return MessageBaseCache_Table.getProperty(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // The composite key lets the same message be cached once per customer. Only the message ID
        // is stored here, not the message itself.
        return "CREATE TABLE IF NOT EXISTS `MessageBaseCache`(`customerID` TEXT,`messageID` TEXT,`createDate` TEXT, PRIMARY KEY(`customerID`,`messageID`));";
    }

    @Override
    public final String getTableName() {
        return "`MessageBaseCache`";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `MessageBaseCache`(`customerID`,`messageID`,`createDate`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to the insert query, so both share the same three bind positions.
        return "INSERT INTO `MessageBaseCache`(`customerID`,`messageID`,`createDate`) VALUES (?,?,?)";
    }

    @Override
    public final void bindToContentValues(ContentValues values, MessageBaseCache model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, MessageBaseCache model) {
        // A start of 0 puts the values at positions 1 to 3.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MessageBaseCache model, int start) {
        // Positions are 1-based plus start: with start 0, customerID is ?1, messageID ?2 and
        // createDate ?3, the same order as the insert column list. Null fields are bound as SQL
        // NULL.
        if (model.getCustomerID() != null) {
            statement.bindString(1 + start, model.getCustomerID());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getMessageID() != null) {
            statement.bindString(2 + start, model.getMessageID());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getCreateDate() != null) {
            statement.bindString(3 + start, model.getCreateDate());
        } else {
            statement.bindNull(3 + start);
        }
    }

    @Override
    public final void loadFromCursor(Cursor cursor, MessageBaseCache model) {
        // A column missing from the cursor (index -1) or holding NULL leaves the field null
        // instead of throwing.
        int index_customerID = cursor.getColumnIndex("customerID");
        if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
            model.setCustomerID(cursor.getString(index_customerID));
        } else {
            model.setCustomerID(null);
        }
        int index_messageID = cursor.getColumnIndex("messageID");
        if (index_messageID != -1 && !cursor.isNull(index_messageID)) {
            model.setMessageID(cursor.getString(index_messageID));
        } else {
            model.setMessageID(null);
        }
        int index_createDate = cursor.getColumnIndex("createDate");
        if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
            model.setCreateDate(cursor.getString(index_createDate));
        } else {
            model.setCreateDate(null);
        }
        // Runs after messageID is set, so getMessage queries the Message table with the loaded ID
        // and keeps the result on the model. If that message is absent, the field stays null.
        model.getMessage();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MessageBaseCache model) {
        // ContentValues keys carry the same backticks as the quoted column names in the SQL.
        if (model.getCustomerID() != null) {
            values.put("`customerID`", model.getCustomerID());
        } else {
            values.putNull("`customerID`");
        }
        if (model.getMessageID() != null) {
            values.put("`messageID`", model.getMessageID());
        } else {
            values.putNull("`messageID`");
        }
        if (model.getCreateDate() != null) {
            values.put("`createDate`", model.getCreateDate());
        } else {
            values.putNull("`createDate`");
        }
    }

    @Override
    public final boolean exists(MessageBaseCache model) {
        // True when at least one row has this model's customerID and messageID.
        return new Select(Method.count()).from(MessageBaseCache.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(MessageBaseCache model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Joins both key columns with AND, mirroring PRIMARY KEY(customerID, messageID).
        clause.and(MessageBaseCache_Table.customerID.eq(model.getCustomerID()));
        clause.and(MessageBaseCache_Table.messageID.eq(model.getMessageID()));
        return clause;
    }

    @Override
    public final void insert(MessageBaseCache model) {
        super.insert(model);
    }

    @Override
    public final void save(MessageBaseCache model) {
        super.save(model);
    }

    @Override
    public final void update(MessageBaseCache model) {
        super.update(model);
    }

    @Override
    public final MessageBaseCache newInstance() {
        // Empty instance for loadFromCursor to fill.
        return new MessageBaseCache();
    }

}
