/*
 * Maps GoingHotFAQCache objects to and from rows of the `GoingHotFAQCache` SQLite table through
 * DBFlow's ModelAdapter. Writes go through bindToInsertStatement or bindToInsertValues, and both
 * emit the five columns in the same order as the INSERT strings. Reads go through loadFromCursor,
 * which finds each column by name. A row is identified by questionID plus customerID. That pair is
 * used by getPrimaryConditionClause and exists, and is also the PRIMARY KEY in getCreationQuery,
 * so the three must change together.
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

public final class GoingHotFAQCache_Adapter extends ModelAdapter<GoingHotFAQCache> {
	public GoingHotFAQCache_Adapter(DatabaseHolder holder) {
	}

	@Override
	public final Class<GoingHotFAQCache> getModelClass() {
		return GoingHotFAQCache.class;
	}

	@Override
	public final BaseProperty getProperty(String columnName) {
		return GoingHotFAQCache_Table.getProperty(columnName);
	}

	@Override
	public final void bindToContentValues(ContentValues values, GoingHotFAQCache model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, GoingHotFAQCache model, int start) {
		// Placeholders are 1-based and offset by start. With start 0, questionEventID binds to ?1
		// and displayIndex to ?5, matching the column list in getInsertStatementQuery. A null
		// string is bound as SQL NULL rather than passed to bindString.
		if (model.getQuestionEventID() != null) {
			statement.bindString((start + 1), model.getQuestionEventID());
		} else {
			statement.bindNull((start + 1));
		}
		if (model.getQuestionID() != null) {
			statement.bindString((start + 2), model.getQuestionID());
		} else {
			statement.bindNull((start + 2));
		}
		if (model.getCustomerID() != null) {
			statement.bindString((start + 3), model.getCustomerID());
		} else {
			statement.bindNull((start + 3));
		}
		if (model.getCreateDate() != null) {
			statement.bindString((start + 4), model.getCreateDate());
		} else {
			statement.bindNull((start + 4));
		}
		// displayIndex is a primitive int, so it has no null branch; it is widened to long for
		// bindLong.
		statement.bindLong((start + 5), model.getDisplayIndex());
	}

	@Override
	public final void bindToInsertValues(ContentValues values, GoingHotFAQCache model) {
		// Keys carry backticks to match the quoted column names in the table SQL. The same rule
		// applies as in the statement binder: a null value becomes NULL.
		if (model.getQuestionEventID() != null) {
			values.put("`questionEventID`", model.getQuestionEventID());
		} else {
			values.putNull("`questionEventID`");
		}
		if (model.getQuestionID() != null) {
			values.put("`questionID`", model.getQuestionID());
		} else {
			values.putNull("`questionID`");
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
		values.put("`displayIndex`", Integer.valueOf(model.getDisplayIndex()));
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, GoingHotFAQCache model) {
		// Binding starts at placeholder 1, so the statement must be compiled from
		// getInsertStatementQuery or getCompiledStatementQuery, which share this column order.
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final boolean exists(GoingHotFAQCache model) {
		// Counts the rows matching the model's questionID and customerID, and returns true when at
		// least one exists.
		return new Select(Method.count()).from(GoingHotFAQCache.class).where(getPrimaryConditionClause(model)).count() > 0L;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(GoingHotFAQCache model) {
		// Both key conditions are ANDed. A row matches only when questionID and customerID both
		// equal the model's values, which is the same pair declared as PRIMARY KEY in
		// getCreationQuery.
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(GoingHotFAQCache_Table.questionID.eq(model.getQuestionID()));
		clause.and(GoingHotFAQCache_Table.customerID.eq(model.getCustomerID()));
		return clause;
	}

	@Override
	public final void loadFromCursor(Cursor cursor, GoingHotFAQCache model) {
		// Columns are looked up by unquoted name. A column that is absent from the cursor (-1) or
		// holds NULL sets the field to null, so loading from a partial projection clears fields
		// instead of keeping earlier values.
		int index_questionEventID = cursor.getColumnIndex("questionEventID");
		if (index_questionEventID != -1 && !cursor.isNull(index_questionEventID)) {
			model.setQuestionEventID(cursor.getString(index_questionEventID));
		} else {
			model.setQuestionEventID(null);
		}
		int index_questionID = cursor.getColumnIndex("questionID");
		if (index_questionID != -1 && !cursor.isNull(index_questionID)) {
			model.setQuestionID(cursor.getString(index_questionID));
		} else {
			model.setQuestionID(null);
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
		// A missing or NULL displayIndex becomes 0, because the field is a primitive int.
		int index_displayIndex = cursor.getColumnIndex("displayIndex");
		if (index_displayIndex != -1 && !cursor.isNull(index_displayIndex)) {
			model.setDisplayIndex(cursor.getInt(index_displayIndex));
		} else {
			model.setDisplayIndex(0);
		}
	}

	@Override
	public final GoingHotFAQCache newInstance() {
		return new GoingHotFAQCache();
	}

	@Override
	public final String getCompiledStatementQuery() {
		// This string is identical to getInsertStatementQuery, and both depend on the placeholder
		// order used by bindToInsertStatement.
		return "INSERT INTO `GoingHotFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes repeated creation a no-op. With the composite primary key, a second
		// plain INSERT with the same questionID and customerID violates the key, which is why
		// exists is used to choose between insert and update.
		return "CREATE TABLE IF NOT EXISTS `GoingHotFAQCache`(`questionEventID` TEXT,`questionID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER, PRIMARY KEY(`questionID`,`customerID`));";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `GoingHotFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getTableName() {
		return "`GoingHotFAQCache`";
	}
}
