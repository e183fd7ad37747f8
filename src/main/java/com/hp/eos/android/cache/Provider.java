package com.hp.eos.android.cache;

/**
 * Creates a value when the cache has none.
 */
public interface Provider<T> {

	T get();
}
