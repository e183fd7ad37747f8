/*
 * Maps UpdateDeviceIdResponse to the `UpdateDeviceIdResponse` table: an integer key, five text
 * columns, and an `environment_id` foreign key into the EnvironmentBean table. Every write path
 * that binds a non-null Environment first saves that bean through its own adapter and then stores
 * the bean's id, so writing one response can also write an EnvironmentBean row. Reads run the
 * other way: loadFromCursor copies the text columns and, when environment_id is set, issues a
 * second query to fetch the bean. Statement binding relies on the placeholder order of
 * getInsertStatementQuery and getCompiledStatementQuery; the variants that carry the key shift
 * every column one slot to the right.
 */
package com.torderio.cn.productzone.model.device;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify.
 */
public final class UpdateDeviceIdResponse_Adapter extends ModelAdapter<UpdateDeviceIdResponse> {
    public UpdateDeviceIdResponse_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final void bindToContentValues(ContentValues values, UpdateDeviceIdResponse model) {
        // The key goes in first. bindToInsertValues then adds the other six columns and, as a side
        // effect, saves the Environment.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UpdateDeviceIdResponse model, int start) {
        // Slots run from start + 1 to start + 6 in the order DeviceID, environment_id, Message,
        // UpdateUrl, ErrorCode, ClientStatus. With start 0 they fill the six insert placeholders;
        // with start 1 they fill positions 2 to 7 of the seven-column compiled query.
        if (model.getDeviceID() != null) {
            statement.bindString(start + 1, model.getDeviceID());
        } else {
            statement.bindNull(start + 1);
        }

        if (model.getEnvironment() != null) {
            // The same save-then-bind order as in bindToInsertValues applies here. For a bean with
            // id 0, the value bound next is the key that this save assigned through
            // EnvironmentBean_Adapter.updateAutoIncrement.
            model.getEnvironment().save();
            statement.bindLong(start + 2, model.getEnvironment().id);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.getMessage() != null) {
            statement.bindString(start + 3, model.getMessage());
        } else {
            statement.bindNull(start + 3);
        }

        if (model.getUpdateUrl() != null) {
            statement.bindString(start + 4, model.getUpdateUrl());
        } else {
            statement.bindNull(start + 4);
        }

        if (model.getErrorCode() != null) {
            statement.bindString(start + 5, model.getErrorCode());
        } else {
            statement.bindNull(start + 5);
        }

        if (model.getClientStatus() != null) {
            statement.bindString(start + 6, model.getClientStatus());
        } else {
            statement.bindNull(start + 6);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UpdateDeviceIdResponse model) {
        // Each null field is written as an explicit NULL rather than left out, so an update built
        // from these values clears the column.
        if (model.getDeviceID() != null) {
            values.put("`DeviceID`", model.getDeviceID());
        } else {
            values.putNull("`DeviceID`");
        }

        if (model.getEnvironment() != null) {
            // Every call also saves the nested EnvironmentBean to its own table, first, so a new
            // bean's generated id is the one stored as environment_id.
            model.getEnvironment().save();
            values.put("`environment_id`", model.getEnvironment().id);
        } else {
            values.putNull("`environment_id`");
        }

        if (model.getMessage() != null) {
            values.put("`Message`", model.getMessage());
        } else {
            values.putNull("`Message`");
        }

        if (model.getUpdateUrl() != null) {
            values.put("`UpdateUrl`", model.getUpdateUrl());
        } else {
            values.putNull("`UpdateUrl`");
        }

        if (model.getErrorCode() != null) {
            values.put("`ErrorCode`", model.getErrorCode());
        } else {
            values.putNull("`ErrorCode`");
        }

        if (model.getClientStatus() != null) {
            values.put("`ClientStatus`", model.getClientStatus());
        } else {
            values.putNull("`ClientStatus`");
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UpdateDeviceIdResponse model) {
        // Slot 1 always holds the key, because the compiled query lists `id` first.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(UpdateDeviceIdResponse model) {
        // Short-circuits to false for an id of 0 or below; otherwise one COUNT query on the key
        // clause decides.
        return model.id > 0 && new Select(Method.count()).from(UpdateDeviceIdResponse.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(UpdateDeviceIdResponse model) {
        return model.id;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UpdateDeviceIdResponse model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UpdateDeviceIdResponse_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UpdateDeviceIdResponse model) {
        // Each column falls back when it is absent (index -1) or NULL: id to 0, and the text
        // fields to null.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_DeviceID = cursor.getColumnIndex("DeviceID");
        if (index_DeviceID != -1 && !cursor.isNull(index_DeviceID)) {
            model.setDeviceID(cursor.getString(index_DeviceID));
        } else {
            model.setDeviceID(null);
        }
        // Unlike the other columns, there is no else branch. A NULL or missing environment_id
        // leaves Environment as it was, which is null on a fresh instance from newInstance.
        int index_environment_id = cursor.getColumnIndex("environment_id");
        if (index_environment_id != -1 && !cursor.isNull(index_environment_id)) {
            // Issues one extra SELECT per loaded row to fetch the EnvironmentBean whose id equals
            // the stored environment_id. Whatever querySingle returns, including the result for no
            // match, is set as the Environment.
            model.setEnvironment(new Select().from(UpdateDeviceIdResponse.EnvironmentBean.class).where().and(EnvironmentBean_Table.id.eq(cursor.getInt(index_environment_id))).querySingle());
        }

        int index_Message = cursor.getColumnIndex("Message");
        if (index_Message != -1 && !cursor.isNull(index_Message)) {
            model.setMessage(cursor.getString(index_Message));
        } else {
            model.setMessage(null);
        }
        int index_UpdateUrl = cursor.getColumnIndex("UpdateUrl");
        if (index_UpdateUrl != -1 && !cursor.isNull(index_UpdateUrl)) {
            model.setUpdateUrl(cursor.getString(index_UpdateUrl));
        } else {
            model.setUpdateUrl(null);
        }
        int index_ErrorCode = cursor.getColumnIndex("ErrorCode");
        if (index_ErrorCode != -1 && !cursor.isNull(index_ErrorCode)) {
            model.setErrorCode(cursor.getString(index_ErrorCode));
        } else {
            model.setErrorCode(null);
        }
        int index_ClientStatus = cursor.getColumnIndex("ClientStatus");
        if (index_ClientStatus != -1 && !cursor.isNull(index_ClientStatus)) {
            model.setClientStatus(cursor.getString(index_ClientStatus));
        } else {
            model.setClientStatus(null);
        }
    }


    @Override
    public final UpdateDeviceIdResponse newInstance() {
        return new UpdateDeviceIdResponse();
    }

    @Override
    public final Class<UpdateDeviceIdResponse> getModelClass() {
        return UpdateDeviceIdResponse.class;
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return UpdateDeviceIdResponse_Table.getProperty(name);
    }

    @Override
    public final void updateAutoIncrement(UpdateDeviceIdResponse model, Number id) {
        // Called with the rowid SQLite assigned on insert, narrowed to int to fit the field.
        model.id = id.intValue();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UpdateDeviceIdResponse`(`id`,`DeviceID`,`environment_id`,`Message`,`UpdateUrl`,`ErrorCode`,`ClientStatus`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key looks up its target table name through FlowManager each time this query
        // is built, so the EnvironmentBean table's registered name is used. NO ACTION on both
        // events means that deleting or changing an EnvironmentBean row does not cascade to
        // responses.
        return "CREATE TABLE IF NOT EXISTS `UpdateDeviceIdResponse`(`id` INTEGER,`DeviceID` TEXT,`environment_id` INTEGER,`Message` TEXT,`UpdateUrl` TEXT,`ErrorCode` TEXT,`ClientStatus` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`environment_id`) REFERENCES " + FlowManager.getTableName(UpdateDeviceIdResponse.EnvironmentBean.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out `id` so SQLite assigns it. Its six placeholders are the ones
        // bindToInsertStatement fills when start is 0.
        return "INSERT INTO `UpdateDeviceIdResponse`(`DeviceID`,`environment_id`,`Message`,`UpdateUrl`,`ErrorCode`,`ClientStatus`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`UpdateDeviceIdResponse`";
    }
}
