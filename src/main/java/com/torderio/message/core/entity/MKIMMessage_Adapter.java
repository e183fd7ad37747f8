/*
 * Converts MKIMMessage objects to and from rows of an eight-column SQLite table for DBFlow's model
 * machinery. Values go out either as ContentValues or bound to a prepared statement, and rows come
 * back through loadFromCursor; the id column is the key used for existence checks. Both the
 * ContentValues and the statement paths write the same eight fields in the same order, and the
 * transient playing flag is in neither. Null strings are written as SQL NULL, while the int and
 * long fields are always written as numbers, so an unset status is stored as 0.
 */
package com.torderio.message.core.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Maps MKIMMessage to the `MKIMMessage` table, keyed by the server's message id. Column order in
 * the binding methods matches the column lists of the SQL strings.
 */
public final class MKIMMessage_Adapter extends ModelAdapter<MKIMMessage> {
    public MKIMMessage_Adapter(DatabaseHolder holder) {
    }

    public final Class<MKIMMessage> getModelClass() {
        return MKIMMessage.class;
    }

    public final String getTableName() {
        // Names are quoted with backticks in every SQL string here; this also covers the column
        // `offset`, which is an SQLite keyword.
        return "`" + "MKIMMessage" + "`";
    }

    public final void bindToInsertValues(ContentValues values, MKIMMessage model) {
        // The ContentValues keys carry the same backticks as the SQL strings' column names.
        putString(values, "`id`", model.getId());
        putString(values, "`topic`", model.getTopic());
        putString(values, "`sender_id`", model.getSender_id());
        values.put("`type`", model.getType());
        putString(values, "`body`", model.getBody());
        values.put("`status`", model.getStatus());
        values.put("`offset`", model.getOffset());
        values.put("`timestamp`", model.getTimestamp());
    }

    /**
     * Writes an explicit SQL NULL for a null string, so the column is present in the values either
     * way.
     */
    private static void putString(ContentValues values, String column, String value) {
        if (value != null) {
            values.put(column, value);
        } else {
            values.putNull(column);
        }
    }

    public final void bindToContentValues(ContentValues values, MKIMMessage model) {
        // Updates reuse the insert values, so the id column is written along with the rest.
        this.bindToInsertValues(values, model);
    }

    public final void bindToInsertStatement(DatabaseStatement statement, MKIMMessage model, int start) {
        // Statement indexes count from 1, so each field binds at start plus its position; with
        // start 0, as bindToStatement passes, id binds at 1 and timestamp at 8, matching the eight
        // placeholders.
        bindString(statement, start + 1, model.getId());
        bindString(statement, start + 2, model.getTopic());
        bindString(statement, start + 3, model.getSender_id());
        // The int fields are widened for bindLong; timestamp is already a long.
        statement.bindLong(start + 4, (long) model.getType());
        bindString(statement, start + 5, model.getBody());
        statement.bindLong(start + 6, (long) model.getStatus());
        statement.bindLong(start + 7, (long) model.getOffset());
        statement.bindLong(start + 8, model.getTimestamp());
    }

    private static void bindString(DatabaseStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public final void bindToStatement(DatabaseStatement statement, MKIMMessage model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    public final String getInsertStatementQuery() {
        // Column order here must match the binding order in bindToInsertStatement.
        return "INSERT INTO `MKIMMessage`(`id`,`topic`,`sender_id`,`type`,`body`,`status`,`offset`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MKIMMessage`(`id`,`topic`,`sender_id`,`type`,`body`,`status`,`offset`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // Because id is the primary key, a plain INSERT of a second row with the same id fails the
        // constraint.
        return "CREATE TABLE IF NOT EXISTS `MKIMMessage`(`id` TEXT,`topic` TEXT,`sender_id` TEXT,`type` INTEGER,`body` TEXT,`status` INTEGER,`offset` INTEGER,`timestamp` INTEGER, PRIMARY KEY(`id`));";
    }

    /**
     * A missing or NULL column loads as null or 0.
     */
    public final void loadFromCursor(Cursor cursor, MKIMMessage model) {
        // Columns are found by name, so a cursor with these columns in any order, or with only
        // some of them, still loads.
        int indexid = cursor.getColumnIndex("id");
        int indextopic = cursor.getColumnIndex("topic");
        int indexsender_id = cursor.getColumnIndex("sender_id");
        int indextype = cursor.getColumnIndex("type");
        int indexbody = cursor.getColumnIndex("body");
        int indexstatus = cursor.getColumnIndex("status");
        int indexoffset = cursor.getColumnIndex("offset");
        int indextimestamp = cursor.getColumnIndex("timestamp");

        // The index is checked before isNull, so isNull is never called with -1.
        model.setId(indexid != -1 && !cursor.isNull(indexid) ? cursor.getString(indexid) : null);
        model.setTopic(indextopic != -1 && !cursor.isNull(indextopic) ? cursor.getString(indextopic) : null);
        model.setSender_id(indexsender_id != -1 && !cursor.isNull(indexsender_id) ? cursor.getString(indexsender_id) : null);
        model.setType(indextype != -1 && !cursor.isNull(indextype) ? cursor.getInt(indextype) : 0);
        model.setBody(indexbody != -1 && !cursor.isNull(indexbody) ? cursor.getString(indexbody) : null);
        model.setStatus(indexstatus != -1 && !cursor.isNull(indexstatus) ? cursor.getInt(indexstatus) : 0);
        model.setOffset(indexoffset != -1 && !cursor.isNull(indexoffset) ? cursor.getInt(indexoffset) : 0);
        model.setTimestamp(indextimestamp != -1 && !cursor.isNull(indextimestamp) ? cursor.getLong(indextimestamp) : 0L);
    }

    public final boolean exists(MKIMMessage model) {
        // Counts the rows whose id equals the model's id, and answers whether there is at least
        // one.
        return new Select(Method.count()).from(MKIMMessage.class).where(this.getPrimaryConditionClause(model)).count() > 0L;
    }

    public final ConditionGroup getPrimaryConditionClause(MKIMMessage model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only the id column takes part in the key condition.
        clause.and(MKIMMessage_Table.id.eq(model.getId()));
        return clause;
    }

    public final MKIMMessage newInstance() {
        // A blank message for loadFromCursor to fill.
        return new MKIMMessage();
    }

    public final BaseProperty getProperty(String name) {
        return MKIMMessage_Table.getProperty(name);
    }
}
