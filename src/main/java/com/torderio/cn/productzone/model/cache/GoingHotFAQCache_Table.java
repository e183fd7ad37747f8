/*
 * Holds the DBFlow column descriptors for the GoingHotFAQCache table and resolves a column name to
 * its descriptor. The adapter's getProperty and PROPERTY_CONVERTER both delegate to the static
 * getProperty here, so there is one lookup path for every caller.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class GoingHotFAQCache_Table {
	/**
	 * Lets a content provider turn a column name into a property through the same lookup as
	 * getProperty, so unknown names throw here as well.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@SuppressWarnings("ALL")
		@Override
		public IProperty fromName(String name) {
			return GoingHotFAQCache_Table.getProperty(name);
		}

	};

	public static final Property<String> questionEventID = new Property<String>(GoingHotFAQCache.class, "questionEventID");

	public static final Property<String> questionID = new Property<String>(GoingHotFAQCache.class, "questionID");

	public static final Property<String> customerID = new Property<String>(GoingHotFAQCache.class, "customerID");

	public static final Property<String> createDate = new Property<String>(GoingHotFAQCache.class, "createDate");

	/**
	 * Declared as IntProperty because displayIndex is the one INTEGER column; the other four are
	 * TEXT.
	 */
	public static final IntProperty displayIndex = new IntProperty(GoingHotFAQCache.class, "displayIndex");

	public static BaseProperty getProperty(String columnName) {
		// quoteIfNeeded adds backticks when they are missing, so the switch only needs backticked
		// cases. For example, "createDate" becomes "`createDate`" and returns createDate. Any name
		// not listed, including a differently cased one such as "customerId", falls to the default
		// and throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`questionEventID`":
                return questionEventID;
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
