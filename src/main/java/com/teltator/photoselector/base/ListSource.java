/*
 * Produces a list of items on demand; loaders call load in the background.
 */
package com.teltator.photoselector.base;

import java.util.List;

public interface ListSource<T> {

    List<T> load();
}
