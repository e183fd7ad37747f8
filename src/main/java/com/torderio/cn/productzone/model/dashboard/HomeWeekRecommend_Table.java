/*
 * Holds one typed DBFlow property for each HomeWeekRecommend column and maps a column name to its
 * property. The adapter's getProperty and the content-provider converter both resolve names
 * through the static getProperty, so the accepted names are the same in both places.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class HomeWeekRecommend_Table {
    public static final Property<String> customerId = new Property<>(HomeWeekRecommend.class, "customerId");
    public static final Property<String> topicTitle = new Property<>(HomeWeekRecommend.class, "topicTitle");
    public static final Property<String> appId = new Property<>(HomeWeekRecommend.class, "appId");
    public static final Property<String> pageId = new Property<>(HomeWeekRecommend.class, "pageId");
    public static final Property<String> moduleParas = new Property<>(HomeWeekRecommend.class, "moduleParas");
    /**
     * showType is the only IntProperty, which matches its INTEGER type in the creation query. The
     * other six are string properties over TEXT columns.
     */
    public static final IntProperty showType = new IntProperty(HomeWeekRecommend.class, "showType");
    public static final Property<String> bannersJson = new Property<>(HomeWeekRecommend.class, "bannersJson");
    /**
     * Lets content-provider code turn a column name into a property through the same lookup as the
     * adapter.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public final IProperty fromName(String name) {
            return HomeWeekRecommend_Table.getProperty(name);
        }
    };

    public HomeWeekRecommend_Table() {
    }

    public static final BaseProperty getProperty(String columnName) {
        // Adds backticks where needed, so "appId" and "`appId`" reach the same case. For example,
        // "showType" becomes "`showType`" and returns the showType property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`customerId`":
                return customerId;
            case "`topicTitle`":
                return topicTitle;
            case "`appId`":
                return appId;
            case "`pageId`":
                return pageId;
            case "`moduleParas`":
                return moduleParas;
            case "`showType`":
                return showType;
            case "`bannersJson`":
                return bannersJson;
        }

        // A name outside the seven columns throws here. String switch matching is case-sensitive,
        // so "AppId" fails as well.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
