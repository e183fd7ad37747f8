// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.runtime;

import android.content.ContentProvider;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Only the nested PropertyConverter is used: each generated X_Table has one that maps a column
 * name to its property.
 */
public abstract class BaseContentProvider extends ContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
