/*
 * Maps SplashImageResponse.ImagesBean objects to and from the ImagesBean table, whose columns are
 * id, ResponseId, Url, StartTime and EndTime. The ContentValues path (bindToContentValues,
 * bindToInsertValues) and the prepared-statement path (bindToStatement, bindToInsertStatement)
 * write the same columns. loadFromCursor reads them back and fills in defaults for absent values.
 * ImagesBean_Table supplies the property objects for column lookup and for the id clause that
 * exists uses. id is the auto-incrementing key, written back through updateAutoIncrement, while
 * ResponseId is stored as a plain integer with no foreign key declared.
 */
package com.torderio.cn.productzone.model.splash;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class ImagesBean_Adapter extends ModelAdapter<SplashImageResponse.ImagesBean> {

    public ImagesBean_Adapter(DatabaseHolder holder) {

    }

    /**
     * @return The table that we adapt.
     */
    @Override
    public final Class<SplashImageResponse.ImagesBean> getModelClass() {
        return SplashImageResponse.ImagesBean.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return ImagesBean_Table.getProperty(columnName);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SplashImageResponse.ImagesBean model) {
        // Puts the key and then delegates to bindToInsertValues, so the two methods differ only by
        // the `id` entry.
        contentValues.put("`id`", model.id);

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            SplashImageResponse.ImagesBean model,
                                            int start) {
        // Indexes are offsets from start: with start 0, ResponseId is 1, Url 2, StartTime 3 and
        // EndTime 4. bindToStatement passes start 1, which shifts each one up by one after id.
        statement.bindLong(1 + start, model.ResponseId);
        // A null Url is bound as SQL NULL; the other three fields are primitives and are always
        // written as longs.
        if (model.getUrl() != null) {
            statement.bindString(2 + start, model.getUrl());
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3 + start, model.getStartTime());
        statement.bindLong(4 + start, model.getEndTime());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, SplashImageResponse.ImagesBean model) {
        contentValues.put("`ResponseId`", model.ResponseId);
        if (model.getUrl() != null) {
            contentValues.put("`Url`", model.getUrl());
        } else {
            contentValues.putNull("`Url`");
        }
        contentValues.put("`StartTime`", model.getStartTime());
        contentValues.put("`EndTime`", model.getEndTime());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SplashImageResponse.ImagesBean model) {
        // Index 1 holds id, so the five placeholders of getCompiledStatementQuery line up as id,
        // ResponseId, Url, StartTime, EndTime.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(SplashImageResponse.ImagesBean model) {
        // Returns false for an id of 0 or below without touching the database; otherwise it counts
        // rows with the same id.
        return model.id > 0 &&
                new Select(Method.count()).from(SplashImageResponse.ImagesBean.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(SplashImageResponse.ImagesBean model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ImagesBean`(`id` INTEGER,`ResponseId` INTEGER,`Url` TEXT,`StartTime` INTEGER,`EndTime` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it; bindToInsertStatement with start 0 fills the four
        // placeholders.
        return "INSERT INTO `ImagesBean`(`ResponseId`,`Url`,`StartTime`,`EndTime`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ImagesBean`(`id`,`ResponseId`,`Url`,`StartTime`,`EndTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`ImagesBean`";
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SplashImageResponse.ImagesBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ImagesBean_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SplashImageResponse.ImagesBean model) {
        int index_id = cursor.getColumnIndex("id");
        // Every column here follows the same rule: if the cursor lacks the column (index -1) or
        // holds SQL NULL, the field is set to 0, or to null for Url, instead of keeping its
        // previous value.
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_ResponseId = cursor.getColumnIndex("ResponseId");
        if (index_ResponseId != -1 && !cursor.isNull(index_ResponseId)) {
            model.ResponseId = cursor.getInt(index_ResponseId);
        } else {
            model.ResponseId = 0;
        }
        int index_Url = cursor.getColumnIndex("Url");
        if (index_Url != -1 && !cursor.isNull(index_Url)) {
            model.setUrl(cursor.getString(index_Url));
        } else {
            model.setUrl(null);
        }
        int index_StartTime = cursor.getColumnIndex("StartTime");
        if (index_StartTime != -1 && !cursor.isNull(index_StartTime)) {
            model.setStartTime(cursor.getLong(index_StartTime));
        } else {
            model.setStartTime(0);
        }
        int index_EndTime = cursor.getColumnIndex("EndTime");
        if (index_EndTime != -1 && !cursor.isNull(index_EndTime)) {
            model.setEndTime(cursor.getLong(index_EndTime));
        } else {
            model.setEndTime(0);
        }
    }

    @Override
    public final SplashImageResponse.ImagesBean newInstance() {
        return new SplashImageResponse.ImagesBean();
    }

    @Override
    public final void updateAutoIncrement(SplashImageResponse.ImagesBean model, Number id) {
        // Narrows the row id to int, so an id above Integer.MAX_VALUE would wrap.
        model.id = id.intValue();
    }

}
