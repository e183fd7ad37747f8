/*
 * Gives one static, process-wide cache of Dao instances keyed by their class. It delegates to a
 * reference-counted soft-reference cache and casts results back to the requested type.
 */
package com.hp.eos.android.cache;

import com.hp.eos.android.database.Dao;

public final class DaoCache {

	private static final WeakReferenceCountCache<Class<? extends Dao>, Dao> cache = new WeakReferenceCountCache<Class<? extends Dao>, Dao>();

	public static <T extends Dao> T get(Class<T> daoClazz) {
		@SuppressWarnings("unchecked")
		T dao = (T) cache.get(daoClazz);
		return dao;
	}

	public static <T extends Dao> T getAddRef(Class<T> daoClazz) {
		@SuppressWarnings("unchecked")
		T dao = (T) cache.getAddRef(daoClazz);
		return dao;
	}

	public static <T extends Dao> void put(Class<T> daoClazz, T dao) {
		cache.put(daoClazz, dao);
	}

	/**
	 * Drops one reference; the entry leaves the cache once its count reaches zero or its value has
	 * been collected.
	 */
	public static <T extends Dao> void release(Class<T> daoClazz) {
		cache.release(daoClazz);
	}
	
	public static <T extends Dao> void remove(Class<T> daoClazz) {
		cache.remove(daoClazz);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends Dao> T get(Class<T> daoClazz,
			Provider<T> daoProvider) {
		// The double cast through the raw type lets a typed provider pass where the shared cache
		// expects one for the base Dao type.
		T dao = (T) cache.get(daoClazz, (Provider<Dao>) (Provider) daoProvider);
		return dao;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends Dao> T getAddRef(Class<T> daoClazz,
			Provider<T> daoProvider) {
		T dao = (T) cache.getAddRef(daoClazz, (Provider<Dao>) (Provider) daoProvider);
		return dao;
	}

}
