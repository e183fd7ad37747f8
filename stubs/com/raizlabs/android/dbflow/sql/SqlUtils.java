// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs SQL with its values bound as typed parameters (numbers stay numbers, a Boolean becomes 1 or
 * 0), so comparisons work on columns of any declared type.
 */
public class SqlUtils {

    public static Cursor rawQuery(SQLiteDatabase db, String sql, final List<Object> args) {
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                for (int i = 0; i < args.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(query, i + 1, args.get(i));
                }
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sql, null, null);
    }

    public static long executeUpdateDelete(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public static long longForQuery(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
        }
    }

    /**
     * UPDATE tableName SET (the columns of values) WHERE whereSql; returns the number of rows
     * changed.
     */
    public static long update(SQLiteDatabase db, String tableName, ContentValues values, String whereSql, List<Object> whereArgs) {
        if (values.size() == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(tableName).append(" SET ");
        List<Object> args = new ArrayList<>();
        boolean first = true;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (!first) {
                sql.append(',');
            }
            first = false;
            sql.append(QueryBuilder.quoteIfNeeded(entry.getKey())).append("=?");
            args.add(entry.getValue());
        }
        if (whereSql != null && whereSql.length() > 0) {
            sql.append(" WHERE ").append(whereSql);
            args.addAll(whereArgs);
        }
        return executeUpdateDelete(db, sql.toString(), args);
    }

    /**
     * Reads the value of one cursor column in the type SQLite holds it in.
     */
    public static Object getValue(Cursor cursor, int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(index);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(index);
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(index);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(index);
            default:
                return null;
        }
    }
}
