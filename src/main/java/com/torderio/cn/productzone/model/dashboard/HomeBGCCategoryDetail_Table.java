/*
 * Holds one typed String Property per column of the HomeBGCCategoryDetail table and resolves a
 * column name to its Property. The resolution serves direct callers of getProperty and the
 * content-provider converter, which delegates to it.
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
 * to the table associated with the {@link HomeBGCCategoryDetail} model.
 */

public final class HomeBGCCategoryDetail_Table {

	/**
	 * Maps column names to their properties for the BaseContentProvider.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

		// Delegates to getProperty, so an unknown column name throws IllegalArgumentException here
		// as well.
		@Override
		public IProperty fromName(String columnName) {
			return HomeBGCCategoryDetail_Table.getProperty(columnName);
		}
	};
	public final static Property<String> articleId = new Property<>(HomeBGCCategoryDetail.class,
			"articleId");
	public final static Property<String> title = new Property<>(HomeBGCCategoryDetail.class,
			"title");
	public final static Property<String> imageUrl = new Property<>(HomeBGCCategoryDetail.class,
			"imageUrl");

	public final static BaseProperty getProperty(String columnName) {
		// Quoting first lets a bare name such as title and the quoted `title` reach the same case.
		// Matching stays case-sensitive, so Title falls to the default branch and throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`articleId`": {
			return articleId;
		}
		case "`title`": {
			return title;
		}
		case "`imageUrl`": {
			return imageUrl;
		}
		default: {
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's" +
					" column");
		}
		}
	}
}
