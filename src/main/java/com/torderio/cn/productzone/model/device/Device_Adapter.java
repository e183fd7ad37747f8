/*
 * Maps Device objects to and from a SQLite table `Device`, which has an integer key `id` and a
 * text column `deviceId`, for the DBFlow ModelAdapter base class. Write paths fill ContentValues
 * or bind prepared statements; the variants that carry the key add it and then delegate to the
 * insert variants. Reads copy cursor columns back into a Device. Column lookups and the key
 * condition go through Device_Table's static properties. An id of 0 marks a row not yet stored,
 * and updateAutoIncrement writes the key the database assigns back into the model.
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
public final class Device_Adapter extends ModelAdapter<Device> {
    /**
     * The holder argument is unused, and the adapter keeps no state.
     */
    public Device_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final void bindToContentValues(ContentValues values, Device model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Device model, int start) {
        // Parameters are numbered from start + 1. With start 0, deviceId fills the single
        // placeholder of getInsertStatementQuery; with start 1 (from bindToStatement), it lands in
        // slot 2 of getCompiledStatementQuery, after id.
        if (model.getDeviceId() != null) {
            statement.bindString(start + 1, model.getDeviceId());
        } else {
            statement.bindNull(start + 1);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Device model) {
        if (model.getDeviceId() != null) {
            values.put("`deviceId`", model.getDeviceId());
        } else {
            values.putNull("`deviceId`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Device model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(Device model) {
        // A non-positive id short-circuits to false without running the COUNT query, so an unsaved
        // Device (id 0) is never looked up.
        return model.id > 0 && new Select(Method.count()).from(Device.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(Device model) {
        return model.id;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Device model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Device_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Device model) {
        // getColumnIndex returns -1 when the cursor lacks the column. So a projection without id,
        // or a NULL id, leaves the model at 0, the unsaved marker.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_deviceId = cursor.getColumnIndex("deviceId");
        if (index_deviceId != -1 && !cursor.isNull(index_deviceId)) {
            model.setDeviceId(cursor.getString(index_deviceId));
        } else {
            model.setDeviceId(null);
        }
    }

    @Override
    public final Device newInstance() {
        return new Device();
    }

    @Override
    public final Class<Device> getModelClass() {
        return Device.class;
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return Device_Table.getProperty(name);
    }

    @Override
    public final void updateAutoIncrement(Device model, Number id) {
        // intValue truncates keys beyond the int range, because the model field is an int.
        model.id = id.intValue();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Device`(`id`,`deviceId`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Device`(`id` INTEGER,`deviceId` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Device`(`deviceId`) VALUES (?)";
    }

    @Override
    public final String getTableName() {
        return "`Device`";
    }
}
