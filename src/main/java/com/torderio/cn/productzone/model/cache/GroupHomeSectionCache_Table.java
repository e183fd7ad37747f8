/*
 * Defines the DBFlow column descriptors for GroupHomeSectionCache and maps column names to them.
 * getProperty is the single lookup used both by the adapter and by PROPERTY_CONVERTER for
 * content-provider queries.
 */
package com.torderio.cn.productzone.model.cache;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class GroupHomeSectionCache_Table {
	/**
	 * Delegates to getProperty, so an unknown name throws IllegalArgumentException here too.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@SuppressWarnings("ALL")
		@Override
		public IProperty fromName(String name) {
			return GroupHomeSectionCache_Table.getProperty(name);
		}

	};

	public static final Property<String> jsonDashboard = new Property<String>(GroupHomeSectionCache.class, "jsonDashboard");

	public static final Property<String> jsonGroup = new Property<String>(GroupHomeSectionCache.class, "jsonGroup");

	public static final Property<String> articleList = new Property<String>(GroupHomeSectionCache.class, "articleList");

	public static final Property<String> customerId = new Property<String>(GroupHomeSectionCache.class, "customerId");

	/**
	 * Typed as Boolean, although the adapter writes the column as the INTEGER 1 or 0.
	 */
	public static final Property<Boolean> rue = new Property<Boolean>(GroupHomeSectionCache.class, "rue");

	public static final Property<String> remark = new Property<String>(GroupHomeSectionCache.class, "remark");

	public static BaseProperty getProperty(String columnName) {
		// Names are backticked before the switch, so "customerId" and "`customerId`" both return
		// customerId. The comparison is exact, so "customerID", the spelling used by the
		// GoingHotFAQCache table, reaches the default and throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`jsonDashboard`":
                return jsonDashboard;
            case "`jsonGroup`":
                return jsonGroup;
            case "`articleList`":
                return articleList;
            case "`customerId`":
                return customerId;
            case "`rue`":
                return rue;
            case "`remark`":
                return remark;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
	}
}
