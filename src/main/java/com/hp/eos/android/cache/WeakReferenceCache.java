/*
 * Maps keys to softly referenced values, so the garbage collector may reclaim values under memory
 * pressure, and lookups then behave as misses.
 */
package com.hp.eos.android.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 基于软引用的缓存
 * 
 * @param <KeyT>
 * @param <ValueT>
 */
public class WeakReferenceCache<KeyT, ValueT> {
	private Map<KeyT, SoftReference<ValueT>> storage = new HashMap<KeyT, SoftReference<ValueT>>(
			20);

	public boolean contains(KeyT key) {
		// contains also prunes a collected entry, because it goes through get.
		return get(key) != null;
	}

	public boolean containsValue(ValueT value) {
		Iterator<SoftReference<ValueT>> it = storage.values().iterator();
		while (it.hasNext()) {
			SoftReference<ValueT> ref = it.next();
			ValueT tmpval = ref.get();
			if (tmpval != null && tmpval.equals(value)) {
				return true;
			}
		}

		return false;
	}

	public ValueT get(KeyT key) {
		SoftReference<ValueT> ref = storage.get(key);
		if (ref == null) {
			return null;
		}
		ValueT val = ref.get();
		if (val == null) {
			// A cleared reference is removed on lookup, so collected values leave no stale keys
			// behind.
			storage.remove(key);
		}

		return val;
	}

	public void put(KeyT key, ValueT value) {
		// Putting null is the same as removing the key.
		if (value == null) {
			storage.remove(key);
			return;
		}
		storage.put(key, new SoftReference<ValueT>(value));
	}

	public void remove(KeyT key) {
		storage.remove(key);
	}
}
