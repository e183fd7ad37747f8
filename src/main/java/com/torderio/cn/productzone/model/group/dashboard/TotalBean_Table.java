/*
 * Gives the TotalBean table typed column handles for query building and resolves a column name to
 * its handle. getProperty wraps the name in backticks before the switch, so "join" and "`join`"
 * find the same property. PROPERTY_CONVERTER exposes that lookup to content-provider code.
 * TotalBean_Adapter also uses it for its own getProperty.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TotalBean_Table {
    public static final IntProperty groupId = new IntProperty(CountsBean.TotalBean.class, "groupId");

    public static final Property<String> CustomerId = new Property<String>(CountsBean.TotalBean.class, "CustomerId");

    public static final IntProperty join = new IntProperty(CountsBean.TotalBean.class, "join");

    public static final IntProperty weight = new IntProperty(CountsBean.TotalBean.class, "weight");

    public static final IntProperty card = new IntProperty(CountsBean.TotalBean.class, "card");

    /**
     * Delegates name-to-property conversion for content-provider queries straight to getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String str) {
            return TotalBean_Table.getProperty(str);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        // Only the exact, case-sensitive quoted spellings of the five columns match; "Weight", for
        // example, falls through to the default and throws IllegalArgumentException.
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
