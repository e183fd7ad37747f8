/*
 * Wraps a list as an Iterable that converts each element as it is handed out, so conversion runs
 * again on every pass.
 */
package com.hp.eos.android.model.data;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates a list, converting each element on the way out.
 */
class ListIterable<F, T> implements Iterable<T> {
	private final List<F> list;
	private final Converter<F, T> converter;

	public ListIterable(List<F> list, Converter<F, T> converter) {
		this.list = list;
		this.converter = converter;
	}

	@Override
	public Iterator<T> iterator() {
		final Iterator<F> it = list.iterator();
		return new Iterator<T>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public T next() {
				return converter.convert(it.next());
			}

			@Override
			public void remove() {
				// Removal goes to the wrapped list's own iterator, so it changes that list.
				it.remove();
			}
		};
	}
}
