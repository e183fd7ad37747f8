// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database;

/**
 * A compiled statement whose placeholders the adapters fill, counted from 1.
 */
public interface DatabaseStatement {

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    long executeInsert();

    long executeUpdateDelete();

    void close();
}
