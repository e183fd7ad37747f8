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
public final class RecommendReadCache_Adapter extends ModelAdapter<RecommendReadCache> {

	/**
	 * The holder argument is not used here.
	 */
	public RecommendReadCache_Adapter(DatabaseHolder holder) {
	}

	/**
	 * @return The model class this adapter handles.
	 */
	@Override
	public final Class<RecommendReadCache> getModelClass() {
		return RecommendReadCache.class;
	}

	/**
	 * Retrieve the {@link BaseProperty} that corresponds to the specified name.
	 * @param name The name of the {@link BaseProperty} to retrieve, without expression.
	 * @return The specific property for the column; throws {@link IllegalArgumentException} if not found.
	 */
	@Override
	public final BaseProperty getProperty(String name) {
		return RecommendReadCache_Table.getProperty(name);
	}

	/**
	 * Content values and insert values cover the same three key-and-date columns plus two
	 * counters, so this delegates to bindToInsertValues.
	 */
	@Override
	public final void bindToContentValues(ContentValues contentValues, RecommendReadCache model) {
		bindToInsertValues(contentValues, model);
	}

	/**
	 * Placeholders are 1-based and offset by start. The order must match the column list in
	 * getInsertStatementQuery: articleID, customerID, createDate, displayIndex, articleCount. With
	 * start 0, articleID goes to placeholder 1 and articleCount to 5.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, RecommendReadCache model, int start) {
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
		// The int counters are primitives and can never be null, so they are bound without a null
		// branch.
		statement.bindLong(start + 4, model.getDisplayIndex());
		statement.bindLong(start + 5, model.getArticleCount());
	}

	/**
	 * Keys are the backquoted column names, the same form getProperty matches after quoting.
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, RecommendReadCache model) {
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
		values.put("`displayIndex`", model.getDisplayIndex());
		values.put("`articleCount`", model.getArticleCount());
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, RecommendReadCache model) {
		bindToInsertStatement(statement, model, 0);
	}

	/**
	 * Counts rows that match the composite key. It is true when at least one row matches.
	 */
	@Override
	public final boolean exists(RecommendReadCache model) {
		return new Select(Method.count()).from(RecommendReadCache.class).where(getPrimaryConditionClause(model)).count() > 0;
	}

	/**
	 * Generates the primary condition clause for this Model.
	 * @return The primary {@link ConditionGroup} of the model that are used in all operations (namely {@link #delete}
	 * {@link #update} and {@link #exists})
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final ConditionGroup getPrimaryConditionClause(RecommendReadCache model) {
		// The key is articleID and customerID together. Update, delete and exists all match on
		// both, so a model needs both set to hit its own row.
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(RecommendReadCache_Table.articleID.eq(model.getArticleID()));
		clause.and(RecommendReadCache_Table.customerID.eq(model.getCustomerID()));
		return clause;
	}

	/**
	 * Save the specified model.
	 * @param model The model to save
	 */
	@Override
	public final void save(RecommendReadCache model) {
		super.save(model);
	}

	/**
	 * Insert the specified model.
	 * @param model The model to insert
	 */
	@Override
	public final void insert(RecommendReadCache model) {
		super.insert(model);
	}

	/**
	 * Update the specified model.
	 * @param model The model to update.
	 */
	@Override
	public final void update(RecommendReadCache model) {
		super.update(model);
	}

	/**
	 * Update all of the columns of the ModelAdapter with a new value.
	 * @param cursor  The cursor from the db.
	 * @param model  The model to update.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, RecommendReadCache model) {
		// getColumnIndex gives -1 when the cursor lacks a column. A missing or NULL column sets
		// the field to null, or to 0 for ints, so a reused model keeps no value from an earlier
		// row.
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
		int index_displayIndex = cursor.getColumnIndex("displayIndex");
		if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
			model.setDisplayIndex(cursor.getInt(index_displayIndex));
		} else {
			model.setDisplayIndex(0);
		}
		int index_articleCount = cursor.getColumnIndex("articleCount");
		if (index_articleCount != -1 && !cursor.isNull(index_articleCount)) {
			model.setArticleCount(cursor.getInt(index_articleCount));
		} else {
			model.setArticleCount(0);
		}
		// Runs after the key fields are loaded. Its return value is not used.
		model.getArticle();
	}

	/**
	 * @return A new model object.
	 */
	@Override
	public final RecommendReadCache newInstance() {
		return new RecommendReadCache();
	}

	/**
	 * @return The insert statement query for this table.
	 */
	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `RecommendReadCache`(`articleID`,`customerID`,`createDate`,`displayIndex`,`articleCount`) VALUES (?,?,?,?,?)";
	}

	/**
	 * @return The compiled statement query for this table.
	 */
	@Override
	public final String getCompiledStatementQuery() {
		// This is the same insert as getInsertStatementQuery, so one binding order serves both.
		return "INSERT INTO `RecommendReadCache`(`articleID`,`customerID`,`createDate`,`displayIndex`,`articleCount`) VALUES (?,?,?,?,?)";
	}

	/**
	 * @return The name of the table associated with the model this class reflects
	 */
	@Override
	public final String getTableName() {
		return "`RecommendReadCache`";
	}

	/**
	 * @return The query that creates this table.
	 */
	@Override
	public final String getCreationQuery() {
		// Dates are stored as TEXT, so date comparisons on createDate follow string order. There
		// is no NOT NULL on the key columns, so SQLite accepts rows with a NULL articleID or
		// customerID.
		return "CREATE TABLE IF NOT EXISTS `RecommendReadCache`(`articleID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER,`articleCount` INTEGER, PRIMARY KEY(`articleID`,`customerID`));";
	}
}
