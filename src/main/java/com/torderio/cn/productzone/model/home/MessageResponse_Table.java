/*
 * Declares one static DBFlow property per MessageResponse column, for use in typed queries and
 * conditions such as the adapter's id match. getProperty maps a column name to its property, and
 * both the adapter and PROPERTY_CONVERTER rely on it. Names are quoted with backticks before
 * matching.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MessageResponse_Table {
    /**
     * Lets a DBFlow content provider turn column names into properties through the same lookup as
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return MessageResponse_Table.getProperty(columnName);
        }
    };
    public static final IntProperty id = new IntProperty(com.torderio.cn.productzone.model.home.MessageResponse.class, "id");

    public static final Property<String> subject = new Property<String>(com.torderio.cn.productzone.model.home.MessageResponse.class, "subject");

    public static final Property<String> content = new Property<String>(com.torderio.cn.productzone.model.home.MessageResponse.class, "content");

    public static final Property<String> imageUrl = new Property<String>(com.torderio.cn.productzone.model.home.MessageResponse.class, "imageUrl");

    public static final Property<String> datetime = new Property<String>(com.torderio.cn.productzone.model.home.MessageResponse.class, "datetime");

    /**
     * Declared as Boolean, while the column holds the integers 1 and 0 written by the adapter.
     */
    public static final Property<Boolean> read = new Property<Boolean>(com.torderio.cn.productzone.model.home.MessageResponse.class, "read");

    public static BaseProperty getProperty(String columnName) {
        // Wraps a bare name in backticks so that both "subject" and "`subject`" reach the
        // "`subject`" case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`subject`": {
                return subject;
            }
            case "`content`": {
                return content;
            }
            case "`imageUrl`": {
                return imageUrl;
            }
            case "`datetime`": {
                return datetime;
            }
            case "`read`": {
                return read;
            }
            // The switch is case-sensitive, so "ID" becomes "`ID`", matches no case, and throws
            // here like any name from another table.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
