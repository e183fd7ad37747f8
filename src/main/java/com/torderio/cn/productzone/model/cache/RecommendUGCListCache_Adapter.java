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

/**
 * This is generated code. Please do not modify
 */
public final class RecommendUGCListCache_Adapter extends ModelAdapter<RecommendUGCListCache> {

    /**
     * The holder argument is not used here.
     */
    public RecommendUGCListCache_Adapter(DatabaseHolder holder) {
    }

    /**
     * @return The model class this adapter handles.
     */
    @Override
    public final Class<RecommendUGCListCache> getModelClass() {
        return RecommendUGCListCache.class;
    }

    /**
     * Retrieve the {@link BaseProperty} that corresponds to the specified name.
     *
     * @param name The name of the {@link BaseProperty} to retrieve, without expression.
     * @return The specific property for the column; throws {@link IllegalArgumentException} if not found.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return RecommendUGCListCache_Table.getProperty(name);
    }

    /**
     * Both paths write the same three columns, so this delegates to bindToInsertValues.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, RecommendUGCListCache model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Placeholders are 1-based and offset by start. The order must match getInsertStatementQuery:
     * articleID, customerID, createDate. With start 0 they bind to placeholders 1, 2 and 3.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RecommendUGCListCache model, int start) {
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
     * Keys are the backquoted column names, the same form getProperty matches after quoting. A
     * null field is written as SQL NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, RecommendUGCListCache model) {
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
    public final void bindToStatement(DatabaseStatement statement, RecommendUGCListCache model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Counts rows that match the composite key. It is true when at least one row matches.
     */
    @Override
    public final boolean exists(RecommendUGCListCache model) {
        return new Select(Method.count()).from(RecommendUGCListCache.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    /**
     * Generates the primary condition clause for this Model.
     *
     * @return The primary {@link ConditionGroup} of the model that are used in all operations (namely {@link #delete}
     * {@link #update} and {@link #exists})
     */
    @SuppressWarnings("unchecked")
    @Override
    public final ConditionGroup getPrimaryConditionClause(RecommendUGCListCache model) {
        // The key is articleID and customerID together. Update, delete and exists all match on
        // both, so a model needs both set to hit its own row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(RecommendUGCListCache_Table.articleID.eq(model.getArticleID()));
        clause.and(RecommendUGCListCache_Table.customerID.eq(model.getCustomerID()));
        return clause;
    }

    /**
     * Save the specified model.
     *
     * @param model The model to save
     */
    @Override
    public final void save(RecommendUGCListCache model) {
        super.save(model);
    }

    /**
     * Insert the specified model.
     *
     * @param model The model to insert
     */
    @Override
    public final void insert(RecommendUGCListCache model) {
        super.insert(model);
    }

    /**
     * Update the specified model.
     *
     * @param model The model to update.
     */
    @Override
    public final void update(RecommendUGCListCache model) {
        super.update(model);
    }

    /**
     * Update all of the columns of the ModelAdapter with a new value.
     *
     * @param cursor The cursor from the db.
     * @param model  The model to update.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, RecommendUGCListCache model) {
        // getColumnIndex gives -1 when the cursor lacks a column. A missing or NULL column sets
        // the field to null, so a reused model keeps no value from an earlier row.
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
        // Runs after the key fields are loaded. Its return value is not used.
        model.getArticle();
    }

    /**
     * @return A new model object.
     */
    @Override
    public final RecommendUGCListCache newInstance() {
        return new RecommendUGCListCache();
    }

    /**
     * @return The insert statement query for this table.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `RecommendUGCListCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
    }

    /**
     * @return The compiled statement query for this table.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // This is the same insert as getInsertStatementQuery, so one binding order serves both.
        return "INSERT INTO `RecommendUGCListCache`(`articleID`,`customerID`,`createDate`) VALUES (?,?,?)";
    }

    /**
     * @return The name of the table associated with the model this class reflects
     */
    @Override
    public final String getTableName() {
        return "`RecommendUGCListCache`";
    }

    /**
     * @return The query that creates this table.
     */
    @Override
    public final String getCreationQuery() {
        // Dates are stored as TEXT, so range queries on createDate compare strings. There is no
        // NOT NULL on the key columns, so SQLite accepts rows with a NULL articleID or customerID.
        return "CREATE TABLE IF NOT EXISTS `RecommendUGCListCache`(`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
    }
}
