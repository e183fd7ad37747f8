/*
 * Moves the catalogId, catalogName and articlesJson values of a HomeBGCCategory between a DBFlow
 * ModelContainer and the HomeBGCCategory table. Container values flow out through the bind methods
 * into ContentValues or statement parameters, and flow back in from a cursor through
 * loadFromCursor. toModel then copies them into a new HomeBGCCategory object. catalogId is the
 * only column used to identify a row, both in the condition behind exists and in the foreign-key
 * container.
 */
package com.torderio.cn.productzone.model.dashboard;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Raizlabs 支持类模型的工具类 Description:
 * <p>
 * The ContainerAdapter that generates code <br/>
 * to convert to and from a {@link ModelContainer} for the {@link HomeBGCCategory} model. <br/>
 * Represents the appropriate {@link DatabaseStatement}, {@link Select}, {@link ModelContainer}, etc. <br/>
 * for the {@link HomeBGCCategory} model.
 */

public final class HomeBGCCategory_Container extends ModelContainerAdapter<HomeBGCCategory> {

	/**
	 * Creates it with the specified holder.
	 *
	 * @param databaseHolder The holder.
	 */
	public HomeBGCCategory_Container(DatabaseHolder databaseHolder) {
		super();
		// Declares the three container keys as String; these exact unquoted names are the ones
		// read by getStringValue and written by put further down.
		columnMap.put("catalogId", String.class);
		columnMap.put("catalogName", String.class);
		columnMap.put("articlesJson", String.class);
	}

	@Override
	public final Class<HomeBGCCategory> getModelClass() {
		return HomeBGCCategory.class;
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues,
			ModelContainer<HomeBGCCategory, ?> modelContainer) {
		// Delegates to the insert binding, so both methods produce the same three backtick-quoted
		// keys.
		bindToInsertValues(contentValues, modelContainer);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement,
			ModelContainer<HomeBGCCategory, ?> modelContainer, int start) {
		// Parameter slots are start + 1 to start + 3 in the order catalogId, catalogName,
		// articlesJson; for example, start 3 gives slots 4, 5 and 6. A null value is bound as SQL
		// NULL so no slot is left unset.
		String strValue;
		strValue = modelContainer.getStringValue("catalogId");
		if (strValue != null) {
			databaseStatement.bindString(start + 1, strValue);
		} else {
			databaseStatement.bindNull(start + 1);
		}
		strValue = modelContainer.getStringValue("catalogName");
		if (strValue != null) {
			databaseStatement.bindString(start + 2, strValue);
		} else {
			databaseStatement.bindNull(start + 2);
		}
		strValue = modelContainer.getStringValue("articlesJson");
		if (strValue != null) {
			databaseStatement.bindString(start + 3, strValue);
		} else {
			databaseStatement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
			ModelContainer<HomeBGCCategory, ?> modelContainer) {
		String strValue;
		// Each column is written under its backtick-quoted name; null goes in through putNull
		// rather than being omitted, so the values always cover all three columns.
		strValue = modelContainer.getStringValue("catalogId");
		if (strValue != null) {
			contentValues.put("`catalogId`", strValue);
		} else {
			contentValues.putNull("`catalogId`");
		}
		strValue = modelContainer.getStringValue("catalogName");
		if (strValue != null) {
			contentValues.put("`catalogName`", strValue);
		} else {
			contentValues.putNull("`catalogName`");
		}
		strValue = modelContainer.getStringValue("articlesJson");
		if (strValue != null) {
			contentValues.put("`articlesJson`", strValue);
		} else {
			contentValues.putNull("`articlesJson`");
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement databaseStatement,
			ModelContainer<HomeBGCCategory, ?> modelContainer) {
		// Offset 0 puts the values in parameter slots 1, 2 and 3.
		bindToInsertStatement(databaseStatement, modelContainer, 0);
	}

	@Override
	public final boolean exists(ModelContainer<HomeBGCCategory, ?> modelContainer) {
		// Counts rows matching the catalogId condition; any count greater than zero means the row
		// exists.
		return new Select(Method.count()).from(HomeBGCCategory.class).where(getPrimaryConditionClause(modelContainer))
				.count() > 0L;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(ModelContainer<HomeBGCCategory, ?> modelContainer) {
		// catalogName and articlesJson are ignored here; two containers with the same catalogId
		// resolve to the same row.
		ConditionGroup conditionGroup = ConditionGroup.clause();
		conditionGroup.and(HomeBGCCategory_Table.catalogId.eq(modelContainer.getStringValue("catalogId")));
		return conditionGroup;
	}

	@Override
	public final void loadFromCursor(Cursor cursor,
			ModelContainer<HomeBGCCategory, ?> modelContainer) {
		int index;
		// A cursor without the column (index -1) or with SQL NULL in it leads to putDefault for
		// that key, so each of the three keys is set even when the cursor returns fewer columns.
		index = cursor.getColumnIndex("catalogId");
		if (index != -1 && !cursor.isNull(index)) {
			modelContainer.put("catalogId", cursor.getString(index));
		} else {
			modelContainer.putDefault("catalogId");
		}
		index = cursor.getColumnIndex("catalogName");
		if (index != -1 && !cursor.isNull(index)) {
			modelContainer.put("catalogName", cursor.getString(index));
		} else {
			modelContainer.putDefault("catalogName");
		}
		index = cursor.getColumnIndex("articlesJson");
		if (index != -1 && !cursor.isNull(index)) {
			modelContainer.put("articlesJson", cursor.getString(index));
		} else {
			modelContainer.putDefault("articlesJson");
		}
	}

	@Override
	public final ForeignKeyContainer<HomeBGCCategory> toForeignKeyContainer(HomeBGCCategory homeBGCCategory) {
		// Only catalogId is read from the model and stored; the other two fields are not carried
		// in the foreign-key container.
		ForeignKeyContainer<HomeBGCCategory> foreignKeyContainer = new ForeignKeyContainer<HomeBGCCategory>(HomeBGCCategory.class);
		foreignKeyContainer.put(HomeBGCCategory_Table.catalogId, homeBGCCategory.getCatalogId());
		return foreignKeyContainer;
	}

	@Override
	public final HomeBGCCategory toModel(ModelContainer<HomeBGCCategory, ?> modelContainer) {
		// A new HomeBGCCategory is created on every call and filled through its three setters from
		// the container's string values.
		HomeBGCCategory homeBGCCategory = new HomeBGCCategory();
		homeBGCCategory.setCatalogId(modelContainer.getStringValue("catalogId"));
		homeBGCCategory.setCatalogName(modelContainer.getStringValue("catalogName"));
		homeBGCCategory.setArticlesJson(modelContainer.getStringValue("articlesJson"));
		return homeBGCCategory;
	}

	@Override
	public final String getTableName() {
		// Backtick-quoted, matching the quoted column keys used in bindToInsertValues.
		return "`HomeBGCCategory`";
	}
}
