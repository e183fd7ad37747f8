/*
 * Gives the TodayBean table typed column handles for building queries and maps a column name back
 * to its handle. getProperty quotes the incoming name with backticks before matching, so "card"
 * and "`card`" resolve to the same field. PROPERTY_CONVERTER sends content-provider name lookups
 * through that same method.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TodayBean_Table {
    public static final IntProperty groupId = new IntProperty(CountsBean.TodayBean.class, "groupId");

    public static final Property<String> CustomerId = new Property<String>(CountsBean.TodayBean.class, "CustomerId");

    public static final IntProperty join = new IntProperty(CountsBean.TodayBean.class, "join");

    public static final IntProperty weight = new IntProperty(CountsBean.TodayBean.class, "weight");

    public static final IntProperty card = new IntProperty(CountsBean.TodayBean.class, "card");

    /**
     * Lets a content provider turn a column name string into a property by delegating straight to
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String str) {
            return TodayBean_Table.getProperty(str);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        // Matching is exact and case-sensitive after quoting: "CARD" becomes "`CARD`", reaches the
        // default and throws, as does any name outside these five columns.
        switch (quotedName) {
            case "`groupId`":
                return groupId;
            case "`CustomerId`":
                return CustomerId;
            case "`join`":
                return join;
            case "`weight`":
                return weight;
            case "`card`":
                return card;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
