/*
 * Maps a HomeBGCCategory object directly to and from the HomeBGCCategory table, which has three
 * TEXT columns: catalogId, catalogName and articlesJson. The bind methods read the model's getters
 * in that fixed order to fill either a ContentValues or the ? slots of the insert query.
 * loadFromCursor writes a row back through the setters, and exists together with
 * getPrimaryConditionClause identifies a row by catalogId alone. Column lookup is handed to
 * HomeBGCCategory_Table.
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

/**
 * Raizlabs 支持类模型的工具类 Description:
 * <p>
 * The global Adapter that <br/>
 * generates code that interacts to the {@link HomeBGCCategory}. <br/>
 * under all of the available {@link ModelAdapter} and its extensions.
 */

public final class HomeBGCCategory_Adapter extends ModelAdapter<HomeBGCCategory> {

	/**
	 * Creates the adapter.
	 *
	 * @param holder The holder.
	 */
	public HomeBGCCategory_Adapter(DatabaseHolder holder) {
		super();
	}

	@Override
	public final Class<HomeBGCCategory> getModelClass() {
		return HomeBGCCategory.class;
	}

	@Override
	public final BaseProperty getProperty(String columnName) {
		return HomeBGCCategory_Table.getProperty(columnName);
	}
	@Override
	public final void bindToContentValues(ContentValues contentValues, HomeBGCCategory model) {
		bindToInsertValues(contentValues, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, HomeBGCCategory model, int start) {
		// Positions are start plus 1 to 3 and must follow the column order of the insert query:
		// with start 0, catalogId binds to the first ?, catalogName to the second and articlesJson
		// to the third. A null getter result binds SQL NULL.
		if (model.getCatalogId() != null) {
			databaseStatement.bindString(start + 1, model.getCatalogId());
		} else {
			databaseStatement.bindNull(start + 1);
		}
		if (model.getCatalogName() != null) {
			databaseStatement.bindString(start + 2, model.getCatalogName());
		} else {
			databaseStatement.bindNull(start + 2);
		}
		if (model.getArticlesJson() != null) {
			databaseStatement.bindString(start + 3, model.getArticlesJson());
		} else {
			databaseStatement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, HomeBGCCategory model) {
		// Keys are backtick-quoted as in the creation query; nulls are stored with putNull, so
		// each of the three columns is always present in the values.
		if (model.getCatalogId() != null) {
			contentValues.put("`catalogId`", model.getCatalogId());
		} else {
			contentValues.putNull("`catalogId`");
		}
		if (model.getCatalogName() != null) {
			contentValues.put("`catalogName`", model.getCatalogName());
		} else {
			contentValues.putNull("`catalogName`");
		}
		if (model.getArticlesJson() != null) {
			contentValues.put("`articlesJson`", model.getArticlesJson());
		} else {
			contentValues.putNull("`articlesJson`");
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement databaseStatement, HomeBGCCategory model) {
		bindToInsertStatement(databaseStatement, model, 0);
	}

	@Override
	public final boolean exists(HomeBGCCategory model) {
		// Counts rows whose catalogId equals the model's; a count of one or more gives true.
		return new Select(Method.count()).from(HomeBGCCategory.class).where(getPrimaryConditionClause(model)).count() > 0L;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(HomeBGCCategory model) {
		ConditionGroup conditionGroup = ConditionGroup.clause();
		// catalogId is the declared primary key in the creation query, so it alone picks out the
		// row.
		conditionGroup.and(HomeBGCCategory_Table.catalogId.eq(model.getCatalogId()));
		return conditionGroup;
	}

	@Override
	public final void loadFromCursor(Cursor cursor, HomeBGCCategory model) {
		int index;
		// A column missing from the cursor (-1) or holding NULL sets the field to null, which
		// overwrites any value the model held before.
		index = cursor.getColumnIndex("catalogId");
		if (index != -1 && !cursor.isNull(index)) {
			model.setCatalogId(cursor.getString(index));
		} else {
			model.setCatalogId(null);
		}
		index = cursor.getColumnIndex("catalogName");
		if (index != -1 && !cursor.isNull(index)) {
			model.setCatalogName(cursor.getString(index));
		} else {
			model.setCatalogName(null);
		}
		index = cursor.getColumnIndex("articlesJson");
		if (index != -1 && !cursor.isNull(index)) {
			model.setArticlesJson(cursor.getString(index));
		} else {
			model.setArticlesJson(null);
		}
	}

	@Override
	public final HomeBGCCategory newInstance() {
		return new HomeBGCCategory();
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Same text as getInsertStatementQuery; both list the columns in the order the bind
		// methods fill the parameters.
		return "INSERT INTO `HomeBGCCategory`(`catalogId`,`catalogName`,`articlesJson`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// catalogId is the primary key and, like the other columns, is TEXT without NOT NULL. IF
		// NOT EXISTS leaves an existing table as it is, so a change to this schema does not alter
		// a table that already exists in the database.
		return "CREATE TABLE IF NOT EXISTS `HomeBGCCategory`" +
		"(`catalogId` TEXT," +
		"`catalogName` TEXT," +
		"`articlesJson` TEXT, PRIMARY KEY(`catalogId`));";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `HomeBGCCategory`(`catalogId`,`catalogName`,`articlesJson`) VALUES (?,?,?)";
	}

	@Override
	public final String getTableName() {
		return "`HomeBGCCategory`";
	}
}
