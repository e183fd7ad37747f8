/*
 * Maps TraceBean objects to and from the `TraceBean` SQLite table for DBFlow: it binds fields to
 * ContentValues or to prepared statements, reads rows from a Cursor, and builds the primary-key
 * condition. There are two write shapes. The insert form leaves out id and uses 11 placeholders.
 * The full form puts id first and uses 12 placeholders. Both forms share bindToInsertStatement,
 * with a shifted index. Column order in the SQL strings, the bind indexes and the Cursor reads
 * must stay in step, and the column names must match TraceBean_Table, which getProperty and the
 * key condition rely on.
 */
package com.torderio.cn.productzone.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class TraceBean_Adapter extends ModelAdapter<TraceBean> {
    /**
     * The holder argument is not used; the adapter keeps no state, so one instance can serve every
     * TraceBean.
     */
    public TraceBean_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<TraceBean> getModelClass() {
        return TraceBean.class;
    }

    @Override
    public final String getTableName() {
        return "`TraceBean`";
    }

    /**
     * Writes the id that the database hands back after an insert into the model, which lets later
     * updates and exists checks find the row.
     */
    @Override
    public final void updateAutoIncrement(TraceBean model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(TraceBean model) {
        return Long.valueOf(model.id);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Leaves out id so an insert does not write the model's id value. A null String field is
     * stored as SQL NULL rather than skipped, so every column is always present in the values.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, TraceBean model) {
        values.put("`createTime`", Long.valueOf(model.createTime));
        if (model.env != null) {
            values.put("`env`", model.env);
        } else {
            values.putNull("`env`");
        }
        if (model.dt != null) {
            values.put("`dt`", model.dt);
        } else {
            values.putNull("`dt`");
        }
        if (model.event != null) {
            values.put("`event`", model.event);
        } else {
            values.putNull("`event`");
        }
        if (model.eventvalue != null) {
            values.put("`eventvalue`", model.eventvalue);
        } else {
            values.putNull("`eventvalue`");
        }
        if (model.appId != null) {
            values.put("`appId`", model.appId);
        } else {
            values.putNull("`appId`");
        }
        if (model.url != null) {
            values.put("`url`", model.url);
        } else {
            values.putNull("`url`");
        }
        if (model.responsecode != null) {
            values.put("`responsecode`", model.responsecode);
        } else {
            values.putNull("`responsecode`");
        }
        if (model.timecost != null) {
            values.put("`timecost`", model.timecost);
        } else {
            values.putNull("`timecost`");
        }
        if (model.errormessage != null) {
            values.put("`errormessage`", model.errormessage);
        } else {
            values.putNull("`errormessage`");
        }
        if (model.fullurl != null) {
            values.put("`fullurl`", model.fullurl);
        } else {
            values.putNull("`fullurl`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, TraceBean model) {
        // Puts id ahead of the other columns and then reuses the insert binding, which gives the
        // full set of columns used for updates.
        values.put("`id`", Long.valueOf(model.id));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TraceBean model, int start) {
        // Indexes are offset by start so one method fills both statements. With start 0,
        // createTime binds to placeholder 1 and fullurl to 11, matching the 11 insert columns.
        // With start 1, they shift to 2 and 12, leaving placeholder 1 for id. Reordering a bind
        // here without changing both SQL strings would write values into the wrong columns.
        statement.bindLong(start + 1, model.createTime);
        if (model.env != null) {
            statement.bindString(start + 2, model.env);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.dt != null) {
            statement.bindString(start + 3, model.dt);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.event != null) {
            statement.bindString(start + 4, model.event);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.eventvalue != null) {
            statement.bindString(start + 5, model.eventvalue);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.appId != null) {
            statement.bindString(start + 6, model.appId);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.url != null) {
            statement.bindString(start + 7, model.url);
        } else {
            statement.bindNull(start + 7);
        }
        if (model.responsecode != null) {
            statement.bindString(start + 8, model.responsecode);
        } else {
            statement.bindNull(start + 8);
        }
        if (model.timecost != null) {
            statement.bindString(start + 9, model.timecost);
        } else {
            statement.bindNull(start + 9);
        }
        if (model.errormessage != null) {
            statement.bindString(start + 10, model.errormessage);
        } else {
            statement.bindNull(start + 10);
        }
        if (model.fullurl != null) {
            statement.bindString(start + 11, model.fullurl);
        } else {
            statement.bindNull(start + 11);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TraceBean model) {
        // id takes placeholder 1, which is why the insert binding is called with start 1 so its
        // fields land on placeholders 2 to 12.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column order here must match the start-plus-offset order in bindToInsertStatement
        // with start 0.
        return "INSERT INTO `TraceBean`(`createTime`,`env`,`dt`,`event`,`eventvalue`,`appId`,`url`,`responsecode`,`timecost`,`errormessage`,`fullurl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same as the insert query but with id first, matching bindToStatement.
        return "INSERT INTO `TraceBean`(`id`,`createTime`,`env`,`dt`,`event`,`eventvalue`,`appId`,`url`,`responsecode`,`timecost`,`errormessage`,`fullurl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key. The insert path omits it, and updateAutoIncrement carries the
        // generated value back to the model.
        return "CREATE TABLE IF NOT EXISTS `TraceBean`(`id` INTEGER,`createTime` INTEGER,`env` TEXT,`dt` TEXT,`event` TEXT,`eventvalue` TEXT,`appId` TEXT,`url` TEXT,`responsecode` TEXT,`timecost` TEXT,`errormessage` TEXT,`fullurl` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, TraceBean model) {
        // getColumnIndex gives -1 for a column the cursor lacks. A missing column and a NULL value
        // are both reset to 0 or null, so a reused model never keeps values from an earlier row.
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.id = cursor.getLong(indexid);
        } else {
            model.id = 0;
        }
        int indexcreateTime = cursor.getColumnIndex("createTime");
        if (indexcreateTime != -1 && !cursor.isNull(indexcreateTime)) {
            model.createTime = cursor.getLong(indexcreateTime);
        } else {
            model.createTime = 0;
        }
        int indexenv = cursor.getColumnIndex("env");
        if (indexenv != -1 && !cursor.isNull(indexenv)) {
            model.env = cursor.getString(indexenv);
        } else {
            model.env = null;
        }
        int indexdt = cursor.getColumnIndex("dt");
        if (indexdt != -1 && !cursor.isNull(indexdt)) {
            model.dt = cursor.getString(indexdt);
        } else {
            model.dt = null;
        }
        int indexevent = cursor.getColumnIndex("event");
        if (indexevent != -1 && !cursor.isNull(indexevent)) {
            model.event = cursor.getString(indexevent);
        } else {
            model.event = null;
        }
        int indexeventvalue = cursor.getColumnIndex("eventvalue");
        if (indexeventvalue != -1 && !cursor.isNull(indexeventvalue)) {
            model.eventvalue = cursor.getString(indexeventvalue);
        } else {
            model.eventvalue = null;
        }
        int indexappId = cursor.getColumnIndex("appId");
        if (indexappId != -1 && !cursor.isNull(indexappId)) {
            model.appId = cursor.getString(indexappId);
        } else {
            model.appId = null;
        }
        int indexurl = cursor.getColumnIndex("url");
        if (indexurl != -1 && !cursor.isNull(indexurl)) {
            model.url = cursor.getString(indexurl);
        } else {
            model.url = null;
        }
        int indexresponsecode = cursor.getColumnIndex("responsecode");
        if (indexresponsecode != -1 && !cursor.isNull(indexresponsecode)) {
            model.responsecode = cursor.getString(indexresponsecode);
        } else {
            model.responsecode = null;
        }
        int indextimecost = cursor.getColumnIndex("timecost");
        if (indextimecost != -1 && !cursor.isNull(indextimecost)) {
            model.timecost = cursor.getString(indextimecost);
        } else {
            model.timecost = null;
        }
        int indexerrormessage = cursor.getColumnIndex("errormessage");
        if (indexerrormessage != -1 && !cursor.isNull(indexerrormessage)) {
            model.errormessage = cursor.getString(indexerrormessage);
        } else {
            // Unlike a freshly built TraceBean, whose errormessage is "", an absent or NULL column
            // leaves null here.
            model.errormessage = null;
        }
        int indexfullurl = cursor.getColumnIndex("fullurl");
        if (indexfullurl != -1 && !cursor.isNull(indexfullurl)) {
            model.fullurl = cursor.getString(indexfullurl);
        } else {
            model.fullurl = null;
        }
    }

    @Override
    public final boolean exists(TraceBean model) {
        // An id of 0 or less counts as not saved and returns false without a query, thanks to the
        // short-circuit. Otherwise it counts the rows whose id matches, and any count above zero
        // means the row exists.
        return model.id > 0 && new Select(Method.count()).from(TraceBean.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(TraceBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The key is id alone, so update, delete and exists all target exactly one row by id.
        clause.and(TraceBean_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final TraceBean newInstance() {
        return new TraceBean();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to the table class, so an unknown column name raises IllegalArgumentException
        // there.
        return TraceBean_Table.getProperty(name);
    }
}
