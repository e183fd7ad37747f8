/*
 * Column metadata for MKIMMessage rows in DBFlow queries: eight typed properties built once in the
 * static initializer, plus a lookup from a column name to its property. PROPERTY_CONVERTER hands
 * that lookup to a content provider. Provider calls that name columns by string therefore get the
 * same property objects the typed queries use.
 */
package com.torderio.message.core.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MKIMMessage_Table {
    /**
     * Delegates to getProperty, so an unknown column name fails here with the same
     * IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String columnName) {
            return MKIMMessage_Table.getProperty(columnName);
        }
    };
    public static final Property<String> id;
    public static final Property<String> topic;
    public static final Property<String> sender_id;
    public static final IntProperty type;
    public static final Property<String> body;
    public static final IntProperty status;
    public static final IntProperty offset;
    public static final LongProperty timestamp;

    /**
     * The name is quoted before matching, so "topic" and "`topic`" both resolve to topic. The
     * match is exact and case-sensitive, and any other name throws.
     */
    public static BaseProperty getProperty(String columnName) {
        String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedColumnName) {
            case "`id`":
                return id;
            case "`topic`":
                return topic;
            case "`sender_id`":
                return sender_id;
            case "`type`":
                return type;
            case "`body`":
                return body;
            case "`status`":
                return status;
            case "`offset`":
                return offset;
            case "`timestamp`":
                return timestamp;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    static {
        // Each property binds its column name to MKIMMessage. Its class sets the kind of value
        // queries compare it with: String, int or long.
        id = new Property<String>(MKIMMessage.class, "id");
        topic = new Property<String>(MKIMMessage.class, "topic");
        sender_id = new Property<String>(MKIMMessage.class, "sender_id");
        type = new IntProperty(MKIMMessage.class, "type");
        body = new Property<String>(MKIMMessage.class, "body");
        status = new IntProperty(MKIMMessage.class, "status");
        offset = new IntProperty(MKIMMessage.class, "offset");
        timestamp = new LongProperty(MKIMMessage.class, "timestamp");
    }
}
