/*
 * Holds the typed DBFlow properties for the four MyFavoriteFAQCache columns, used in conditions
 * such as those in deleteItem. It also maps a column name back to its property for the adapter and
 * the content-provider converter.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class MyFavoriteFAQCache_Table {

	/**
	 * Content-provider hook that resolves column names through getProperty.
	 */
	public static final com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter
	PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String columnName) {
			return MyFavoriteFAQCache_Table.getProperty(columnName);
		}
	};

	public static final Property<String> questionID =
			new Property<>(MyFavoriteFAQCache.class,"questionID");

	public static final Property<String> customerID =
			new Property<>(MyFavoriteFAQCache.class,"customerID");

	public static final Property<String> createDate =
			new Property<>(MyFavoriteFAQCache.class,"createDate");

	/**
	 * IntProperty because displayIndex is stored as INTEGER.
	 */
	public static final IntProperty displayIndex =
			new IntProperty(MyFavoriteFAQCache.class,"displayIndex");

	public static BaseProperty getProperty(String columnName) {
		// Names are quoted before matching, so questionID and `questionID` give the same property.
		// questionEventID or any other name throws IllegalArgumentException.
		switch (QueryBuilder.quoteIfNeeded(columnName)) {

			case "`questionID`":
				return questionID;

			case "`customerID`":
				return customerID;

			case "`createDate`":
				return createDate;

			case "`displayIndex`":
				return displayIndex;

			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}
}
