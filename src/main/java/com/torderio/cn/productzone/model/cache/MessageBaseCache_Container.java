/*
 * Lets DBFlow read and write MessageBaseCache rows held in a ModelContainer, a name-to-value
 * holder, instead of in a MessageBaseCache object. The constructor registers the three column
 * types in columnMap. The bind and load methods move values by plain column name between that
 * holder and SQL statements, ContentValues or cursors. toModel and toForeignKeyContainer convert
 * between the holder and the model class, and the key is customerID plus messageID, as in
 * MessageBaseCache_Adapter.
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

public final class MessageBaseCache_Container extends ModelContainerAdapter<MessageBaseCache> {

    public MessageBaseCache_Container(DatabaseHolder holder) {
        super();
        // columnMap declares each column's Java type under its unquoted name; all three are
        // String, matching the TEXT columns.
        columnMap.put("customerID", String.class);
        columnMap.put("messageID", String.class);
        columnMap.put("createDate", String.class);
    }

    @Override
    public final Class<MessageBaseCache> getModelClass() {
        return MessageBaseCache.class;
    }

    @Override
    public final String getTableName() {
        return "`MessageBaseCache`";
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<MessageBaseCache, ?> modelContainer) {
        // Uses the same values as an insert.
        bindToInsertValues(values, modelContainer);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<MessageBaseCache, ?> modelContainer, int start) {
        // Values are read from the container by unquoted name. With start 0, customerID binds to
        // ?1, messageID to ?2 and createDate to ?3, the column order of the MessageBaseCache
        // insert query; a missing value becomes SQL NULL.
        String customerID = modelContainer.getStringValue("customerID");
        if (customerID != null) {
            statement.bindString(1 + start, customerID);
        } else {
            statement.bindNull(1 + start);
        }
        String messageID = modelContainer.getStringValue("messageID");
        if (messageID != null) {
            statement.bindString(2 + start, messageID);
        } else {
            statement.bindNull(2 + start);
        }
        String createDate = modelContainer.getStringValue("createDate");
        if (createDate != null) {
            statement.bindString(3 + start, createDate);
        } else {
            statement.bindNull(3 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<MessageBaseCache, ?> modelContainer) {
        // A start of 0 means positions 1 to 3.
        bindToInsertStatement(statement, modelContainer, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<MessageBaseCache, ?> modelContainer) {
        // A column absent from the cursor (index -1) or holding NULL is filled with putDefault
        // instead of a cursor value.
        int index_customerID = cursor.getColumnIndex("customerID");
        if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
            modelContainer.put("customerID", cursor.getString(index_customerID));
        } else {
            modelContainer.putDefault("customerID");
        }
        int index_messageID = cursor.getColumnIndex("messageID");
        if (index_messageID != -1 && !cursor.isNull(index_messageID)) {
            modelContainer.put("messageID", cursor.getString(index_messageID));
        } else {
            modelContainer.putDefault("messageID");
        }
        int index_createDate = cursor.getColumnIndex("createDate");
        if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
            modelContainer.put("createDate", cursor.getString(index_createDate));
        } else {
            modelContainer.putDefault("createDate");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<MessageBaseCache, ?> modelContainer) {
        // Container reads use unquoted names, while ContentValues keys carry backticks to match
        // the SQL column names.
        String customerID = modelContainer.getStringValue("customerID");
        if (customerID != null) {
            values.put("`customerID`", customerID);
        } else {
            values.putNull("`customerID`");
        }
        String messageID = modelContainer.getStringValue("messageID");
        if (messageID != null) {
            values.put("`messageID`", messageID);
        } else {
            values.putNull("`messageID`");
        }
        String createDate = modelContainer.getStringValue("createDate");
        if (createDate != null) {
            values.put("`createDate`", createDate);
        } else {
            values.putNull("`createDate`");
        }
    }

    @Override
    public final boolean exists(ModelContainer<MessageBaseCache, ?> modelContainer) {
        // Counts rows with the container's customerID and messageID; a count above zero means the
        // row exists.
        return new Select(Method.count()).from(MessageBaseCache.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<MessageBaseCache, ?> modelContainer) {
        ConditionGroup clause = ConditionGroup.clause();
        // Both key columns are joined with AND, like PRIMARY KEY(customerID, messageID).
        clause.and(MessageBaseCache_Table.customerID.eq(modelContainer.getStringValue("customerID")));
        clause.and(MessageBaseCache_Table.messageID.eq(modelContainer.getStringValue("messageID")));
        return clause;
    }

    @Override
    public final MessageBaseCache toModel(ModelContainer<MessageBaseCache, ?> modelContainer) {
        // Builds a fresh model holding only the three column values. Its message is left for
        // getMessage to load on first use.
        MessageBaseCache model = new MessageBaseCache();
        model.setCustomerID(modelContainer.getStringValue("customerID"));
        model.setMessageID(modelContainer.getStringValue("messageID"));
        model.setCreateDate(modelContainer.getStringValue("createDate"));
        return model;
    }

    @Override
    public final ForeignKeyContainer<MessageBaseCache> toForeignKeyContainer(MessageBaseCache model) {
        // Only the two key columns go in, which is enough to identify the referenced
        // MessageBaseCache row.
        ForeignKeyContainer<MessageBaseCache> foreignKeyContainer = new ForeignKeyContainer<>(MessageBaseCache.class);
        foreignKeyContainer.put(MessageBaseCache_Table.customerID, model.getCustomerID());
        foreignKeyContainer.put(MessageBaseCache_Table.messageID, model.getMessageID());
        return foreignKeyContainer;
    }

}
