// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/**
 * Entry point: init(Context) loads GeneratedDatabaseHolder and opens every database, creating its
 * tables or migrating it to the current version.
 */
public class FlowManager {

    static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder databaseHolder;

    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (databaseHolder != null && FlowManager.context != appContext) {
            // Opened for another context (a new application instance): open again for this one.
            destroy();
        }
        FlowManager.context = appContext;
        if (databaseHolder == null) {
            try {
                databaseHolder = (DatabaseHolder) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot load " + DEFAULT_DATABASE_HOLDER_CLASSNAME, e);
            }
        }
        for (BaseDatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
            definition.getWritableDatabase();
        }
    }

    /**
     * Closes every database and forgets the holder; init must be called again before the next use.
     */
    public static synchronized void destroy() {
        if (databaseHolder != null) {
            for (BaseDatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        databaseHolder = null;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    private static DatabaseHolder getHolder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return databaseHolder;
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        BaseDatabaseDefinition definition = getHolder().getDatabaseForTable(table);
        // An unregistered table throws IllegalArgumentException in this stub, unlike DBFlow, which
        // throws InvalidDBConfiguration.
        if (definition == null) {
            throw new IllegalArgumentException("No database holds the table of " + table.getName());
        }
        return definition;
    }

    /**
     * An unknown database name gives null in this stub, unlike DBFlow, which throws
     * InvalidDBConfiguration.
     */
    public static BaseDatabaseDefinition getDatabase(String databaseName) {
        return getHolder().getDatabase(databaseName);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter for " + table.getName());
        }
        return adapter;
    }

    public static <T> ModelContainerAdapter<T> getContainerAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelContainerAdapterForTable(table);
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return getHolder().getTypeConverterForClass(clazz);
    }
}
