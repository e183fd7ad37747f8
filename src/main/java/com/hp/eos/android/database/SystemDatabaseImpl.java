/*
 * Stores key/value entries, grouped by scope, in one SQLite table and keeps an in-memory map of
 * decoded values in front of it. The constructor opens the database, creates or upgrades the table
 * to schema version 2, compiles the write statements once, and closes the database when the
 * sandbox stops. save encodes each value as text or as a blob with a type tag and an optional
 * expiry, then inserts or updates the row. load reverses that encoding and caches the result. A
 * ReentrantLock serializes use of the shared compiled statements and queries, while the
 * synchronized map guards only the cache.
 */
package com.hp.eos.android.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.JSONUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SystemDatabaseImpl implements SystemDatabase {
	private static final String TAG = SystemDatabaseImpl.class.getSimpleName();

	/**
	 * Type tags written to the type column. load decodes a row by matching these tags, and any
	 * other tag with a non-null value, including STRING_TYPE, comes back as a plain String.
	 */
	private static final String JSON_TYPE = "json";
	private static final String STRING_TYPE = "string";
	private static final String DATA_TYPE = "data";
	private static final String NUMBER_TYPE = "number";
    private static final String BOOL_TYPE = "booltype";
	private static final String IMAGE_TYPE = "image";

	private static final String NULL_VALUE = "__NULL__";


	private final SQLiteDatabase database;
	private final SQLiteStatement insertStmt;
	private final SQLiteStatement insertDataStmt;
	private final SQLiteStatement updateStmt;
	private final SQLiteStatement updateDataStmt;
	private final SQLiteStatement deleteStmt;

	/**
	 * Keys are scope + "||" + key. Values are already decoded objects, so a hit skips both SQL and
	 * parsing.
	 */
	private final Map<String, Object> cache;
	private ReentrantLock dbLock;

	public SystemDatabaseImpl(GlobalSandbox rt) {
		SystemConfig config = rt.config;
		String dbPath;
		// Without a config, a fixed file name in the sandbox is used.
		if (config != null) {
			dbPath = config.getSystemDatabase();
		} else {
			dbPath = "eos.sqlite";
		}
		database = rt.openOrCreateDatabase(dbPath);
		// Version 0 means the table must be created with every column. If creation fails, the
		// error is only logged and the version is still set to 2.
		if (database.getVersion() == 0) {
			try {
				database.execSQL("create table eosdata (scope text, key text, value text, data blob, type text, expired number)");
			} catch (SQLException ex) {
				Log.i(TAG, ex.getMessage());
			}
			database.setVersion(2);
		} else if (database.getVersion() == 1) {
			try {
				database.execSQL("alter table eosdata add expired number default 0");
				database.execSQL("alter table eosdata add data blob");
				database.execSQL("alter table eosdata add type text");
			} catch (SQLException ex) {
				Log.i(TAG, ex.getMessage());
			}
			database.setVersion(2);
		}
		// All four write statements bind in the same order (payload, type, expired, key, scope),
		// so save fills indexes 1 to 5 the same way whichever statement it picks.
		insertStmt = database
				.compileStatement("insert into eosdata (value, type, expired, key, scope) values(?, ?, ?, ?, ?)");

		insertDataStmt = database.compileStatement("insert into eosdata (data, type, expired, key, scope) values(?, ?, ?, ?, ?)");

		// Each update nulls the other payload column, so a row switching between text and blob
		// keeps only its current form.
		updateStmt = database.compileStatement("update eosdata set value=?,data=null,type=?,expired=? where key=? and scope=?");
		updateDataStmt = database.compileStatement("update eosdata set value=null,data=?,type=?,expired=? where key=? and scope=?");

		deleteStmt = database.compileStatement("delete from eosdata where scope = ? and key = ?");

		cache = Collections.synchronizedMap(new HashMap<String, Object>());

		dbLock = new ReentrantLock();

		rt.addListener(new GlobalSandbox.RuntimeContextListener() {

			@Override
			public void onSystemStop() {
				database.close();

			}

			@Override
			public void onSystemStart() {

			}

		});
	}

    @Override
	public void delete(String key, String scope) {
		// The cached entry is dropped before the row is deleted, and errors from the delete are
		// only printed.
		cache.remove(scope+"||"+ key);
		try{
			dbLock.lock();

			deleteStmt.bindString(1, scope);
			deleteStmt.bindString(2, key);

			deleteStmt.execute();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			dbLock.unlock();
		}
	}

    @Override
	public Object load(final String key, final String scope) {
		// A cache hit skips the expiry check. This holds only because entries with an expiry are
		// never left in the cache.
		String cachedKey = scope+"||"+ key;
		Object cachedData = cache.get(cachedKey);
		if (cachedData != null)
			return cachedData;


		try{
			dbLock.lock();

			Cursor cursor = null;
			try {
				cursor = database
						.rawQuery("select value,data,type,expired from eosdata where key=? and scope=?",
								new String[] { key, scope });
				if (cursor.moveToNext()) {
					String value = cursor.getString(0);
					byte[] dataValue = cursor.getBlob(1);
					String type = cursor.getString(2);
					// expiry time in seconds; 0 means the entry never expires
					double expired = cursor.getDouble(3);
					// Expiry is in whole seconds. For example, with expired=100 and the clock at
					// 150 s, load returns null, and the row stays in the table.
					if (expired != 0
							&& expired <= (System.currentTimeMillis() / 1000)) {
						System.out.println(String.format("%s-%s expired",
								scope, key));
						return null;
					}

					if (DATA_TYPE.equals(type) && dataValue != null) {
						cachedData = dataValue;
						cache.put(cachedKey, cachedData);
					}else if(NUMBER_TYPE.equals(type) && value != null) {
						cachedData = Double.valueOf(value);
						cache.put(cachedKey, cachedData);
					} else if (BOOL_TYPE.equals(type) && value != null) {
                        cachedData = Boolean.valueOf(value);
                        cache.put(cachedKey, cachedData);
                    } else if (JSON_TYPE.equals(type) && dataValue != null) {
						// Decoding uses the platform default charset, the same one save uses in
						// getBytes. JSON that is neither an object nor an array returns null and
						// is not cached.
						String jsonStr = new String(dataValue);
						if (jsonStr.startsWith("{")) {
							cachedData = JSONUtil.toHashMap(new JSONObject(
									jsonStr));
						} else if (jsonStr.startsWith("[")) {
							cachedData = JSONUtil.toArrayList(new JSONArray(
									jsonStr));
						} else {
							return null;
						}
						cache.put(cachedKey, cachedData);
					} else if (value != null) {
						cachedData = value;
						cache.put(cachedKey, cachedData);
					}
					// Rows with an expiry are decoded but not kept in the cache, so every load
					// checks the clock again.
					if (expired != 0) {
						cache.remove(cachedKey);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();

				dbLock.unlock();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return cachedData;
	}

    @Override
	public String loadString(String key, String scope) {
		Object result = load(key, scope);
		// Only String results pass, so a stored number or boolean gives null here.
		if (result instanceof String)
			return (String) result;
		return null;
	}

    @Override
	public void save(String key, Object data) {
		// This overload saves under the empty scope, which loadString(key) reads.
		save(key, data, "", null);
	}

    @Override
	public void save(String key, Object data, String scope) {
		save(key, data, scope, null);
	}

    @Override
	public void save(String key, Object data, String scope, Double expried) {
		// A null or empty string counts as removal, so the entry is deleted rather than stored.
		if (data == null || "".equals(data)) {
			delete(key, scope);
			return;
		}

		String type = null;
		String value = null;
		byte[] dataValue = null;
		try {
			if (data instanceof String) {
				value = (String) data;
				type = STRING_TYPE;
			} else if (data instanceof byte[]) {
				dataValue = (byte[]) data;
				type = DATA_TYPE;
			} else if (data instanceof Map) {
				dataValue = JSONUtil
						.fromJavaMap((Map<String, Object>) data).toString()
						.getBytes();
				type = JSON_TYPE;
			} else if (data instanceof List) {
				dataValue = JSONUtil.fromJavaList((List<Object>) data)
						.toString().getBytes();
				type = JSON_TYPE;
			} else if (data instanceof Number) {
				value = data.toString();
				type = NUMBER_TYPE;
			} else if (data instanceof Boolean) {
                value = data.toString();
                type = BOOL_TYPE;
            }
		} catch (JSONException ex) {
			ex.printStackTrace();
			return;
		}
		dbLock.lock();
		// The cache is filled before the row is written, so later loads in this process get this
		// exact object back, unless the entry has an expiry. For example, an Integer 3 stays an
		// Integer here, while a fresh read from the row gives Double 3.0.
		if (expried == null || expried.doubleValue() == 0) {
			cache.put(scope+"||"+ key, data);
		} else {
			cache.remove(scope+"||"+ key);
		}
		Cursor cursor = null;

		try {
			// This lookup decides between insert and update, because the table has no unique key
			// on (key, scope).
			cursor = database
					.rawQuery(
							"select value,data,type,expired from eosdata where key=? and scope=?",
							new String[] { key, scope });
			// A missing expiry is stored as 0, which load treats as never expiring.
			if (expried == null) {
				expried = 0.0;
			}

			if (!cursor.moveToNext()) {
				if (dataValue != null) {
					insertDataStmt.bindBlob(1, dataValue);
					insertDataStmt.bindString(2, type);
					insertDataStmt.bindDouble(3, expried);
					insertDataStmt.bindString(4, key);
					insertDataStmt.bindString(5, scope);

					insertDataStmt.executeInsert();
				} else {
					insertStmt.bindString(1, value);
					insertStmt.bindString(2, type);
					insertStmt.bindDouble(3, expried);
					insertStmt.bindString(4, key);
					insertStmt.bindString(5, scope);

					insertStmt.executeInsert();
				}
			} else {
				if (dataValue != null) {
					updateDataStmt.bindBlob(1, dataValue);
					updateDataStmt.bindString(2, type);
					updateDataStmt.bindDouble(3, expried);
					updateDataStmt.bindString(4, key);
					updateDataStmt.bindString(5, scope);

					updateDataStmt.executeInsert();
				} else {
					updateStmt.bindString(1, value);
					updateStmt.bindString(2, type);
					updateStmt.bindDouble(3, expried);
					updateStmt.bindString(4, key);
					updateStmt.bindString(5, scope);

					updateStmt.executeInsert();
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();

			// The lock is released even if a bind or execute throws. The exception still reaches
			// the caller, after the cache has already been changed.
			dbLock.unlock();
		}
	}

    @Override
	public String loadString(String key) {
		return loadString(key, "");
	}

}
