/*
 * Holds one typed DBFlow property per CommentResponse column and resolves a column name back to
 * its property. Query code uses these constants to build conditions, as getPrimaryConditionClause
 * does with id. getProperty and PROPERTY_CONVERTER turn names that arrive as strings into the same
 * constants.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CommentResponse_Table {
    /**
     * id is the only IntProperty; the other eight columns are typed as String properties, matching
     * the container's column map.
     */
    public static final IntProperty id = new IntProperty(CommentResponse.class, "id");

    public static final Property<String> author = new Property<String>(CommentResponse.class, "author");

    public static final Property<String> role = new Property<String>(CommentResponse.class, "role");

    public static final Property<String> imageUrl = new Property<String>(CommentResponse.class, "imageUrl");

    public static final Property<String> commentTime = new Property<String>(CommentResponse.class, "commentTime");

    public static final Property<String> title = new Property<String>(CommentResponse.class, "title");

    public static final Property<String> comment = new Property<String>(CommentResponse.class, "comment");

    public static final Property<String> likedTimes = new Property<String>(CommentResponse.class, "likedTimes");

    public static final Property<String> commentTimes = new Property<String>(CommentResponse.class, "commentTimes");

    /**
     * Delegates to getProperty, so a content provider resolving names gets the same quoting and
     * the same exception on unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    public static final BaseProperty getProperty(String columnName) {
        // Names are quoted before matching, so both id and `id` resolve to the id property.
        // Matching is case-sensitive, so ID becomes `ID` and falls through to the default.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`author`": {
                return author;
            }
            case "`role`": {
                return role;
            }
            case "`imageUrl`": {
                return imageUrl;
            }
            case "`commentTime`": {
                return commentTime;
            }
            case "`title`": {
                return title;
            }
            case "`comment`": {
                return comment;
            }
            case "`likedTimes`": {
                return likedTimes;
            }
            case "`commentTimes`": {
                return commentTimes;
            }
            // Any name that is not one of the nine columns throws IllegalArgumentException instead
            // of returning null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
