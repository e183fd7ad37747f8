/*
 * Maps OffLineMsgTimeStamp objects to and from their SQLite table for DBFlow. The bind methods
 * copy id and lastMessageTimeStamp into ContentValues or a prepared statement, and loadFromCursor
 * copies them back. exists and getPrimaryConditionClause find a row by id through
 * OffLineMsgTimeStamp_Table.id. The bind order, id first, must match the column order of the
 * insert queries.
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

public final class OffLineMsgTimeStamp_Adapter extends ModelAdapter<OffLineMsgTimeStamp> {
    /**
     * The holder argument is unused, and the constructor does no setup.
     */
    public OffLineMsgTimeStamp_Adapter(DatabaseHolder holder) {
    }

    public final Class<OffLineMsgTimeStamp> getModelClass() {
        return OffLineMsgTimeStamp.class;
    }

    public final String getTableName() {
        return "`" + "OffLineMsgTimeStamp" + "`";
    }

    /**
     * Column names are backquoted to match the table definition; both columns are always written,
     * so an unset id is stored as 0.
     */
    public final void bindToInsertValues(ContentValues values, OffLineMsgTimeStamp model) {
        values.put("`" + "id" + "`", model.getId());
        values.put("`" + "lastMessageTimeStamp" + "`", model.getLastMessageTimeStamp());
    }

    public final void bindToContentValues(ContentValues values, OffLineMsgTimeStamp model) {
        this.bindToInsertValues(values, model);
    }

    /**
     * Statement parameters are numbered from 1, so start shifts both bindings: with start 0, id
     * goes to parameter 1 and the timestamp to parameter 2, matching the (?,?) order of the insert
     * query.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, OffLineMsgTimeStamp model, int start) {
        statement.bindLong(start + 1, (long) model.getId());
        statement.bindLong(start + 2, model.getLastMessageTimeStamp());
    }

    public final void bindToStatement(DatabaseStatement statement, OffLineMsgTimeStamp model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `OffLineMsgTimeStamp`(`id`,`lastMessageTimeStamp`) VALUES (?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `OffLineMsgTimeStamp`(`id`,`lastMessageTimeStamp`) VALUES (?,?)";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `OffLineMsgTimeStamp`(`id` INTEGER,`lastMessageTimeStamp` INTEGER, PRIMARY KEY(`id`));";
    }

    /**
     * A column missing from the cursor (index -1) or holding NULL sets the field to 0 instead of
     * leaving whatever the reused model held before.
     */
    public final void loadFromCursor(Cursor cursor, OffLineMsgTimeStamp model) {
        int indexid = cursor.getColumnIndex("id");
        int indexlastMessageTimeStamp = cursor.getColumnIndex("lastMessageTimeStamp");

        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.setId(cursor.getInt(indexid));
        } else {
            model.setId(0);
        }

        if (indexlastMessageTimeStamp != -1 && !cursor.isNull(indexlastMessageTimeStamp)) {
            model.setLastMessageTimeStamp(cursor.getLong(indexlastMessageTimeStamp));
        } else {
            model.setLastMessageTimeStamp(0L);
        }

    }

    /**
     * Runs a SELECT COUNT over rows whose id equals the model's id; any count above zero means the
     * row exists.
     */
    public final boolean exists(OffLineMsgTimeStamp model) {
        return new Select(Method.count()).from(OffLineMsgTimeStamp.class).where(this.getPrimaryConditionClause(model)).count() > 0L;
    }

    public final ConditionGroup getPrimaryConditionClause(OffLineMsgTimeStamp model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OffLineMsgTimeStamp_Table.id.eq(model.getId()));
        return clause;
    }

    public final OffLineMsgTimeStamp newInstance() {
        return new OffLineMsgTimeStamp();
    }

    public final BaseProperty getProperty(String name) {
        return OffLineMsgTimeStamp_Table.getProperty(name);
    }
}
