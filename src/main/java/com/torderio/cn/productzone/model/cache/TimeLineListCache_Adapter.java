/*
 * Lets DBFlow store and load TimeLineListCache objects directly. It binds articleID, customerID
 * and createDate in that fixed order to insert statements and ContentValues, reads them back from
 * a cursor row, and supplies the table's SQL. A row is identified by the articleID and customerID
 * pair, which is the primary key in getCreationQuery and the clause used by exists. Column lookups
 * by name go to TimeLineListCache_Table.
 */
package com.torderio.cn.productzone.model.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class TimeLineListCache_Adapter
    extends ModelAdapter<TimeLineListCache> {
    public TimeLineListCache_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<TimeLineListCache> getModelClass() {
        return TimeLineListCache.class;
    }

    /**
     * Forwards to TimeLineListCache_Table.getProperty, so its accepted names and its exception for
     * unknown ones apply here.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return TimeLineListCache_Table.getProperty(columnName);
    }

    /**
     * An update carries the same three columns as an insert, so this delegates.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues,
            TimeLineListCache model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Parameters start+1 to start+3 follow the column list in getInsertStatementQuery. With start
     * 0, articleID is 1, customerID 2 and createDate 3. A null value is bound as SQL NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            TimeLineListCache model, int start) {
        if (model.getArticleID() != null) {
            statement.bindString(start + 1, model.getArticleID());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getCustomerID() != null) {
            statement.bindString(start + 2, model.getCustomerID());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getCreateDate() != null) {
            statement.bindString(start + 3, model.getCreateDate());
        } else {
            statement.bindNull(start + 3);
        }
    }

    /**
     * Keys carry the table's backtick quoting, and null strings go in as explicit NULL values.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues,
            TimeLineListCache model) {
        if (model.getArticleID() != null) {
            contentValues.put("`articleID`", model.getArticleID());
        } else {
            contentValues.putNull("`articleID`");
        }
        if (model.getCustomerID() != null) {
            contentValues.put("`customerID`", model.getCustomerID());
        } else {
            contentValues.putNull("`customerID`");
        }
        if (model.getCreateDate() != null) {
            contentValues.put("`createDate`", model.getCreateDate());
        } else {
            contentValues.putNull("`createDate`");
        }
    }

    /**
     * Offset 0, so the statement's own parameters start at 1.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
            TimeLineListCache model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Counts rows with the same articleID and customerID. createDate is not compared, so a newer
     * date for the same pair still counts as existing.
     */
    @Override
    public final boolean exists(TimeLineListCache model) {
        return new Select(Method.count())
            .from(TimeLineListCache.class)
            .where(getPrimaryConditionClause(model)).count() > 0L;
    }

    /**
     * Must keep the same column order as bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TimeLineListCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
    }

    /**
     * Allows one row per article and customer pair. Running this again on an existing table does
     * nothing because of IF NOT EXISTS.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TimeLineListCache`(`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TimeLineListCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`TimeLineListCache`";
    }

    /**
     * Builds articleID = ? AND customerID = ? from the model, matching the primary key.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(TimeLineListCache model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(TimeLineListCache_Table.articleID.eq(model.getArticleID()));
        clause.and(TimeLineListCache_Table.customerID.eq(model.getCustomerID()));
        return clause;
    }

    @Override
    public final void insert(TimeLineListCache model) {
        super.insert(model);
    }

    /**
     * A column missing from the cursor or holding NULL sets the field to null rather than being
     * read at an invalid index. This lets a query that selects only some columns still load.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, TimeLineListCache model) {
        int index_articleID = cursor.getColumnIndex("articleID");
        if(index_articleID != -1 && !cursor.isNull(index_articleID)) {
            model.setArticleID(cursor.getString(index_articleID));
        } else {
            model.setArticleID(null);
        }
        int index_customerID = cursor.getColumnIndex("customerID");
        if(index_customerID != -1 && !cursor.isNull(index_customerID)) {
            model.setCustomerID(cursor.getString(index_customerID));
        } else {
            model.setCustomerID(null);
        }
        int index_createDate = cursor.getColumnIndex("createDate");
        if(index_createDate != -1 && !cursor.isNull(index_createDate)) {
            model.setCreateDate(cursor.getString(index_createDate));
        } else {
            model.setCreateDate(null);
        }
        // Called only after all three fields are set, and its return value is not kept.
        model.getArticle();
    }

    @Override
    public final TimeLineListCache newInstance() {
        return new TimeLineListCache();
    }

    @Override
    public final void save(TimeLineListCache model) {
        super.save(model);
    }

    @Override
    public final void update(TimeLineListCache model) {
        super.update(model);
    }
}
