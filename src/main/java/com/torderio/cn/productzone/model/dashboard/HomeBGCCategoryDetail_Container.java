/*
 * Moves the three string columns of a HomeBGCCategoryDetail row (articleId, title, imageUrl)
 * between DBFlow's key-value ModelContainer and the database. The bind methods push container
 * values into a ContentValues or into the ? slots of a prepared statement, loadFromCursor pulls a
 * row back into the container, and toModel turns the container into a model object. articleId
 * serves as the key: exists and toForeignKeyContainer both rely on it alone, and column references
 * come from HomeBGCCategoryDetail_Table.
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
 * to convert to and from a {@link ModelContainer} for the {@link HomeBGCCategoryDetail} model. <br/>
 * Represents the appropriate {@link DatabaseStatement}, {@link Select}, {@link ModelContainer}, etc. <br/>
 * for the {@link HomeBGCCategoryDetail} model.
 */

public final class HomeBGCCategoryDetail_Container extends ModelContainerAdapter<HomeBGCCategoryDetail> {

	/**
	 * Creates it with the specified holder.
	 *
	 * @param databaseHolder The holder.
	 */
	public HomeBGCCategoryDetail_Container(DatabaseHolder databaseHolder) {
		// The columnMap entries declare each key as String, and they are the same keys the bind
		// and load methods read with getStringValue and write with put; keep all of them in step
		// when a column is added or renamed.
		super();
		columnMap.put("articleId", String.class);
		columnMap.put("title", String.class);
		columnMap.put("imageUrl", String.class);
	}

	@Override
	public final Class<HomeBGCCategoryDetail> getModelClass() {
		return HomeBGCCategoryDetail.class;
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues,
			ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		// Reuses the insert binding, so ContentValues from either method hold the same three
		// backtick-quoted keys, articleId included.
		bindToInsertValues(contentValues, modelContainer);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement,
			ModelContainer<HomeBGCCategoryDetail, ?> modelContainer, int start) {
		// Statement parameters are 1-based and follow an offset: with start 0, articleId goes to
		// 1, title to 2 and imageUrl to 3; with start 4 they go to 5, 6 and 7. A null string is
		// bound as SQL NULL rather than skipped, so each of the three slots is always filled.
		String strValue;
		strValue = modelContainer.getStringValue("articleId");
		if (strValue != null) {
			databaseStatement.bindString(start + 1, strValue);
		} else {
			databaseStatement.bindNull(start + 1);
		}
		strValue = modelContainer.getStringValue("title");
		if (strValue != null) {
			databaseStatement.bindString(start + 2, strValue);
		} else {
			databaseStatement.bindNull(start + 2);
		}
		strValue = modelContainer.getStringValue("imageUrl");
		if (strValue != null) {
			databaseStatement.bindString(start + 3, strValue);
		} else {
			databaseStatement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
			ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		String strValue;
		// Keys carry backticks while the container keys do not; a null value is written with
		// putNull, so the column is set to NULL instead of being left out.
		strValue = modelContainer.getStringValue("articleId");
		if (strValue != null) {
			contentValues.put("`articleId`", strValue);
		} else {
			contentValues.putNull("`articleId`");
		}
		strValue = modelContainer.getStringValue("title");
		if (strValue != null) {
			contentValues.put("`title`", strValue);
		} else {
			contentValues.putNull("`title`");
		}
		strValue = modelContainer.getStringValue("imageUrl");
		if (strValue != null) {
			contentValues.put("`imageUrl`", strValue);
		} else {
			contentValues.putNull("`imageUrl`");
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement databaseStatement,
			ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		// Passing 0 places the three values at parameter positions 1 to 3.
		bindToInsertStatement(databaseStatement, modelContainer, 0);
	}

	@Override
	public final boolean exists(ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		// Runs SELECT COUNT with the articleId condition; any count above zero, not only exactly
		// one, reports the row as present.
		return new Select(Method.count()).from(HomeBGCCategoryDetail.class).where(getPrimaryConditionClause(modelContainer))
				.count() > 0L;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		// Matching is on articleId only; title and imageUrl play no part in deciding which row a
		// container refers to.
		ConditionGroup conditionGroup = ConditionGroup.clause();
		conditionGroup.and(HomeBGCCategoryDetail_Table.articleId.eq(modelContainer.getStringValue("articleId")));
		return conditionGroup;
	}

	@Override
	public final void loadFromCursor(Cursor cursor,
			ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		int index;
		// getColumnIndex gives -1 when the cursor lacks the column. That case and a SQL NULL both
		// fall to putDefault, so a cursor holding only articleId still sets all three keys.
		index = cursor.getColumnIndex("articleId");
		if (index != -1 && !cursor.isNull(index)) {
			modelContainer.put("articleId", cursor.getString(index));
		} else {
			modelContainer.putDefault("articleId");
		}
		index = cursor.getColumnIndex("title");
		if (index != -1 && !cursor.isNull(index)) {
			modelContainer.put("title", cursor.getString(index));
		} else {
			modelContainer.putDefault("title");
		}
		index = cursor.getColumnIndex("imageUrl");
		if (index != -1 && !cursor.isNull(index)) {
			modelContainer.put("imageUrl", cursor.getString(index));
		} else {
			modelContainer.putDefault("imageUrl");
		}
	}

	@Override
	public final ForeignKeyContainer<HomeBGCCategoryDetail> toForeignKeyContainer(HomeBGCCategoryDetail homeBGCCategoryDetail) {
		// Only the key is copied into the foreign-key container; title and imageUrl are not read
		// from the model.
		ForeignKeyContainer<HomeBGCCategoryDetail> foreignKeyContainer = new ForeignKeyContainer<HomeBGCCategoryDetail>(HomeBGCCategoryDetail.class);
		foreignKeyContainer.put(HomeBGCCategoryDetail_Table.articleId, homeBGCCategoryDetail.getArticleId());
		return foreignKeyContainer;
	}

	@Override
	public final HomeBGCCategoryDetail toModel(ModelContainer<HomeBGCCategoryDetail, ?> modelContainer) {
		// Builds a fresh model each call and copies the three string values through its setters,
		// so later changes to the container do not reach the returned object.
		HomeBGCCategoryDetail homeBGCCategoryDetail = new HomeBGCCategoryDetail();
		homeBGCCategoryDetail.setArticleId(modelContainer.getStringValue("articleId"));
		homeBGCCategoryDetail.setTitle(modelContainer.getStringValue("title"));
		homeBGCCategoryDetail.setImageUrl(modelContainer.getStringValue("imageUrl"));
		return homeBGCCategoryDetail;
	}

	@Override
	public final String getTableName() {
		// The name is backtick-quoted, like the column keys used in bindToInsertValues.
		return "`HomeBGCCategoryDetail`";
	}
}
