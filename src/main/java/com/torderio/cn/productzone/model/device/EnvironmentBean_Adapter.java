/*
 * Stores UpdateDeviceIdResponse.EnvironmentBean in its own `EnvironmentBean` table, keyed by an
 * integer `id` with one text column `Server`, through DBFlow's ModelAdapter contract.
 * UpdateDeviceIdResponse_Adapter saves a bean here before storing its id as a foreign key, and
 * later reads the bean back by that id. The binding methods that carry the key write `id` and then
 * call the insert-only variants. loadFromCursor reverses the mapping, and EnvironmentBean_Table
 * supplies the properties used in the key clause.
 */
package com.torderio.cn.productzone.model.device;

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
 * This is generated code. Please do not modify.
 */
public final class EnvironmentBean_Adapter extends ModelAdapter<UpdateDeviceIdResponse.EnvironmentBean> {
    public EnvironmentBean_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final void bindToContentValues(ContentValues values, UpdateDeviceIdResponse.EnvironmentBean model) {
        // Unlike bindToInsertValues, this variant includes `id`, so the values carry the row's key
        // alongside Server.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UpdateDeviceIdResponse.EnvironmentBean model, int start) {
        // Server goes to slot start + 1. That is slot 1 of the one-placeholder insert query when
        // start is 0, and slot 2, after id, when bindToStatement passes 1.
        if (model.getServer() != null) {
            statement.bindString(start + 1, model.getServer());
        } else {
            statement.bindNull(start + 1);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UpdateDeviceIdResponse.EnvironmentBean model) {
        if (model.getServer() != null) {
            values.put("`Server`", model.getServer());
        } else {
            values.putNull("`Server`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UpdateDeviceIdResponse.EnvironmentBean model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(UpdateDeviceIdResponse.EnvironmentBean model) {
        // Returns false for an id of 0 or below without touching the database. Otherwise it counts
        // rows that match the key clause, so a positive id whose row was deleted also yields
        // false.
        return model.id > 0 && new Select(Method.count()).from(UpdateDeviceIdResponse.EnvironmentBean.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(UpdateDeviceIdResponse.EnvironmentBean model) {
        return model.id;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UpdateDeviceIdResponse.EnvironmentBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EnvironmentBean_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UpdateDeviceIdResponse.EnvironmentBean model) {
        // A missing or NULL column resets the field (id to 0, Server to null) rather than keeping
        // whatever a reused model held before.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_Server = cursor.getColumnIndex("Server");
        if (index_Server != -1 && !cursor.isNull(index_Server)) {
            model.setServer(cursor.getString(index_Server));
        } else {
            model.setServer(null);
        }
    }

    @Override
    public final UpdateDeviceIdResponse.EnvironmentBean newInstance() {
        return new UpdateDeviceIdResponse.EnvironmentBean();
    }

    @Override
    public final Class<UpdateDeviceIdResponse.EnvironmentBean> getModelClass() {
        return UpdateDeviceIdResponse.EnvironmentBean.class;
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return EnvironmentBean_Table.getProperty(name);
    }

    @Override
    public final void updateAutoIncrement(UpdateDeviceIdResponse.EnvironmentBean model, Number id) {
        // Receives the key SQLite assigned on insert; intValue would truncate values beyond the
        // int range.
        model.id = id.intValue();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `EnvironmentBean`(`id`,`Server`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // With `id` typed INTEGER and declared as the PRIMARY KEY, SQLite makes it an alias of the
        // rowid, so an insert that omits it gets a fresh number.
        return "CREATE TABLE IF NOT EXISTS `EnvironmentBean`(`id` INTEGER,`Server` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `EnvironmentBean`(`Server`) VALUES (?)";
    }

    @Override
    public final String getTableName() {
        return "`EnvironmentBean`";
    }
}
