/*
 * Lists media-store images or videos as PhotoEntity items, either all of them or only those in one
 * bucket. Type 2 means video and any other value means images; the one-argument constructor uses
 * 1. Each query sorts by DATE_ADDED ascending and is read from the last row back, so the most
 * recently added items come first. Rows whose file no longer exists on disk are dropped, and items
 * already in SelectedItems come back marked selected with their 1-based selection number.
 */
package com.teltator.photoselector.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.teltator.photoselector.base.ListSource;
import com.teltator.photoselector.model.PhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaItemSource implements ListSource<PhotoEntity> {

    private ContentResolver resolver;

    private int type;

    public MediaItemSource(Context context) {
        this.resolver = context.getContentResolver();
        this.type = 1;
    }

    public MediaItemSource(Context context, int type) {
        this.resolver = context.getContentResolver();
        this.type = type;
    }

    @Override
    public List<PhotoEntity> load() {

        if (type == 2) {
            // An empty bucket name means no bucket filter, so load returns every item of this
            // type.
            return loadVideoItems("");
        }

        return loadImageItems("");
    }

    /**
     * 根据folder的名字来遍历folder下面的图片列表
     */
    public List<PhotoEntity> loadItems(String bucket) {

        if (type == 2) {
            return loadVideoItems(bucket);
        }

        return loadImageItems(bucket);
    }

    public List<PhotoEntity> loadImageItems(String bucket) {
        List<PhotoEntity> items = new ArrayList<>();

        Cursor cursor;

        if(TextUtils.isEmpty(bucket)) {

            String[] props = new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,  MediaStore.Video.VideoColumns.SIZE, "height", "width"};
            cursor = resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, props, null, null, MediaStore.Images.Media.DATE_ADDED);

        } else {
            String[] props = new String[] {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Video.VideoColumns.SIZE, "height", "width"};

            // The bucket name is bound to the = ? placeholder as a selection argument.
            cursor = resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, props, MediaStore.Images.Media.BUCKET_DISPLAY_NAME+" = ?", new String[] { bucket}, MediaStore.Images.Media.DATE_ADDED);
        }

        // moveToNext doubles as the emptiness test. A null or empty cursor is closed if present
        // and gives an empty list.
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) cursor.close();
            return items;
        }

        // 移到游标的最后一行
        cursor.moveToLast();

        do {
            PhotoEntity entity = new PhotoEntity();

            // 照片路径
            entity.setPath(
                    cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA)));

            // 判断文件是否存在
            File imageFile = new File(entity.getPath());
            // continue inside the do-while still runs moveToPrevious, so a missing file only skips
            // that row.
            if (!imageFile.exists()) {
                continue;
            }

            items.add(entity);

            // 查找是否已被选中
            int index = SelectedItems.getInstance().indexOf(entity);

            // SelectedItems numbers its entries from 1 and returns 0 when an item is not found, so
            // index > 0 means the item is already chosen. Example: the second pick has index 2 and
            // shows as selected with number 2.
            if (index > 0) {
                entity.setSelected(true);
                entity.setIndex(index);
            }

        } while (cursor.moveToPrevious());
        cursor.close();

        return items;
    }

    public List<PhotoEntity> loadVideoItems(String bucket) {
        List<PhotoEntity> items = new ArrayList<>();

        Cursor cursor;

        if(TextUtils.isEmpty(bucket)) {

            String[] props = new String[] {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
            cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, props, null, null, MediaStore.Video.Media.DATE_ADDED);

        } else {
            String[] props = new String[] {MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};

            cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, props, MediaStore.Video.Media.BUCKET_DISPLAY_NAME+" = ?", new String[] { bucket}, MediaStore.Video.Media.DATE_ADDED);
        }

        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) cursor.close();
            return items;
        }

        // 移到游标的最后一行
        cursor.moveToLast();

        do {
            PhotoEntity entity = new PhotoEntity();

            // 视频路径
            entity.setPath(
                    cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media.DATA)));

            // 判断文件是否存在
            File videoFile = new File(entity.getPath());
            if (!videoFile.exists()) {
                continue;
            }

            // The cast binds before the division, so the long millisecond value becomes an int and
            // then whole seconds: 65500 ms gives 65.
            entity.setDuration((int) cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Video.VideoColumns.DURATION)) / 1000);

            // Size is the media-store byte count; image items set neither size nor duration.
            entity.setSize(cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Video.VideoColumns.SIZE)));

            items.add(entity);

            // 查找是否已被选中
            int index = SelectedItems.getInstance().indexOf(entity);

            if (index > 0) {
                entity.setSelected(true);
                entity.setIndex(index);
            }

        } while (cursor.moveToPrevious());
        cursor.close();

        return items;
    }

}
