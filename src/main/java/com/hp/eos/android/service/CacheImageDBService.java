/*
 * Keeps cached image responses, keyed by URL, in imageCache.db under the sandbox's root data
 * folder: one row per key with headers, ETag, a cacheable flag, image bytes, a type and an expiry
 * value. The constructor opens the file, creates the table and compiles the reused statements.
 * Every read and write then runs under one ReentrantLock shared by all calls on the instance.
 * exists reads a row without its bytes and load reads it with them. save inserts a new row or
 * updates an existing one, keeping the stored bytes when the new value has none. Failures are
 * printed and give null or no change.
 */
package com.hp.eos.android.service;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.hp.eos.android.data.DBCache;
import com.hp.eos.android.database.SystemDatabaseImpl;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

@NBSInstrumented
public class CacheImageDBService {
	private final static String TAG = SystemDatabaseImpl.class.getSimpleName();
	private static final String fileName = "imageCache.db";

	private final SQLiteDatabase database;// 数据库的实例
	private final SQLiteStatement insertDataStmt;// 数据库操作
	private final SQLiteStatement updateDataStmt;// 数据库操作
	/**
	 * Update without the data column, used by save when the new value carries no bytes so the
	 * stored blob is kept.
	 */
	private final SQLiteStatement updatStmt;// 数据库操作
	private final SQLiteStatement deleteStmt;// 数据库操作
	private static final String NULL_VALUE = "__NULL__";
	/**
	 * One lock per instance guards the shared compiled statements, so one caller's bindings are
	 * not mixed with another's between bind and execute.
	 */
	private ReentrantLock dbLock;

	public CacheImageDBService(GlobalSandbox globalSandbox) {
		database = SQLiteDatabase.openOrCreateDatabase(new File(globalSandbox.getRootDataFolder(), fileName), null);
		// Creating the table throws an SQLException once it already exists; that is logged at info
		// level, so reopening the cache keeps its rows.
		try {
			if(database instanceof SQLiteDatabase){
				NBSSQLiteInstrumentation.execSQL(database, "create table imagedata (url_key text PRIMARY KEY,header text, etag text,cacheable tinyint, data blob, type text, expired long)");
			}else{
				database.execSQL("create table imagedata (url_key text PRIMARY KEY,header text, etag text,cacheable tinyint, data blob, type text, expired long)");

			}
		} catch (SQLException e) {
			Log.i(TAG, e.getMessage());
		}
		insertDataStmt = database.compileStatement("insert into imagedata (url_key, header, etag, cacheable, data, type, expired) values(?, ?, ?, ?, ?, ?,?)");
		updateDataStmt = database.compileStatement("update imagedata set header=?,etag = ?,cacheable=?,data = ?,type=?,expired=? where url_key=?");
		updatStmt = database.compileStatement("update imagedata set header=?,etag = ?,cacheable=?,type=?,expired=? where url_key=?");
		deleteStmt = database.compileStatement("delete from imagedata where url_key = ?");
		dbLock = new ReentrantLock();
	}

	/**
	 * delete the key and value object
	 */
	public void delete(String url_key) {
		try {
			dbLock.lock();
			deleteStmt.bindString(1, url_key);
			deleteStmt.execute();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbLock.unlock();
		}
	}

	/**
	 * Returns a row's metadata without the image bytes, or null when no row matches or the query
	 * fails, so headers, ETag and expiry can be checked without reading the blob.
	 */
	public DBCache exists(String url_key) {
		String sql = "select header,etag,cacheable,type,expired from imagedata where url_key=?";
		try {
			dbLock.lock();
			Cursor c = null;
			try {

				if(database instanceof SQLiteDatabase){

					c = NBSSQLiteInstrumentation.rawQuery(database,sql,new String[] { url_key });
				}else{

					c = database.rawQuery(sql, new String[] { url_key });

				}
				// url_key is the primary key, so at most one row matches and the loop returns on
				// the first.
				while (c.moveToNext()) {
					DBCache data = new DBCache();
					data.url_key = url_key;
					data.header = c.getString(0);
					data.etag = c.getString(1);
					data.cacheable = c.getShort(2);
					data.type = c.getString(3);
					data.expired = c.getLong(4);
					return data;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, including the return inside the loop, so the cursor is
				// closed and the lock released.
				if (c != null) c.close();
				dbLock.unlock();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从database中读取对象
	 */
	public DBCache load(String url_key) {
		// Same lookup as exists but also reads the data blob at column 3, which moves type and
		// expired to columns 4 and 5.
		String query = "select header,etag,cacheable,data,type,expired from imagedata where url_key=?";
		try {
			dbLock.lock();
			Cursor c = null;
			try {

				if(database instanceof SQLiteDatabase){

					c = NBSSQLiteInstrumentation.rawQuery(database,query,new String[] { url_key });
				}else{

					c = database.rawQuery(query, new String[] { url_key });

				}
				while (c.moveToNext()) {
					DBCache data = new DBCache();
					data.url_key = url_key;
					data.header = c.getString(0);
					data.etag = c.getString(1);
					data.cacheable = c.getShort(2);
					data.data = c.getBlob(3);
					data.type = c.getString(4);
					data.expired = c.getLong(5);
					return data;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) c.close();
				dbLock.unlock();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void save(String url_key, DBCache value) {
		// A null value deletes the row, so save(key, null) acts as removal.
		if (value == null) {
			delete(url_key);
			return;
		}
		// The lock is held from the existence check through the write, so for other callers of
		// this instance the check and the insert or update happen as one step.
		dbLock.lock();
		Cursor c = null;
		try {
			String query = "select header,cacheable,data,type,expired from imagedata where url_key=?";
			if(database instanceof SQLiteDatabase){

				c = NBSSQLiteInstrumentation.rawQuery(database,query,new String[] { url_key });
			}else{

				c = database.rawQuery(query, new String[] { url_key });

			}
			// No row yet: the new row is keyed by value.url_key, not the url_key argument, so
			// lookups by the argument find it only when the two match.
			if (!c.moveToNext()) {
				insertDataStmt.clearBindings();
				insertDataStmt.bindString(1, value.url_key);
				insertDataStmt.bindString(2, value.header);
				insertDataStmt.bindString(3, value.etag);
				insertDataStmt.bindLong(4, value.cacheable);
				insertDataStmt.bindBlob(5, value.data);
				insertDataStmt.bindString(6, value.type);
				insertDataStmt.bindLong(7, value.expired);
				insertDataStmt.executeInsert();
			} else {
				// Existing row: new bytes replace every column, while null data uses the narrower
				// statement that refreshes only the metadata and keeps the stored blob.
				if (value.data != null) {
					updateDataStmt.clearBindings();
					updateDataStmt.bindString(1, value.header);
					updateDataStmt.bindString(2, value.etag);
					updateDataStmt.bindLong(3, value.cacheable);
					updateDataStmt.bindBlob(4, value.data);
					updateDataStmt.bindString(5, value.type);
					updateDataStmt.bindLong(6, value.expired);
					// The key binds last, at index 7, after the six SET values.
					updateDataStmt.bindString(7, url_key);
					updateDataStmt.executeInsert();
				} else {
					updatStmt.clearBindings();
					updatStmt.bindString(1, value.header);
					updatStmt.bindString(2, value.etag);
					updatStmt.bindLong(3, value.cacheable);
					updatStmt.bindString(4, value.type);
					updatStmt.bindLong(5, value.expired);
					updatStmt.bindString(6, url_key);
					updatStmt.executeInsert();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			dbLock.unlock();
		}
	}
}
