/*
 * Converts GroupHomeSectionCache objects to and from rows of the `GroupHomeSectionCache` table for
 * DBFlow. The two writers, bindToInsertStatement and bindToInsertValues, emit six columns in the
 * order of the INSERT strings, and loadFromCursor reads them back by name. customerId alone is the
 * primary key, used by getPrimaryConditionClause, by exists and in the CREATE TABLE statement, so
 * each customer has at most one row.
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

public final class GroupHomeSectionCache_Adapter extends ModelAdapter<GroupHomeSectionCache> {
	public GroupHomeSectionCache_Adapter(DatabaseHolder holder) {
	}

	@Override
	public final Class<GroupHomeSectionCache> getModelClass() {
		return GroupHomeSectionCache.class;
	}

	@Override
	public final BaseProperty getProperty(String columnName) {
		return GroupHomeSectionCache_Table.getProperty(columnName);
	}

	@Override
	public final void bindToContentValues(ContentValues values, GroupHomeSectionCache model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, GroupHomeSectionCache model, int start) {
		// Placeholders run from start+1 to start+6 in the INSERT column order, and null strings
		// become SQL NULL. With start 0, jsonDashboard is ?1 and remark is ?6.
		if (model.getJsonDashboard() != null) {
			statement.bindString((start + 1), model.getJsonDashboard());
		} else {
			statement.bindNull((start + 1));
		}
		if (model.getJsonGroup() != null) {
			statement.bindString((start + 2), model.getJsonGroup());
		} else {
			statement.bindNull((start + 2));
		}
		if (model.getArticleList() != null) {
			statement.bindString((start + 3), model.getArticleList());
		} else {
			statement.bindNull((start + 3));
		}
		if (model.getCustomerId() != null) {
			statement.bindString((start + 4), model.getCustomerId());
		} else {
			statement.bindNull((start + 4));
		}
		// SQLite has no boolean type, so rue is stored as the INTEGER 1 for true and 0 for false.
		statement.bindLong((start + 5), model.getRue() ? 1L : 0L);
		if (model.getRemark() != null) {
			statement.bindString((start + 6), model.getRemark());
		} else {
			statement.bindNull((start + 6));
		}
	}

	@Override
	public final void bindToInsertValues(ContentValues values, GroupHomeSectionCache model) {
		if (model.getJsonDashboard() != null) {
			values.put("`jsonDashboard`", model.getJsonDashboard());
		} else {
			values.putNull("`jsonDashboard`");
		}
		if (model.getJsonGroup() != null) {
			values.put("`jsonGroup`", model.getJsonGroup());
		} else {
			values.putNull("`jsonGroup`");
		}
		if (model.getArticleList() != null) {
			values.put("`articleList`", model.getArticleList());
		} else {
			values.putNull("`articleList`");
		}
		if (model.getCustomerId() != null) {
			values.put("`customerId`", model.getCustomerId());
		} else {
			values.putNull("`customerId`");
		}
		// Uses the same 1/0 encoding as the statement binder, boxed as an Integer because
		// ContentValues needs an object.
		values.put("`rue`", Integer.valueOf(model.getRue() ? 1 : 0));
		if (model.getRemark() != null) {
			values.put("`remark`", model.getRemark());
		} else {
			values.putNull("`remark`");
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, GroupHomeSectionCache model) {
		// Binding starts at placeholder 1, so the statement must follow the column list in
		// getInsertStatementQuery.
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final boolean exists(GroupHomeSectionCache model) {
		// Returns true when at least one row has this model's customerId.
		return new Select(Method.count()).from(GroupHomeSectionCache.class).where(getPrimaryConditionClause(model)).count() > 0L;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(GroupHomeSectionCache model) {
		// Only customerId goes into the key condition. Two models for the same customer with
		// different content therefore count as the same row, and saving the second updates the
		// first.
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(GroupHomeSectionCache_Table.customerId.eq(model.getCustomerId()));
		return clause;
	}

	@Override
	public final void loadFromCursor(Cursor cursor, GroupHomeSectionCache model) {
		// Each column is found by its unquoted name. A missing (-1) or NULL value resets the
		// field, to null for strings and false for rue, so the model never keeps values from
		// before the load.
		int index_jsonDashboard = cursor.getColumnIndex("jsonDashboard");
		if (index_jsonDashboard != -1 && !cursor.isNull(index_jsonDashboard)) {
			model.setJsonDashboard(cursor.getString(index_jsonDashboard));
		} else {
			model.setJsonDashboard(null);
		}
		int index_jsonGroup = cursor.getColumnIndex("jsonGroup");
		if (index_jsonGroup != -1 && !cursor.isNull(index_jsonGroup)) {
			model.setJsonGroup(cursor.getString(index_jsonGroup));
		} else {
			model.setJsonGroup(null);
		}
		int index_articleList = cursor.getColumnIndex("articleList");
		if (index_articleList != -1 && !cursor.isNull(index_articleList)) {
			model.setArticleList(cursor.getString(index_articleList));
		} else {
			model.setArticleList(null);
		}
		int index_customerId = cursor.getColumnIndex("customerId");
		if (index_customerId != -1 && !cursor.isNull(index_customerId)) {
			model.setCustomerId(cursor.getString(index_customerId));
		} else {
			model.setCustomerId(null);
		}
		int index_rue = cursor.getColumnIndex("rue");
		if (index_rue != -1 && !cursor.isNull(index_rue)) {
			// Only a stored value of exactly 1 reads as true. Any other integer, for example 2,
			// reads as false.
			model.setRue(cursor.getInt(index_rue) == 1);
		} else {
			model.setRue(false);
		}
		int index_remark = cursor.getColumnIndex("remark");
		if (index_remark != -1 && !cursor.isNull(index_remark)) {
			model.setRemark(cursor.getString(index_remark));
		} else {
			model.setRemark(null);
		}
	}

	@Override
	public final GroupHomeSectionCache newInstance() {
		return new GroupHomeSectionCache();
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `GroupHomeSectionCache`(`jsonDashboard`,`jsonGroup`,`articleList`,`customerId`,`rue`,`remark`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// rue is declared INTEGER to hold the 1/0 encoding. The single-column primary key matches
		// getPrimaryConditionClause.
		return "CREATE TABLE IF NOT EXISTS `GroupHomeSectionCache`(`jsonDashboard` TEXT,`jsonGroup` TEXT,`articleList` TEXT,`customerId` TEXT,`rue` INTEGER,`remark` TEXT, PRIMARY KEY(`customerId`));";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `GroupHomeSectionCache`(`jsonDashboard`,`jsonGroup`,`articleList`,`customerId`,`rue`,`remark`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final String getTableName() {
		return "`GroupHomeSectionCache`";
	}
}
