package com.hp.eos.android.database;

/**
 * A data access object kept in DaoCache.
 */
public interface Dao {
}
