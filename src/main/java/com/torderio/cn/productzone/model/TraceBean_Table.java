/*
 * Declares one typed DBFlow property per `TraceBean` column, so queries can name columns without
 * raw strings. It also resolves a column name back to its property, which both the adapter's
 * getProperty and the content-provider converter use. id and createTime are long properties, and
 * the remaining ten are String properties. The names must match the columns in TraceBean_Adapter's
 * SQL.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TraceBean_Table {
    public static final LongProperty id = new LongProperty(TraceBean.class, "id");
    public static final LongProperty createTime = new LongProperty(TraceBean.class, "createTime");
    public static final Property<String> env = new Property<>(TraceBean.class, "env");
    public static final Property<String> dt = new Property<>(TraceBean.class, "dt");
    public static final Property<String> event = new Property<>(TraceBean.class, "event");
    public static final Property<String> eventvalue = new Property<>(TraceBean.class, "eventvalue");
    public static final Property<String> appId = new Property<>(TraceBean.class, "appId");
    public static final Property<String> url = new Property<>(TraceBean.class, "url");
    public static final Property<String> responsecode = new Property<>(TraceBean.class, "responsecode");
    public static final Property<String> timecost = new Property<>(TraceBean.class, "timecost");
    public static final Property<String> errormessage = new Property<>(TraceBean.class, "errormessage");
    public static final Property<String> fullurl = new Property<>(TraceBean.class, "fullurl");
    /**
     * Lets DBFlow's content-provider code turn a column name into a property. It uses the same
     * lookup, so it throws on the same unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return TraceBean_Table.getProperty(columnName);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // The cases are written with backticks, so a plain name such as env matches only once
        // quoteIfNeeded has wrapped it as `env`. Any name outside these twelve columns falls
        // through to the exception rather than returning null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`createTime`":
                return createTime;
            case "`env`":
                return env;
            case "`dt`":
                return dt;
            case "`event`":
                return event;
            case "`eventvalue`":
                return eventvalue;
            case "`appId`":
                return appId;
            case "`url`":
                return url;
            case "`responsecode`":
                return responsecode;
            case "`timecost`":
                return timecost;
            case "`errormessage`":
                return errormessage;
            case "`fullurl`":
                return fullurl;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
