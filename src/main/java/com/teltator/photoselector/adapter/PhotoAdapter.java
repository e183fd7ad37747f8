/*
 * Backs a grid of PhotoItemView cells. When setItems is called with showCamera true, the grid gets
 * one extra leading cell that binds as a camera cell, and every later position maps to the item
 * one below it.
 */
package com.teltator.photoselector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.view.PhotoItemView;

import java.util.List;

/**
 * The picker grid: a camera cell first when the whole media store is shown, then the photos or videos.
 */
public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    private final PhotoItemView.OnPhotoSelectListener listener;
    private int selectType;
    private List<PhotoEntity> items;
    private boolean showCamera;

    public PhotoAdapter(Context context, PhotoItemView.OnPhotoSelectListener listener, int selectType) {
        this.context = context;
        this.listener = listener;
        this.selectType = selectType;
    }

    public void setItems(List<PhotoEntity> items) {
        setItems(items, false);
    }

    /**
     * Does not notify; callers call notifyDataSetChanged.
     */
    public void setItems(List<PhotoEntity> items, boolean showCamera) {
        this.items = items;
        this.showCamera = showCamera;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @Override
    public int getCount() {
        // Five photos with the camera cell give a count of 6.
        return (items != null ? items.size() : 0) + (showCamera ? 1 : 0);
    }

    @Override
    public PhotoEntity getItem(int position) {
        if (showCamera) {
            // With the camera cell, position 0 becomes -1 and yields null, and position 3 yields
            // items[2].
            position--;
        }
        // Null also comes back when no list is set.
        return position >= 0 && items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoItemView view;
        if (convertView instanceof PhotoItemView) {
            view = (PhotoItemView) convertView;
        } else {
            view = new PhotoItemView(context, listener);
            // Only newly made cells get grid layout params; recycled ones keep theirs.
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        PhotoEntity photo = getItem(position);
        if (photo == null) {
            // A null item is what selects the camera cell.
            view.bindCamera();
        } else {
            // selectType is passed to each bind, so a changed type shows after the grid redraws.
            view.bind(photo, selectType);
        }
        return view;
    }
}
