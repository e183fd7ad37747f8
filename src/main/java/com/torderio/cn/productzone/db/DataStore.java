package com.torderio.cn.productzone.db;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Reads and clears whole tables for the message and push services; every call goes through
 * DbManager.
 */
public class DataStore {
	private static DataStore instance;

	synchronized public static DataStore getInstance() {
		if (instance == null) {
			instance = new DataStore();
		}
		return instance;
	}

	/**
	 * The first row of the table, or null when it is empty.
	 */
	public <D extends BaseModel> D get(Class<D> aClass) {
		return DbManager.getInstance().queryFirst(aClass);
	}

	public <D extends BaseModel> D findFirst(Class<D> aClass) {
		return DbManager.getInstance().queryFirst(aClass);
	}

	public <D extends BaseModel> D findFirstWhere(Class<D> aClass, SQLCondition... conditions) {
		return DbManager.getInstance().querySingle2(aClass, conditions);
	}

	public <D extends BaseModel> List<D> getAll(Class<D> aClass) {
		return DbManager.getInstance().queryAll(aClass);
	}

	public <D extends BaseModel> List<D> findAll(Class<D> aClass) {
		return DbManager.getInstance().queryAll(aClass);
	}

	public <D extends BaseModel> List<D> queryList(Class<D> aClass, SQLCondition condition) {
		return DbManager.getInstance().queryList(aClass, condition);
	}

	public <D extends BaseModel> void deleteAll(Class<D> aClass) {
		DbManager.getInstance().deleteAll(aClass);
	}
}
