/*
 * Maps MyClosedFAQCache objects to and from rows of the MyClosedFAQCache table through the DBFlow
 * ModelAdapter contract. Writes go through a prepared statement whose placeholders follow the
 * column order of the insert query, or through ContentValues keyed by quoted column names. Reads
 * copy each cursor column back through the model's setters. Row identity is the pair of question
 * ID and customer ID, used both by exists and by the table's primary key, while the other columns
 * are plain data.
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

/**
 * This is generated code. Please do not modify
 */
public final class MyClosedFAQCache_Adapter extends ModelAdapter<MyClosedFAQCache> {

	/**
	 * Constructor for ModelAdapter
	 *
	 * @param holder database holder
	 */
	public MyClosedFAQCache_Adapter(DatabaseHolder holder) {

	}

	@Override
	public  Class<MyClosedFAQCache> getModelClass() {
		return MyClosedFAQCache.class;
    }

	@Override
	public  BaseProperty getProperty(String columnName) {
		// Column lookup is delegated to the table class, which throws IllegalArgumentException for
		// unknown names.
		return MyClosedFAQCache_Table.getProperty(columnName);
    }

	@Override
	public void bindToContentValues(ContentValues contentValues, MyClosedFAQCache model) { 
		bindToInsertValues(contentValues, model);
    }

	@Override
	public void bindToInsertStatement(DatabaseStatement statement, MyClosedFAQCache model, int start) {
 
		// Positions start+1 to start+5 must keep the column order of getInsertStatementQuery. With
		// start 0, the event ID fills the first placeholder and the display index fills the fifth.
		if (model.getQuestionEventID() != null) {
			statement.bindString(start + 1, model.getQuestionEventID());
		} else {
			// A null string is bound as SQL NULL rather than skipped, so every placeholder
			// receives a value.
			statement.bindNull(start + 1); 
		}
 
		if (model.getQuestionID() != null) {
			statement.bindString(start + 2, model.getQuestionID());
		} else {
			statement.bindNull(start + 2); 
		}
 
		if (model.getCustomerID() != null) {
			statement.bindString(start + 3, model.getCustomerID());
		} else {
			statement.bindNull(start + 3); 
		}
 
		if (model.getCreateDate() != null) {
			statement.bindString(start + 4, model.getCreateDate());
		} else {
			statement.bindNull(start + 4); 
		}

		// displayIndex is a primitive int, so it is always bound, widened to long.
		statement.bindLong(start + 5, model.getDisplayIndex());
    }

	@Override
	public void bindToInsertValues(ContentValues values, MyClosedFAQCache model) { 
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

		values.put("`displayIndex`", model.getDisplayIndex());
    }

	@Override
	public void bindToStatement(DatabaseStatement statement, MyClosedFAQCache model) {
		bindToInsertStatement(statement, model, 0);
    }

	@Override
	public boolean exists(MyClosedFAQCache model) { 

		// Counts rows that match the key clause, and any count above zero means the entry exists.
		// createCache relies on this to choose update over save.
		return new Select(Method.count()).from(MyClosedFAQCache.class).where(getPrimaryConditionClause(model))
                .count() > 0;
    }

	@Override
	public ConditionGroup getPrimaryConditionClause(MyClosedFAQCache model) {
		ConditionGroup clause = ConditionGroup.clause();
		// Both key columns must match, so a cache entry for the same question and customer but a
		// different event ID still counts as the same row.
		clause.and(MyClosedFAQCache_Table.questionID.eq(model.getQuestionID())); 
		clause.and(MyClosedFAQCache_Table.customerID.eq(model.getCustomerID()));
 		return clause;
    }

	@Override
	public  void loadFromCursor(Cursor cursor, MyClosedFAQCache model) {
		int index_QuestionEventID = cursor.getColumnIndex("questionEventID");
		// A column missing from the cursor (index -1) or holding NULL resets the field to null, so
		// a reused model keeps no stale value.
		if(index_QuestionEventID != -1 && !cursor.isNull(index_QuestionEventID)) {
			model.setQuestionEventID(cursor.getString(index_QuestionEventID));
		} else {
			model.setQuestionEventID(null);
		}
		int index_QuestionID = cursor.getColumnIndex("questionID");
		if(index_QuestionID != -1 && !cursor.isNull(index_QuestionID)) {
			model.setQuestionID(cursor.getString(index_QuestionID));
		} else {
			model.setQuestionID(null);
		}
		int index_CustomerID = cursor.getColumnIndex("customerID");
		if(index_CustomerID != -1 && !cursor.isNull(index_CustomerID)) {
			model.setCustomerID(cursor.getString(index_CustomerID));
		} else {
			model.setCustomerID(null);
		}
		int index_CreateDate = cursor.getColumnIndex("createDate");
		if(index_CreateDate != -1 && !cursor.isNull(index_CreateDate)) {
			model.setCreateDate(cursor.getString(index_CreateDate));
		} else {
			model.setCreateDate(null);
		}
		int index_DisplayIndex = cursor.getColumnIndex("displayIndex");
		if(index_DisplayIndex != -1 && !cursor.isNull(index_DisplayIndex)) {
			model.setDisplayIndex(cursor.getInt(index_DisplayIndex));
		} else {
			// A missing or NULL display index falls back to 0.
			model.setDisplayIndex(0);
		}
    }

	@Override
	public  MyClosedFAQCache newInstance() {
		return new MyClosedFAQCache();
    }

	@Override
	public  String getCompiledStatementQuery() {
		return "INSERT INTO `MyClosedFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
    }

	@Override
	public  String getCreationQuery() {
		// questionID and customerID form the composite primary key; every column is TEXT except
		// the INTEGER display index.
		return "CREATE TABLE IF NOT EXISTS `MyClosedFAQCache`(`questionEventID` TEXT,`questionID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER, PRIMARY KEY(`questionID`,`customerID`));";
    }

	@Override
	public  String getInsertStatementQuery() {
		return "INSERT INTO `MyClosedFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
    }

	@Override
	public  String getTableName() {
		return "`MyClosedFAQCache`";
    }
}
