/*
 * Adapts a JSONArray to Iterable by reading elements lazily by index and passing each through the
 * converter; every iterator() call starts again at index 0.
 */
package com.hp.eos.android.model.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.json.JSONArray;

/**
 * Iterates a JSONArray, converting each element on the way out.
 */
class JSONArrayIterable<F, T> implements Iterable<T> {
	private final JSONArray array;
	private final Converter<F, T> converter;

	public JSONArrayIterable(JSONArray array, Converter<F, T> converter) {
		this.array = array;
		this.converter = converter;
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private int index = 0;

			@Override
			public boolean hasNext() {
				return index < array.length();
			}

			@SuppressWarnings("unchecked")
			@Override
			public T next() {
				if (!hasNext()) throw new NoSuchElementException();
				// The cast to F is unchecked, so an element of the wrong type only fails inside
				// convert; opt gives null for a null slot.
				return converter.convert((F) array.opt(index++));
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
}
