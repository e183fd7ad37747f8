/*
 * Maps SplashImageResponse.DefaultImageBean objects to and from rows of the DefaultImageBean table
 * for DBFlow, with columns id, Url and StartTime. Writes go either through ContentValues
 * (bindToContentValues, bindToInsertValues) or through prepared statements (bindToStatement,
 * bindToInsertStatement). Reads go through loadFromCursor, and every path uses the column names
 * declared in getCreationQuery. Column lookups are delegated to DefaultImageBean_Table, whose id
 * property also builds the primary-key clause that exists uses. The id field is the
 * auto-incrementing key: getAutoIncrementingId reads it and updateAutoIncrement writes it back
 * after an insert.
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

public final class DefaultImageBean_Adapter extends ModelAdapter<SplashImageResponse.DefaultImageBean> {

    public DefaultImageBean_Adapter(DatabaseHolder holder) {

    }

    /**
     * @return The table that we adapt.
     */
    @Override
    public final Class<SplashImageResponse.DefaultImageBean> getModelClass() {
        return SplashImageResponse.DefaultImageBean.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return DefaultImageBean_Table.getProperty(columnName);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SplashImageResponse.DefaultImageBean model) {
        // Puts the key first and then reuses bindToInsertValues for the other columns, so a full
        // row and an insert-only row differ only by the `id` entry.
        contentValues.put("`id`", model.id);

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            SplashImageResponse.DefaultImageBean model,
                                            int start) {
        // A null Url is bound as SQL NULL rather than passed to bindString. Indexes are offsets
        // from start: with start 0, for the insert query without id, Url goes to index 1 and
        // StartTime to 2.
        if (model.getUrl() != null) {
            statement.bindString(1 + start, model.getUrl());
        } else {
            statement.bindNull(1 + start);
        }
        statement.bindLong(2 + start, model.getStartTime());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, SplashImageResponse.DefaultImageBean model) {
        if (model.getUrl() != null) {
            contentValues.put("`Url`", model.getUrl());
        } else {
            contentValues.putNull("`Url`");
        }
        contentValues.put("`StartTime`", model.getStartTime());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SplashImageResponse.DefaultImageBean model) {
        // Binds the key to index 1 and shifts the rest by one, matching getCompiledStatementQuery:
        // id at 1, Url at 2, StartTime at 3.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(SplashImageResponse.DefaultImageBean model) {
        // An id of 0 or less short-circuits to false without a query, so a model that has not been
        // inserted is never looked up; otherwise it counts rows whose id equals model.id.
        return model.id > 0 &&
                new Select(Method.count()).from(SplashImageResponse.DefaultImageBean.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(SplashImageResponse.DefaultImageBean model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DefaultImageBean`(`id` INTEGER,`Url` TEXT,`StartTime` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns it; bindToInsertStatement with start 0 fills the two
        // placeholders.
        return "INSERT INTO `DefaultImageBean`(`Url`,`StartTime`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DefaultImageBean`(`id`,`Url`,`StartTime`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`DefaultImageBean`";
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SplashImageResponse.DefaultImageBean model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(DefaultImageBean_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SplashImageResponse.DefaultImageBean model) {
        int index_id = cursor.getColumnIndex("id");
        // A column missing from the cursor (index -1) and a SQL NULL are treated alike: id falls
        // back to 0, Url to null and StartTime to 0.
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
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
    }

    @Override
    public final SplashImageResponse.DefaultImageBean newInstance() {
        return new SplashImageResponse.DefaultImageBean();
    }

    @Override
    public final void updateAutoIncrement(SplashImageResponse.DefaultImageBean model, Number id) {
        // Narrows the row id to int, so an id above Integer.MAX_VALUE would wrap.
        model.id = id.intValue();
    }

}
