/*
 * Loads folder lists in the background from the given ListSource; all of its loader behaviour
 * comes from BaseListLoader.
 */
package com.teltator.photoselector.data;

import android.content.Context;

import com.teltator.photoselector.base.BaseListLoader;
import com.teltator.photoselector.base.ListSource;
import com.teltator.photoselector.model.Folder;

public class FolderLoader extends BaseListLoader<Folder> {

    public FolderLoader(Context context, ListSource source) {
        super(context, source);
    }

}
