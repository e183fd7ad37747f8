/*
 * Caches softly referenced values with a per-key reference count. getAddRef raises the count and
 * release lowers it. An entry is dropped when its count reaches zero or its value has been
 * collected. The Provider variants build and store a value on a miss.
 */
package com.hp.eos.android.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class WeakReferenceCountCache<KeyT, ValueT> {
	private final Map<KeyT, Item<ValueT>> storage = new HashMap<KeyT, Item<ValueT>>();

	final class Item<T> {
		private SoftReference<T> reference;
		private int count;

		public Item(T value) {
			this.reference = new SoftReference<T>(value);
			// A new item starts at count 1, covering the caller that created it.
			count = 1;
		}

		public int addRef() {
			return ++count;
		}

		public void assign(T obj) {
			reference = new SoftReference<T>(obj);
		}

		public T getValue() {
			return reference.get();
		}

		public int release() {
			return --count;
		}
	}

	protected ValueT doGet(KeyT key, boolean addRef) {
		Item<ValueT> ref = storage.get(key);
		if (ref == null) {
			return null;
		}

		ValueT val = ref.getValue();
		if (val == null) {
			storage.remove(key);
		} else if (addRef) {
			ref.addRef();
		}

		return val;
	}

	public ValueT get(KeyT key) {
		return doGet(key, false);
	}

	public ValueT getAddRef(KeyT key) {
		return doGet(key, true);
	}

	public void put(KeyT key, ValueT value) {
		if (value == null) {
			remove(key);
			return;
		}

		Item<ValueT> ref = storage.get(key);
		if (ref == null) {
			ref = new Item<ValueT>(value);
			storage.put(key, ref);
		} else {
			// Replacing the value keeps the existing count.
			ref.assign(value);
		}
	}

	public void release(KeyT key) {
		Item<ValueT> ref = storage.get(key);
		if (ref == null) {
			return;
		}

		// Example: put then getAddRef gives count 2, and two releases bring it to 0 and remove the
		// key.
		if (ref.release() <= 0 || ref.getValue() == null) {
			storage.remove(key);
		}
	}

	public void remove(KeyT key) {
		storage.remove(key);
	}

	public ValueT get(KeyT key, Provider<ValueT> p) {
		ValueT value = doGet(key, false);
		if (value == null) {
			value = p.get();
			put(key, value);
		}

		return value;
	}

	public ValueT getAddRef(KeyT key, Provider<ValueT> p) {
		ValueT value = doGet(key, true);
		if (value == null) {
			value = p.get();
			// A missing or collected entry gets a new item at count 1, so no extra addRef is
			// applied; a null from the provider removes the key and returns null.
			put(key, value);
		}

		return value;
	}
}
