/*
 * Static column handles for the SportVideoCategory table, used to build typed query conditions,
 * for example the id equality in the container's primary key clause. getProperty resolves a column
 * name to its handle, and PROPERTY_CONVERTER exposes that lookup to DBFlow's content provider.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SportVideoCategory_Table {

	public static final Property<String> id = new Property<String>(
			SportVideoCategory.class, "id");

	public static final Property<String> name = new Property<String>(
			SportVideoCategory.class, "name");

	public static final IntProperty trainingNum = new IntProperty(
			SportVideoCategory.class, "trainingNum");

	public static final IntProperty trainingUserNum = new IntProperty(
			SportVideoCategory.class, "trainingUserNum");

	public static final IntProperty completeUserNum = new IntProperty(
			SportVideoCategory.class, "completeUserNum");

	public static final IntProperty wordDirection = new IntProperty(
			SportVideoCategory.class, "wordDirection");

	public static final Property<String> introduce = new Property<String>(
			SportVideoCategory.class, "introduce");

	/**
	 * The image resource is held only by its id, in this foreign key column.
	 */
	public static final Property<String> imgHomepageResource_id = new Property<String>(
			SportVideoCategory.class, "imgHomepageResource_id");

	public static BaseProperty getProperty(String columnName) {
		// Quoting first lets both "id" and "`id`" reach case "`id`". The match is case-sensitive,
		// and any name not listed throws IllegalArgumentException.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`id`":
			return id;
		case "`name`":
			return name;
		case "`trainingNum`":
			return trainingNum;
		case "`trainingUserNum`":
			return trainingUserNum;
		case "`completeUserNum`":
			return completeUserNum;
		case "`wordDirection`":
			return wordDirection;
		case "`introduce`":
			return introduce;
		case "`imgHomepageResource_id`":
			return imgHomepageResource_id;

		default:
			throw new IllegalArgumentException(
					"Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	/**
	 * Passes names straight to getProperty, so an unknown column name raises the same
	 * IllegalArgumentException here.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String name) {
			return getProperty(name);
		}
	};
}
