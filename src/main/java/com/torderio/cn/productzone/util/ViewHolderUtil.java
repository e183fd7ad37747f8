package com.torderio.cn.productzone.util;

import android.util.SparseArray;
import android.view.View;

/**
 * findViewByIdCached for ViewHolder
 */
public class ViewHolderUtil {

    /**
     * return View that has been cached
     *
     * @param convertView convertView
     * @param id id
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByIdCached(View convertView, int id) {

        // The tag must be this cache or null; any other tag object makes the cast throw
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();

        /* cache */
        if (viewHolder == null) {

            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        /* cache */
        if (childView == null) {

            childView = convertView.findViewById(id);
            // A missing id is stored as null, so later calls search again for it.
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
