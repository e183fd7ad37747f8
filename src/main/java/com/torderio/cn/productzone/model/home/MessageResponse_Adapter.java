/*
 * A DBFlow ModelAdapter that maps MessageResponse to the MessageResponse table. It binds model
 * fields into prepared statements or ContentValues for writing, and reads them back from a Cursor.
 * The id column is the auto-incrementing primary key. There are two insert forms: one leaves id
 * out so the database assigns it, and one includes id. In both, the bind positions must follow the
 * column order in the matching query string.
 */
package com.torderio.cn.productzone.model.home;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MessageResponse_Adapter extends ModelAdapter<MessageResponse> {
    public MessageResponse_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<MessageResponse> getModelClass() {
        return MessageResponse.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return MessageResponse_Table.getProperty(columnName);
    }

    /**
     * Puts id first and then the same five columns used for inserts, so the ContentValues carry
     * all six columns.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, MessageResponse model) {
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MessageResponse model, int start) {
        if (model.getSubject() != null) {
            statement.bindString(start + 1, model.getSubject());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getContent() != null) {
            statement.bindString(start + 2, model.getContent());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getImageUrl() != null) {
            statement.bindString(start + 3, model.getImageUrl());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getDatetime() != null) {
            statement.bindString(start + 4, model.getDatetime());
        } else {
            statement.bindNull(start + 4);
        }
        // The boolean is stored as 1 or 0 in the INTEGER read column.
        statement.bindLong(start + 5, model.getRead() ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MessageResponse model) {
        if (model.getSubject() != null) {
            values.put("`subject`", model.getSubject());
        } else {
            values.putNull("`subject`");
        }
        if (model.getContent() != null) {
            values.put("`content`", model.getContent());
        } else {
            values.putNull("`content`");
        }
        if (model.getImageUrl() != null) {
            values.put("`imageUrl`", model.getImageUrl());
        } else {
            values.putNull("`imageUrl`");
        }
        if (model.getDatetime() != null) {
            values.put("`datetime`", model.getDatetime());
        } else {
            values.putNull("`datetime`");
        }
        // Same 1/0 encoding as the statement path, so both write paths store identical values.
        values.put("`read`", model.getRead() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, MessageResponse model) {
        // Fills the id placeholder of getCompiledStatementQuery, and the other five follow at
        // positions 2 to 6.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(MessageResponse model) {
        // An id of 0 or below counts as not existing without querying the table. So a freshly
        // built model with id 0 goes down the insert path, and its id is then assigned through
        // updateAutoIncrement.
        return model.getId() > 0 && new Select(Method.count()).from(MessageResponse.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(MessageResponse model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes running this again harmless. The boolean read is stored as INTEGER
        // because SQLite has no boolean column type.
        return "CREATE TABLE IF NOT EXISTS `MessageResponse`(`id` INTEGER,`subject` TEXT,`content` TEXT,`imageUrl` TEXT,`datetime` TEXT,`read` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, MessageResponse model) {
        int index_id = cursor.getColumnIndex("id");
        // getColumnIndex returns -1 when the cursor's projection lacks the column. Both a missing
        // column and a NULL value fall back to a default: 0 for id, null for strings, false for
        // read.
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getInt(index_id));
        } else {
            model.setId(0);
        }
        int index_subject = cursor.getColumnIndex("subject");
        if (index_subject != -1 && !cursor.isNull(index_subject)) {
            model.setSubject(cursor.getString(index_subject));
        } else {
            model.setSubject(null);
        }
        int index_content = cursor.getColumnIndex("content");
        if (index_content != -1 && !cursor.isNull(index_content)) {
            model.setContent(cursor.getString(index_content));
        } else {
            model.setContent(null);
        }
        int index_imageUrl = cursor.getColumnIndex("imageUrl");
        if (index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
            model.setImageUrl(cursor.getString(index_imageUrl));
        } else {
            model.setImageUrl(null);
        }
        int index_datetime = cursor.getColumnIndex("datetime");
        if (index_datetime != -1 && !cursor.isNull(index_datetime)) {
            model.setDatetime(cursor.getString(index_datetime));
        } else {
            model.setDatetime(null);
        }
        int index_read = cursor.getColumnIndex("read");
        if (index_read != -1 && !cursor.isNull(index_read)) {
            // Only a stored 1 reads as true; any other number, such as 2, loads as false.
            model.setRead(cursor.getInt(index_read) == 1);
        } else {
            model.setRead(false);
        }
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(MessageResponse model) {
        final ConditionGroup clause = ConditionGroup.clause();
        // Matches the row by id alone, since id is the only primary key column.
        clause.and(MessageResponse_Table.id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void updateAutoIncrement(MessageResponse model, Number id) {
        // intValue narrows the database's long row id to int, so ids beyond the int range would
        // wrap.
        model.setId(id.intValue());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so that SQLite assigns it.
        return "INSERT INTO `MessageResponse`(`subject`,`content`,`imageUrl`,`datetime`,`read`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MessageResponse`(`id`,`subject`,`content`,`imageUrl`,`datetime`,`read`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`MessageResponse`";
    }

    @Override
    public final MessageResponse newInstance() {
        return new MessageResponse();
    }
}
