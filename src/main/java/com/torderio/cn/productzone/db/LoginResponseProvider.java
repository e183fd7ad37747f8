/*
 * Serves a flat store of string key-value pairs kept in a private SharedPreferences file, exposed
 * through ContentProvider methods so any component can reach it through a ContentResolver. Keys
 * arrive either as ContentValues or as key and value query parameters on the URI; insert and
 * update share the same save paths, where a null value removes the key. query answers with a
 * MatrixCursor holding one column per projection key, or a single column named by the key
 * parameter. The static helpers wrap the resolver calls, and onCreate must have loaded prefs
 * before any instance method runs.
 */
package com.torderio.cn.productzone.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Iterator;

/*
 * 使用ContentProvider作为存储值介质
 * 	ContentProvider底层实现是基于sharedpreference
 *    
 * 下面如何使用的例子
 * 	读取单个值
 * 		String val = LoginResponseProvider.getValue(context, "table.column", null);
 *   写入单个值(插入or更新)
 *     使用insert，而不是update
 *      LoginResponseProvider.insertValue(context, value.key, value.value);
 *  读取多个值
 *  	读取多个值不同表里的值，返回结果的列不同
 *		Cursor cursor = LoginResponseProvider.queryValues(context, "table1.col1", "table2.col2", "table3.col3");
 *	读取：
 *		cursor.moveToNext();
 *		cursor.getString(0), cursor.getString(1), cursor.getString(2)
 *	写入多个值：
 *		ContentValues val = new ContentValues();
 *		val.put("table_f.col_1", "1");
 *		val.put("table_f.col_2", "1");
 *		LoginResponseProvider.insertValues(mContext, val);
 */
public class LoginResponseProvider extends ContentProvider {

    /**
     * Both constants hold the same URI, and every static helper sends its call to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.torderio.cn.productzone");
    public static final Uri AUTHORITY_URI = CONTENT_URI;

    /**
     * Set once in onCreate; every read and write goes through this one file.
     */
    private SharedPreferences prefs;

    /**
     * 删除指定键值
     *
     * @param uri       为“content://com.torderio.cn.productzone”，后面追加“?key=具体键名”
     *                  例如，要删除键值“abc“， 可以使用Uri"content://com.torderio.cn.productzone?key=abc"或短表达式”content://com.torderio.cn.productzone/?key=abc"
     * @param selection 如果不使用uri中key为键名，这里可以直接传入键名
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // A selection argument wins over the URI; the key query parameter is read only when
        // selection is null.
        if (selection == null) {
            selection = uri.getQueryParameter("key");
        }
        if (!TextUtils.isEmpty(selection)) {
            removePref(selection);
            // Reports 1 whenever a non-empty key was given, whether or not that key was stored
            // before.
            return 1;
        }
        return 0;
    }

    /**
     * 插入或更新键值
     *
     * @param uri    为“content://com.torderio.cn.productzone”，后面追加“?key=具体键名&value=具体键值”
     *               这里统一用insert表达更新和插入。
     *               例如，要插入或更新键值“abc”， 可以使用Uri"content://com.torderio.cn.productzone?key=abc&value=value"或短表达式”content://com.torderio.cn.productzone/?key=abc&value=value"
     * @param values 或者作为参数ContentValues的一对键值。
     *               直接调用insert(uri, contentvalues)，这里返回为null
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // ContentValues take priority; the URI parameters are read only when values is null or
        // empty.
        if (values != null && values.size() > 0) {
            saveValues(values);
        } else {
            String key = uri.getQueryParameter("key");
            String value = uri.getQueryParameter("value");
            // With a key but no value parameter, value is null and savePref removes the key
            // instead of storing anything.
            if (!TextUtils.isEmpty(key))
                savePref(key, value);
        }
        // Always null, so insertValues and insertValue return null even after a successful write.
        return null;
    }

    @Override
    public boolean onCreate() {
        // MODE_PRIVATE keeps the file to this app, so other apps can only reach the values through
        // the provider.
        prefs = getContext().getSharedPreferences("LoginResponseProvider.sp", Context.MODE_PRIVATE);
        return true;
    }

    /**
     * 查询键值。
     *
     * @param uri For example : "content://com.torderio.cn.productzone?key=abc"
     *            如果使用URI来指定键名。
     *            不能用两个表达式来查询两个键值： "?key=abc,123,456"
     *            or "?key=abc&key=123"
     * @param projection 要查询的键名，每个键名对应返回Cursor中的一列
     * @param selection 没有使用
     * @param selectionArgs 没有使用
     * @param sortOrder 没有使用
     * @return Cursor根据projection条件而不同。
     * 如果只有一列(单个secletion语句中)，这个Cursor只有这一个列
     * 如果选择多个键值，这个Cursor会有多列
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // A null projection counts as zero keys and sends the query to the URI key branch.
        int projecLen = projection == null ? 0 : projection.length;
        String key;

        // 选择多个值将会在返回Cursor里返回多列
        if (projecLen > 0) {
            // 另外，如果有多个projection keys, 返回cursor将只有一行在里面
            // 检索的key是projection keys的名称，value为key的值，也就是在SharedPreferences里面的值
            String[] values = new String[projecLen];
            for (int i = 0; i < projecLen; i++) {
                key = projection[i];
                String val = readString(key, null);
                values[i] = val;
            }
            // Keys that are not stored give null cells, yet the row is always there; for
            // projection {"a","b"} with only a stored as "1", the row is "1", null.
            return rowCursor(projection, values);
        } else {
            // 如果没有projection是null, 检查URI的query, 来得到键值的名称
            // 如果没有键值存在，返回的cursor将有0行和1列
            // 如果键值存在，返回一个cursor有1行和1列
            key = uri.getQueryParameter("key");
            String value = null;
            if (!TextUtils.isEmpty(key)) {
                value = readString(key, null);
            }
            // The column is named after the key even when the key is missing or empty, and the
            // cursor gets a row only when the stored value is non-empty.
            return singleValueCursor(key, value);
        }
    }

    /**
     * 更新一个指定的键值对
     *
     * @param uri 为“content://com.torderio.cn.productzone”，后面追加“?key=具体键名&value=具体键值”
     *            这里统一用insert表达更新和插入。
     *            例如，要插入或更新键值“abc”， 可以使用Uri"content://com.torderio.cn.productzone?key=abc&value=value"或短表达式”content://com.torderio.cn.productzone/?key=abc&value=value"
     *            或者作为参数ContentValues的一对键值。
     *            @see #insert(Uri, ContentValues)
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Unlike insert, update reports how much it wrote: the ContentValues size, 1 for a URI
        // key, or 0 when neither supplied a key.
        if (values != null && values.size() > 0) {
            saveValues(values);
            return values.size();
        } else {
            String key = uri.getQueryParameter("key");
            String value = uri.getQueryParameter("value");
            if (!TextUtils.isEmpty(key)) {
                savePref(key, value);
                return 1;
            } else
                return 0;
        }
    }

    /**
     * query
     *
     * @param context  Context
     * @param selected 查询的键名列
     * @return 返回一个cursor，有1行，每个查询的键名为一列，包括键名的值（可以为空）
     */
    public static Cursor queryValues(Context context, String... selected) {
        // Sends the keys as the projection, so query takes the multi-column branch and the cursor
        // always has exactly one row.
        return context.getContentResolver().query(AUTHORITY_URI, selected, null, null, null);
    }



