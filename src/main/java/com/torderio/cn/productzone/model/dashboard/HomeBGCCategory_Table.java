/*
 * Holds one typed String Property per column of the HomeBGCCategory table and resolves a column
 * name to its Property. The resolution serves direct callers of getProperty and the
 * content-provider converter, which hands the name straight to it.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Raizlabs 支持类模型的工具类 Description:
 * <p>
 * Defines all {@link Property} that correspond <br/>
 * to the table associated with the {@link HomeBGCCategory} model.
 */

public final class HomeBGCCategory_Table {

	/**
	 * Maps column names to their properties for the BaseContentProvider.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

		// Forwards to getProperty, so any name outside the three columns ends in
		// IllegalArgumentException.
		@Override
		public IProperty fromName(String columnName) {
			return HomeBGCCategory_Table.getProperty(columnName);
		}
	};
	public final static Property<String> catalogId = new Property<>(HomeBGCCategory.class,
			"catalogId");
	public final static Property<String> catalogName = new Property<>(HomeBGCCategory.class,
			"catalogName");
	public final static Property<String> articlesJson = new Property<>(HomeBGCCategory.class,
			"articlesJson");

	public final static BaseProperty getProperty(String columnName) {
		// Quoting first means catalogId and `catalogId` both match the first case. The comparison
		// is exact and case-sensitive, so catalogid reaches the default branch and throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`catalogId`": {
			return catalogId;
		}
		case "`catalogName`": {
			return catalogName;
		}
		case "`articlesJson`": {
			return articlesJson;
		}
		default: {
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's" +
					" column");
		}
		}
	}
}
