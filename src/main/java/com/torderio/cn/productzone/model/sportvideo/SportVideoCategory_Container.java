/*
 * Maps SportVideoCategory between DBFlow model containers and rows of the SportVideoCategory
 * table, with id as the primary key. The constructor records each field's Java type in columnMap.
 * The bind methods copy container values into ContentValues or into numbered statement slots.
 * loadFromCursor fills a container from a row, and toModel turns a container into an entity. The
 * nested image resource is kept as the single column imgHomepageResource_id: it is saved through
 * its own container when the category is bound, and it is fetched by a separate select when a row
 * is loaded.
 */
package com.torderio.cn.productzone.model.sportvideo;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class SportVideoCategory_Container extends
		ModelContainerAdapter<SportVideoCategory> {
	/**
	 * Every key put here is the field name used with getStringValue, getIntValue and getValue
	 * below; imgHomepageResource is registered with the nested bean class rather than a column
	 * type, since it is resolved through a foreign key.
	 */
	public SportVideoCategory_Container(DatabaseHolder holder) {
		columnMap.put("id", String.class);
		columnMap.put("name", String.class);
		columnMap.put("trainingNum", int.class);
		columnMap.put("trainingUserNum", int.class);
		columnMap.put("completeUserNum", int.class);
		columnMap.put("wordDirection", int.class);
		columnMap.put("introduce", String.class);
		columnMap.put("imgHomepageResource",
				SportVideoCategory.ImgResourceBean.class);
	}

	@Override
	public final Class<SportVideoCategory> getModelClass() {
		return SportVideoCategory.class;
	}

	@Override
	public final String getTableName() {
		return "`SportVideoCategory`";
	}

	@Override
	public final void bindToInsertValues(ContentValues values,
			ModelContainer<SportVideoCategory, ?> adapter) {
		// Each string column is checked for null and written with putNull, so the column is still
		// present as SQL NULL. Int columns come from getIntValue as primitives and are always
		// written.
		String primaryKey = adapter.getStringValue("id");
		if (primaryKey != null) {
			values.put("`id`", primaryKey);
		} else {
			values.putNull("`id`");
		}
		primaryKey = adapter.getStringValue("name");
		if (primaryKey != null) {
			values.put("`name`", primaryKey);
		} else {
			values.putNull("`name`");
		}
		values.put("`trainingNum`",
				Integer.valueOf(adapter.getIntValue("trainingNum")));
		values.put("`trainingUserNum`",
				Integer.valueOf(adapter.getIntValue("trainingUserNum")));
		values.put("`completeUserNum`",
				Integer.valueOf(adapter.getIntValue("completeUserNum")));
		values.put("`wordDirection`",
				Integer.valueOf(adapter.getIntValue("wordDirection")));
		primaryKey = adapter.getStringValue("introduce");
		if (primaryKey != null) {
			values.put("`introduce`", primaryKey);
		} else {
			values.putNull("`introduce`");
		}
		// Only the nested bean's id is stored in this row. When the nested value gives no
		// container, the foreign key column is set to NULL and nothing is saved.
		BaseModelContainer fkContainerimgHomepageResource = adapter
				.getInstance(
						adapter.getValue("imgHomepageResource"),
						SportVideoCategory.ImgResourceBean.class);
		if (fkContainerimgHomepageResource != null) {
			primaryKey = fkContainerimgHomepageResource
					.getStringValue("id");
			if (primaryKey != null) {
				values.put("`imgHomepageResource_id`", primaryKey);
			} else {
				values.putNull("`imgHomepageResource_id`");
			}
			// Saving the nested bean here means inserting a category also writes its image
			// resource row; its id is read before the save in this method.
			fkContainerimgHomepageResource.save();
		} else {
			values.putNull("`imgHomepageResource_id`");
		}
	}

	@Override
	public final boolean exists(
			ModelContainer<SportVideoCategory, ?> adapter) {
		// Runs SELECT COUNT(*) filtered by the id clause and reports true when at least one row
		// matches.
		return (new Select(Method.count())).from(
				SportVideoCategory.class).where(
				getPrimaryConditionClause(adapter)).count() > 0L;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(
			ModelContainer<SportVideoCategory, ?> adapter) {
		// Only the id column takes part, so two containers with the same id count as the same row.
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(SportVideoCategory_Table.id
				.eq(adapter.getStringValue("id")));
		return clause;
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement,
			ModelContainer<SportVideoCategory, ?> adapter, int start) {
		String primaryKey = adapter.getStringValue("id");
		// Slots are 1-based and offset by start. With start 0: id 1, name 2, the four int columns
		// 3 to 6, introduce 7, image foreign key 8. The positional order must match the column
		// order of the statement being bound.
		int index = start + 1;
		if (primaryKey != null) {
			statement.bindString(index, primaryKey);
		} else {
			statement.bindNull(index);
		}
		primaryKey = adapter.getStringValue("name");
		index = start + 2;
		if (primaryKey != null) {
			statement.bindString(index, primaryKey);
		} else {
			statement.bindNull(index);
		}
		// Int values are widened to long because the statement binds integers only through
		// bindLong.
		statement.bindLong(start + 3, adapter.getIntValue("trainingNum"));
		statement.bindLong(start + 4, adapter.getIntValue("trainingUserNum"));
		statement.bindLong(start + 5, adapter.getIntValue("completeUserNum"));
		statement.bindLong(start + 6, adapter.getIntValue("wordDirection"));
		primaryKey = adapter.getStringValue("introduce");
		index = start + 7;
		if (primaryKey != null) {
			statement.bindString(index, primaryKey);
		} else {
			statement.bindNull(index);
		}
		BaseModelContainer fkContainerimgHomepageResource = adapter
				.getInstance(
						adapter.getValue("imgHomepageResource"),
						SportVideoCategory.ImgResourceBean.class);
		if (fkContainerimgHomepageResource != null) {
			// In this method the nested bean is saved before its id is read for slot start + 8.
			fkContainerimgHomepageResource.save();
			primaryKey = fkContainerimgHomepageResource
					.getStringValue("id");
			index = start + 8;
			if (primaryKey != null) {
				statement.bindString(index, primaryKey);
			} else {
				statement.bindNull(index);
			}
		} else {
			// Slot start + 8 is still bound, to NULL, so every slot of the statement gets a value.
			statement.bindNull(start + 8);
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values,
			ModelContainer<SportVideoCategory, ?> adapter) {
		// The content-values path reuses the insert mapping, so it writes every column, id
		// included.
		bindToInsertValues(values, adapter);
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement,
			ModelContainer<SportVideoCategory, ?> adapter) {
		// Start 0 fills slots 1 to 8, as traced in bindToInsertStatement.
		bindToInsertStatement(statement, adapter, 0);
	}

	@Override
	public final SportVideoCategory toModel(
			ModelContainer<SportVideoCategory, ?> adapter) {
		SportVideoCategory sportVideoCategory = new SportVideoCategory();
		sportVideoCategory.setId(adapter.getStringValue("id"));
		sportVideoCategory.setName(adapter.getStringValue("name"));
		sportVideoCategory.setTrainingNum(adapter.getIntValue("trainingNum"));
		sportVideoCategory.setTrainingUserNum(adapter
				.getIntValue("trainingUserNum"));
		sportVideoCategory.setCompleteUserNum(adapter
				.getIntValue("completeUserNum"));
		sportVideoCategory
				.setWordDirection(adapter.getIntValue("wordDirection"));
		sportVideoCategory.setIntroduce(adapter.getStringValue("introduce"));
		// The image resource is turned into an entity by the container adapter that FlowManager
		// holds for ImgResourceBean; it is left unset when there is no nested container.
		BaseModelContainer fkContainerimgHomepageResource = adapter
				.getInstance(adapter.getValue("imgHomepageResource"),
						SportVideoCategory.ImgResourceBean.class);
		if (fkContainerimgHomepageResource != null) {
			sportVideoCategory
					.setImgHomepageResource(FlowManager
							.getContainerAdapter(
									SportVideoCategory.ImgResourceBean.class)
							.toModel(fkContainerimgHomepageResource));
		}
		return sportVideoCategory;
	}

	@Override
	public final void loadFromCursor(Cursor cursor,
			ModelContainer<SportVideoCategory, ?> adapter) {
		BaseModelContainer fkContainerimgHomepageResource;
		// getColumnIndex returns -1 when the cursor lacks the column. A missing column and a SQL
		// NULL both fall through to putDefault, so a cursor with only some of the columns still
		// loads.
		int index = cursor.getColumnIndex("id");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("id", cursor.getString(index));
		} else {
			adapter.putDefault("id");
		}
		index = cursor.getColumnIndex("name");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("name", cursor.getString(index));
		} else {
			adapter.putDefault("name");
		}
		index = cursor.getColumnIndex("trainingNum");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("trainingNum", Integer.valueOf(cursor.getInt(index)));
		} else {
			adapter.putDefault("trainingNum");
		}
		index = cursor.getColumnIndex("trainingUserNum");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("trainingUserNum",
					Integer.valueOf(cursor.getInt(index)));
		} else {
			adapter.putDefault("trainingUserNum");
		}
		index = cursor.getColumnIndex("completeUserNum");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("completeUserNum",
					Integer.valueOf(cursor.getInt(index)));
		} else {
			adapter.putDefault("completeUserNum");
		}
		index = cursor.getColumnIndex("wordDirection");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("wordDirection",
					Integer.valueOf(cursor.getInt(index)));
		} else {
			adapter.putDefault("wordDirection");
		}
		index = cursor.getColumnIndex("introduce");
		if (index != -1 && !cursor.isNull(index)) {
			adapter.put("introduce", cursor.getString(index));
		} else {
			adapter.putDefault("introduce");
		}
		index = cursor.getColumnIndex("imgHomepageResource_id");
		// The row holds only the image id, so a second query on the ImgResourceBean table fills a
		// fresh data instance. Its data is stored under the field key imgHomepageResource, not the
		// column name. This costs one extra query for each loaded row that has a foreign key.
		if (index != -1 && !cursor.isNull(index)) {
			fkContainerimgHomepageResource = adapter
					.getInstance(adapter.newDataInstance(),
							SportVideoCategory.ImgResourceBean.class);
			adapter.put("imgHomepageResource",
					new Select()
							.from(SportVideoCategory.ImgResourceBean.class)
							.where()
							.and(ImgResourceBean_Table.id.eq(cursor.getString(index)))
							.queryModelContainer(fkContainerimgHomepageResource)
							.getData());
		} else {
			adapter.putDefault("imgHomepageResource");
		}
	}

	@Override
	public final ForeignKeyContainer<SportVideoCategory> toForeignKeyContainer(
			SportVideoCategory sportVideoCategory) {
		// Only the id is put, which is enough to reference this category from another table
		// without loading its other fields.
		ForeignKeyContainer<SportVideoCategory> foreignKeyContainer1 = new ForeignKeyContainer<SportVideoCategory>(
				SportVideoCategory.class);
		foreignKeyContainer1.put(SportVideoCategory_Table.id,
				sportVideoCategory.getId());
		return foreignKeyContainer1;
	}
}