    /**
     * 获取匹配键的值
     *
     * @param context  Context
     * @param key      键值名称
     * @param defValue 如果没有找到，默认为什么返回值
     * @return 找到的值
     */
    public static String getValue(Context context, String key, String defValue) {
        Cursor cursor = queryValues(context, key);

        // A null cursor returns null rather than defValue, so callers cannot count on getting the
        // default back.
        if (cursor == null) {
            return null;
        }
        String value = defValue;
        if (cursor.moveToNext()) {
            String val = cursor.getString(0);
            // An empty stored string counts as missing: when the key holds "", the call returns
            // defValue.
            if (!TextUtils.isEmpty(val)) {
                value = val;
            }
        }
        // Closes the cursor after the single read; it is not handed to the caller.
        cursor.close();
        return value;
    }

    /**
     * 获取一个string键值
     * @param key key name
     * @param defVal 默认返回值
     */
    protected String readString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    /**
     * 插入或者更新彼此独立的键值
     *
     * @param context  Context
     * @param key      key name
     * @param value    新的值
     * @return Uri 指定的键值对
     */
    public static Uri insertValue(Context context, String key, String value) {
        // A one-pair ContentValues routes the single write through the same batch path as
        // insertValues.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(key, value);
        return insertValues(context, contentValues);
    }

    /**
     * 批量插入或更新
     * @param values 键值对map
     */
    public static Uri insertValues(Context context, ContentValues values) {
        return context.getContentResolver().insert(AUTHORITY_URI, values);
    }

    /**
     * 清除和删除指定的键值
     */
    public static Uri clearValue(Context context, String key) {
        // Passing null makes saveValues remove the key rather than store an empty value.
        return insertValue(context, key, null);
    }

    /**
     * 创建string键值的cursor
     */
    protected Cursor singleValueCursor(String key, String value) {
        // Capacity hint of one row; the cursor stays empty when value is null or empty, giving 0
        // rows and 1 column.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{key}, 1);
        if (!TextUtils.isEmpty(value)) {
            matrixCursor.addRow(new Object[]{value});
        }
        return matrixCursor;
    }

    /**
     * 拼接cursor，用于多个key
     */
    protected Cursor rowCursor(String[] projection, String[] values) {
        // Column names are the projection keys themselves, in the same order as values.
        MatrixCursor ret = new MatrixCursor(projection, 1);
        ret.addRow(values);
        return ret;
    }

    /**
     * 使用ContentValues插入或者更新
     */
    protected void saveValues(ContentValues values) {

        // All pairs are staged on one editor and written by a single commit, so a batch is saved
        // together.
        Iterator<String> keys = values.keySet().iterator();
        SharedPreferences.Editor editor = prefs.edit();
        while (keys.hasNext()) {
            String ikey = keys.next();
            String val = values.getAsString(ikey);
            // Empty or null keys are skipped instead of being stored under an empty name.
            if (TextUtils.isEmpty(ikey)) {
                continue;
            }

            if (val != null) {
                editor.putString(ikey, val);
            } else {
                editor.remove(ikey);
            }
        }
        // commit writes synchronously, so a query made after this returns sees the new values.
        editor.commit();
    }

    /**
     * 保存指定键值
     */
    protected void savePref(String key, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value deletes the key, the same rule saveValues applies.
        if (val != null)
            editor.putString(key, val);
        else
            editor.remove(key);
        editor.commit();
    }

    /**
     * 删除指定的缓存
     */
    protected void removePref(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Reports an empty MIME type for every URI.
        return "";
    }

}
