/*
 * Maps HomeWeekRecommend objects to and from a SQLite table through DBFlow's ModelAdapter
 * contract. Writes go through bindToInsertStatement, which binds by position, or
 * bindToInsertValues, which fills ContentValues keyed by backtick-quoted names. Both cover the
 * same seven columns in the same order as the INSERT strings. Reads go through loadFromCursor,
 * which finds each column by name. A row is identified by customerId alone: the creation query
 * makes it the primary key, and getPrimaryConditionClause and exists match on it.
 */
package com.torderio.cn.productzone.model.dashboard;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class HomeWeekRecommend_Adapter extends ModelAdapter<HomeWeekRecommend> {
    public HomeWeekRecommend_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<HomeWeekRecommend> getModelClass() {
        return HomeWeekRecommend.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return HomeWeekRecommend_Table.getProperty(columnName);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, HomeWeekRecommend model) {
        // Delegates to the insert binding, so these ContentValues carry all seven keys, customerId
        // included.
        this.bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, HomeWeekRecommend model, int start) {
        if (model.getCustomerId() != null) {
            statement.bindString(start + 1, model.getCustomerId());
        } else {
            statement.bindNull(start + 1);
        }

        if (model.getTopicTitle() != null) {
            statement.bindString(start + 2, model.getTopicTitle());
        } else {
            statement.bindNull(start + 2);
        }

        if (model.getAppId() != null) {
            statement.bindString(start + 3, model.getAppId());
        } else {
            statement.bindNull(start + 3);
        }

        if (model.getPageId() != null) {
            statement.bindString(start + 4, model.getPageId());
        } else {
            statement.bindNull(start + 4);
        }

        if (model.getModuleParas() != null) {
            statement.bindString(start + 5, model.getModuleParas());
        } else {
            statement.bindNull(start + 5);
        }

        // showType is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(start + 6, model.getShowType());
        if (model.getBannersJson() != null) {
            statement.bindString(start + 7, model.getBannersJson());
        } else {
            statement.bindNull(start + 7);
        }

    }

    @Override
    public final void bindToInsertValues(ContentValues values, HomeWeekRecommend model) {
        // Keys keep their backticks, the same quoted form that the table class's getProperty
        // switches on.
        if (model.getCustomerId() != null) {
            values.put("`customerId`", model.getCustomerId());
        } else {
            values.putNull("`customerId`");
        }

        if (model.getTopicTitle() != null) {
            values.put("`topicTitle`", model.getTopicTitle());
        } else {
            values.putNull("`topicTitle`");
        }

        if (model.getAppId() != null) {
            values.put("`appId`", model.getAppId());
        } else {
            values.putNull("`appId`");
        }

        if (model.getPageId() != null) {
            values.put("`pageId`", model.getPageId());
        } else {
            values.putNull("`pageId`");
        }

        if (model.getModuleParas() != null) {
            values.put("`moduleParas`", model.getModuleParas());
        } else {
            values.putNull("`moduleParas`");
        }

        // As a primitive, showType is always written; there is no null branch.
        values.put("`showType`", model.getShowType());
        if (model.getBannersJson() != null) {
            values.put("`bannersJson`", model.getBannersJson());
        } else {
            values.putNull("`bannersJson`");
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, HomeWeekRecommend model) {
        // Passing start 0 makes the bound parameters 1 through 7, which lines up with the seven
        // placeholders.
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final boolean exists(HomeWeekRecommend model) {
        // Runs a COUNT over rows that match the primary-key clause and reports true for any count
        // of one or more.
        return new Select(Method.count()).from(HomeWeekRecommend.class).where(this.getPrimaryConditionClause(model)).count() > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(HomeWeekRecommend model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only customerId is matched, so two models with equal customerId count as the same row
        // whatever their other fields hold.
        clause.and(HomeWeekRecommend_Table.customerId.eq(model.getCustomerId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, HomeWeekRecommend model) {
        // Android's getColumnIndex returns -1 when the cursor lacks the column. A missing or NULL
        // column sets the field to null rather than skipping it, so a reused model never keeps a
        // value from an earlier load.
        int index = cursor.getColumnIndex("customerId");
        if (index != -1 && !cursor.isNull(index)) {
            model.setCustomerId(cursor.getString(index));
        } else {
            model.setCustomerId(null);
        }

        index = cursor.getColumnIndex("topicTitle");
        if (index != -1 && !cursor.isNull(index)) {
            model.setTopicTitle(cursor.getString(index));
        } else {
            model.setTopicTitle(null);
        }

        index = cursor.getColumnIndex("appId");
        if (index != -1 && !cursor.isNull(index)) {
            model.setAppId(cursor.getString(index));
        } else {
            model.setAppId(null);
        }

        index = cursor.getColumnIndex("pageId");
        if (index != -1 && !cursor.isNull(index)) {
            model.setPageId(cursor.getString(index));
        } else {
            model.setPageId(null);
        }

        index = cursor.getColumnIndex("moduleParas");
        if (index != -1 && !cursor.isNull(index)) {
            model.setModuleParas(cursor.getString(index));
        } else {
            model.setModuleParas(null);
        }

        index = cursor.getColumnIndex("showType");
        if (index != -1 && !cursor.isNull(index)) {
            model.setShowType(cursor.getInt(index));
        } else {
            // A missing or NULL showType becomes 0, the same as an unset int.
            model.setShowType(0);
        }

        index = cursor.getColumnIndex("bannersJson");
        if (index != -1 && !cursor.isNull(index)) {
            model.setBannersJson(cursor.getString(index));
        } else {
            model.setBannersJson(null);
        }

    }

    @Override
    public final HomeWeekRecommend newInstance() {
        return new HomeWeekRecommend();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Column order here must match the positions bound in bindToInsertStatement.
        return "INSERT INTO `HomeWeekRecommend`(`customerId`,`topicTitle`,`appId`,`pageId`,`moduleParas`,`showType`,`bannersJson`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing table without error. The primary key is
        // customerId alone, so storing a second model with the same customerId collides with the
        // first.
        return "CREATE TABLE IF NOT EXISTS `HomeWeekRecommend`(`customerId` TEXT,`topicTitle` TEXT,`appId` TEXT,`pageId` TEXT,`moduleParas` TEXT,`showType` INTEGER,`bannersJson` TEXT, PRIMARY KEY(`customerId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HomeWeekRecommend`(`customerId`,`topicTitle`,`appId`,`pageId`,`moduleParas`,`showType`,`bannersJson`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`HomeWeekRecommend`";
    }

}
