/*
 * Maps HomeCache objects to and from the SQLite table `HomeCache` for DBFlow. It supplies the
 * table's DDL and insert SQL, and copies the four fields into statements or ContentValues in the
 * same column order the SQL lists. It also fills a model back from a cursor row and builds the
 * articleID plus customerID key condition that exists relies on. Column lookup by name is
 * delegated to HomeCache_Table, and insert, save and update simply pass through to the
 * ModelAdapter base.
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

public final class HomeCache_Adapter extends ModelAdapter<HomeCache> {

    public HomeCache_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<HomeCache> getModelClass() {
        return HomeCache.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return HomeCache_Table.getProperty(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // articleID and customerID together form the primary key, so an article can have at most
        // one row per customer; displayIndex and createDate are plain data columns.
        return "CREATE TABLE IF NOT EXISTS `HomeCache`(`displayIndex` INTEGER,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
    }

    @Override
    public final String getTableName() {
        return "`HomeCache`";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HomeCache`(`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as the insert query, so a compiled statement uses the same four bind positions
        // and the same binding method.
        return "INSERT INTO `HomeCache`(`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bindToContentValues(ContentValues values, HomeCache model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, HomeCache model) {
        // A start offset of 0 places the four values at SQLite positions 1 to 4.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, HomeCache model, int start) {
        // Positions are 1-based and shifted by start: with start 0, displayIndex goes to ?1,
        // articleID to ?2, customerID to ?3 and createDate to ?4, matching the column list of the
        // insert query. displayIndex is bound directly, with no null branch.
        statement.bindLong(1 + start, model.getDisplayIndex());
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (model.getArticleID() != null) {
            statement.bindString(2 + start, model.getArticleID());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getCustomerID() != null) {
            statement.bindString(3 + start, model.getCustomerID());
        } else {
            statement.bindNull(3 + start);
        }
        if (model.getCreateDate() != null) {
            statement.bindString(4 + start, model.getCreateDate());
        } else {
            statement.bindNull(4 + start);
        }
    }

    @Override
    public final void loadFromCursor(Cursor cursor, HomeCache model) {
        // getColumnIndex returns -1 when the cursor lacks the column. A missing column or a NULL
        // value therefore falls back to 0 for displayIndex and null for the string fields instead
        // of failing.
        int index_displayIndex = cursor.getColumnIndex("displayIndex");
        if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
            model.setDisplayIndex(cursor.getInt(index_displayIndex));
        } else {
            model.setDisplayIndex(0);
        }
        int index_articleID = cursor.getColumnIndex("articleID");
        if (index_articleID != -1 && !cursor.isNull(index_articleID)) {
            model.setArticleID(cursor.getString(index_articleID));
        } else {
            model.setArticleID(null);
        }
        int index_customerID = cursor.getColumnIndex("customerID");
        if (index_customerID != -1 && !cursor.isNull(index_customerID)) {
            model.setCustomerID(cursor.getString(index_customerID));
        } else {
            model.setCustomerID(null);
        }
        int index_createDate = cursor.getColumnIndex("createDate");
        if (index_createDate != -1 && !cursor.isNull(index_createDate)) {
            model.setCreateDate(cursor.getString(index_createDate));
        } else {
            model.setCreateDate(null);
        }
        // Called last, once every column of the row has been copied into the model.
        model.getArticle();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, HomeCache model) {
        // Keys carry backticks to match the quoted column names in the SQL above.
        values.put("`displayIndex`", model.getDisplayIndex());
        if (model.getArticleID() != null) {
            values.put("`articleID`", model.getArticleID());
        } else {
            values.putNull("`articleID`");
        }
        if (model.getCustomerID() != null) {
            values.put("`customerID`", model.getCustomerID());
        } else {
            values.putNull("`customerID`");
        }
        if (model.getCreateDate() != null) {
            values.put("`createDate`", model.getCreateDate());
        } else {
            values.putNull("`createDate`");
        }
    }

    @Override
    public final boolean exists(HomeCache model) {
        // Counts the rows whose composite key equals the model's; any count above zero means the
        // row already exists.
        return new Select(Method.count()).from(HomeCache.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(HomeCache model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Both key columns are joined with AND, mirroring PRIMARY KEY(articleID, customerID).
        clause.and(HomeCache_Table.articleID.eq(model.getArticleID()));
        clause.and(HomeCache_Table.customerID.eq(model.getCustomerID()));
        return clause;
    }

    @Override
    public final void insert(HomeCache model) {
        super.insert(model);
    }

    @Override
    public final void save(HomeCache model) {
        super.save(model);
    }

    @Override
    public final void update(HomeCache model) {
        super.update(model);
    }

    @Override
    public final HomeCache newInstance() {
        // Returns an empty model for loadFromCursor to fill.
        return new HomeCache();
    }

}
