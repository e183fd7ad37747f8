/*
 * Provides typed handles for the six text columns of the HomeFaq table and resolves a column name
 * to its handle. getProperty quotes the name with backticks first, so "nickName" and "`nickName`"
 * both find the same field. PROPERTY_CONVERTER exposes that lookup for content-provider queries,
 * and HomeFaq_Adapter uses it for its own getProperty.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class HomeFaq_Table {
    /**
     * categoryId and questionId together form the table's primary key and are the two properties
     * used in HomeFaq_Adapter's primary condition.
     */
    public static final Property<String> categoryId = new Property<String>(HomeFaq.class, "categoryId");

    public static final Property<String> questionId = new Property<String>(HomeFaq.class, "questionId");

    public static final Property<String> nickName = new Property<String>(HomeFaq.class, "nickName");

    public static final Property<String> customerId = new Property<String>(HomeFaq.class, "customerId");

    public static final Property<String> avatarUrl = new Property<String>(HomeFaq.class, "avatarUrl");

    public static final Property<String> questionContent = new Property<String>(HomeFaq.class, "questionContent");

    /**
     * Forwards content-provider column-name conversion straight to getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String str) {
            return HomeFaq_Table.getProperty(str);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        // Matching is exact and case-sensitive after quoting, so "nickname" reaches the default
        // and throws IllegalArgumentException; only these six names are accepted.
        switch (quotedName) {
            case "`categoryId`":
                return categoryId;
            case "`questionId`":
                return questionId;
            case "`nickName`":
                return nickName;
            case "`customerId`":
                return customerId;
            case "`avatarUrl`":
                return avatarUrl;
            case "`questionContent`":
                return questionContent;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
